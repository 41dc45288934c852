// Stand-in for PictureSelector 2.x's PictureSelector: opens the system image picker and turns its result
// into LocalMedia entries backed by copies in the app's cache dir.
package com.luck.picture.lib;

import android.app.Activity;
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
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) { this.activity = activity; }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) { return new PictureSelectionModel(activity); }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || data.getData() == null) return result;
        Uri uri = data.getData();
        String name = uri.getLastPathSegment();
        String ext = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        File file = new File(appContext.getCacheDir(), "picture_" + System.currentTimeMillis() + ext);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return result;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException | SecurityException e) {
            file.delete();
            return result;
        }
        LocalMedia m = new LocalMedia();
        // Only the compressed path is set, and it points at the cache copy. PictureSelector's
        // LocalMedia also carries the original path, mime type and size.
        m.setCompressPath(file.getAbsolutePath());
        result.add(m);
        return result;
    }
}
