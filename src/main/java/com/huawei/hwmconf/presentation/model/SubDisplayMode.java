/*
 * Generic pair of one mode for the large view and one for the small view, used for each sub-layer
 * in LargeViewDisplayMode; the no-argument constructor leaves both null.
 */
package com.huawei.hwmconf.presentation.model;

public class SubDisplayMode<T>{
    public T largeViewMode;
    public T smallViewMode;

    public SubDisplayMode() {
    }

    public SubDisplayMode(T largeViewMode, T smallViewMode) {
        this.largeViewMode = largeViewMode;
        this.smallViewMode = smallViewMode;
    }

    public T getLargeViewMode() {
        return largeViewMode;
    }

    public void setLargeViewMode(T largeViewMode) {
        this.largeViewMode = largeViewMode;
    }

    public T getSmallViewMode() {
        return smallViewMode;
    }

    public void setSmallViewMode(T smallViewMode) {
        this.smallViewMode = smallViewMode;
    }
}
