/*
 * Sets up a RadioGroup of five tabs whose checked button picks the fragment shown in main_content.
 * It subscribes to the event bus to keep the unread badge current, and it stores any chat link
 * from the starting intent before connecting chat. showTab hides every fragment made so far, adds
 * the chosen one if it is new, and shows it, all in one transaction. The badge sum reads
 * ImConversationManager.unreadCount directly and keeps the forum count in a field.
 */
package com.ralsanex.fj;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.quademex.utils.CrashHandler;
import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.home.fragment.HomeFragment;
import com.ralsanex.fj.mapSearch.fragment.MapSearchFragment;
import com.ralsanex.fj.mine.fragment.FangyouFragment;
import com.ralsanex.fj.mine.fragment.MyFragment;
import com.ralsanex.fj.rongCloud.ImConversationManager;
import com.ralsanex.fj.rongCloud.RongConnector;
import com.ralsanex.fj.rongCloud.fragment.ConversationListFragment;
import com.ralsanex.fj.utils.Event.CircleUnreadCountChangedEvent;
import com.ralsanex.fj.utils.Event.ImUnreadCountChangedEvent;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The tab screen: home, map search, forum, messages and mine. Each tab's fragment is made the first
 * time the tab is chosen and then kept, hidden while another tab shows. The message tab's badge
 * counts unread chat messages and unread forum replies.
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Slot i matches the i-th child of the RadioGroup, with home at 0 and mine at 4.
     */
    final Fragment[] tabFragments = new Fragment[5];
    RadioGroup tabs;
    TextView unreadBadge;
    int circleUnreadCount;
    private Subscription unreadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        // The listener is set first, so this check already calls showTab(0) and builds the home
        // tab.
        tabs.check(R.id.tab_home);
        unreadBadge = (TextView) findViewById(R.id.tv_unread_count);
        // The bus uses no scheduler, so this runs on the poster's thread; because it touches the
        // badge, these events must be posted on the main thread.
        unreadSubscription = RxBus.getInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof CircleUnreadCountChangedEvent) {
                    circleUnreadCount = ((CircleUnreadCountChangedEvent) event).unreadCount;
                    showUnreadCount();
                } else if (event instanceof ImUnreadCountChangedEvent) {
                    showUnreadCount();
                }
            }
        });
        showUnreadCount();
        keepChatLink(getIntent());
        // the chat connection, with the saved token or a new one from the server
        RongConnector.connect(this);
        // The crash kept from an earlier run, in debug mode.
        CrashHandler.getInstance().showCrashDialog(this);
    }

    /**
     * A chat notification's link (esf://<package>/main or /welcome, with imTargetId and imTitle):
     * the conversation opens once the chat is connected.
     */
    static void keepChatLink(Intent intent) {
        Uri link = intent.getData();
        // A link without imTargetId leaves any pending conversation as it was; imTitle may be
        // null.
        if (link != null && link.getQueryParameter("imTargetId") != null) {
            ImConversationManager.pendingTargetId = link.getQueryParameter("imTargetId");
            ImConversationManager.pendingTitle = link.getQueryParameter("imTitle");
        }
    }

    void showUnreadCount() {
        // the chat count is kept by the chat manager, set before its event is posted
        int count = ImConversationManager.unreadCount + circleUnreadCount;
        // With 3 unread chat messages and 2 forum replies the badge shows "5"; at 0 the badge is
        // gone.
        unreadBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unreadBadge.setText(String.valueOf(count));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing lets the bus drop this activity; otherwise the bus would keep it and go on
        // updating it after destroy.
        unreadSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index is the button's position among the group's children, so any child that is not
        // a tab, placed before a button, shifts it.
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
        // commitAllowingStateLoss lets a tab change made after onSaveInstanceState go through
        // instead of throwing, but that change is then not saved.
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
            case 3:
                return new ConversationListFragment();
            default:
                // Index 4, and any other value, gives the mine tab.
                return new MyFragment();
        }
    }
}
