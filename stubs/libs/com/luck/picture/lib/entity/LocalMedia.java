// Stand-in for PictureSelector 2.x's LocalMedia: a picked file's path and its (here identical) compressed path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path, compressPath;
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
}
