/*
 * Supplies list rows for user comments. Each row shows an avatar, name, rating, date, description
 * text, up to three photos, tags, and a like count with a checkbox. Rows are recycled through a
 * ViewHolder whose views ButterKnife binds once per inflated row. A tap on a row's thumb area
 * reaches CommentThumbClickListener, which calls submitThumb with "1" to like or "0" to undo.
 * submitThumb sends the request and hands a CommentLikeSubscriber the bean and holder, so the
 * reply can update both; one like request at a time is tracked in the shared subscription field.
 */
package com.ralsanex.fj.house.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.ImageLoaderHelper;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.house.bean.CommentBean.EvaluationBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;

import java.util.List;

import rx.Subscriber;

public class CommentAdapter extends BaseAdapter {
    private List<EvaluationBean> evaluations;
    private Context context;
    /**
     * Subscriber of the latest like request. It is shared by all rows, so a tap on any row
     * replaces it.
     */
    private Subscriber subscription;

    public CommentAdapter(Context context, List<EvaluationBean> evaluations) {
        this.evaluations = evaluations;
        this.context = context;

    }

    public List<EvaluationBean> getEvaluations() {
        return evaluations;
    }

    @Override
    public int getCount() {
        return evaluations == null ? 0 : evaluations.size();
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_comment, null);
            // The holder constructor performs the ButterKnife binding, so lookups happen only when
            // a row is first inflated.
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        EvaluationBean bean = evaluations.get(position);
        // An empty photo URL clears the avatar, so a recycled row does not keep the previous
        // user's picture.
        if (!TextUtils.isEmpty(bean.getPhotourl())) {
            ImageLoaderHelper helper = new ImageLoaderHelper(context);
            helper.displayImage(bean.getPhotourl(), holder.iv_roundview);
        } else {
            holder.iv_roundview.setImageDrawable(null);
        }
        holder.tv_name.setText(bean.getUser());
        holder.ratingBar.setRating(Float.valueOf(bean.getMark()));
        holder.tv_time.setText(bean.getCdate());
        //空行换行
        String str = bean.getDescription().replace("\\n", "\n");
        // Each literal backslash-and-n pair in the description becomes a real line break. A
        // description holding that pair between two words shows the words on separate lines.
        holder.tv_desc.setText(str);
        // Visibility is judged on the raw description rather than the converted text.
        holder.tv_desc.setVisibility(TextUtils.isEmpty(bean.getDescription()) ? View.GONE : View.VISIBLE);
        // The photo strip is shown only when at least one URL exists. When the list is null, the
        // three image views below keep whatever state they had, hidden inside the gone strip.
        holder.layout_img.setVisibility(bean.getPicurl() != null && bean.getPicurl().size() > 0 ? View.VISIBLE :
                View.GONE);
        if (bean.getPicurl() != null) {
            // Slots img, img1 and img2 take URLs 0, 1 and 2 in order, and URLs beyond three are
            // not shown. With two URLs, img and img1 load images and img2 becomes INVISIBLE,
            // keeping its space in the row.
            if (bean.getPicurl().size() > 0) {
                holder.img.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance(context).displayImage(bean.getPicurl().get(0), holder.img);
            } else {
                holder.img.setVisibility(View.INVISIBLE);
            }
            if (bean.getPicurl().size() > 1) {
                holder.img1.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance(context).displayImage(bean.getPicurl().get(1), holder.img1);
            } else {
                holder.img1.setVisibility(View.INVISIBLE);
            }
            if (bean.getPicurl().size() > 2) {
                holder.img2.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance(context).displayImage(bean.getPicurl().get(2), holder.img2);
            } else {
                holder.img2.setVisibility(View.INVISIBLE);
            }
        }
        // Tags go through AppUtils.addLimitedTextViews only when present; otherwise the container
        // is hidden.
        if (bean.getTags() != null && bean.getTags().size() > 0) {
            holder.tags.setVisibility(View.VISIBLE);
            AppUtils.addLimitedTextViews(context, bean.getTags(), holder.tags);
        } else {
            holder.tags.setVisibility(View.GONE);
        }
        // The checkbox mirrors the bean's stored like state, which CommentLikeSubscriber changes
        // after a request.
        holder.cb_like.setChecked(bean.isCheck());
        holder.tv_number.setText(String.valueOf(bean.getThumbs()));
        // A new listener is set on every call because a recycled row's holder now belongs to a
        // different bean.
        holder.thumb_layout.setOnClickListener(new CommentThumbClickListener(this,holder,bean));
        return convertView;
    }

    /**
     * A still-running earlier request is unsubscribed before the new one starts, so its subscriber
     * gets no further callbacks and only the latest tap changes a row. A subscriber that is
     * already unsubscribed is simply replaced.
     */
    final void submitThumb(EvaluationBean bean, String act, final ViewHolder holder) {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                subscription = null;
            }
        }
        subscription = new CommentLikeSubscriber(this,context,act,holder,bean);
        // Sends the comment's uuid, the action and the current AppContext.cityCode; the reply goes
        // to the new subscriber.
        ApiClient.getInstance(context).likeComment(subscription, bean.getUuid(), act, AppContext.cityCode);
    }

    static class ViewHolder {
        @Bind(R.id.iv_roundview)
        ImageView iv_roundview;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.ratingBar)
        RatingBar ratingBar;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_desc)
        TextView tv_desc;
        @Bind(R.id.layout_img)
        LinearLayout layout_img;
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.img1)
        ImageView img1;
        @Bind(R.id.img2)
        ImageView img2;
        @Bind(R.id.tags)
        LinearLayout tags;
        @Bind(R.id.tv_number)
        TextView tv_number;
        @Bind(R.id.cb_like)
        CheckBox cb_like;
        @Bind(R.id.thumb_layout)
        LinearLayout thumb_layout;

        /**
         * Binding runs in the constructor, so a holder is ready as soon as it is created.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
