/*
 * Runs after the image loader has fetched a social-login avatar. It looks up the disc-cached file
 * for that URI and starts the login by passing the file's local path to
 * AuthLoginActivity.loginWithCode, through the SocialAuthListener that created it.
 */
package com.ralsanex.fj.mine.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

class AvatarLoadListener extends SimpleImageLoadingListener {

    final SocialAuthListener parent;

    AvatarLoadListener(SocialAuthListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        File file = ImageLoader.getInstance().getDiscCache().get(imageUri);
        String avatarPath = file.getPath();

        parent.activity.loginWithCode(avatarPath);
    }
}
