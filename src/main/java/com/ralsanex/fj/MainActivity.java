package com.ralsanex.fj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import cn.com.quademex.utils.CrashHandler;

import com.ralsanex.fj.home.fragment.HomeFragment;
import com.ralsanex.fj.mapSearch.fragment.MapSearchFragment;
import com.ralsanex.fj.mine.fragment.FangyouFragment;
import com.ralsanex.fj.mine.fragment.MyFragment;
import com.ralsanex.fj.rongCloud.RongConnector;

/**
 * The tab screen: home, map search, forum and mine. Each tab's fragment is made the first time the
 * tab is chosen and then kept, hidden while another tab shows.
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    final Fragment[] tabFragments = new Fragment[4];
    RadioGroup tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        tabs.check(R.id.tab_home);
        // the chat connection, with the saved token or a new one from the server
        RongConnector.connect(this);
        // The crash kept from an earlier run, in debug mode.
        CrashHandler.getInstance().showCrashDialog(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showTab(group.indexOfChild(group.findViewById(checkedId)));
    }

    void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : tabFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (tabFragments[index] == null) {
            tabFragments[index] = createTab(index);
            transaction.add(R.id.main_content, tabFragments[index]);
        }
        transaction.show(tabFragments[index]);
        transaction.commitAllowingStateLoss();
    }

    Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new MapSearchFragment();
            case 2:
                return new FangyouFragment();
            default:
                return new MyFragment();
        }
    }
}
