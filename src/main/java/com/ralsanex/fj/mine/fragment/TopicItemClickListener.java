/*
 * Opens the post detail page for a tapped topic in the forum list.
 */
package com.ralsanex.fj.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.mine.activity.PostDetailActivity;

import java.io.Serializable;

class TopicItemClickListener implements AdapterView.OnItemClickListener {

    final FangyouFragment fragment;

    TopicItemClickListener(FangyouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a header present, position 0 is the header and opens nothing. Other positions are
        // shifted by one, so tapping position 3 opens adapter item 2.
        if (fragment.listview.getHeaderViewsCount() == 0 || position != 0) {
            // 话题详情
            Intent i = new Intent(fragment.getActivity(), PostDetailActivity.class);
            i.putExtra("topicBaseBean", (Serializable) fragment.adapter.getData().get(position - 1));
            fragment.startActivity(i);
        }
    }
}
