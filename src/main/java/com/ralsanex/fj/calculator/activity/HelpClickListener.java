/*
 * Opens WebViewActivity on click with a fixed title and the url of help.html in the app's bundled
 * assets. The help page therefore loads from the package, not from the network.
 */
package com.ralsanex.fj.calculator.activity;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.utils.WebViewActivity;

class HelpClickListener implements android.view.View.OnClickListener {
    final LoancalculatoActivity activity;

    HelpClickListener(LoancalculatoActivity loancalculatoactivity)
    {
        activity = loancalculatoactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", "\u623F\u5C4B\u8D37\u6B3E\u5E2E\u52A9");
        intent.putExtra("url", "file:///android_asset/help.html");
        activity.startActivity(intent);
    }
}
