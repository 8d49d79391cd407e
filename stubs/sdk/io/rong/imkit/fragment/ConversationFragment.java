package io.rong.imkit.fragment;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

/**
 * Stand-in for the RongCloud kit's ConversationFragment: a plain ListView of one conversation's
 * messages over a text input bar. The conversation comes from the Uri set, else the activity's
 * data Uri (rong://package/conversation/private?targetId=..). Rows of a content class with a
 * registered provider are drawn by it (newView, bindView), others as a line of text; sent rows
 * sit right, received left, notices and providers asking so in the middle. Showing the
 * conversation reads its unread messages.
 */
public class ConversationFragment extends Fragment {
    /**
     * Unlike the kit's ConversationFragment, this stub has no emoji, voice or extension panel
     * (CameraInputProvider and the like never show); its input bar is a text box and a send button
     * that sends only TextMessage.
     */
    private Uri uri;
    private final List<Message> messages = new ArrayList<Message>();
    private ListView listView;
    private EditText input;
    private final MessageAdapter adapter = new MessageAdapter();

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
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = messages.get(position);
                RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                if (listener != null && listener.onMessageClick(getActivity(), view, message)) {
                    return;
                }
                IContainerItemProvider.MessageProvider provider = provider(message);
                if (provider != null) {
                    provider.onItemClick(view, position, message.getContent(), UIMessage.obtain(message));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = messages.get(position);
                RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                if (listener != null && listener.onMessageLongClick(getActivity(), view, message)) {
                    return true;
                }
                IContainerItemProvider.MessageProvider provider = provider(message);
                if (provider != null) {
                    provider.onItemLongClick(view, position, message.getContent(), UIMessage.obtain(message));
                }
                return true;
            }
        });

        input = new EditText(getActivity());
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                Uri conversation = conversationUri();
                if (text.trim().length() > 0 && conversation != null) {
                    RongIM.getInstance().sendMessage(Message.obtain(conversation.getQueryParameter("targetId"), type(conversation),
                            TextMessage.obtain(text)));
                    input.setText("");
                }
            }
        });
        LinearLayout bar = new LinearLayout(getActivity());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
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

    private Uri conversationUri() {
        if (uri != null) {
            return uri;
        }
        return getActivity() == null ? null : getActivity().getIntent().getData();
    }

    private static Conversation.ConversationType type(Uri uri) {
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equals(uri.getLastPathSegment())) {
                return type;
            }
        }
        return Conversation.ConversationType.PRIVATE;
    }

    private void refresh() {
        final Uri conversation = conversationUri();
        if (listView == null || conversation == null || conversation.getQueryParameter("targetId") == null) {
            return;
        }
        Conversation.ConversationType type = type(conversation);
        String targetId = conversation.getQueryParameter("targetId");
        RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(type, targetId);
        RongIM.getInstance().getRongIMClient().getHistoryMessages(type, targetId, -1, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> history) {
                        messages.clear();
                        if (history != null) {
                            messages.addAll(history);
                        }
                        adapter.notifyDataSetChanged();
                        if (listView != null) {
                            listView.setSelection(messages.size() - 1);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    private static IContainerItemProvider.MessageProvider provider(Message message) {
        return RongIM.getInstance().getMessageTemplate(message.getContent().getClass());
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = messages.get(position);
            IContainerItemProvider.MessageProvider provider = provider(message);
            View row;
            boolean center = message.getContent() instanceof InformationNotificationMessage;
            if (provider != null) {
                // The provider's view sits bare in a FrameLayout, so there is no portrait beside
                // the row, whatever showPortrait says, though the kit draws portraits by default.
                row = provider.newView(parent.getContext(), parent);
                provider.bindView(row, position, message.getContent(), UIMessage.obtain(message));
                ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
                center = tag != null && tag.centerInHorizontal();
            } else {
                TextView text = new TextView(parent.getContext());
                text.setText(ConversationListFragment.summary(message.getContent()));
                text.setPadding(24, 12, 24, 12);
                if (center) {
                    text.setTextColor(Color.GRAY);
                }
                row = text;
            }
            int gravity = center ? Gravity.CENTER_HORIZONTAL
                    : message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.RIGHT : Gravity.LEFT;
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
            return frame;
        }
    }
}
