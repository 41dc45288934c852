package com.evlerex.partner.util;

import com.luck.picture.lib.engine.ImageEngine;

/** The image engine handed to PictureSelector. */
public final class GlideEngine implements ImageEngine {

    public static GlideEngine createGlideEngine() {
        return new GlideEngine();
    }
}
