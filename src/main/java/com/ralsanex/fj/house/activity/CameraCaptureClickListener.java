/*
 * Starts the system camera so that it writes its photo to a time-stamped .jpg file in the app
 * storage directory. The path is kept in tempPicPath, so the activity can find the file when
 * request code 111 returns.
 */
package com.ralsanex.fj.house.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;

import com.ralsanex.fj.AppContext;

import java.io.File;
import java.util.Date;

class CameraCaptureClickListener implements View.OnClickListener {
    final CommunityEvaluateActivity activity;

    CameraCaptureClickListener(CommunityEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String path = AppContext.getStorageDir();
        // When no storage directory is available, only a toast appears and the photo dialog stays
        // open.
        if (path == null) {
            activity.showToast("创建照片存储路径失败!");
        } else {
            // The path is built by plain string concatenation, so the storage directory string
            // must already end with a separator for the file to land inside it.
            activity.tempPicPath = path + DateFormat.format("yyyy-MM-dd-hh-mm-ss", new Date()) + ".jpg";
            Uri uri = Uri.fromFile(new File(activity.tempPicPath));
            if (uri != null) {
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                activity.startActivityForResult(captureIntent, 111);
            }
            activity.dialog.dismiss();
        }
    }
}
