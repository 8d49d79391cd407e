package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for the RongCloud kit's RongContext: the application's context. The app never
 * initializes the kit, so the stand-in takes the running application itself.
 */
public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    /**
     * No init call is needed: it wraps the application found by reflection, and a new one is made
     * when that application changes.
     */
    public static RongContext getInstance() {
        Context application = currentApplication();
        if (instance == null || instance.getBaseContext() != application) {
            instance = new RongContext(application);
        }
        return instance;
    }

    static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
