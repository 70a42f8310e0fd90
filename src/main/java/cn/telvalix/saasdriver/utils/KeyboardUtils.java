package cn.telvalix.saasdriver.utils;

import android.app.Activity;

/**
 * Other name for AppKeyBoardMgr.hideInputMethod, used by some screens.
 */
public class KeyboardUtils {

    public static void hideIme(Activity activity) {
        AppKeyBoardMgr.hideInputMethod(activity);
    }
}
