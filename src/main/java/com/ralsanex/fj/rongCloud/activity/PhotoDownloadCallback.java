/*
 * Stores the local uri of the downloaded full-size photo on the preview activity, where the save
 * button reads it before saving. Download errors are ignored.
 */
package com.ralsanex.fj.rongCloud.activity;

import android.net.Uri;

import io.rong.imkit.tools.PhotoFragment;

/**
 * 大图下载完毕的回调
 */
class PhotoDownloadCallback implements PhotoFragment.PhotoDownloadListener {
    final PhotoPreviewActivity activity;

    PhotoDownloadCallback(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloaded(Uri uri) {
        activity.fallbackUri = uri;
    }

    @Override
    public void onDownloadError() {

    }
}
