/*
 * Grid adapter for the images of one folder, where each cell shows a thumbnail and a selection
 * marker. images holds bare file names while selectedPaths holds full paths built as dirPath + "/"
 * + name, and ImageItemClickListener adds or removes entries there, capped at maxNum. Each bind
 * resets a recycled cell, then reapplies the selected look if its full path is in selectedPaths.
 */
package cn.com.quademex.utils.imagebrowse;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.com.quademex.R;
import cn.com.quademex.utils.ImageLoaderHelper;

import java.util.LinkedList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * Kept in the order items were chosen; ImageItemClickListener reads and changes it directly.
     */
    public List<String> selectedPaths = new LinkedList<>();
    Context context;
    String dirPath;
    /**
     * Upper limit on selections; a value of 0 means every new selection is refused.
     */
    int maxNum;
    private List<String> images;
    private LayoutInflater inflater;

    public ImageGridAdapter(Context context, List<String> images, String dirPath, int maxNum) {
        this.context = context;
        this.dirPath = dirPath;
        this.images = images;
        this.maxNum = maxNum;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<String> getSelectedPaths() {
        // Returns the live list, not a copy, so later taps still change what callers hold.
        return selectedPaths;
    }

    @Override
    public int getCount() {
        return images.size();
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
        GridViewHolder holder = null;
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = inflater.inflate(R.layout.image_browse_griditem, null, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.id_item_image);
            holder.selectButton = (ImageButton) convertView.findViewById(R.id.id_item_select);
            convertView.setTag(holder);
        }
        bindItem((GridViewHolder) convertView.getTag(), images.get(position));
        return convertView;
    }

    private void bindItem(final GridViewHolder holder, final String path) {
        // Recycled cells may still show a previous image or selection, so placeholder and
        // unselected state are set before anything else.
        holder.imageView.setImageResource(R.mipmap.pictures_no);
        holder.selectButton.setImageResource(R.mipmap.picture_unselected);
        ImageLoaderHelper.getInstance(context).displayFileImage(dirPath + "/" + path, holder.imageView);
        holder.imageView.setColorFilter(null);

        // A new listener is attached on every bind so it captures this cell's current path and
        // holder.
        holder.imageView.setOnClickListener(new ImageItemClickListener(this, path, holder));
        // The lookup uses the full path; for dirPath /sdcard/DCIM and name a.jpg the key is
        // /sdcard/DCIM/a.jpg.
        if (selectedPaths.contains(dirPath + "/" + path)) {
            holder.selectButton.setImageResource(R.mipmap.pictures_selected);
            // A translucent dark overlay marks selected thumbnails; the click listener uses the
            // same colour.
            holder.imageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }

    class GridViewHolder {
        public ImageView imageView;
        public ImageButton selectButton;
    }
}
