/*
 * Treats a tap on position photos.size(), the cell just past the last photo, as the add-photo cell
 * and opens the photo-source dialog. Taps on existing photos do nothing.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;
import android.widget.AdapterView;

class CommunityEvaluateItemClickListener implements AdapterView.OnItemClickListener {
    final CommunityEvaluateActivity activity;

    CommunityEvaluateItemClickListener(CommunityEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == activity.photos.size()) {
            activity.showPhotoDialog();
        }
    }
}
