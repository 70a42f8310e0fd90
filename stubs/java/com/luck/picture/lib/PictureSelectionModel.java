// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): the request builder. Only the selection
// count, mode and preselected media shape the request; the display/crop/compress options are kept
// for the callers' chains and have no effect on the system picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    int maxSelectNum = 9;
    int selectionMode = PictureConfig.MULTIPLE;
    List<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
        this.selection = selection == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selection);
        return this;
    }

    /** Opens the system picker for images; several may be picked in MULTIPLE mode. */
    public void forResult(int requestCode) {
        if (selectionMode == PictureConfig.SINGLE) {
            maxSelectNum = 1;
        }
        PictureSelector.sLastRequest = this;
        // Unlike PictureSelector, which opens its own gallery screen, this asks the system's
        // GET_CONTENT picker for images. Multi-select is offered only while more than one slot is
        // free: maxSelectNum 9 with 8 preselected leaves 1, so only a single pick is allowed.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum - selection.size() > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This setter and the ones below ignore their argument, whereas in the library each one shapes
     * its gallery, crop or compress step.
     */
    public PictureSelectionModel theme(int themeStyleId) { return this; }

    public PictureSelectionModel minSelectNum(int minSelectNum) { return this; }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) { return this; }

    public PictureSelectionModel previewImage(boolean enable) { return this; }

    public PictureSelectionModel previewVideo(boolean enable) { return this; }

    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }

    public PictureSelectionModel isCamera(boolean isCamera) { return this; }

    public PictureSelectionModel imageFormat(String suffixType) { return this; }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { return this; }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) { return this; }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) { return this; }

    public PictureSelectionModel enableCrop(boolean enableCrop) { return this; }

    public PictureSelectionModel compress(boolean compress) { return this; }

    public PictureSelectionModel glideOverride(int width, int height) { return this; }

    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }

    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }

    public PictureSelectionModel isGif(boolean isGif) { return this; }

    public PictureSelectionModel compressSavePath(String path) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) { return this; }

    public PictureSelectionModel circleDimmedLayer(boolean circle) { return this; }

    public PictureSelectionModel showCropFrame(boolean show) { return this; }

    public PictureSelectionModel showCropGrid(boolean show) { return this; }

    public PictureSelectionModel openClickSound(boolean openClickSound) { return this; }

    public PictureSelectionModel previewEggs(boolean previewEggs) { return this; }

    public PictureSelectionModel cropCompressQuality(int quality) { return this; }

    public PictureSelectionModel minimumCompressSize(int size) { return this; }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) { return this; }
}
