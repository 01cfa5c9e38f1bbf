/*
 * Holds two final ints that the constructor sets once and the getters only read back, so an
 * instance never changes.
 */
package com.welbedor.xbwawa.util.gallery.beans;

/**
 * Pixel size of one browsed picture.
 */
public class JPhotosInfos {
    private final int width;
    private final int height;

    public JPhotosInfos(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
