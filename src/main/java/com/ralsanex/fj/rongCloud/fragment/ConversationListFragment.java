package com.ralsanex.fj.rongCloud.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;
import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseFragment;
import com.ralsanex.fj.mine.activity.MineMessageActivity;
import com.ralsanex.fj.mine.bean.NewMsgBean;
import com.ralsanex.fj.rongCloud.RongConnector;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.Event.CircleUnreadCountChangedEvent;
import com.ralsanex.fj.utils.Event.ImStateEvent;
import com.ralsanex.fj.utils.http.ApiClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 消息列表
 */
public class ConversationListFragment extends BaseFragment {

    @Bind(R.id.tv_conversation_list_msg)
    TextView tvMsg;
    @Bind(R.id.layout_conversation_list_empty)
    FrameLayout layoutEmpty;
    @Bind(R.id.layout_conversation_list_content)
    FrameLayout layoutContent;
    @Bind(R.id.layout_circle_msg)
    RelativeLayout layoutCircleMsg;
    @Bind(R.id.tv_new_msg)
    TextView tv_new_msg;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    private Subscription imSubscription;
    private Subscriber newMsgSubscription;
    int circleMsgCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root comes from BaseFragment. topView is inflated without a parent and handed to
        // setContent.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View topView = inflater.inflate(R.layout.fragment_conversation_list, null, false);
        setContent(topView, true);
        // Binding runs after setContent so the fragment_conversation_list views are found
        // under rootView.
        ButterKnife.bind(this, rootView);

        // The first state comes from the current connection flag. Later changes arrive through
        // subscribeImState, which must run after binding because it updates bound views.
        showContentOrEmpty((RongIM.getInstance() != null) && RongConnector.connected, "");
        subscribeImState();
        setTitleText("消息");
        bindListeners();
        return rootView;
    }

    private void bindListeners() {
        layoutCircleMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入消息列表
                Intent intent = new Intent(getActivity(), MineMessageActivity.class);
                // The unread count is passed on before it is reset below.
                intent.putExtra("circleMsgCount", circleMsgCount);
                startActivity(intent);
                // 标记为已读
                tv_tips.setText("暂无未读消息");
                tv_new_msg.setVisibility(View.GONE);
                // Posting 0 tells other listeners the circle messages are read.
                RxBus.getInstance().post(new CircleUnreadCountChangedEvent(0));
                circleMsgCount = 0;
            }
        });
    }

    /**
     * 订阅融云连接状态事件
     */
    public void subscribeImState() {
        // Receives every RxBus event but acts only on ImStateEvent. The subscription is released
        // in onDestroyView.
        imSubscription = RxBus.getInstance().toObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object instanceof ImStateEvent) {
                            showContentOrEmpty(((ImStateEvent) object).isConnect, ((ImStateEvent) object).message);
                        }
                    }
                });
    }

    /**
     * 显示对话列表界面
     */
    private void showConversationList() {
        // The container is cleared before a new list fragment replaces the old one.
        if (layoutContent != null) {
            layoutContent.removeAllViews();
        }
        io.rong.imkit.fragment.ConversationListFragment listFragment = new io.rong.imkit.fragment.ConversationListFragment();
        // Each query parameter says whether that conversation type is shown aggregated. Here only
        // group conversations are aggregated.
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build();
        listFragment.setUri(uri);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_conversation_list_content, listFragment);
        // Allows the swap even when a connection event arrives after state was saved. The
        // replacement may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示消息列表或空界面
     */
    private void showContentOrEmpty(boolean isConnect, String message) {
        // Each connect event builds a fresh list fragment. A disconnect shows the event's message
        // in the empty layout.
        if (!isConnect) {
            tvMsg.setText(message);
            layoutEmpty.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            layoutContent.setVisibility(View.VISIBLE);
            showConversationList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestCircleMsgCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void requestCircleMsgCount() {
        // Returns without a request when initDatabase reports false.
        if (!AppContext.isLoggedIn()) return;
        // A pending request is cancelled first, so only the latest response updates the views.
        if (newMsgSubscription != null && !newMsgSubscription.isUnsubscribed()) {
            newMsgSubscription.unsubscribe();
            newMsgSubscription = null;
        }
        newMsgSubscription = new BaseSubscriber(getActivity()) {
            @Override
            public void onNext(Object object) {
                handleNewMsg((NewMsgBean) object);
            }

            public void handleNewMsg(NewMsgBean bean) {
                // Only havenew == 1 shows the badge. Otherwise the count drops to 0 but the badge
                // and tips text are left as they were.
                if (bean.getHavenew() == 1) {
                    tv_tips.setText("你有未读的圈子消息");
                    circleMsgCount = bean.getCount();
                    tv_new_msg.setText((circleMsgCount + ""));
                    tv_new_msg.setVisibility(View.VISIBLE);
                } else {
                    circleMsgCount = 0;
                }
                // The count is broadcast in both cases.
                RxBus.getInstance().post(new CircleUnreadCountChangedEvent(circleMsgCount));
            }
        };
        ApiClient.getInstance(getActivity()).getNewMessageCount(newMsgSubscription, AppContext.cityCode, AppUtils.getUniqueId(getActivity()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // imSubscription is always set in onCreateView. Unsubscribing stops bus events from
        // reaching views after they are unbound.
        if (!imSubscription.isUnsubscribed()) imSubscription.unsubscribe();
    }
}
