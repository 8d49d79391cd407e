/*
 * Background thread that shows a long crash toast using the CrashHandler's context. Toast needs a
 * Looper on its thread, so run prepares one, then loops and blocks.
 */
package cn.com.quademex.utils;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
    final CrashHandler crashHandler;

    CrashToastThread(CrashHandler crashHandler) {
        super();
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(crashHandler.context, "很抱歉,程序出现异常",
                Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
