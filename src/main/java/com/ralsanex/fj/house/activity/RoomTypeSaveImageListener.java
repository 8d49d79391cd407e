/*
 * Saves each successfully loaded image through AppUtils.saveBitmap, then toasts the save folder
 * and asks the media scanner to index that folder.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.ralsanex.fj.utils.AppUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

class RoomTypeSaveImageListener extends SimpleImageLoadingListener {
    final RoomTypePicActivity activity;

    RoomTypeSaveImageListener(RoomTypePicActivity activity) {
        this.activity = activity;
    }

    /**
     * Is called when image is loaded successfully (and displayed in View if one was specified).
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        AppUtils.saveBitmap(loadedImage);
        activity.showToast("图片保存在:/sdcard/fj");
        // The scan broadcast targets the /sdcard/fj folder rather than a single file, the same
        // path shown in the toast.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File("/sdcard/fj"))));
    }
}
