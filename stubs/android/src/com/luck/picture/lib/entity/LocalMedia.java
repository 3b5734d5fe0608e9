// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this app from its callers.
package com.luck.picture.lib.entity;

/** One picked picture: a file on this device. */
public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** The picture's file path (or, when no file could be had, its content URI). */
    public String getPath() {
        return path;
    }
}
