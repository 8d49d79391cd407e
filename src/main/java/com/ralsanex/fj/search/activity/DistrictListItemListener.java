/*
 * Handles a tap on a block in DistrictListActivity's block list. It finishes that activity with
 * RESULT_OK and returns a search query built from the selected district code and the block code,
 * plus the block's coordinates.
 */
package com.ralsanex.fj.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.search.bean.OptionsBean;

class DistrictListItemListener implements AdapterView.OnItemClickListener {
    final DistrictListActivity activity;

    DistrictListItemListener(DistrictListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        OptionsBean.DistinctBlockOptionBean.DataBean.BlockBean bean = activity.blockList.get(position);
        Intent intent = new Intent();
        intent.putExtra("from", "search");
        // The query joins the district code and block code with a hyphen, e.g. selectedCode "X"
        // and block code "Y" give "X-Y".
        intent.putExtra("q", activity.selectedCode + "-" + bean.getCode());
        // y comes before x, e.g. baidu_y 31.2 and baidu_x 121.4 give "31.2,121.4".
        intent.putExtra("p", bean.getBaidu_y() + "," + bean.getBaidu_x());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
