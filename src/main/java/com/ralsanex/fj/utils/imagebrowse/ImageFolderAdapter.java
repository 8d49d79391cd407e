/*
 * Supplies list rows for a collection of image folders, each row showing the folder's first image,
 * its name and its image count. The folder list is held by reference, so getCount reads its
 * current size each time. getView inflates a row only when no recycled view is passed in, keeps
 * the three child views in a holder stored as the view's tag, and then binds the folder at that
 * position through bindView.
 */
package com.ralsanex.fj.utils.imagebrowse;

import cn.com.quademex.utils.imagebrowse.bean.ImageFloder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.fj.R;

import cn.com.quademex.utils.ImageLoaderHelper;

import java.util.LinkedList;
import java.util.List;

/** 类描述：选择相册图片文件夹的适配器 */
public class ImageFolderAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; it must not be null, since getCount and getView read it
     * directly.
     */
    private List<ImageFloder> folders;
    public static List<String> imagePaths = new LinkedList<String>();

    public ImageFolderAdapter(Context context, List<ImageFloder> folders) {
        this.context = context;
        this.folders = folders;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return folders.size();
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
        // A recycled row already carries its ViewHolder as a tag, so inflation and findViewById
        // run only for new rows; every path then rebinds, because a recycled row still shows the
        // previous folder.
        if (view == null) {
            ViewHolder viewHolder = new ViewHolder();
            // The inflated row is not attached to a parent here; the list attaches the returned
            // view itself.
            view = inflater.inflate(R.layout.activity_images_dir_listitem, null, false);
            viewHolder.image = (ImageView) view.findViewById(R.id.id_dir_item_image);
            viewHolder.nameView = (TextView) view.findViewById(R.id.id_dir_item_name);
            viewHolder.countView = (TextView) view.findViewById(R.id.id_dir_item_count);
            view.setTag(viewHolder);
        }
        bindView((ViewHolder) view.getTag(), folders.get(position));
        return view;
    }

    private void bindView(ViewHolder holder, ImageFloder folder) {
        // The image is loaded from the folder's first image path by the shared loader for this
        // context.
        ImageLoaderHelper.getInstance(context).displayFileImage(folder.getFirstImagePath(), holder.image);
        holder.nameView.setText(folder.getName());
        // The count is shown as a number followed by a fixed suffix character.
        holder.countView.setText(folder.getCount() + "\u5f20");
    }

    private class ViewHolder {
        public ImageView image;
        public TextView nameView;
        public TextView countView;
    }

}
