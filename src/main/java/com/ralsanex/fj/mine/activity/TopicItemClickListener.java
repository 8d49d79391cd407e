/*
 * Opens PostDetailActivity for a tapped topic and passes the topic as a Serializable extra. A tap
 * on the header row at position 0 is ignored.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TopicItemClickListener implements AdapterView.OnItemClickListener {

    final BuyHouseComplexActivity activity;

    TopicItemClickListener(BuyHouseComplexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.listview.getHeaderViewsCount() == 0 || position != 0) {
            Intent intent = new Intent(activity, PostDetailActivity.class);
            // The header takes position 0, so list position 3 maps to data item 2.
            intent.putExtra("topicBaseBean", (Serializable) activity.friendAdapter.getData().get(position - 1));
            activity.startActivity(intent);
        }
    }
}
