/*
 * Holds an error code, a user id, two ppi values and a width and height as plain ints, with
 * setters that return this for chaining and getters that return the fields unchanged.
 */
package com.huawei.hwmsdk.model.result;

public class IndependentAnnoInfo {

    /**
     * All six fields default to 0, so an object whose errorCode was never set reads the same as
     * one explicitly set to 0.
     */
    public int errorCode;
    public int userId;
    public int ppix;
    public int ppiy;
    /**
     * width and height are stored as given, with no check for zero or negative sizes.
     */
    public int width;
    public int height;

    public IndependentAnnoInfo setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public IndependentAnnoInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public IndependentAnnoInfo setPpix(int ppix) {
        this.ppix = ppix;
        return this;
    }

    public int getPpix() {
        return ppix;
    }

    public IndependentAnnoInfo setPpiy(int ppiy) {
        this.ppiy = ppiy;
        return this;
    }

    public int getPpiy() {
        return ppiy;
    }

    public IndependentAnnoInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public IndependentAnnoInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }
}
