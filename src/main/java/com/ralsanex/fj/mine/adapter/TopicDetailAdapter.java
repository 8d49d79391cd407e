/*
 * Renders a topic thread as a list: position 0 is the opening post, and each later position n
 * shows reply n-1 with its pictures and up to two nested replies. setTopic and setReplies replace
 * their data and refresh separately, so the opening row can appear before the replies arrive. Rows
 * and picture views attach listeners that call back into openReplyDetail and openImage, which
 * start the detail screen and the image viewer. All post and reply pictures share one set of
 * Universal Image Loader options built in the constructor.
 */
package com.ralsanex.fj.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.fj.utils.AppUtils;
import cn.com.quademex.utils.ImageLoaderHelper;

import com.ralsanex.fj.R;
import com.ralsanex.fj.mine.activity.PostImageShowActivity;
import com.ralsanex.fj.mine.activity.ReplyDetailActivity;
import com.ralsanex.fj.mine.bean.ChildReplyBean;
import com.ralsanex.fj.mine.bean.TopicBaseBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.List;

public class TopicDetailAdapter extends BaseAdapter {

    private Context context;
    private TopicBaseBean topic;
    private List<TopicBaseBean> replies;
    /**
     * Width given to each reply picture: the screen width less 80dp. For example, if dip2px maps
     * 80dp to 240 pixels on a 1080-pixel screen, the width is 840.
     */
    private int itemWidth;
    private DisplayImageOptions imageOptions;

    public TopicDetailAdapter(Context context) {
        this.context = context;
        itemWidth = context.getResources().getDisplayMetrics().widthPixels - AppUtils.dip2px(context, 80);
        // Shows image_default while loading and on failure, caches in memory and on disc, decodes
        // to RGB_565 at two bytes per pixel, and stretches each bitmap to fill its view exactly.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_default)
                .showImageOnFail(R.drawable.image_default)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
    }

    public void setTopic(TopicBaseBean topic) {
        this.topic = topic;
        notifyDataSetChanged();
    }

    public void setReplies(List<TopicBaseBean> replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One row always exists for the opening post, even before setTopic or setReplies is
        // called; three replies make four rows.
        return replies == null ? 1 : replies.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Two view types keep the framework from handing a reply row to position 0 or the reverse,
        // so the tag casts in getView stay valid.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (position == 0) {
            TopicViewHolder holder;
            if (view == null) {
                view = View.inflate(context, R.layout.item_pd_lz, null);
                holder = new TopicViewHolder();
                holder.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
                holder.userName = (TextView) view.findViewById(R.id.tv_user_name);
                holder.floorAndTime = (TextView) view.findViewById(R.id.tv_floor_and_time);
                holder.titleText = (TextView) view.findViewById(R.id.tv_title);
                holder.contentText = (TextView) view.findViewById(R.id.tv_content);
                holder.imageGroup = (LinearLayout) view.findViewById(R.id.linear_image_group);
                view.setTag(holder);
            }
            else {
                holder = (TopicViewHolder) view.getTag();
            }
            final TopicBaseBean topic = this.topic;
            // With no topic yet, the row keeps its inflated or recycled content until setTopic
            // refreshes the list.
            if (topic != null) {
                //图片
                ImageLoaderHelper.getInstance(context).displayImage(topic.getFacephoto(), holder.avatar);
                // A recycled row still holds the previous pictures, so they are cleared before the
                // current ones are added.
                holder.imageGroup.removeAllViews();

                if (topic.getPicurl() != null) {
                    for (TopicBaseBean.ShowPic pic : topic.getPicurl()) {
                        ImageView iv = new ImageView(context);
                        iv.setPadding(0, AppUtils.dip2px(context, 10), 0, 0);
                        ImageLoaderHelper.getInstance(context).displayImage(pic.getUrl(), iv, imageOptions);
                        iv.setOnClickListener(new LandlordImageClickListener(this, pic));
                        holder.imageGroup.addView(iv);
                    }
                }
                holder.userName.setText(topic.getNickname());
                holder.floorAndTime.setText("第1楼 " + topic.getShowtime());
                holder.titleText.setText(topic.getTitle());
                // Literal backslash-n pairs in the stored text become real line breaks; null
                // content shows as empty.
                String topicContent = topic.getContent() == null ? "" : topic.getContent().replace("\\n", "\n");
                holder.contentText.setText(topicContent);
            }
        }
        else {
            ReplyViewHolder holder;
            if (view == null) {
                view = View.inflate(context, R.layout.item_pd_other, null);
                holder = new ReplyViewHolder();
                holder.avatar = (ImageView) view.findViewById(R.id.iv_avatar);
                holder.userName = (TextView) view.findViewById(R.id.tv_user_name);
                holder.floorText = (TextView) view.findViewById(R.id.tv_floor);
                holder.timeText = (TextView) view.findViewById(R.id.tv_time);
                holder.contentText = (TextView) view.findViewById(R.id.tv_content);
                holder.moreReplyText = (TextView) view.findViewById(R.id.tv_more_reply);
                holder.replyLine = view.findViewById(R.id.reply_line);
                holder.replyIcon = (ImageView) view.findViewById(R.id.iv_reply);
                holder.reply1Text = (TextView) view.findViewById(R.id.tv_reply_1);
                holder.reply2Text = (TextView) view.findViewById(R.id.tv_reply_2);
                holder.imageGroup = (LinearLayout) view.findViewById(R.id.linear_image_group);
                view.setTag(holder);
            }
            else {
                holder = (ReplyViewHolder) view.getTag();
            }
            // Reply rows are offset by one because position 0 is the opening post.
            final TopicBaseBean reply = replies.get(position - 1);
            //图片
            ImageLoaderHelper.getInstance(context).displayImage(reply.getFacephoto(), holder.avatar);
            holder.imageGroup.removeAllViews();

            if (reply.getPicurl() != null) {
                for (TopicBaseBean.ShowPic pic : reply.getPicurl()) {
                    ImageView iv = new ImageView(context);
                    // Unlike the opening post's pictures, reply pictures get a fixed width of
                    // itemWidth.
                    iv.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                    iv.setPadding(0, AppUtils.dip2px(context, 10), 0, 0);
                    ImageLoaderHelper.getInstance(context).displayImage(pic.getUrl(), iv, imageOptions);
                    iv.setOnClickListener(new ReplyImageClickListener(this, pic));
                    holder.imageGroup.addView(iv);
                }
            }
            holder.userName.setText(reply.getNickname());
            holder.floorText.setText(reply.getFloor() + "楼");
            holder.timeText.setText(reply.getShowtime());
            String content = reply.getContent() == null ? "" : reply.getContent().replace("\\n", "\n");
            holder.contentText.setText(content);
            // All nested-reply views are hidden first, so a recycled row does not keep a previous
            // reply's previews.
            holder.reply1Text.setVisibility(View.GONE);
            holder.reply2Text.setVisibility(View.GONE);
            holder.moreReplyText.setVisibility(View.GONE);
            holder.replyLine.setVisibility(View.GONE);
            // This local list shadows the replies field and holds only this reply's nested
            // replies.
            final List<ChildReplyBean> replies = reply.getReply_info();
            if (replies != null) {
                ChildReplyBean bean;
                if (replies.size() > 0) {
                    bean = replies.get(0);
                    // Newlines become <br/> here because the text passes through Html.fromHtml to
                    // colour the author's name.
                    String floor1Content = bean.getContent() == null ? "" : bean.getContent().replace("\\n", "<br/>");
                    holder.reply1Text.setText(Html.fromHtml("<Font color='#2690DE'>" + bean.getNickname() + ": </Font>" + floor1Content));
                    holder.reply1Text.setVisibility(View.VISIBLE);
                    holder.replyLine.setVisibility(View.VISIBLE);
                }
                if (replies.size() > 1) {
                    bean = replies.get(1);
                    String floor1Content = bean.getContent() == null ? "" : bean.getContent().replace("\\n", "<br/>");
                    holder.reply2Text.setText(Html.fromHtml("<Font color='#2690DE'>" + bean.getNickname() + ": </Font>" + floor1Content));
                    holder.reply2Text.setVisibility(View.VISIBLE);
                }
                // Uses the server's count rather than the list size: a count of 5 with two
                // previews shows 3 more. This check is skipped when reply_info is null.
                if (reply.getReply_count() > 2) {
                    holder.moreReplyText.setText("更多" + (reply.getReply_count() - 2) + "条回复");
                    holder.moreReplyText.setVisibility(View.VISIBLE);
                }
            }
            //回复
            view.setOnClickListener(new TopicReplyClickListener(this, reply));
            //回复按钮
            holder.replyIcon.setOnClickListener(new ReplyButtonClickListener(this, reply));
        }
        return view;
    }

    /**
     * Starts ReplyDetailActivity for a reply, sending its topicid, its own id as replyid, and
     * whether to show the input box at once. Row taps pass false and the reply icon passes true.
     */
    void openReplyDetail(TopicBaseBean topic, boolean autoOpenInput) {
        Intent intent = new Intent(context, ReplyDetailActivity.class);
        intent.putExtra("topicid", topic.getTopicid());

        intent.putExtra("replyid", topic.getId());//评论的id

        intent.putExtra("showInput", autoOpenInput);
        context.startActivity(intent);
    }

    /**
     * Starts the image viewer with the tapped URL plus the topic and the whole reply list. The
     * cast needs replies to be Serializable or it throws ClassCastException; a null list passes
     * through as null.
     */
    void openImage(String url) {
        Intent intent = new Intent(context, PostImageShowActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("topicBean", topic);
        intent.putExtra("topicList", (Serializable) replies);
        context.startActivity(intent);
    }

    /**
     * Builds "name: content" with one span over the name and colon and another from the following
     * space to the end. For name "abc" and content "hi", the spans cover 0-4 and 4-7.
     */
    private SpannableString buildNameSpan(String name, String content) {
        SpannableString span = new SpannableString(name + ": " + content);
        span.setSpan(new UserNameSpan(this), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ContentSpan(this), name.length() + 1, span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Views of the opening-post row, looked up once and kept in the row's tag.
     */
    class TopicViewHolder {
        ImageView avatar;
        TextView userName;
        TextView floorAndTime;
        TextView titleText;
        TextView contentText;
        LinearLayout imageGroup;
    }

    /**
     * Views of a reply row: replyLine and the two reply texts show nested replies, and
     * moreReplyText shows how many remain.
     */
    class ReplyViewHolder {
        ImageView avatar;
        TextView userName;
        TextView floorText;
        TextView timeText;
        TextView contentText;
        TextView reply1Text;
        TextView reply2Text;
        TextView moreReplyText;
        ImageView replyIcon;
        LinearLayout imageGroup;
        View replyLine;
    }
}
