/*
 * Keeps a single process-wide list of open activities in registration order. BaseActivity adds
 * each screen in onCreate and removes it in onDestroy, so finishActivity can close every open
 * instance of a class from any screen.
 */
package cn.telvalix.saasdriver.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that one can be closed from another screen.
 */
public class AppManager {
    private static final AppManager appManager = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return appManager;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        // Loops over a copy, so a removal from the list during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
