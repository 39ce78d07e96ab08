/*
 * Describes one picture within a custom multi-picture layout: its index, its rectangle given by
 * left, top, width and height, whether it shows shared content, and the user shown in it. Setters
 * assign a public field and return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 画面布局每一张实时小图的信息
 *
 * @see CustomMultiPicInfo#setPicInfoList(java.util.List)
 */
public class CustomMultiPicItemInfo {

    /**
     * 图片索引信息
     */
    public int picIndex;

    /**
     * 该图片输出左边框
     */
    public int left;

    /**
     * 该图片输出上边框
     */
    public int top;

    /**
     * 图片输出宽度
     */
    public int width;

    /**
     * 图片输出高度
     */
    public int height;

    /**
     * 是否为共享资料图,true 为共享资料图
     */
    public boolean isSharing;

    /**
     * 图片输出区域用户ID
     */
    public int userId;

    /**
     * picIndex is not checked for uniqueness, so two items in one list may carry the same index.
     */
    public CustomMultiPicItemInfo setPicIndex(int picIndex) {
        this.picIndex = picIndex;
        return this;
    }

    public int getPicIndex() {
        return picIndex;
    }

    public CustomMultiPicItemInfo setLeft(int left) {
        this.left = left;
        return this;
    }

    public int getLeft() {
        return left;
    }

    public CustomMultiPicItemInfo setTop(int top) {
        this.top = top;
        return this;
    }

    public int getTop() {
        return top;
    }

    /**
     * Width and height accept any int, including 0 or negatives, with no bounds check.
     */
    public CustomMultiPicItemInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public CustomMultiPicItemInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public CustomMultiPicItemInfo setIsSharing(boolean isSharing) {
        this.isSharing = isSharing;
        return this;
    }

    public boolean getIsSharing() {
        return isSharing;
    }

    /**
     * userId is an int, the same type as ConfSpeaker.userId.
     */
    public CustomMultiPicItemInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }
}
