/*
 * A Handler that shows and hides one ProgressDialog in response to SHOW_DIALOG and DISMISS_DIALOG
 * messages, so callers on any thread can post requests and the dialog is touched only on the
 * handler's Looper thread. It keeps at most one dialog in pd: showing while one exists does
 * nothing, and dismissing clears pd so the next show builds a fresh dialog. When cancelable is
 * true, cancelling the dialog reaches the Cancelable through DialogCancelListener.
 */
package cn.com.quademex.utils.http.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_DIALOG = 1;

    public static final int DISMISS_DIALOG = 2;

    /**
     * Non-null exactly while a dialog built by showDialog has not yet been dismissed through this
     * handler.
     */
    private ProgressDialog pd;

    private Context context;
    private boolean cancelable;

    /**
     * Package-private so DialogCancelListener can call cancel on it.
     */
    Cancelable listener;

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so this must be
     * built on a thread that has one, usually the main thread.
     */
    public ProgressDialogHandler(Context context, Cancelable mProgressCancelListener, boolean cancelable) {
        this.context = context;
        this.listener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    private void showDialog() {
        // A second SHOW_DIALOG while a dialog is already held is ignored, so repeated requests do
        // not stack dialogs.
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setCancelable(cancelable);
            if (cancelable) {
                pd.setOnCancelListener(new DialogCancelListener(this));
            }

            if (!pd.isShowing()) {
                pd.show();
            }
        }
    }

    /**
     * 关闭dialog
     */
    private void dismissDialog() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value falls through to default and is ignored.
        switch (msg.what) {
            case SHOW_DIALOG:
                try {
                    showDialog();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
                break;
            case DISMISS_DIALOG:
                try {
                    dismissDialog();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
