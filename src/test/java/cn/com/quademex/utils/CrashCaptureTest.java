/*
 * Robolectric tests of the crash round trip. A crash passed to CrashHandler.uncaughtException must
 * be forwarded to the default handler present at init and kept in preferences under crashCacheKey.
 * The next MainActivity start must show it in a dialog whose negative button copies the log to the
 * clipboard and whose positive button starts a mail; either button must remove the kept crash.
 */
package cn.com.quademex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralsanex.fj.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {

    /**
     * Throwable received by the default handler installed in crash(Throwable); the assertSame
     * there checks that the crash was forwarded.
     */
    private Throwable passedOn;

    private void crash(String message) {
        // The message goes into the cause, so the log has a Caused by part; the tests expect the
        // dialog text to begin with the cause, not the outer RuntimeException.
        crash(new RuntimeException("outer", new IllegalStateException(message)));
    }

    private void crash(Throwable crash) {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before init, so it is the default handler at the time CrashHandler starts;
        // passedOn is checked after the call.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn = ex);
        try {
            CrashHandler.getInstance().init(app);
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, passedOn);
        } finally {
            // Restored even if an assertion fails, so later tests run with the runner's own
            // handler.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void aCrashIsKeptAndTheNextStartShowsItToCopy() {
        // Precondition: the build under test must have debugEnabled set, since the test expects
        // crashes to be captured.
        assertTrue("the debug build captures crashes", LogUtils.debugEnabled);
        crash("boom");

        // setup runs create, start and resume; the crash dialog is expected to be showing by then.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("异常捕获", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("java.lang.IllegalStateException: boom"));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted by the button click before the clipboard is read.
        ShadowLooper.idleMainLooper();
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().startsWith("java.lang.IllegalStateException: boom"));
        // Once copied, the kept crash is removed, so a later start shows no dialog.
        assertNull(PreferenceUtils.getSerializable(app, CrashHandler.crashCacheKey));
        main.destroy();
    }

    @Test
    public void theCrashDialogMailsTheLog() {
        crash("mail me");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button must start a mail intent whose text includes the crash message.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("mail me"));
        assertNull(PreferenceUtils.getSerializable(RuntimeEnvironment.getApplication(), CrashHandler.crashCacheKey));
        main.destroy();
    }

    @Test
    public void aCrashWithoutACauseAndAColonBeforeAParenthesisIsShownWhole() {
        // no "Caused by:" in the log, and the piece "key:x(y" has its '(' after its ':'
        crash(new IllegalStateException("bad key:x(y"));
        // The entry is already kept when uncaughtException returns, before any activity starts.
        CrashHandler.CrashEntity kept = (CrashHandler.CrashEntity)
                PreferenceUtils.getSerializable(RuntimeEnvironment.getApplication(), CrashHandler.crashCacheKey);
        // crashType is the exception's fully qualified class name.
        assertEquals("java.lang.IllegalStateException", kept.crashType);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog text must include the whole message, the part after the colon included.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("java.lang.IllegalStateException: bad key:x(y"));
        main.destroy();
    }
}
