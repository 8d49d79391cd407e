package com.ralsanex.fj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * The launcher: the welcome screen, shown for a moment, then the program's next screen.
 */
public class WelcomeActivity extends Activity {
    static final long WELCOME_MILLIS = 2000;

    private final Handler handler = new Handler();
    private final Runnable enterRunnable = new WelcomeEnterRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        handler.postDelayed(enterRunnable, WELCOME_MILLIS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(enterRunnable);
        super.onDestroy();
    }

    void enterApp() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
