/*
 * Saves the previewed photo into a RongCloud/Image folder on external storage. It needs
 * fallbackUri to be set by the download callback first; until then it only shows a wait toast. The
 * file is copied, inserted into the media store and announced to the media scanner so gallery apps
 * list it.
 */
package com.ralsanex.fj.rongCloud.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 保存图片点击事件
 */
class SavePhotoClickListener implements View.OnClickListener {
    final PhotoPreviewActivity activity;

    SavePhotoClickListener(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.fallbackUri == null) {
            activity.showToast("正在下载，请稍后保存！");
        } else {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File appDir = new File(externalStorageDirectory, "RongCloud" + "/Image");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            String sourceFileName = activity.fallbackUri.getPath();
            File src = new File(sourceFileName);
            // The name is the current time in milliseconds plus .jpg, so a later click gets a new
            // name and makes another copy.
            String desFileName = System.currentTimeMillis() + ".jpg";
            File targetFile = new File(appDir.getAbsolutePath(), desFileName);
            // This branch runs only if a file with that timestamp name already exists; nothing is
            // copied and success is still reported.
            if (targetFile.exists()) {
                activity.showToast("文件保存成功！");
            } else {
                activity.copyFile(src.getAbsolutePath(), targetFile.getAbsolutePath());
                // A FileNotFoundException from the media store insert is only printed; the scan
                // broadcast below is sent either way.
                try {
                    MediaStore.Images.Media.insertImage(
                            activity.getContentResolver(),
                            targetFile.getAbsolutePath(),
                            desFileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.parse("file://" + targetFile.getAbsolutePath());
                mediaScanIntent.setData(contentUri);
                activity.sendBroadcast(mediaScanIntent);
            }
        }
    }
}
