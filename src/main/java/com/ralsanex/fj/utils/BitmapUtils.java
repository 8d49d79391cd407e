/*
 * Turns an image file into a downsampled JPEG saved in the app's storage directory. compressImage
 * first decodes bounds only and asks calculateInSampleSize for a subsampling factor. It then
 * decodes the pixels, picks a JPEG quality from the size of a full-quality encoding, and hands the
 * bitmap to saveBitmap, which writes and recycles it. A null result means decoding failed, memory
 * ran out, no storage directory was available or the write threw.
 */
package com.ralsanex.fj.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateFormat;

import com.ralsanex.fj.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class BitmapUtils {
    /**
     * options.inJustDecodeBounds =true，此时变量options中是没有bitmap的 计算出缩放比
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 生成的原始位图的高宽
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Returns 1 when the image already fits both bounds; otherwise the smaller of the two
        // rounded ratios is used, so neither side drops far below its target. Example: 3000x4000
        // against 1080x1920 gives a width ratio of round(2.78)=3 and a height ratio of
        // round(2.08)=2, so 2.
        if (height > reqHeight || width > reqWidth) {

            // 根据需要的高宽和原始的高宽计算缩放比
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


    public static File compressImage(String imagePath, boolean isOriginalPic) {
        Bitmap bmp;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // 把options.inJustDecodeBounds设为true，BitmapFactory.decode一次图片 。
        options.inJustDecodeBounds = true;
        // Bounds-only pass: no pixels are allocated, but outWidth and outHeight are filled for the
        // ratio calculation.
        BitmapFactory.decodeFile(imagePath, options);

        // A true flag selects the smaller 640x960 target, false the 1080x1920 one.
        if (isOriginalPic) {
            options.inSampleSize = calculateInSampleSize(options,
                    640, 960);
        } else {
            // 从解析到的options的原始图片的高宽和想要的大小进行比较，获得scale
            options.inSampleSize = calculateInSampleSize(options,
                    1080, 1920);
        }

        // Must be cleared, or the second decode would again return only bounds.
        options.inJustDecodeBounds = false;

        try {
            bmp = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError oe) {
            oe.printStackTrace();
            return null;
        }
        if (bmp == null) {
            return null;
        }
        // 压质量
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int option;
        // size of the full-quality JPEG in KB
        int quality = baos.toByteArray().length / 1024;

        baos.reset();
        // Thresholds are in KB of the full-quality encoding: above 4096 gives 40, above 2048 gives
        // 60, above 1024 gives 80, above 512 gives 90 only when isOriginalPic is true, otherwise
        // 100. For example, 3000 KB gives 60.
        if (quality > 4 * 1024) {
            option = 40;
        } else if (quality > 2 * 1024) {
            option = 60;
        } else if (quality > 1024) {
            option = 80;
        } else if (quality > 512 && isOriginalPic) {
            option = 90;
        } else {
            option = 100;
        }
        return BitmapUtils.saveBitmap(bmp, option);
    }

    public static File saveBitmap(Bitmap bmp, int quality) {
        File file = null;
        String sdCardPath = AppContext.getStorageDir();
        if (sdCardPath != null) {
            // The name is the storage path string with a second-resolution, 12-hour timestamp
            // appended, so two saves in the same second share one path.
            String sdCardFilePath = sdCardPath + DateFormat.format("yyyy-MM-dd-hh-mm-ss", new Date());
            File imageFile = new File(sdCardFilePath);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, new FileOutputStream(imageFile));
                // Recycling happens only after a successful write, so callers must not draw bmp
                // once a file has been returned.
                if (!bmp.isRecycled()) {
                    bmp.recycle();// 这个方法是用来通知系统回收没有使用的Bitmap
                }
                file = imageFile;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;

    }
}
