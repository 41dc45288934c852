// Stand-in for PictureSelector 2.x's ImageEngine: the image loader handed to the selector (the system
// picker shows its own images, so nothing is called on it).
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
