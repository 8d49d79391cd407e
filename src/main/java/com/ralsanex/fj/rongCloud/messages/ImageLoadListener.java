package com.ralsanex.fj.rongCloud.messages;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Forwards the decoded bitmap to showImage for the holder that was captured at bind time, while
 * that holder's row still shows the message the image belongs to.
 */
class ImageLoadListener extends SimpleImageLoadingListener {
    final NewsMessageProvider provider;
    final NewsMessageProvider.NewsViewHolder holder;

    ImageLoadListener(NewsMessageProvider provider, NewsMessageProvider.NewsViewHolder holder) {
        this.provider = provider;
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        if (imageUri.equals(holder.imageView.getTag())) {
            provider.showImage(loadedImage, holder);
        }
    }
}
