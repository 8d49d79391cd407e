/*
 * Posts a delayed runnable on a main-thread Handler; when it fires, it picks the next screen from
 * two preference keys and finishes.
 */
package com.ralsanex.fj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.quademex.utils.PreferenceUtils;

import com.ralsanex.fj.home.activity.GuideActivity;
import com.ralsanex.fj.home.activity.SelectCityActivity;

/**
 * The launcher: the welcome screen, shown for a moment, then the guide on the first run, else the
 * main screen, with the city choice on top while no city has been chosen.
 */
public class WelcomeActivity extends Activity {
    static final long WELCOME_MILLIS = 2000;

    private final Handler handler = new Handler();
    private final Runnable enterRunnable = new WelcomeEnterRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The next screens are started with fresh intents, so a chat link in this one must be
        // stored now.
        MainActivity.keepChatLink(getIntent());
        handler.postDelayed(enterRunnable, WELCOME_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops a closed welcome screen from starting screens later.
        handler.removeCallbacks(enterRunnable);
        super.onDestroy();
    }

    void enterApp() {
        if (!PreferenceUtils.getBoolean(this, "guideShown")) {
            // The flag is saved before the guide starts, so the guide appears on the first run
            // only.
            PreferenceUtils.putBoolean(this, "guideShown", true);
            startActivity(new Intent(getApplicationContext(), GuideActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            if (TextUtils.isEmpty(PreferenceUtils.getString(this, "lastCity"))) {
                // It is started after the main screen, so the city choice opens on top of it.
                startActivity(new Intent(getApplicationContext(), SelectCityActivity.class));
            }
        }
        finish();
    }
}
