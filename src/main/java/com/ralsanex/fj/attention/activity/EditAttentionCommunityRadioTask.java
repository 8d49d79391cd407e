/*
 * Selects the buyer or seller radio button from the activity's role, run as a Runnable.
 */
package com.ralsanex.fj.attention.activity;

import com.ralsanex.fj.R;

class EditAttentionCommunityRadioTask implements Runnable {

    private final EditAttentionCommunityActivity activity;

    EditAttentionCommunityRadioTask(EditAttentionCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A role of "1" checks buyer and any other value checks seller, and role must be non-null.
        if (activity.role.equals("1"))
            activity.radiogroup.check(R.id.rb_buyer);
        else
            activity.radiogroup.check(R.id.rb_seller);
    }
}
