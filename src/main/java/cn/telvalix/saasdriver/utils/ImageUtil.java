package cn.telvalix.saasdriver.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Pictures loaded from their URL.
 */
public class ImageUtil {
    /**
     * Shows the picture full screen in a dialog; a tap closes it. Loaded at the screen's size,
     * which is the dialog's, so the load need not wait for the layout.
     */
    public static void showIMAGE(Context context, String url) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        Glide.with(context).load(url).override(screen.widthPixels, screen.heightPixels).into(image);
        dialog.show();
    }

    public static void showImgCenterCrop(ImageView view, String url) {
        Glide.with(view).load(url).centerCrop().into(view);
    }
}
