/*
 * When a district radio button is checked, reloads every held MarketFragment of RiseDownActivity
 * by type for that district's code, with 20 as the second argument.
 */
package com.ralsanex.fj.house.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralsanex.fj.home.bean.DistrictBean;
import com.ralsanex.fj.house.fragment.MarketFragment;

class RiseDownRadioListener implements RadioGroup.OnCheckedChangeListener {
    final RiseDownActivity activity;

    RiseDownRadioListener(RiseDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = (RadioButton) group.findViewById(checkedId);
        // A null button, e.g. for a checked id of -1, leaves the fragments untouched.
        if (rb != null) {
            DistrictBean districtBean = (DistrictBean) rb.getTag();
            MarketFragment[] fragments = activity.adapter.getFragments();
            for (int i = 0; i < fragments.length; i++) {
                // Null fragment slots are skipped.
                if (fragments[i] != null) {
                    fragments[i].loadMarketByType(districtBean.getCode(), 20);
                }
            }
        }
    }
}
