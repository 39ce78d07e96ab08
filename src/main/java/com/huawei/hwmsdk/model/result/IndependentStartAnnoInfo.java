/*
 * Holds an int handle plus width, height and two ppi values in public mutable fields, with setters
 * that return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

public class IndependentStartAnnoInfo {

    /**
     * A plain int copied by value; nothing here checks what it refers to, and it reads 0 until
     * set.
     */
    public int shareHwnd;
    public int width;
    public int height;
    public int ppix;
    public int ppiy;

    public IndependentStartAnnoInfo setShareHwnd(int shareHwnd) {
        this.shareHwnd = shareHwnd;
        return this;
    }

    public int getShareHwnd() {
        return shareHwnd;
    }

    public IndependentStartAnnoInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public IndependentStartAnnoInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public IndependentStartAnnoInfo setPpix(int ppix) {
        this.ppix = ppix;
        return this;
    }

    public int getPpix() {
        return ppix;
    }

    public IndependentStartAnnoInfo setPpiy(int ppiy) {
        this.ppiy = ppiy;
        return this;
    }

    public int getPpiy() {
        return ppiy;
    }
}
