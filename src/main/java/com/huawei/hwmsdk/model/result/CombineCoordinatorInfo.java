/*
 * Carries layout numbers for a combined picture: a combine flag, a render size, a region given by
 * left, top, width and height, and a decode size. All values are set through chaining setters that
 * return this. No conversion happens between the render, region and decode sizes, so each value
 * reaches the reader exactly as set.
 */
package com.huawei.hwmsdk.model.result;

public class CombineCoordinatorInfo {
    /**
     * Clearing this flag does not reset the coordinates below; they keep whatever values were last
     * set.
     */
    public boolean isCombine;
    public int renderWidth;
    public int renderHeight;
    /**
     * left, top, width and height are independent ints; no check ensures that left plus width
     * stays within renderWidth.
     */
    public int left;
    public int top;
    public int width;
    public int height;
    /**
     * The decode size is held apart from renderWidth and renderHeight, and neither pair is
     * computed from the other.
     */
    public int decodeWidth;
    public int decodeHeight;

    public CombineCoordinatorInfo setIsCombine(boolean combine) {
        // Assigned without "this." because the parameter is named combine rather than isCombine.
        isCombine = combine;
        return this;
    }

    public boolean getIsCombine() {
        return isCombine;
    }

    public CombineCoordinatorInfo setRenderWidth(int renderWidth) {
        this.renderWidth = renderWidth;
        return this;
    }

    public int getRenderWidth() {
        return renderWidth;
    }

    public CombineCoordinatorInfo setRenderHeight(int renderHeight) {
        this.renderHeight = renderHeight;
        return this;
    }

    public int getRenderHeight() {
        return renderHeight;
    }

    public CombineCoordinatorInfo setLeft(int left) {
        this.left = left;
        return this;
    }

    public int getLeft() {
        return left;
    }

    public CombineCoordinatorInfo setTop(int top) {
        this.top = top;
        return this;
    }

    public int getTop() {
        return top;
    }

    public CombineCoordinatorInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public CombineCoordinatorInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public CombineCoordinatorInfo setDecodeWidth(int decodeWidth) {
        this.decodeWidth = decodeWidth;
        return this;
    }

    public int getDecodeWidth() {
        return decodeWidth;
    }

    public CombineCoordinatorInfo setDecodeHeight(int decodeHeight) {
        this.decodeHeight = decodeHeight;
        return this;
    }

    public int getDecodeHeight() {
        return decodeHeight;
    }
}
