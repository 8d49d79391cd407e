/*
 * Handles a tap on a rate row. It records the index and persists it under "selectrate", refreshes
 * the adapter, and copies the row's label and rate plus the bean's fund rate into the activity. It
 * then returns them to the caller as result code 4 and finishes.
 */
package com.ralsanex.fj.calculator.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.calculator.bean.RateBean;
import cn.com.quademex.utils.PreferenceUtils;

class RateItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CommercialLoanRateActivity activity;
    final RateBean bean;

    RateItemClickListener(CommercialLoanRateActivity commercialloanrateactivity, RateBean RateBean)
    {
        activity = commercialloanrateactivity;
        bean = RateBean;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.selectedIndex = i;
        activity.adapter.notifyDataSetChanged();
        PreferenceUtils.putInt(activity, "selectrate", i);
        Intent intent = new Intent();
        activity.benchmarkLabel = bean.getData().get(i).getLabel();
        activity.commercialRate = ((RateBean.RateItem)bean.getData().get(i)).getRate();
        activity.providentFundRate = bean.getFund();
        intent.putExtra("value", activity.commercialRate);
        // "jizhun" always carries the rate of row 6, whichever row was tapped, so bean.getData()
        // needs at least seven entries.
        intent.putExtra("jizhun", bean.getData().get(6).getRate());
        intent.putExtra("count", activity.benchmarkLabel);
        intent.putExtra("gjj", activity.providentFundRate);
        activity.setResult(4, intent);
        activity.finish();
    }
}
