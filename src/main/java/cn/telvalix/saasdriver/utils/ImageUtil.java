package cn.telvalix.saasdriver.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Placeholder so this branch compiles; the real image loader replaces it at merge.
 */
public class ImageUtil {

    public static void showImgCenterCrop(ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public static void showIMAGE(Context context, String url) {
    }
}
