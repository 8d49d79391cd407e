/*
 * Keeps the compare selection in step with one list item's checkbox: checking adds the bean's
 * community ID to the activity's communityNames and marks the bean checked, unchecking removes it,
 * and the compare button then shows the count.
 */
package com.ralsanex.fj.house.activity;

import android.widget.CompoundButton;

import com.ralsanex.fj.search.bean.AddCompareBean;

class CompareCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final AddCompareActivity.CompareAdapter adapter;
    final AddCompareBean bean;

    CompareCheckChangeListener(AddCompareActivity.CompareAdapter adapter, AddCompareBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            // The contains check keeps an ID from being listed twice if the box is checked again.
            if (!adapter.activity.communityNames.contains(bean.getCommunityId())) {
                adapter.activity.communityNames.add(bean.getCommunityId());
            }
            bean.setChecked(true);
        } else {
            adapter.activity.communityNames.remove(bean.getCommunityId());
            bean.setChecked(false);
        }
        // E.g. two selected communities give "对比  (2)".
        adapter.activity.tv_compare.setText("对比  " + "("
                + adapter.activity.communityNames.size() + ")");

    }


}
