/*
 * Lists the user's reply messages, loading them page by page from the server into the replies list
 * shown by MessageAdapter. initViews wires up the list and its load-more listener and then calls
 * loadMessages. loadMessages cancels any pending request before asking for the current page with
 * the city code and the device's unique id. Each row's title and reply carry listeners built with
 * the row's bean, and openReply marks a message read and opens its topic.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.mine.bean.ReplyMsgBean;
import com.ralsanex.fj.mine.bean.TopicBaseBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MineMessageActivity extends BaseActivity {
    Context context;
    LoadMoreListView listView;
    MessageAdapter adapter;
    /**
     * Backing data of MessageAdapter; getCount and getView read it directly.
     */
    List<ReplyMsgBean> replies = new ArrayList<ReplyMsgBean>();
    /**
     * Page number sent as a decimal string; for example, page 2 is sent as "2".
     */
    int page = 1;
    private Subscriber subscription;
    int circleMsgCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message);
        context = MineMessageActivity.this;
        setTitleText("我的消息");
        circleMsgCount = getIntent().getIntExtra("circleMsgCount", 0);
        initViews();
    }

    private void initViews() {
        listView = (LoadMoreListView) findViewById(R.id.listview);
        listView.initLoadMore();
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new MineMessageLoadMoreListener(this));

        loadMessages();
    }

    /**
     * 加载回复消息
     */
    final void loadMessages() {
        // Cancelling first means only the newest request can deliver results to this activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new MineMessageSubscriber(this, this);
        ApiClient.getInstance(this).getReplyMessages(subscription, AppContext.cityCode, AppUtils.getUniqueId(this), "" + page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    class MessageAdapter extends BaseAdapter {
        final MineMessageActivity activity = MineMessageActivity.this;

        @Override
        public int getCount() {
            return replies.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MessageViewHolder holder;
            // Standard holder pattern: a fresh row is inflated and its text views are cached in
            // the tag, while a recycled row reuses the cached holder.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_mine_message, null);
                holder = new MessageViewHolder();
                holder.replyText = (TextView) convertView.findViewById(R.id.tv_reply);
                holder.titleText = (TextView) convertView.findViewById(R.id.tv_original_post);
                convertView.setTag(holder);
            } else {
                holder = (MessageViewHolder) convertView.getTag();
            }
            final ReplyMsgBean bean = replies.get(position);
            holder.titleText.setText(bean.getTitle());
            holder.replyText.setText(bean.getReplytime() + " " + bean.getMsg());
            // Unread messages show their reply line in fake bold; openReply clears the flag.
            holder.replyText.getPaint().setFakeBoldText(bean.isUnread());
            // New listeners are set on every bind so that a recycled row never keeps a listener
            // for an earlier bean.
            holder.replyText.setOnClickListener(new ReplyMsgItemClickListener(this, bean));
            holder.titleText.setOnClickListener(new ReplyMsgActionClickListener(this, bean));
            return convertView;
        }

        /**
         * 打开回复消息详情
         */
        final void openReply(ReplyMsgBean bean) {
            // Marks the message read and refreshes the list so its row loses the bold text before
            // the detail screen opens.
            bean.setUnread(false);
            notifyDataSetChanged();
            Intent intent = new Intent(context, PostDetailActivity.class);
            // The detail screen receives only the topic id and the topic author's uid, wrapped in
            // a TopicBaseBean extra.
            TopicBaseBean tb = new TopicBaseBean();
            tb.setTopicid(bean.getTopicid());
            tb.setUid(bean.getTopicuid());
            intent.putExtra("topicBaseBean", tb);
            startActivity(intent);
        }

        class MessageViewHolder {
            TextView titleText;
            TextView replyText;
        }
    }
}
