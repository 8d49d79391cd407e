/*
 * Shared helpers for the forum and mine tests: a signed-in user in AppContext's static fields,
 * JPEG files on disk, answers for the image selector, a form POST sent straight to the backend,
 * and lookups in view trees. signIn writes global state, so a test calls it before building a
 * screen that reads the current user; picture and pick go together when a screen asks the selector
 * for images.
 */
package com.ralsanex.fj.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.mine.bean.UserBean;
import com.ralsanex.fj.server.BackendServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** What the forum and mine tests share: users of the data set, a picture on disk, a form post to the server. */
final class Forum {
    private Forum() {
    }

    /** Signs in a user of backend-data.json, as LoginSuccessSubscriber leaves it. */
    static UserBean signIn(String uid, String nickname) {
        UserBean u = new UserBean();
        u.setUid(uid);
        u.setNickname(nickname);
        // The photo URL is built from the uid, so each user gets a distinct one.
        u.setPhoto("https://img.fj.example/u/" + uid + ".jpg");
        AppContext.currentUser = u;
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
        return u;
    }

    /** A JPEG on external storage, as the image selector stand-in would list it. */
    static String picture(String name) throws Exception {
        // The file goes under the app's external files directory; its absolute path is what the
        // selector answer carries.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        writePicture(file);
        return file.getAbsolutePath();
    }

    static void writePicture(File file) throws Exception {
        // Creates any absent parent directories so writing to a fresh path succeeds.
        file.getParentFile().mkdirs();
        // A solid-coloured 80 by 60 bitmap, compressed as JPEG at quality 90, makes a small but
        // readable picture file.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The selector's answer: the picked paths under select_result. */
    static Intent picked(String... paths) {
        ArrayList<String> list = new ArrayList<>();
        for (String p : paths) list.add(p);
        return new Intent().putStringArrayListExtra("select_result", list);
    }

    /** Hands the picked pictures back to the screen that started the selector last. */
    static void pick(Activity activity, String... paths) {
        // Takes the next started-for-result intent off the shadow's queue and answers it with
        // RESULT_OK and the picked paths; it fails when nothing was started for a result.
        Intent selector = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, picked(paths));
    }

    /** POSTs a form to the backend stand-in and returns its JSON answer. */
    static String post(String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // keyValues alternates keys and values; only values are URL-encoded, so ("a", "x y") gives
        // a=x+y, and an odd count fails on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(BackendServer.URL_PROPERTY) + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body at once; an empty body throws
            // NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** The text of a TextView inside a view, by id. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of a list adapter, drawn for reading. */
    static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // A null convertView makes the adapter build a fresh row that is not attached to the list.
        return adapter.getView(position, null, list);
    }

    /** The view showing exactly this text, under root. */
    static View withText(View root, String text) {
        // Depth-first, the first TextView whose whole text equals the argument wins; null when
        // none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The views of the windows on screen (popups included), newest last. */
    static View popupList(int listId) throws Exception {
        // WindowManagerGlobal is a hidden framework class, so it is reached by reflection; every
        // root view it tracks is searched for the id, and a match in a later root replaces an
        // earlier one. Returns null when no window holds the id.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object g = global.getMethod("getInstance").invoke(null);
        String[] names = (String[]) global.getMethod("getViewRootNames").invoke(g);
        View found = null;
        for (String name : names) {
            View root = (View) global.getMethod("getRootView", String.class).invoke(g, name);
            View v = root.findViewById(listId);
            if (v != null) found = v;
        }
        return found;
    }
}
