/*
 * Opens the post detail page for a tapped row in the user's own topic list.
 */
package com.ralsanex.fj.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.mine.activity.PostDetailActivity;

import java.io.Serializable;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final MineThemeFragment fragment;

    ThemeItemClickListener(MineThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(fragment.getActivity(), PostDetailActivity.class);
        // The position maps straight to the adapter index because this list adds no header. The
        // item goes across as a Serializable extra under "topicBaseBean".
        i.putExtra("topicBaseBean", (Serializable) fragment.adapter.getData().get(position));
        fragment.startActivity(i);
    }
}
