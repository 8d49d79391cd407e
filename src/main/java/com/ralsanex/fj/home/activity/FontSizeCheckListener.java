/*
 * Sets the detail page's web view default font size from the state of fontCheckBox: 19 when it is
 * checked and 17 when it is not.
 */
package com.ralsanex.fj.home.activity;

import android.widget.CompoundButton;

class FontSizeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final BuyHouseNewsDetailActivity activity;


    FontSizeCheckListener(BuyHouseNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reads fontCheckBox itself rather than the isChecked argument.
        if (activity.fontCheckBox.isChecked()) {
            activity.webView.getSettings().setDefaultFontSize(19);

        } else {
            activity.webView.getSettings().setDefaultFontSize(17);
        }
    }
}
