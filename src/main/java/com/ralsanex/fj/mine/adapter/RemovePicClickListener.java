/*
 * Removes one picked image from the grid and refreshes the count label; once none remain, it hides
 * the grid and shows the empty hint.
 */
package com.ralsanex.fj.mine.adapter;

import android.view.View;

class RemovePicClickListener implements View.OnClickListener {
    final PicGridAdapter outer;
    final String url;

    RemovePicClickListener(PicGridAdapter outer, String url) {
        this.outer = outer;
        this.url = url;
    }

    @Override
    public void onClick(View v) {                                                                 //删除图片

        // Removes by value, so when paths are duplicated only the first match goes.
        outer.images.remove(url);
        outer.notifyDataSetChanged();
        outer.countText.setText("已选" + outer.images.size() + "/" + 10 + "张图片");

        if (outer.images.size() == 0) {
            outer.picContainer.setVisibility(View.GONE);
            outer.emptyHint.setVisibility(View.VISIBLE);
        }
    }
}
