/*
 * Gates post creation on login. A logged-in user goes straight to openSendPost, and anyone else is
 * sent to AuthLoginActivity.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.AppContext;

class BuyHouseLoginClickListener implements View.OnClickListener {

    final BuyHouseComplexActivity activity;

    BuyHouseLoginClickListener(BuyHouseComplexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppContext.isLoggedIn()) {
            Intent intent = new Intent(activity, AuthLoginActivity.class);
            // LoginSuccessSubscriber sets RESULT_OK only when the login activity's fromPage is
            // "login". Request code 100 marks that result when it comes back here.
            intent.putExtra("from", "login");
            activity.startActivityForResult(intent, 100);
        } else {
            activity.openSendPost();
        }
    }
}
