/*
 * Holds a rectangle as four int edges with chaining setters and plain getters. No order between
 * the edges is enforced, so a caller that derives width as right minus left, for example 300 - 100
 * = 200, gets whatever was stored.
 */
package com.huawei.hwmsdk.model.result;

public class RectInfo {

    public int left;

    public int top;

    public int right;

    public int bottom;

    public RectInfo setLeft(int left) {
        this.left = left;

        return this;
    }

    public int getLeft() {
        return this.left;
    }

    public RectInfo setTop(int top) {
        this.top = top;

        return this;
    }

    public int getTop() {
        return this.top;
    }

    public RectInfo setRight(int right) {
        this.right = right;

        return this;
    }

    public int getRight() {
        return this.right;
    }

    public RectInfo setBottom(int bottom) {
        this.bottom = bottom;

        return this;
    }

    public int getBottom() {
        return this.bottom;
    }
}
