/*
 * Handles the result of each image upload for a reply in PostDetailActivity and starts the next
 * step. It reads and changes the activity's selectedPaths and imageIds directly, so the activity
 * must upload the image at index 0 and leave the list alone until this callback runs. Success and
 * failure both drop the head path, but only a success adds an entry to imageIds.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.HousePicBean;

/**
 * Images upload one at a time. Each result consumes the head of selectedPaths and then either
 * uploads the next image or sends the reply.
 */
class ReplyPicUploadSubscriber extends BaseSubscriber {

    /**
     * Shared with the activity; its fields are read and written from here.
     */
    private final PostDetailActivity activity;

    ReplyPicUploadSubscriber(PostDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        // The cast assumes the upload result is a HousePicBean; onPicUploaded then treats null as
        // no entry.
        onPicUploaded((HousePicBean) t);
    }

    public void onPicUploaded(HousePicBean bean) {
        if (bean != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image size, without decoding pixels.
            options.inJustDecodeBounds = true;
            // Must run before remove(0) below, because index 0 is still the file that was just
            // uploaded.
            BitmapFactory.decodeFile(activity.selectedPaths.get(0), options);
            // Each image appends "-<md5>,WxH", e.g. "-<md5>,800x600". The size comes from the
            // local file that was just uploaded.
            activity.imageIds.append("-").append(bean.getMd5()).append(",").append(options.outWidth).append("x").append(options.outHeight);
        }
        // The guard keeps remove(0) from throwing IndexOutOfBoundsException when the list is
        // already empty.
        if (activity.selectedPaths.size() > 0) {
            activity.selectedPaths.remove(0);
        }
        if (activity.selectedPaths.size() == 0) {
            // Once every path has been consumed, the selection is reset and the reply goes out
            // with whatever imageIds has gathered.
            activity.resetPicSelection();
            activity.sendReply();
        } else {
            activity.uploadImages();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed image is dropped without adding to imageIds, so the reply still goes out with
        // the images that did upload.
        if (activity.selectedPaths.size() > 0) {
            activity.selectedPaths.remove(0);
        }
        if (activity.selectedPaths.size() == 0) {
            activity.resetPicSelection();
            activity.sendReply();
        } else {
            activity.uploadImages();
        }
    }
}
