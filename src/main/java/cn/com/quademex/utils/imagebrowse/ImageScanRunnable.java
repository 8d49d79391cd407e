/*
 * Background scan that asks MediaStore for every JPEG and PNG image and groups them by parent
 * folder. For each new folder it builds an ImageFloder, counts the files ImageFileFilter accepts,
 * and adds it to activity.dirs while updating the activity's totals. When the cursor is used up it
 * posts message 0 to the activity's handler, which then shows the list on the main thread.
 */
package cn.com.quademex.utils.imagebrowse;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import cn.com.quademex.utils.imagebrowse.bean.ImageFloder;

import java.io.File;

class ImageScanRunnable implements Runnable {
    final ImagesDirActivity activity;

    ImageScanRunnable(ImagesDirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = activity.getContentResolver();
        // Rows come sorted by date modified, oldest first, so a folder's first image is the oldest
        // match in that folder.
        Cursor cursor = contentResolver.query(uri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
        Log.d("TAG", "" + cursor.getCount());
        String firstImage = null;
        while (cursor.moveToNext()) {
            //获取图片的路径
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // Rows without a file path are skipped.
            if (path == null) {
                continue;
            }
            Log.d("TAG", path);
            if (firstImage == null) {
                firstImage = path;
            }
            File parentFile = new File(path).getParentFile();
            if (parentFile == null) {
                continue;
            }
            String dirPath = parentFile.getAbsolutePath();
            //利用一个HashSet防止多次扫描同一个文件夹
            if (activity.dirSet.contains(dirPath)) {
                continue;
            }
            // Marked as seen before the listing check below, so a folder that cannot be listed is
            // not tried again for later images.
            activity.dirSet.add(dirPath);

            ImageFloder floder = new ImageFloder();
            floder.setDir(dirPath);
            floder.setFirstImagePath(path);

            String[] files = parentFile.list();

            // list() returns null when the folder cannot be read, and such folders are left out.
            if (files == null) {
                continue;
            }
            int picCount = parentFile.list(new ImageFileFilter()).length;
            activity.totalCount += picCount;

            floder.setCount(picCount);
            activity.dirs.add(floder);

            // Strictly greater, so on a tie the folder found first stays the largest.
            if (picCount > activity.maxCount) {
                activity.maxCount = picCount;
                activity.maxDir = parentFile;
            }
        }
        cursor.close();
        // The set is needed only while scanning, so it is released before the list is shown.
        activity.dirSet = null;
        activity.handler.sendEmptyMessage(0);
    }
}
