/*
 * Switches between MineThemeFragment and MineReplyFragment inside one container as the radio
 * selection changes. onCreate shows index 0 first. onCheckedChanged maps each radio button to an
 * index and calls showFragment, which creates each fragment once and afterwards only shows and
 * hides the existing ones.
 */
package com.ralsanex.fj.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.mine.fragment.MineReplyFragment;
import com.ralsanex.fj.mine.fragment.MineThemeFragment;

public class MineHouseFriendActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rb_radiogroup)
    RadioGroup rb_radiogroup;
    @Bind(R.id.rb_theme)
    RadioButton rb_theme;
    @Bind(R.id.rb_reply)
    RadioButton rb_reply;
    @Bind(R.id.layout_friend_container)
    FrameLayout container;
    private FragmentManager fragmentManager;
    /**
     * Fragment instances per tab, created lazily; an entry stays null until showFragment first
     * reaches that index.
     */
    private Fragment[] fragments = new Fragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_friend);
        setTitleText("我的房友圈");
        ButterKnife.bind(this);
        rb_radiogroup.setOnCheckedChangeListener(this);
        fragmentManager = getSupportFragmentManager();
        showFragment(0);
    }

    private void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment is added to the container only when it is first created; later calls reuse
        // it, so its state survives tab switches.
        if (fragments[index] == null) {
            switch (index) {
                case 0:
                    fragments[index] = new MineThemeFragment();
                    break;
                case 1:
                    fragments[index] = new MineReplyFragment();
                    break;
                case 2:
                    break;
            }

            transaction.add(R.id.layout_friend_container, fragments[index]);
        }
        // Show the chosen fragment and hide every other one that exists; null slots are skipped.
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[index]);
            } else {
                if (fragments[i] != null) {
                    transaction.hide(fragments[i]);
                }
            }
        }
        // commitAllowingStateLoss lets the switch go ahead even after the activity state has been
        // saved, accepting that the change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_theme:
                showFragment(0);
                break;
            case R.id.rb_reply:
                showFragment(1);
                break;
        }
    }
}
