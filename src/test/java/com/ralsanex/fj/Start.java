package com.ralsanex.fj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.fj.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The program's start in its host, Robolectric (README: start command). It starts the backend
 * stand-in on loopback, launches the launcher activity from the manifest, follows each screen the program opens by itself, and for each
 * prints its text and writes a screenshot under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Starts the local backend server and runs the app as a chain of screens. It resolves the
     * launcher activity from the package manager, then repeatedly builds the activity named by the
     * last queued intent. Each screen is allowed to settle, after which its visible text is
     * printed and its window saved as a PNG. follow runs twice with a running screen counter, so
     * the second pass starts over whatever the first stored and its files get later numbers. The
     * server is stopped only after both passes.
     */
    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        // The first start, then a later one: the program keeps what the first stored.
        int screen = follow(1);
        // The returned number continues the file numbering. For example, if the first pass shows
        // screens 1 to 3 it returns 4, and the second pass names its files from 4. Both passes
        // share the cap of 10, so the second pass gets only the numbers left.
        follow(screen);
        server.stop();
    }

    /**
     * Launches the launcher and follows each screen the program opens by itself until it waits
     * for the user; returns the next screen number.
     */
    private int follow(int screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Keeps the previous screen so it can be paused and stopped before the next one is built,
        // as if the new screen covered it.
        ActivityController<? extends Activity> current = null;
        // Ends when no activity was queued, or once the number passes 10, which limits a chain of
        // screens that keeps opening new ones.
        for (; intent != null && screen <= 10; screen++) {
            // An activity that is already finishing ends on its own, so only one still running is
            // moved to the background.
            if (current != null && !current.get().isFinishing()) {
                current.pause().stop();
            }
            // The intent carries only a class name. The class is loaded by that name and checked
            // to be an Activity before it can be built.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup();
            // Ten rounds of a real 100 ms sleep plus 100 ms of looper time give background threads
            // and posted work about a second to fill the screen before capture.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            show(screen, current.get());
            // Advancing five seconds lets delayed steps, such as a timed move to the next screen,
            // queue their intent. If nothing is queued, the loop ends.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            intent = shadowOf(app).getNextStartedActivity();
        }
        return screen;
    }

    private void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==" + text);
        // The bitmap takes the decor view's laid-out size. The native graphics mode on the class
        // makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", screen + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on first use. Names start with the screen number, so the files
        // sort in the order the screens were shown.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private void collectText(View view, StringBuilder text) {
        // A hidden or gone view is skipped together with its whole subtree, so none of its text is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too. Empty text is left out, so only labels
        // with content are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
