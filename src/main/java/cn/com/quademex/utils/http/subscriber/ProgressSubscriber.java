/*
 * Wraps a request subscription in a progress dialog: onStart posts SHOW_DIALOG, and onCompleted,
 * onError or cancelRequest post DISMISS_DIALOG, all through one ProgressDialogHandler. The
 * subscriber passes itself as the handler's Cancelable, so cancelling the dialog unsubscribes and
 * stops the request. After the first dismiss the handler reference is dropped, so later show or
 * dismiss calls do nothing.
 */
package cn.com.quademex.utils.http.subscriber;

import android.content.Context;

import cn.com.quademex.utils.http.dialog.Cancelable;
import cn.com.quademex.utils.http.dialog.ProgressDialogHandler;

public abstract class ProgressSubscriber<T> extends BaseSubscriber<T> implements Cancelable {

    private ProgressDialogHandler progressHandler;

    private Context context;

    public ProgressSubscriber(Context context) {
        super(context);
        this.context = context;
        // Built here, so the Looper of the thread calling this constructor is where the dialog is
        // shown; true makes it cancelable by the user.
        progressHandler = new ProgressDialogHandler(context, this, true);
    }


    /**
     * 显示ProgressDialog
     */
    private void showProgress() {
        if (progressHandler != null) {
            progressHandler.obtainMessage(ProgressDialogHandler.SHOW_DIALOG).sendToTarget();
        }
    }

    /**
     * 隐藏ProgressDialog
     */
    private void dismissProgress() {
        if (progressHandler != null) {
            progressHandler.obtainMessage(ProgressDialogHandler.DISMISS_DIALOG).sendToTarget();
            // Dropping the handler makes dismissal happen at most once; for example, after
            // cancelRequest a late onCompleted posts nothing.
            progressHandler = null;
        }
    }

    @Override
    public void onStart() {
        showProgress();
    }

    @Override
    public void onCompleted() {
        dismissProgress();
    }


    @Override
    public void onError(Throwable e) {
        // The error Toast comes first, then the dialog is closed.
        super.onError(e);
        dismissProgress();
    }


    /**
     * 取消请求，可以在某些场景下，如点击取消，关闭ProgressDialog
     */
    public void cancelRequest() {
        dismissProgress();

        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public void cancel() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
