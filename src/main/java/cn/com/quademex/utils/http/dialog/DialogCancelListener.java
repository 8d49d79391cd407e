/*
 * Forwards a user's cancellation of the progress dialog to the Cancelable held by its handler.
 */
package cn.com.quademex.utils.http.dialog;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final ProgressDialogHandler dialogHandler;

    DialogCancelListener(ProgressDialogHandler handler) {
        this.dialogHandler = handler;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Registered only when the dialog is cancelable, so listener is reached only through a
        // back press or a touch outside the dialog.
        dialogHandler.listener.cancel();
    }
}
