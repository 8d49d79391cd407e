/*
 * Uploads SendPostActivity's images one at a time. Each result or failure removes the head of
 * selectedPaths, then either uploads the next path or, once none remain, sends the post. A failed
 * upload is skipped, so the post is still sent.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;
import com.ralsanex.fj.house.bean.HousePicBean;

class PicUploadSubscriber extends BaseSubscriber {

    final SendPostActivity activity;

    PicUploadSubscriber(SendPostActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        handlePicUploaded((HousePicBean) t);
    }

    public void handlePicUploaded(HousePicBean picBean) {
        if (picBean != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The just-uploaded image is still at index 0. Decoding only its bounds gives its
            // pixel size without loading the bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(activity.selectedPaths.get(0), options);
            // Appends one entry per image in the form "-<md5>,640x480".
            activity.imageIds.append("-").append(picBean.getMd5()).append(",")
                    .append(options.outWidth).append("x").append(options.outHeight);
        }

        if (activity.selectedPaths.size() > 0)
            activity.selectedPaths.remove(0);

        if (activity.selectedPaths.size() == 0) {
            activity.sendPost();
        } else {
            activity.uploadImages();
        }
    }


    @Override
    public void onError(Throwable e) {
        if (activity.selectedPaths.size() > 0)
            activity.selectedPaths.remove(0);

        if (activity.selectedPaths.size() == 0) {
            activity.sendPost();
        } else {
            activity.uploadImages();
        }
    }
}
