/*
 * Toggles one grid image in or out of the adapter's selection and updates the cell's marker and
 * overlay to match.
 */
package cn.com.quademex.utils.imagebrowse;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import cn.com.quademex.R;

class ImageItemClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final String path;
    final ImageGridAdapter.GridViewHolder holder;

    ImageItemClickListener(ImageGridAdapter adapter, String path, ImageGridAdapter.GridViewHolder holder) {
        this.adapter = adapter;
        this.path = path;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Existing selections can always be removed, even when the limit has been reached.
        if (adapter.selectedPaths.contains(adapter.dirPath + "/" + path)) {
            adapter.selectedPaths.remove(adapter.dirPath + "/" + path);
            holder.selectButton.setImageResource(R.mipmap.picture_unselected);
            holder.imageView.setColorFilter(null);
        } else {
            // With maxNum 9 and 9 chosen, a tenth tap only shows a Toast; with maxNum 0 every tap
            // is refused.
            if(adapter.selectedPaths.size()>=adapter.maxNum){
                Toast.makeText(adapter.context,"最多允许选中"+adapter.maxNum+"张图片",  Toast.LENGTH_LONG).show();
                return;
            }
            // Stores the same full path form that ImageGridAdapter.bindItem checks.
            adapter.selectedPaths.add(adapter.dirPath + "/" + path);
            holder.selectButton.setImageResource(R.mipmap.pictures_selected);
            holder.imageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }
}
