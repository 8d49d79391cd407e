/*
 * Returns a tapped block to the calling screen: it builds a result intent from the selected option
 * and the block, then closes the list.
 */
package com.ralsanex.fj.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.search.bean.OptionsBean;

class SubwayItemClickListener implements AdapterView.OnItemClickListener {
    final SubwayListActivity activity;

    SubwayItemClickListener(SubwayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OptionsBean.SubwayOptionBean.DataBean.BlockBean item = activity.blocks.get(position);
        Intent intent = new Intent();
        intent.putExtra("from", "search");
        // q joins the selected option code and the block code with a hyphen, e.g. selectedCode 12
        // and block code 5 give "12-5".
        intent.putExtra("q", activity.selectedCode + "-" + item.getCode());
        // p puts the y value before the x value, comma-separated.
        intent.putExtra("p", item.getBaidu_y() + "," + item.getBaidu_x());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }
}
