/*
 * Applies the sort option tapped in the header's sort list and updates the header's sort label.
 */
package com.ralsanex.fj.mine.fragment;

import android.view.View;
import android.widget.AdapterView;

class SortTabClickListener implements AdapterView.OnItemClickListener {
    final FangyouFragment fragment;

    SortTabClickListener(FangyouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 2 each take the sort code at that index of the forum configuration, reset
        // to page 1 and reload. For example, position 1 uses getSorts().get(1). Other positions
        // leave the sort unchanged.
        switch (position) {
            case 0:
                fragment.sortId = fragment.bbsConfig.getSorts().get(position).getCode();
                fragment.page = 1;
                fragment.refreshTopics();
                break;
            case 1:
                fragment.sortId = fragment.bbsConfig.getSorts().get(position).getCode();
                fragment.page = 1;
                fragment.refreshTopics();
                break;
            case 2:
                fragment.sortId = fragment.bbsConfig.getSorts().get(position).getCode();
                fragment.page = 1;
                fragment.refreshTopics();
                break;
        }
        // The header label updates for every position, read from sortNames at the same index.
        fragment.headerOrderTv.setText(fragment.sortNames.get(position));
    }
}
