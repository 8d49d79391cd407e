/*
 * Tests the photo preview's save action. A JPEG is made in memory and uploaded to the test backend
 * through a hand-built multipart request. The preview is then opened on an image message that
 * points at the photo's address. Three cases are covered: a remote photo that cannot be
 * downloaded, one that downloads and is saved byte for byte under external storage, and a local
 * file, which gets no save button.
 */
package com.ralsanex.fj.rongCloud.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.ralsanex.fj.server.BackendServer;
import com.ralsanex.fj.utils.http.BackendRule;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Native graphics: saving puts the photo in the gallery, which decodes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPreviewTest {
    /**
     * Built once when the class loads: an 8 by 6 RGB image encoded as JPEG, so the saved file can
     * be compared with exactly the uploaded bytes.
     */
    private static final byte[] PHOTO = jpeg();

    private static byte[] jpeg() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            // ImageIO's checked exception is rethrown unchecked so that a static field initialiser
            // can call this.
            throw new IllegalStateException(e);
        }
    }

    @Rule
    public BackendRule backend = new BackendRule();

    /** A photo put on the server as the app's uploads do; its address. */
    private static String upload() throws Exception {
        // The base address comes from the system property BackendServer.URL_PROPERTY names; the
        // city code goes in the query.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty(BackendServer.URL_PROPERTY)
                + "community/uploadphoto?citycode=bj").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=xyz");
        try (OutputStream out = http.getOutputStream()) {
            // The body is written by hand: a single part named filedata with a filename, then the
            // photo bytes, then a closing boundary matching the header's xyz.
            out.write(("--xyz\r\nContent-Disposition: form-data; name=\"filedata\"; filename=\"p.jpg\"\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(PHOTO);
            out.write("\r\n--xyz--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Calling getInputStream also sends the request, and it throws if the status is an error;
        // the loop reads the reply to its end.
        for (int n; (n = http.getInputStream().read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        // The reply's data object gives the stored photo's address under midd_url, which becomes
        // the preview's remote URI.
        return JSONObject.parseObject(body.toString("UTF-8")).getJSONObject("data").getString("midd_url");
    }

    private static ActivityController<PhotoPreviewActivity> preview(Uri picture) {
        // The same URI serves as both the thumbnail and the full image of the message that the
        // preview receives as its extra.
        Message message = Message.obtain("im_ag01", Conversation.ConversationType.PRIVATE, ImageMessage.obtain(picture, picture));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class).putExtra("message", message);
        return Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup();
    }

    @Test
    public void aRemotePhotoIsSavedOnceDownloadedAndNotBeforeNorWhenLocal() throws Exception {
        // a photo that cannot be downloaded cannot be saved
        ActivityController<PhotoPreviewActivity> missing = preview(Uri.parse(System.getProperty(BackendServer.URL_PROPERTY) + "photo/none.jpg"));
        // Gives the download of the absent photo time to fail, then runs what it posted to the
        // main looper.
        Thread.sleep(200);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The first child of the right title slot is the save button.
        missing.get().titleRight1.getChildAt(0).performClick();
        assertEquals("正在下载，请稍后保存！", ShadowToast.getTextOfLatestToast());
        missing.destroy();

        ActivityController<PhotoPreviewActivity> remote = preview(Uri.parse(upload()));
        // A set fallbackUri marks the download as done; the first case shows that saving before it
        // only toasts.
        backend.until("the photo downloads", () -> remote.get().fallbackUri != null);
        remote.get().titleRight1.getChildAt(0).performClick();
        assertEquals("文件保存成功！", ShadowToast.getTextOfLatestToast());
        // Exactly one file under RongCloud/Image, holding the uploaded bytes, shows that the save
        // wrote the downloaded photo unchanged.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "RongCloud/Image").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertArrayEquals(PHOTO, Files.readAllBytes(saved[0].toPath()));
        remote.destroy();

        // a photo on the device offers no saving
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "local.jpg");
        Files.write(local.toPath(), PHOTO);
        ActivityController<PhotoPreviewActivity> device = preview(Uri.fromFile(local));
        // A file URI gets no save button in the title bar at all.
        assertEquals(0, device.get().titleRight1.getChildCount());
        device.destroy();
    }
}
