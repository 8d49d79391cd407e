/*
 * Lists the user's own topics, one row each, with the title, the display time and an icon and
 * label for the topic's group. The caller hands in the list at construction and can read it back
 * through getData. Rows reuse a ButterKnife-bound holder stored in the view tag.
 */
package com.ralsanex.fj.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.mine.bean.TopicBaseBean;

import java.util.List;

public class MineThemeAdapter extends BaseAdapter {
    private List<TopicBaseBean> topics;
    private Context context;

    public MineThemeAdapter(Context context, List<TopicBaseBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    /**
     * Returns the adapter's own list reference, so a caller that changes it must call
     * notifyDataSetChanged itself.
     */
    public List<TopicBaseBean> getData() {
        return topics;
    }

    @Override
    public int getCount() {
        return topics == null ? 0 : topics.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and binds a holder once; a recycled row gets that holder
        // from its tag instead of looking up the views again.
        if (view == null) {
            view = View.inflate(context, R.layout.item_mine_theme, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }
        TopicBaseBean topic = topics.get(position);
        holder.item_theme_title.setText(topic.getTitle());
        holder.item_theme_time.setText(topic.getShowtime());

        // getGroups must be non-null, since equals is called on it. Codes "1" to "3" each pick a
        // group, and any other code, even "0", gets the last icon and label.
        if (topic.getGroups().equals("1")) {
            holder.item_theme_iv.setImageResource(R.mipmap.group_house_small);
            holder.item_theme_type.setText("买房综合");
        }
        else if (topic.getGroups().equals("2")) {
            holder.item_theme_iv.setImageResource(R.mipmap.group_beijing_small);
            holder.item_theme_type.setText("北京房价");
        }
        else if (topic.getGroups().equals("3")) {
            holder.item_theme_iv.setImageResource(R.mipmap.group_face_small);
            holder.item_theme_type.setText("趣闻故事");
        }
        else {
            holder.item_theme_iv.setImageResource(R.mipmap.group_suggest_small);
            holder.item_theme_type.setText("吐槽投诉");
        }
        return view;
    }


    static class ViewHolder {
        @Bind(R.id.item_theme_title)
        TextView item_theme_title;
        @Bind(R.id.item_theme_time)
        TextView item_theme_time;
        @Bind(R.id.item_theme_type)
        TextView item_theme_type;
        @Bind(R.id.item_theme_iv)
        ImageView item_theme_iv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
