package com.huawei.hwmsdk.model.result;

/**
 * 尺寸信息
 */
public class SizeInfo {
    /**
     * 宽度
     */
    public int width;

    /**
     * 高度
     */
    public int height;

    /**
     * 是否重绘
     */
    public boolean redraw;

    /**
     * @param width 宽度
     * @return SizeInfo 尺寸信息
     */
    public SizeInfo setWidth(int width) {
        // Width and height are not checked. A fresh object is 0 by 0, and negative values are
        // stored as given.
        this.width = width;
        return this;
    }

    /**
     * @return int 宽度
     */
    public int getWidth() {
        return width;
    }

    /**
     * @param height 高度
     * @return SizeInfo 尺寸信息
     */
    public SizeInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * @return int 高度
     */
    public int getHeight() {
        return height;
    }

    /**
     * @param redraw 是否重绘
     * @return SizeInfo 尺寸信息
     */
    public SizeInfo setRedraw(boolean redraw) {
        // redraw defaults to false, so a size reads as not needing a redraw unless this setter is
        // called.
        this.redraw = redraw;
        return this;
    }

    /**
     * @return boolean 是否重绘
     */
    public boolean getRedraw() {
        return redraw;
    }
}
