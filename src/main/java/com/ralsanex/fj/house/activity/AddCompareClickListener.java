/*
 * Checks the compare selection on a click and opens CommunityCompareActivity with the chosen
 * entries joined by "-" as the "sinaids" extra. More than four or fewer than two selections only
 * show a toast and return.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.view.View;

class AddCompareClickListener implements View.OnClickListener {
    final AddCompareActivity activity;

    AddCompareClickListener(AddCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.communityNames.size() > 4) {
            activity.showToast("最多对比4个小区");
            return;
        }
        if (activity.communityNames.size() < 2) {
            activity.showToast("最少勾选2个小区进行对比");
            return;
        }

        StringBuilder sBuilder = new StringBuilder();
        for (String id : activity.communityNames) {
            sBuilder.append("-").append(id);
        }
        // Removes the "-" added before the first entry. The size checks above ensure at least two
        // entries, so the builder is never empty here. For example, entries a and b build "-a-b",
        // which becomes "a-b".
        sBuilder.deleteCharAt(0);
        Intent intent = new Intent(activity, CommunityCompareActivity.class);
        intent.putExtra("sinaids", sBuilder.toString());
        activity.startActivity(intent);

    }
}
