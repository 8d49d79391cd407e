/*
 * Supplies list rows for topic posts. Each row shows the title, a content preview, up to three
 * pictures, the poster's avatar, name and time, and a trailing badge. When mode is non-empty the
 * badge shows the reply count in red; otherwise the topic's group code becomes an icon and label.
 * Rows are reused through a ViewHolder kept as the view tag, so each value set in getView
 * overwrites what the previous topic left.
 */
package com.ralsanex.fj.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.mine.bean.TopicBaseBean;
import com.ralsanex.fj.views.RoundImageView2;
import cn.com.quademex.utils.ImageLoaderHelper;

import java.util.List;

public class HouseFriendAdapter extends BaseAdapter {

    /**
     * Held by reference; getData returns this same list object.
     */
    private List<TopicBaseBean> data;
    private Context context;
    /**
     * Stays null with the two-argument constructor. Only its emptiness is checked, so any
     * non-empty string selects the reply-count badge.
     */
    private String mode;

    public HouseFriendAdapter(Context context, List<TopicBaseBean> data) {
        this.context = context;
        this.data = data;
    }
    public HouseFriendAdapter(Context context, List<TopicBaseBean> data, String mode) {
        this.context = context;
        this.data = data;
        this.mode = mode;
    }

    public List<TopicBaseBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position.
        return data == null ? 0 : data.size();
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
        // A new row is inflated only when no recycled view is offered; its holder is stored as the
        // tag and read back below for both new and reused rows.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_friend, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        TopicBaseBean topic = data.get(position);
        holder.item_friend_title.setText(topic.getTitle());
        // The preview gets one line when there are pictures and two when there are none. For
        // example, 3 pictures give 1 line, and a null or empty list gives 2.
        holder.item_reply_title.setMaxLines((topic.getShowpic() != null && topic.getShowpic().size() > 0) ? 1 : 2);
        // Literal backslash-n pairs in the text become real line breaks; null content becomes an
        // empty string.
        String content = topic.getContent() == null ? "" : topic.getContent().replace("\\n", "\n");
        holder.item_reply_title.setText(content);
        // Visibility is decided from the raw content, so null or empty content hides the preview
        // line entirely.
        holder.item_reply_title.setVisibility(TextUtils.isEmpty(topic.getContent()) ? View.GONE : View.VISIBLE);
        holder.layout_img.setVisibility(topic.getShowpic() != null && topic.getShowpic().size() > 0 ? View.VISIBLE : View.GONE);
        // Picture slots fill in order. With 2 pictures, img and img1 show the first two URLs and
        // img2 is made INVISIBLE, which keeps its space in the row.
        if (topic.getShowpic() != null) {
            if (topic.getShowpic().size() > 0) {
                holder.img.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance(context).displayImage(topic.getShowpic().get(0).getUrl(), holder.img);
            } else {
                holder.img.setVisibility(View.INVISIBLE);
            }
            if (topic.getShowpic().size() > 1) {
                holder.img1.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance(context).displayImage(topic.getShowpic().get(1).getUrl(), holder.img1);
            } else {
                holder.img1.setVisibility(View.INVISIBLE);
            }
            if (topic.getShowpic().size() > 2) {
                holder.img2.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance(context).displayImage(topic.getShowpic().get(2).getUrl(), holder.img2);
            } else {
                holder.img2.setVisibility(View.INVISIBLE);
            }
        }

        //发帖人信息
        ImageLoaderHelper.getInstance(context).displayImage(topic.getFacephoto(), holder.item_reply_header);
        holder.item_reply_name.setText(topic.getNickname());
        holder.item_reply_time.setText(topic.getShowtime());
        // Reply-count badge: the count is shown as text in red at size 16 in place of a group
        // label.
        if (!TextUtils.isEmpty(mode)) {//回复
            holder.item_reply_iv.setImageResource(R.mipmap.icon_comment_red);
            holder.item_reply_type.setText(String.valueOf(topic.getReplycount()));
            holder.item_reply_type.setTextColor(context.getResources().getColor(R.color.text_red));
            holder.item_reply_type.setTextSize(16);
        } else {
            // Group codes "1", "2" and "3" each get their own icon and label, and any other code
            // falls through to the fourth pair. getGroups must be non-null here.
            if (topic.getGroups().equals("1")) {
                holder.item_reply_iv.setImageResource(R.mipmap.group_house_small);
                holder.item_reply_type.setText("买房综合");
            } else if (topic.getGroups().equals("2")) {
                holder.item_reply_iv.setImageResource(R.mipmap.group_beijing_small);
                holder.item_reply_type.setText("北京房价");
            } else if (topic.getGroups().equals("3")) {
                holder.item_reply_iv.setImageResource(R.mipmap.group_face_small);
                holder.item_reply_type.setText("趣闻故事");
            } else {
                holder.item_reply_iv.setImageResource(R.mipmap.group_suggest_small);
                holder.item_reply_type.setText("吐槽投诉");
            }
            // Text size is set in both branches, so a recycled row never keeps the other branch's
            // size.
            holder.item_reply_type.setTextSize(12);
        }
        return convertView;
    }

    /**
     * ButterKnife fills these fields from the row view through
     * HouseFriendAdapter$ViewHolder$$ViewBinder; each field name and type must match what that
     * binder assigns.
     */
    static class ViewHolder {
        @Bind(R.id.item_friend_title)
        TextView item_friend_title;
        @Bind(R.id.item_reply_title)
        TextView item_reply_title;
        @Bind(R.id.layout_img)
        LinearLayout layout_img;
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.img1)
        ImageView img1;
        @Bind(R.id.img2)
        ImageView img2;
        @Bind(R.id.item_reply_header)
        RoundImageView2 item_reply_header;
        @Bind(R.id.item_reply_name)
        TextView item_reply_name;
        @Bind(R.id.item_reply_time)
        TextView item_reply_time;
        @Bind(R.id.item_reply_iv)
        ImageView item_reply_iv;
        @Bind(R.id.item_reply_type)
        TextView item_reply_type;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
