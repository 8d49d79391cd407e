/*
 * Starts a camera capture when tapped. It names a JPEG file by the current time under the app
 * storage directory and keeps that path in the fragment's photoPath. It then asks the camera to
 * write the photo there and dismisses the photo dialog.
 */
package com.ralsanex.fj.mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;

import com.ralsanex.fj.AppContext;

import java.io.File;
import java.util.Date;

class CameraClickListener implements View.OnClickListener {
    final MyFragment fragment;

    CameraClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String path = AppContext.getStorageDir();
        // With no storage directory, a toast is shown, nothing is launched and the dialog stays
        // open.
        if (path == null) {
            fragment.showToast("创建照片存储路径失败!");
        } else {
            fragment.photoPath = path + DateFormat.format("yyyy-MM-dd-hh-mm-ss", new Date()) + ".jpg";
            Uri imageUri = Uri.fromFile(new File(fragment.photoPath));
            if (imageUri != null) {
                // 启动照相
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // The capture result comes back to the fragment tagged with request code 102.
                fragment.startActivityForResult(intent, 102);
            }
            fragment.photoDialog.dismiss();
        }
    }
}
