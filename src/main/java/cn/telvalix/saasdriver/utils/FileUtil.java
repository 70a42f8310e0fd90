package cn.telvalix.saasdriver.utils;

import android.content.Context;

import java.io.File;

import cn.telvalix.saasdriver.app.AppApplication;

/**
 * The app's own storage folder: its external files folder, or its internal files folder when no
 * external storage is mounted.
 */
public class FileUtil {

    /** The folder's path; the folder is created if it is missing. */
    public static String getRootPath() {
        Context context = AppApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
