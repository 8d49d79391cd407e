package io.rong.imkit.tools;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * Stand-in for the RongCloud kit's PhotoFragment: shows an image message's picture in a plain
 * ImageView. A local picture is shown as it is; a remote one is first downloaded to the cache
 * directory. The listener is told the local file, or the failure, on the main thread.
 */
public class PhotoFragment extends Fragment {
    private ImageView imageView;
    private Uri shown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is a plain ImageView with no pinch zoom, unlike the kit's photo view.
        imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (shown != null) {
            show(shown);
        }
        return imageView;
    }

    public void initPhoto(Message message, final PhotoDownloadListener listener) {
        ImageMessage image = (ImageMessage) message.getContent();
        final Handler main = new Handler(Looper.getMainLooper());
        if (image.getLocalUri() != null) {
            show(image.getLocalUri());
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloaded(shown);
                }
            });
            return;
        }
        final Uri remote = image.getRemoteUri();
        if (remote == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadError();
                }
            });
            return;
        }
        final File file = new File(getActivity().getCacheDir(), "rong_photo_" + message.getMessageId() + ".jpg");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try {
                    InputStream in = new URL(remote.toString()).openStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                    done = true;
                } catch (Exception e) {
                    file.delete();
                }
                final boolean downloaded = done;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (downloaded) {
                            show(Uri.fromFile(file));
                            listener.onDownloaded(Uri.fromFile(file));
                        } else {
                            listener.onDownloadError();
                        }
                    }
                });
            }
        }).start();
    }

    private void show(Uri uri) {
        shown = uri;
        if (imageView != null) {
            // decoded from a plain stream: ImageView.setImageURI and BitmapFactory.decodeFile close file
            // descriptors in a way the test host's JVM refuses
            try {
                InputStream in = new FileInputStream(uri.getPath());
                imageView.setImageBitmap(BitmapFactory.decodeStream(in));
                in.close();
            } catch (Exception e) {
                imageView.setImageDrawable(null);
            }
        }
    }

    public interface PhotoDownloadListener {
        void onDownloaded(Uri uri);

        void onDownloadError();
    }
}
