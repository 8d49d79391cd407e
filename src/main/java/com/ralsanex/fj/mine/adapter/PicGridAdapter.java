/*
 * Drives a grid of chosen local images for a post, each with a delete button, plus a trailing add
 * tile while fewer than ten are held. getCount records the image count in a field, and getView
 * uses that field to spot the add tile, so getView relies on getCount having run against the
 * current list. Listeners in the same package reach the list, the activity and the hint views
 * through its package-private fields.
 */
package com.ralsanex.fj.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.quademex.utils.ImageLoaderHelper;

import com.ralsanex.fj.R;

import java.util.ArrayList;

public class PicGridAdapter extends BaseAdapter {

    ArrayList<String> images; //要显示的所有图片
    Activity activity;
    View picContainer;
    private int count;
    View emptyHint;
    TextView countText;

    public PicGridAdapter(Activity activity,
                          View picContainer,
                          View emptyHint,
                          TextView countText) {
        this.activity = activity;
        this.picContainer = picContainer;
        this.emptyHint = emptyHint;
        this.countText = countText;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        count = images == null ? 0 : images.size();
        // For example, 3 images give 4 cells with the add tile at position 3; 10 or more give no
        // add tile; 0 gives no cells at all.
        return count == 0 || count >= 10 ? count : count + 1;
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
        PicHolder holder;
        if (view == null) {
            view = View.inflate(activity, R.layout.item_pd_add_pic, null);
            holder = new PicHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_pic);
            holder.deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
            view.setTag(holder);
        }
        else {
            holder = (PicHolder) view.getTag();
        }
        //返回“添加图片”按钮
        if (position == count) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setBackgroundResource(R.mipmap.pic_upload);
            holder.image.setImageResource(-1);
            holder.image.setOnClickListener(new AddPicClickListener(this));
        }
        else {
            // Turns off the click that a recycled cell may keep from having been the add tile.
            holder.image.setClickable(false);
            holder.deleteButton.setVisibility(View.VISIBLE);
            String path = images.get(position);
            //在控件上显示图片
            new ImageLoaderHelper(activity).displayFileImage(path, holder.image);
            // The delete listener holds the path, not the position, so it still removes the right
            // image after earlier cells are removed.
            holder.deleteButton.setOnClickListener(new RemovePicClickListener(this, path));
        }
        return view;
    }

    class PicHolder {
        ImageView image;
        ImageView deleteButton;
    }
}
