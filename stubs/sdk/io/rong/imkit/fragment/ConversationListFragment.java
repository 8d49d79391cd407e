package io.rong.imkit.fragment;

import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

/**
 * Stand-in for the RongCloud kit's ConversationListFragment: a plain ListView of the store's
 * conversations of the types named in its Uri's query (all without a Uri), the latest first,
 * each row "name (unread)" over the latest content's summary. A click the app's list behaviour
 * listener does not take opens the conversation screen,
 * com.ralsanex.fj.rongCloud.activity.ConversationActivity, with the data Uri
 * rong://package/conversation/type?targetId=..&title=..
 */
public class ConversationListFragment extends Fragment {
    private static final String CONVERSATION_ACTIVITY = "com.ralsanex.fj.rongCloud.activity.ConversationActivity";

    private Uri uri;
    private ListView listView;
    private final List<Conversation> conversations = new ArrayList<Conversation>();
    private ArrayAdapter<String> adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        this.uri = uri;
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The kit opens the conversation through an implicit VIEW intent that the app's
                // intent filter matches; this stub names CONVERSATION_ACTIVITY outright, so the
                // click only works if that class exists.
                open(view, conversations.get(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // When no listener takes the long click, the kit shows its own menu to pin or
                // delete the conversation; this stub does nothing and returns false.
                RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                return listener != null && listener.onConversationLongClick(getActivity(), view, UIConversation.obtain(conversations.get(position)));
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().getRongIMClient().registerObserver(observer);
        refresh();
    }

    @Override
    public void onPause() {
        RongIM.getInstance().getRongIMClient().unregisterObserver(observer);
        super.onPause();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        conversations.clear();
        adapter.clear();
        for (Conversation conversation : RongIM.getInstance().getRongIMClient().getConversationList()) {
            if (uri == null || uri.getQueryParameter(conversation.getConversationType().getName()) != null) {
                conversations.add(conversation);
                String unread = conversation.getUnreadMessageCount() > 0 ? " (" + conversation.getUnreadMessageCount() + ")" : "";
                // Rows are plain text with no portrait or time, unlike the kit's provider-drawn
                // conversation rows.
                adapter.add(title(conversation) + unread + "\n" + summary(conversation.getLatestMessage()));
            }
        }
    }

    private void open(View view, Conversation conversation) {
        RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
        if (listener != null && listener.onConversationClick(getActivity(), view, UIConversation.obtain(conversation))) {
            return;
        }
        Uri data = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversation.getConversationType().getName())
                .appendQueryParameter("targetId", conversation.getTargetId())
                .appendQueryParameter("title", title(conversation)).build();
        startActivity(new Intent(Intent.ACTION_VIEW, data).setClassName(getActivity(), CONVERSATION_ACTIVITY));
    }

    private static String title(Conversation conversation) {
        UserInfo info = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        return info != null && info.getName() != null ? info.getName() : conversation.getTargetId();
    }

    /** A content's one-line summary: its provider's, else the kit's own. */
    @SuppressWarnings("unchecked")
    static String summary(MessageContent content) {
        IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(content.getClass());
        Spannable summary = provider == null ? null : provider.getContentSummary(content);
        if (summary != null) {
            return summary.toString();
        } else if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof LocationMessage) {
            return "[位置] " + ((LocationMessage) content).getPoi();
        } else if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        }
        return "[消息]";
    }
}
