package cn.telvalix.saasdriver.photo.helper;

import android.app.Activity;

import cn.telvalix.saasdriver.utils.FileUtil;

/**
 * Makes sure the folder the screens save signatures and compressed photos into exists.
 */
public class AppFileHelper {

    public static void initStroagePath(Activity activity) {
        FileUtil.getRootPath();
    }
}
