/*
 * Click handler for one grid cell that toggles its image in the adapter's selection and updates
 * the tick icon and dark overlay. It refuses additions beyond maxNum with a toast and notifies the
 * adapter's listener after any change.
 */
package com.ralsanex.fj.utils.imagebrowse;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.ralsanex.fj.R;

class ItemSelectListener implements View.OnClickListener {
    final ImageAdapter adapter;
    final String path;
    final ImageAdapter.ViewHolder holder;

    ItemSelectListener(ImageAdapter adapter, String path, ImageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.path = path;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedPaths.contains(adapter.dir + "/" + path)) {
            adapter.selectedPaths.remove(adapter.dir + "/" + path);
            holder.selectButton.setImageResource(R.mipmap.picture_unselected);
            holder.imageView.setColorFilter(null);
        } else {
            // Deselecting is always allowed, but adding is refused once the list is full. For
            // example, with maxNum 3 and three picks, a fourth tap only shows the toast and skips
            // the listener.
            if (adapter.selectedPaths.size() >= adapter.maxNum) {
                Toast.makeText(adapter.context, "最多允许选中" + adapter.maxNum + "张图片", Toast.LENGTH_LONG).show();
                return;
            }

            adapter.selectedPaths.add(adapter.dir + "/" + path);
            holder.selectButton.setImageResource(R.mipmap.pictures_selected);
            holder.imageView.setColorFilter(Color.parseColor("#77000000"));
        }

        if (adapter.listener != null) {
            adapter.listener.onSelectionChanged();
        }
    }
}
