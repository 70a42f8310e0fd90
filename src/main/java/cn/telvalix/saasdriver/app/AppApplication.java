package cn.telvalix.saasdriver.app;

import android.app.Application;
import android.content.Context;

import com.kingja.loadsir.core.LoadSir;

import cn.telvalix.saasdriver.widge.loadsir.EmptyCallback;
import cn.telvalix.saasdriver.widge.loadsir.RetryCallback;

/**
 * The application; hands its context to code that has none of its own and sets up LoadSir's
 * state pages.
 */
public class AppApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LoadSir.beginBuilder().addCallback(new EmptyCallback()).addCallback(new RetryCallback()).commit();
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context getContext() {
        return context;
    }
}
