package cn.telvalix.saasdriver.huawei.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The huawei screens that are open, oldest first.
 */
public class ActivityStackManager {
    private static final ActivityStackManager instance = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public void onActivityCreated(Activity activity) {
        activities.add(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
