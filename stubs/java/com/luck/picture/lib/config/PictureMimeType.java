// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): media kinds and file suffixes.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofImage() {
        return 1;
    }
}
