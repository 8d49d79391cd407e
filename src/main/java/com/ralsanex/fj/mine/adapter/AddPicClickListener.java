/*
 * Opens the multi-image picker from the grid's add tile, with the grid's current paths already
 * selected and the choice capped at ten.
 */
package com.ralsanex.fj.mine.adapter;

import android.view.View;

import me.nereo.multi_image_selector.MultiImageSelector;

class AddPicClickListener implements View.OnClickListener {

    final PicGridAdapter outer;

    AddPicClickListener(PicGridAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {                                                                 //添加图片，显示图片列表
        // The picked list goes back to the result handler of outer.activity under request code
        // 111, not to this listener.
        MultiImageSelector.create(outer.activity) //创建实例
                .count(10)                                                      //最多选择10张上传
                .origin(outer.images)                                           //当前已选择的
                .start(outer.activity, 111);                                               //启动图片选择
    }
}
