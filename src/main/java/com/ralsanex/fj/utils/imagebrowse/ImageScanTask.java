/*
 * Background job that walks the device's JPEG and PNG images in the media store and groups them by
 * parent directory into the activity's folder list. Each directory is recorded once, with the
 * first image met in it and its image-file count, while a running total and the largest folder are
 * kept on the activity. When the cursor is exhausted, the job clears the dedup set and posts
 * message 0, so the handler builds the list on the activity's thread.
 */
package com.ralsanex.fj.utils.imagebrowse;

import cn.com.quademex.utils.imagebrowse.bean.ImageFloder;
import cn.com.quademex.utils.imagebrowse.ImageFileFilter;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

class ImageScanTask implements Runnable {
    final ImagesDirActivity activity;

    ImageScanTask(ImagesDirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The query sorts by DATE_MODIFIED with no direction, which means ascending, so the first
        // row seen for a directory becomes its firstImagePath.
        ContentResolver cr = activity.getContentResolver();
        // 只查询jpeg和png的图片
        Cursor cursor = cr.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[] { "image/jpeg", "image/png" },
                MediaStore.Images.Media.DATE_MODIFIED);
        String picfirst = null;
        while (cursor.moveToNext()) {
            // 获取图片的路径
            String path = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            if (path == null) {
                continue;
            }

            if (picfirst == null)
                picfirst = path;
            // 获取该图片的父路径名
            File parentFile = new File(path).getParentFile();
            // 没有父路径则跳过
            if (parentFile == null) {
                continue;
            }

            String dirPath = parentFile.getAbsolutePath();

            // 如果该文件夹已经存在
            if (activity.dirPaths.contains(dirPath)) {
                continue;
            } else {
                // The directory is marked before its files are listed, so one whose listing
                // returns null is skipped for the rest of the scan.
                activity.dirPaths.add(dirPath);
            }

            ImageFloder imageFloder = new ImageFloder();
            imageFloder.setDir(dirPath);
            imageFloder.setFirstImagePath(path);

            // Counts every file in the directory that the filter accepts, not just media-store
            // rows, so the count can differ from the rows seen.
            String[] picNames = parentFile.list(new ImageFileFilter());
            if (picNames == null) {
                continue;
            }
            int picSize = picNames.length;

            activity.totalImageCount += picSize;

            imageFloder.setCount(picSize);
            activity.imageFloders.add(imageFloder);

            // Strict greater-than keeps the earlier folder on ties: counts of 12 and then 12 leave
            // the first folder as maxImageDir.
            if (picSize > activity.maxImageCount) {
                activity.maxImageCount = picSize;
                activity.maxImageDir = parentFile;
            }

        }
        cursor.close();

        activity.dirPaths = null;

        // 通知Handler扫描图片完成
        activity.handler.sendEmptyMessage(0);
    }
}
