// Stand-in for PictureSelector 2.x's PictureSelectionModel: takes the options; forResult starts the
// system picker (ACTION_GET_CONTENT, image/*) for one image.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {
    private final Activity activity;

    PictureSelectionModel(Activity activity) { this.activity = activity; }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) { return this; }
    public PictureSelectionModel maxSelectNum(int n) { return this; }
    public PictureSelectionModel minSelectNum(int n) { return this; }
    public PictureSelectionModel selectionMode(int mode) { return this; }
    public PictureSelectionModel previewImage(boolean b) { return this; }
    /**
     * Ignored here, so the picked image is never compressed. PictureSelector compresses the
     * selection when this is true.
     */
    public PictureSelectionModel compress(boolean b) { return this; }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
