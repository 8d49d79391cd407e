/*
 * Serializable holder for one image folder, with plain getters and setters; only getName derives a
 * value.
 */
package cn.com.quademex.utils.imagebrowse.bean;

import java.io.Serializable;

/**
 * A folder that holds images: its path, its first image and how many images it holds.
 */
public class ImageFloder implements Serializable {
    private String dir;
    private String firstImagePath;
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    /**
     * The folder's own name, the last part of its path.
     */
    public String getName() {
        // For "/sdcard/DCIM/Camera" this gives "Camera"; a path ending in "/" gives "", a path
        // with no "/" comes back whole, and a null dir throws.
        return dir.substring(dir.lastIndexOf('/') + 1);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
