/*
 * When a district radio button is checked, records its code and view id on HouseMarketActivity and
 * reloads market data for that district in every fragment the pager adapter holds.
 */
package com.ralsanex.fj.house.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralsanex.fj.home.bean.DistrictBean;
import com.ralsanex.fj.house.fragment.MarketFragment;

class HouseMarketRadioListener implements RadioGroup.OnCheckedChangeListener {
    final HouseMarketActivity activity;

    HouseMarketRadioListener(HouseMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = (RadioButton) group.findViewById(checkedId);
        // findViewById returns null when no view in the group has the checked id, e.g. -1 after
        // clearCheck, so nothing changes then.
        if (rb != null) {
            DistrictBean dct = (DistrictBean) rb.getTag();
            activity.districtCode = dct.getCode();
            activity.districtId = rb.getId();
            MarketFragment[] fragments = activity.pagerAdapter.getFragments();
            for (int i = 0; i < fragments.length; i++) {
                // Null fragment slots are skipped.
                if (fragments[i] != null) {
                    fragments[i].loadMarket(dct.getCode());
                }
            }
        }

    }
}
