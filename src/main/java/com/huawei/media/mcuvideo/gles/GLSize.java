/*
 * Holds a width and height that can be changed, with equality and hash taken from both, so it can
 * key a hash map.
 */
package com.huawei.media.mcuvideo.gles;

/**
 * A width and height, usable as a map key.
 */
public class GLSize {
    private int width;
    private int height;

    public GLSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GLSize)) {
            return false;
        }
        GLSize other = (GLSize) obj;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // 1280x720 hashes to 1280 * 31 + 720 = 40400. Changing a key through setSize while it is
        // in a map makes lookups miss it.
        return width * 31 + height;
    }
}
