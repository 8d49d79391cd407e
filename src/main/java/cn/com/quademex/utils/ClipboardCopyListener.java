/*
 * Dialog button handler that puts a stored crash report's log text on the system clipboard. It
 * then removes the entry stored under CrashHandler's cache key and shows a short confirmation
 * toast.
 */
package cn.com.quademex.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

class ClipboardCopyListener implements DialogInterface.OnClickListener {
    final CrashHandler crashHandler;
    final Context context;
    final CrashHandler.CrashEntity entity;

    ClipboardCopyListener(CrashHandler crashHandler, Context context, CrashHandler.CrashEntity entity) {
        this.crashHandler = crashHandler;
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { // 复制剪贴板
        ClipboardManager clipManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the trimmed plain log kept in the entity, not the coloured text built for the
        // dialog.
        clipManager.setText(entity.crashLog);
        // Uses the same key that CrashHandler writes the entry under and showCrashDialog reads
        // from.
        PreferenceUtils.remove(context,
                CrashHandler.crashCacheKey);

        Toast.makeText(context, "异常信息已复制到粘贴板", Toast.LENGTH_SHORT).show();
    }
}
