// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this app from its callers.
package com.luck.picture.lib.config;

/** The kinds of media that openGallery can offer. */
public final class PictureMimeType {

    private static final int IMAGE = 1;

    private PictureMimeType() {
    }

    /** Pictures only. */
    public static int ofImage() {
        return IMAGE;
    }
}
