/*
 * Renders a list of PushNewsEntity items, each with a title, an optional image and an optional
 * tag. getView reuses row views through a ViewHolder. It writes the padded tag both into the tag
 * view and onto the front of the title, where a transparent span hides it.
 */
package com.ralsanex.fj.rongCloud.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.quademex.utils.ImageLoaderHelper;

import com.ralsanex.fj.R;
import com.ralsanex.fj.rongCloud.bean.PushNewsEntity;

import java.util.List;

public class PushNewsAdapter extends BaseAdapter {
    List<PushNewsEntity> entities;
    protected Context context;


    public PushNewsAdapter(Context context, List<PushNewsEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater factory = LayoutInflater.from(context);
            convertView = factory.inflate(R.layout.item_newsmessage_child, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_news_message_child_title);
            holder.image = (ImageView) convertView.findViewById(R.id.item_news_message_child_image);
            holder.tag = (TextView) convertView.findViewById(R.id.item_news_message_child_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PushNewsEntity entity = entities.get(position);
        // Recycled rows keep their old image until the visibility line below hides the view when
        // the URL is empty.
        if (!TextUtils.isEmpty(entity.getPicurl())) {
            ImageLoaderHelper.getInstance(context).displayImage(entity.getPicurl(),holder.image);
        }
        holder.image.setVisibility(TextUtils.isEmpty(entity.getPicurl())?View.GONE:View.VISIBLE);
        holder.tag.setVisibility(!TextUtils.isEmpty(entity.getTag())?View.VISIBLE:View.GONE);
        holder.tag.setText(formatTag(entity));
        // The title starts with the same padded tag, so its visible text begins after the overlaid
        // tag view.
        SpannableStringBuilder builder = new SpannableStringBuilder(formatTag(entity)+entity.getTitle());
        if(!TextUtils.isEmpty(entity.getTag())){
            // transparent prefix leaves room for the tag view laid over the title
            ForegroundColorSpan tagSpan = new ForegroundColorSpan(0);
            // The span length is the tag length plus the two padding spaces, e.g. tag "Hot" gives
            // " Hot " and covers indices 0 to 5.
            builder.setSpan(tagSpan,0,entity.getTag().length()+2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.title.setText(builder);
        return convertView;
    }

    class ViewHolder {
        TextView title,tag;
        ImageView image;
    }

    /**
     * Pads a tag with a space on each side. Without a tag it returns a single space, so untagged
     * titles also start with a space.
     */
    private String formatTag(PushNewsEntity entity){
        return !TextUtils.isEmpty(entity.getTag())?(" "+entity.getTag()+" "):" ";
    }


}
