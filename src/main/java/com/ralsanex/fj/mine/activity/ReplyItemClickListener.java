/*
 * Tapping a reply row focuses the input, puts the cursor at the end and opens the keyboard. Rows
 * after position 0 also prefill a reply prefix.
 */
package com.ralsanex.fj.mine.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralsanex.fj.utils.AppUtils;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {

    final ReplyDetailActivity activity;

    ReplyItemClickListener(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            String name = ((TextView) view).getText().toString();
            // Uses the text before the first colon, so "user1: hi" gives "回复 user1 :".
            activity.inputEdit.setText("回复 " + name.split(":")[0] + " :");
        }
        activity.inputEdit.requestFocus();
        activity.inputEdit.setSelection(activity.inputEdit.length());

        AppUtils.showSoftInput(activity.inputEdit);
    }

}
