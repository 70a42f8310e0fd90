/*
 * Keeps a single static dialog: showing a new one first dismisses the previous one, and cancel
 * does nothing when none is open.
 */
package cn.telvalix.saasdriver.utils;

import android.app.Activity;
import android.app.Dialog;

import cn.telvalix.saasdriver.R;

/**
 * One loading dialog at a time over the given activity.
 */
public class LoadingDialog {
    private static Dialog loadingDialog;

    public static Dialog showDialogForLoading(Activity context) {
        cancelDialogForLoading();
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dialog_loading);
        // Back can dismiss it but a tap outside cannot; the static reference stays set until
        // cancelDialogForLoading runs.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        return loadingDialog;
    }

    public static void cancelDialogForLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }
}
