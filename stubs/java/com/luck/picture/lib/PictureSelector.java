// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): opens the system image picker and turns
// its answer into LocalMedia whose paths are readable files in the app's cache.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The request last started, whose limits and preselection shape the next result. */
    static PictureSelectionModel sLastRequest;
    private static Context sAppContext;
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** Only images are offered, whatever the kind asked for. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    /**
     * The preselected media followed by the picked images (data's uri or clip items), at most
     * maxSelectNum of them; an empty list when nothing was picked. Each picked image is copied to
     * the cache, and that copy is both its path and its compress path.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        int max = Integer.MAX_VALUE;
        if (sLastRequest != null) {
            result.addAll(sLastRequest.selection);
            max = sLastRequest.maxSelectNum;
        }
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            String path = copyToCache(uri);
            if (path != null) {
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                media.setCompressPath(path);
                result.add(media);
            }
        }
        return result;
    }

    private static String copyToCache(Uri uri) {
        String name = uri.getLastPathSegment() == null ? "image" : new File(uri.getLastPathSegment()).getName();
        File out = new File(sAppContext.getCacheDir(), "picked_" + System.nanoTime() + "_" + name);
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
