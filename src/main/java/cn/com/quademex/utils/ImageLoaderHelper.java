/*
 * Wraps Universal Image Loader. The first construction initialises the global ImageLoader with a
 * default configuration and builds shared display options: a placeholder while loading and on
 * failure, memory and disc caching, and RGB_565 bitmaps. Both are static, so this setup runs once
 * per process, and getInstance keeps the first helper. The three displayImage overloads first call
 * canLoadImage, which puts the placeholder in the view and skips loading when a saved preference
 * limits images to Wi-Fi and the network type is not "WIFI". The asset, drawable and file variants
 * and loadImage skip that check.
 */
package cn.com.quademex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.quademex.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderHelper {

	private static ImageLoaderHelper instance;

	private static ImageLoaderConfiguration loaderConfig = null;

	private static DisplayImageOptions defaultOptions = null;

	private Context context;

	public ImageLoaderHelper(Context context) {
		// Keeps the application context, so the stored context does not depend on the Activity
		// passed in.
		this.context = context.getApplicationContext();
		// The static null check runs ImageLoader.init only once, even if several helpers are
		// constructed.
		if (loaderConfig == null) {
			loaderConfig = ImageLoaderConfiguration.createDefault(context);
			ImageLoader.getInstance().init(loaderConfig);
		}
		if (defaultOptions == null) {
			defaultOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.image_default)
					.showImageOnFail(R.drawable.image_default)
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
	}

	public static ImageLoaderHelper getInstance(Context context) {
		// Later calls return the first instance and ignore their context argument.
		if (instance == null) {
			instance = new ImageLoaderHelper(context);
		}
		return instance;
	}

	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	public void displayImage(String uri, ImageView imageView) {
		if (canLoadImage(imageView)) {
			// A null or empty uri shows the placeholder directly, without a call to the loader.
			if (TextUtils.isEmpty(uri)) {
				imageView.setImageResource(R.drawable.image_default);
			} else {
				ImageLoader.getInstance().displayImage(uri, imageView,
						defaultOptions);
			}
		}
	}

	public void displayImage(String uri, ImageView imageView,
			DisplayImageOptions displayImageOptions) {
		if (canLoadImage(imageView)) {
			// Uses the caller's options and passes the uri unchecked, so an empty uri goes to the
			// loader as is.
			ImageLoader.getInstance().displayImage(uri, imageView,
					displayImageOptions);
		}
	}

	public void displayImage(String uri, ImageView imageView, int defaultBmpId) {
		if (canLoadImage(imageView)) {
			if (TextUtils.isEmpty(uri)) {
				imageView.setImageResource(defaultBmpId);
			} else {
				// Builds fresh options each call, so the given resource id is the placeholder for
				// loading and failure, with the same caching and RGB_565 settings.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(defaultBmpId)
						.showImageOnFail(defaultBmpId).cacheInMemory(true)
						.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
				ImageLoader.getInstance().displayImage(uri, imageView,
						options);
			}
		}
	}

	public void loadImage(String uri, ImageLoadingListener listener) {
		// Delivers the decoded bitmap to the listener instead of a view, with the default options.
		ImageLoader.getInstance().loadImage(uri, defaultOptions, listener);
	}

	public void displayAssetImage(String fileName, ImageView imageView) {
		String uri = ImageDownloader.Scheme.ASSETS.wrap(fileName);
		ImageLoader.getInstance().displayImage(uri, imageView, defaultOptions);
	}

	public void displayAssetImage(String fileName, ImageView imageView,
			DisplayImageOptions displayImageOptions) {
		String uri = ImageDownloader.Scheme.ASSETS.wrap(fileName);
		ImageLoader.getInstance().displayImage(uri, imageView,
				displayImageOptions);
	}

	public void displayDrawableImage(String fileName, ImageView imageView) {
		String uri = ImageDownloader.Scheme.DRAWABLE.wrap(fileName);
		ImageLoader.getInstance().displayImage(uri, imageView, defaultOptions);
	}

	public void displayDrawableImage(String fileName, ImageView imageView,
			DisplayImageOptions displayImageOptions) {
		String uri = ImageDownloader.Scheme.DRAWABLE.wrap(fileName);
		ImageLoader.getInstance().displayImage(uri, imageView,
				displayImageOptions);
	}

	public void displayFileImage(String filePath, ImageView imageView) {
		String uri = ImageDownloader.Scheme.FILE.wrap(filePath);
		ImageLoader.getInstance().displayImage(uri, imageView,
				defaultOptions);
	}

	public void displayFileImage(String filePath, ImageView imageView,
			DisplayImageOptions displayImageOptions) {
		String uri = ImageDownloader.Scheme.FILE.wrap(filePath);
		ImageLoader.getInstance().displayImage(uri, imageView,
				displayImageOptions);
	}

	/**
	 * Clears only the in-memory cache; images cached on disc remain.
	 */
	public void clearMemoryCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	/**
	 * Shows the default image instead when images may only load on WIFI and the
	 * current network is not WIFI.
	 * 
	 * @param imageView
	 * @return true if the image may be loaded
	 */
	private boolean canLoadImage(ImageView imageView) {
		boolean canLoad = true;
		// With no context there is no preference to read, so loading is allowed.
		if (context != null) {
			if (PreferenceUtils.getBoolean(context, "2g3g_load_image")) {
				// Needs an exact match with "WIFI"; any other reported type counts as mobile and
				// blocks the load.
				if (!AppUtils.getNetworkType(context).equals("WIFI")) {
					imageView.setImageResource(R.drawable.image_default);
					canLoad = false;
				}
			}
		}
		return canLoad;
	}
}
