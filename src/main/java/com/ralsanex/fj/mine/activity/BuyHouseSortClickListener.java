/*
 * Applies a sort option picked from a list. It stores that option's code from configBean, resets
 * to page 1, reloads the topics and shows the option's name in the order label.
 */
package com.ralsanex.fj.mine.activity;

import android.view.View;
import android.widget.AdapterView;

class BuyHouseSortClickListener implements AdapterView.OnItemClickListener {

    final BuyHouseComplexActivity activity;

    BuyHouseSortClickListener(BuyHouseComplexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 2 all do the same thing. Any other position skips the reload and only
        // sets the label text.
        switch (position) {
            case 0:
                activity.sortId = activity.configBean.getSorts().get(position).getCode();
                activity.page = 1;
                activity.loadTopics();
                break;
            case 1:
                activity.sortId = activity.configBean.getSorts().get(position).getCode();
                activity.page = 1;
                activity.loadTopics();
                break;
            case 2:
                activity.sortId = activity.configBean.getSorts().get(position).getCode();
                activity.page = 1;
                activity.loadTopics();
                break;
        }
        activity.orderTextView.setText(activity.sortNames.get(position));
    }
}
