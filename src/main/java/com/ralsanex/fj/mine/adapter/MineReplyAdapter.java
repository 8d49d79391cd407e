/*
 * Builds rows for a list of replies. Each row shows the replied-to topic (title, poster avatar,
 * name, time and group badge), the reply's own time, and one text line per child reply. Tapping a
 * child line goes to ChildReplyClickListener and tapping the topic area goes to
 * ReplyPostClickListener; each is built with this adapter and its bean.
 */
package com.ralsanex.fj.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.mine.bean.ChildReplyBean;
import com.ralsanex.fj.mine.bean.ReplyBean;
import com.ralsanex.fj.views.RoundImageView2;
import cn.com.quademex.utils.ImageLoaderHelper;

import java.util.List;

public class MineReplyAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, create child text views, read colors and load images.
     */
    Context context;
    private List<ReplyBean> replies;

    public MineReplyAdapter(Context context, List<ReplyBean> replies) {
        this.context = context;
        this.replies = replies;
    }

    public List<ReplyBean> getData() {
        return replies;
    }


    @Override
    public int getCount() {
        // A null list yields zero rows.
        return replies == null ? 0 : replies.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_mine_reply, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();


        ReplyBean replyBean = replies.get(position);
        // Child text views are made fresh on every bind, so the container is emptied first.
        // Without this, a recycled row would also keep the previous reply's lines.
        holder.item_reply_layout.removeAllViews();
        // getList must be non-null; an empty list adds no child lines.
        for (int i = 0; i < replyBean.getList().size(); i++) {
            final ChildReplyBean childReplyBean = replyBean.getList().get(i);
            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.text_gray));
            textView.setText("回复:" + childReplyBean.getContent());
            // Padding is given in pixels: 5 above and 5 below each child line.
            textView.setPadding(0, 5, 0, 5);
            holder.item_reply_layout.addView(textView);
            // Each child line gets its own listener holding its ChildReplyBean, so a tap acts on
            // that child only.
            textView.setOnClickListener(new ChildReplyClickListener(this,childReplyBean));
        }

        // getTopicinfo must be non-null, since every topic field below is read from it.
        holder.item_reply_title.setText(replyBean.getTopicinfo().getTitle());

        // The avatar is loaded only when a photo URL is present; otherwise a recycled row's is cleared.
        if (!TextUtils.isEmpty(replyBean.getTopicinfo().getFacephoto())) {
            new ImageLoaderHelper(context).displayImage(replyBean.getTopicinfo().getFacephoto(), holder.item_reply_header);
        } else {
            holder.item_reply_header.setImageDrawable(null);
        }
        holder.item_reply_name.setText(replyBean.getTopicinfo().getNickname());
        holder.item_reply_time.setText(replyBean.getTopicinfo().getShowtime());
        // Same mapping as the topic list: codes "1", "2" and "3" get their own icon and label, and
        // any other code gets the fourth. getGroups must be non-null.
        if (replyBean.getTopicinfo().getGroups().equals("1")) {
            holder.item_reply_iv.setImageResource(R.mipmap.group_house_small);
            holder.item_reply_type.setText("买房综合");
        } else if (replyBean.getTopicinfo().getGroups().equals("2")) {
            holder.item_reply_iv.setImageResource(R.mipmap.group_beijing_small);
            holder.item_reply_type.setText("北京房价");
        } else if (replyBean.getTopicinfo().getGroups().equals("3")) {
            holder.item_reply_iv.setImageResource(R.mipmap.group_face_small);
            holder.item_reply_type.setText("趣闻故事");
        } else {
            holder.item_reply_iv.setImageResource(R.mipmap.group_suggest_small);
            holder.item_reply_type.setText("吐槽投诉");
        }
        holder.item_user_reply_time.setText(replyBean.getShowtime());

        // The listener is replaced on every bind, so a recycled row always points at the reply now
        // shown.
        holder.item_reply_rel.setOnClickListener(new ReplyPostClickListener(this, replyBean));
        return convertView;
    }

    /**
     * Field names and types must match what MineReplyAdapter$ViewHolder$$ViewBinder assigns when
     * ButterKnife.bind runs.
     */
    static class ViewHolder {
        @Bind(R.id.item_reply_layout)
        LinearLayout item_reply_layout;
        @Bind(R.id.item_reply_title)
        TextView item_reply_title;
        @Bind(R.id.item_reply_header)
        RoundImageView2 item_reply_header;
        @Bind(R.id.item_reply_name)
        TextView item_reply_name;
        @Bind(R.id.item_reply_time)
        TextView item_reply_time;
        @Bind(R.id.item_reply_type)
        TextView item_reply_type;
        @Bind(R.id.item_reply_iv)
        ImageView item_reply_iv;
        @Bind(R.id.item_user_reply_time)
        TextView item_user_reply_time;
        @Bind(R.id.item_reply_rel)
        RelativeLayout item_reply_rel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
