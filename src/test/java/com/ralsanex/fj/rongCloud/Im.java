/*
 * Gathers what the chat tests share. reset puts the static chat state back and sets a city and a
 * running top task. open builds activities and keeps them newest first, so that closeAll can
 * destroy them after each test. connect starts the main screen with the fixed device id and waits
 * for the connection flag. The remaining methods read the client, a screen's title and a list's
 * rows through the view tree.
 */
package com.ralsanex.fj.rongCloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.MainActivity;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.utils.DatabaseHelper;
import com.ralsanex.fj.utils.http.BackendRule;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat tests' common ground: the program's static chat state cleared, a device id and a
 * running task of the app (the kit's foreground check), and the connection made as the main
 * screen makes it.
 */
final class Im {
    /**
     * The device id that connect always sets before the main screen starts.
     */
    static final String DEVICE = "860000000000015";

    private Im() {
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** An activity built and set up; closeAll destroys it after the test, even a failed one. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Inserted at the front so closeAll destroys the most recently opened activity first.
        opened.add(0, controller);
        return controller;
    }

    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            // A failure from one controller is swallowed so the rest are still destroyed.
            try {
                controller.destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        // Emptied so a later test never destroys these controllers a second time.
        opened.clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void reset() throws Exception {
        // Static fields outlive a single test in the same JVM, so each one is set back to its
        // starting value here.
        RongConnector.connected = false;
        RongConnector.userId = null;
        ImConversationManager.pendingTargetId = null;
        ImConversationManager.pendingTitle = null;
        ImConversationManager.unreadCount = 0;
        // Reached through reflection, with setAccessible lifting any visibility limit on the
        // field.
        clear(ImConversationManager.class, "instance");
        clear(DatabaseHelper.class, "instance");
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
        // A top activity in the app's own package is what the foreground check accepts.
        topActivity(new ComponentName(app().getPackageName(), "com.ralsanex.fj.MainActivity"));
    }

    /** The running task's top activity: the kit's foreground check reads its package. */
    static void topActivity(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    static void setDeviceId(String id) {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The null receiver means the field must be static; for an instance field, set would
        // throw.
        field.set(null, null);
    }

    /** Connects as the program does: the main screen starts, asks the server for a token, connects. */
    static MainActivity connect(BackendRule backend) throws Exception {
        setDeviceId(DEVICE);
        MainActivity main = open(MainActivity.class, null).get();
        // Returns only after backend.until has seen the connected flag turn true.
        backend.until("the chat connects", () -> RongConnector.connected);
        return main;
    }

    static RongIMClientWrapper client() {
        return RongIM.getInstance().getRongIMClient();
    }

    static String title(BaseActivity activity) {
        // The title is read from the first child of the title bar's middle slot.
        return ((TextView) activity.titleMiddle.getChildAt(0)).getText().toString();
    }

    /** The first ListView under the view. */
    static ListView list(View view) {
        // Depth-first: the view itself, then each child's subtree in order; null when the tree
        // holds no ListView.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Row i of a list as the list draws it (the kit's rows are a frame around the row's view). */
    static View row(ListView list, int i) {
        // Passing no convertView makes the adapter build a new row, so it reflects current data
        // but is not the view on screen.
        return list.getAdapter().getView(i, null, list);
    }
}
