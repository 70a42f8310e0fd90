package cn.telvalix.saasdriver.huawei.base;

import android.app.Activity;

/**
 * Told of each huawei screen as it is created and destroyed; nothing asks it for them.
 */
public class ActivityStackManager {
    private static final ActivityStackManager instance = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
