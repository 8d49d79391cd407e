/*
 * Reacts to a district radio button being checked on the home fragment. It records the district's
 * code and the button id in the fragment, then asks every ranking page held by the adapter to
 * reload its market data for that code.
 */
package com.ralsanex.fj.home.fragment;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralsanex.fj.home.bean.DistrictBean;
import com.ralsanex.fj.house.fragment.MarketFragment;

class DistrictCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final HomeFragment homeFragment;

    DistrictCheckedListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When checkedId matches no child, such as -1 after the group is cleared, findViewById
        // returns null and nothing changes.
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        if (button != null) {
            // Each district button must carry its DistrictBean as the view tag.
            DistrictBean districtBean = (DistrictBean) button
                    .getTag();
            homeFragment.districtCode = districtBean.getCode();
            homeFragment.districtId = button.getId();
            MarketFragment[] fragments = homeFragment.rankingAdapter.getFragments();
            for (int i = 0; i < fragments.length; i++) {
                // Null slots in the adapter's fragment array are skipped, so only pages the
                // adapter already holds reload.
                if (fragments[i] != null) {
                    fragments[i].loadMarket(districtBean.getCode());
                }
            }
        }
    }
}
