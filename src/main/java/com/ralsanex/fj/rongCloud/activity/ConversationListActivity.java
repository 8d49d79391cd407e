/*
 * Hosts the conversation list, which is built only once the IM connection is up. If already
 * connected at creation it builds the list immediately. It also subscribes ImStateSubscriber to
 * the RxBus stream, and that subscription lives until onDestroy. A title-bar action is wired to
 * FindAgentClickListener.
 */
package com.ralsanex.fj.rongCloud.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.rongCloud.RongConnector;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import rx.Subscription;

public class ConversationListActivity extends BaseActivity{
    @Bind(R.id.tv_imLogin)
    TextView tvImLogin;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        ButterKnife.bind(this);
        setTitleText("聊天列表");
        // While disconnected, the tvImLogin view stays visible and no list fragment exists.
        if(RongConnector.connected){
            initViews();
        }
        subscription = RxBus.getInstance().toObservable().subscribe(new ImStateSubscriber(this));
        setTitleRight1Text("找经纪人", new FindAgentClickListener(this));

    }

    /**
     * Hides the login hint and replaces the container with a fresh list fragment on each call. The
     * URI marks group conversations as aggregated and private, discussion and system ones as
     * listed individually.
     */
    final void initViews(){
        tvImLogin.setVisibility(View.GONE);
        ConversationListFragment newFragment  = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")//群组
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//系统
                .build();
        newFragment.setUri(uri);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frm_conversationList,newFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, which
        // matters when this runs from a bus event.
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onDestroy() {
        if(!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
