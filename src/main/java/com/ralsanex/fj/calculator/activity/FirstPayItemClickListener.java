/*
 * Handles a tap on a row of FirstPayActivity's list. It records and persists the tapped index,
 * recomputes the money figure from totalPrice, and returns the choice to the caller under result
 * code 2 before finishing.
 */
package com.ralsanex.fj.calculator.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.quademex.utils.PreferenceUtils;

class FirstPayItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final FirstPayActivity activity;
    final FirstPayActivity.OptionAdapter adapter;

    FirstPayItemClickListener(FirstPayActivity firstpayactivity, FirstPayActivity.OptionAdapter optionAdapter)
    {
        activity = firstpayactivity;
        adapter = optionAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.selectedIndex = i;
        PreferenceUtils.putInt(activity, "select", activity.selectedIndex);
        PreferenceUtils.remove(activity, "isSelect");
        adapter.notifyDataSetChanged();
        // options is read at the tapped position, so it must hold a value for every list row.
        activity.selectedOption = activity.options.get(i);
        activity.defaultOption = activity.selectedOption.getLabel();
        activity.payMode = i + 2;
        // payMode is the row index plus 2, and the int cast truncates: totalPrice "100" on row 1
        // gives 300 * 0.1 = 30.000000000000004, shown as 30.
        activity.moneyEdit.setText(String.valueOf((int)(Integer.parseInt(activity.totalPrice) * activity.payMode * 0.10000000000000001D)));
        Intent intent = new Intent();
        intent.putExtra("value", activity.defaultOption);
        intent.putExtra("selectPosition", activity.selectedIndex);
        intent.putExtra("numberv", String.valueOf((int)(Integer.parseInt(activity.totalPrice) * activity.payMode * 0.10000000000000001D)));
        activity.setResult(2, intent);
        activity.finish();
    }
}
