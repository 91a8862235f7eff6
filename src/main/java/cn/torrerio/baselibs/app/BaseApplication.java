package cn.torrerio.baselibs.app;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the helpers that have no other.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * This is null until the application's onCreate has run. The toast, image, display and storage
     * helpers all rely on it.
     */
    public static Context getContext() {
        return context;
    }
}
