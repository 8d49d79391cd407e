package cn.com.quademex.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;

/**
 * The stored entry is removed after the mail intent starts. ACTION_SENDTO with a mailto: URI
 * targets mail apps only; startActivity throws ActivityNotFoundException when none is installed.
 */
class SendMailListener implements DialogInterface.OnClickListener {
    final CrashHandler crashHandler;
    final Context context;
    final SpannableStringBuilder logText;

    SendMailListener(CrashHandler crashHandler, Context context, SpannableStringBuilder logText) {
        this.crashHandler = crashHandler;
        this.context = context;
        this.logText = logText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:crash-report@mail.example"));
        i.putExtra(Intent.EXTRA_SUBJECT, "异常捕获");
        i.putExtra(Intent.EXTRA_TEXT, logText.toString());
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            return;
        }
        PreferenceUtils.remove(context,
                CrashHandler.crashCacheKey);
    }
}
