package cn.telvalix.saasdriver.app;

import android.app.Application;
import android.content.Context;

/**
 * The application; hands its context to code that has none of its own.
 */
public class AppApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context getContext() {
        return context;
    }
}
