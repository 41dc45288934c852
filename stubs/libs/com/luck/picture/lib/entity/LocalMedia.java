// Stand-in for PictureSelector 2.x's LocalMedia: a picked file's compressed path (here the copy itself).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String compressPath;
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
}
