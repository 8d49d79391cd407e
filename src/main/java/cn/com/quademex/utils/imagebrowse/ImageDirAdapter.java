/*
 * Adapter for the list of image folders: each row shows a folder's first image, its name and its
 * image count, read from the ImageFloder list passed in. Rows reuse recycled views through a
 * holder stored in the view's tag, so findViewById runs only when a row view is first inflated.
 */
package cn.com.quademex.utils.imagebrowse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.quademex.R;
import cn.com.quademex.utils.ImageLoaderHelper;
import cn.com.quademex.utils.imagebrowse.bean.ImageFloder;

import java.util.LinkedList;
import java.util.List;

public class ImageDirAdapter extends BaseAdapter {
    
    private Context context;
    private List<ImageFloder> dirs;
    private LayoutInflater inflater;

    /**
     * Static, so one list is shared by every instance of this adapter.
     */
    public static List<String> selectedPaths = new LinkedList<>();


    public ImageDirAdapter(Context context,  List<ImageFloder> dirs) {
        this.context = context;
        this.dirs = dirs;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount() {
        // The row count follows the list it was given, so adding to that list and refreshing the
        // view shows new folders.
        return dirs.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or id is provided for any position; ImagesDirActivity looks folders up in its
        // own list by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DirViewHolder holder = null;
        if (convertView == null) {
            holder = new DirViewHolder();
            // Inflated without a parent, so the list view sizes and attaches the row itself.
            convertView = inflater.inflate(R.layout.activity_images_dir_listitem, null, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.id_dir_item_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.id_dir_item_name);
            holder.countView = (TextView) convertView.findViewById(R.id.id_dir_item_count);
            convertView.setTag(holder);
        }
        // Both new and recycled views carry a holder in their tag, so this cast works either way.
        bindDir((DirViewHolder) convertView.getTag(), dirs.get(position));
        return convertView;
    }

    private void bindDir(DirViewHolder holder, ImageFloder dir) {
        // Loads the folder's first image file into the row's thumbnail.
        ImageLoaderHelper.getInstance(context).displayFileImage(dir.getFirstImagePath(), holder.imageView);
        holder.nameView.setText(dir.getName());
        // The counter adds the unit character to the number, so 12 images shows as 12张.
        holder.countView.setText(dir.getCount() + "张");
    }

    private class DirViewHolder{
        public ImageView imageView;
        public TextView nameView;
        public TextView countView;
    }
}
