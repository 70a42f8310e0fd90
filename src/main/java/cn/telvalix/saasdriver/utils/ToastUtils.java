/*
 * Shows short or long toasts through the application context, so callers need no Context of their
 * own.
 */
package cn.telvalix.saasdriver.utils;

import android.widget.Toast;

import cn.telvalix.saasdriver.app.AppApplication;

public class ToastUtils {
    public static void showMessageShort(String msg) {
        Toast.makeText(AppApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessageLong(String msg) {
        Toast.makeText(AppApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
    }
}
