/*
 * Holds the settings for a popup dialog as plain mutable state. These include flags for which
 * sections are present (head, root, title, foot), whether touch events and a background mask are
 * on, the title and footer text, and a message count. They also include a profile item, optional
 * custom title and bottom views with their sizes, the window width and height, and a background
 * resource. Every field is public and also has a getter and setter, so reading or writing either
 * way has the same effect. No method validates or derives anything; each accessor reads or assigns
 * exactly one field.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.popuplayout;

import android.view.View;
import android.view.WindowManager;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

/**
 * Nothing resets the fields, so an instance that is filled in step by step and then reused keeps
 * every value set earlier.
 */
public class PopupDialogStyle {

    /**
     * Defaults to false like the other section flags, so a newly built style declares no head
     * section until a caller turns it on.
     */
    public boolean hasHeadLayout = false;

    /**
     * 是否有根布局
     */
    public boolean hasRootLayout = false;

    /**
     * 是否有标题布局
     */
    public boolean hasTitleLayout = false;

    /**
     * 是否有底部布局
     */
    public boolean hasFootLayout = false;

    /**
     * 触屏事件
     */
    public boolean enableTouchEvent = true;

    /**
     * 开启背景蒙层
     */
    public boolean showMask = false;

    /**
     * 底部文字内容
     */
    public String footTextStr = "";

    /**
     * 宽度
     */
    public int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;

    /**
     * 高度
     */
    public int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;

    /**
     * 气泡内容
     */
    public int messageNum = 0;

    /**
     * 头像
     */
    public PopWindowItem profileItem;

    /**
     * 标题内容
     */
    public String titleTextStr = "";

    /**
     * 自定义标题view
     */
    public View customTitleLayout;

    /**
     * 自定义底部view
     */
    public View customBottomLayout;

    /**
     * 自定义标题宽度
     */
    public int customTitleLayoutWidth;

    /**
     * 自定义标题高度
     */
    public int customTitleLayoutHeight;

    /**
     * 自定义尾部宽度
     */
    public int customBottomLayoutWidth;

    /**
     * 自定义尾部高度
     */
    public int customBottomLayoutHeight;

    /**
     * Defaults to 0, and Android resource IDs are never 0, so an untouched style names no
     * background resource.
     */
    public int backgroundRes = 0;

    public boolean isHasHeadLayout() {
        return hasHeadLayout;
    }

    public void setHasHeadLayout(boolean hasHeadLayout) {
        this.hasHeadLayout = hasHeadLayout;
    }

    public boolean isHasRootLayout() {
        return hasRootLayout;
    }

    public void setHasRootLayout(boolean hasRootLayout) {
        this.hasRootLayout = hasRootLayout;
    }

    public boolean isHasTitleLayout() {
        return hasTitleLayout;
    }

    public void setHasTitleLayout(boolean hasTitleLayout) {
        this.hasTitleLayout = hasTitleLayout;
    }

    public String getFootTextStr() {
        return footTextStr;
    }

    /**
     * Stores the argument as given, with no null check, replacing the initial value.
     */
    public void setFootTextStr(String footTextStr) {
        this.footTextStr = footTextStr;
    }

    public void setTitleTextStr(String titleTextStr) {
        this.titleTextStr = titleTextStr;
    }

    public String getTitleTextStr() {
        return this.titleTextStr;
    }

    public boolean isHasFootLayout() {
        return hasFootLayout;
    }

    public void setHasFootLayout(boolean hasFootLayout) {
        this.hasFootLayout = hasFootLayout;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public boolean isEnableTouchEvent() {
        return enableTouchEvent;
    }

    public void setEnableTouchEvent(boolean enableTouchEvent) {
        this.enableTouchEvent = enableTouchEvent;
    }

    public boolean isShowMask() {
        return showMask;
    }

    public void setShowMask(boolean showMask) {
        this.showMask = showMask;
    }

    /**
     * Returns the stored width; unless changed it is WindowManager.LayoutParams.WRAP_CONTENT, a
     * negative layout constant rather than a pixel count, so arithmetic on it needs that case
     * checked first.
     */
    public int getmWidth() {
        return mWidth;
    }

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    /**
     * Like the width, this stays WRAP_CONTENT (negative) until a caller sets a concrete height.
     */
    public int getmHeight() {
        return mHeight;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public int getMessageNum() {
        return messageNum;
    }

    /**
     * There is no range check, so zero or negative counts are stored exactly as passed.
     */
    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    /**
     * Can return null, because the field has no initializer and nothing requires the setter to be
     * called first.
     */
    public PopWindowItem getProfileItem() {
        return profileItem;
    }

    public void setProfileItem(PopWindowItem profileItem) {
        this.profileItem = profileItem;
    }

    public View getCustomTitleLayout() {
        return customTitleLayout;
    }

    /**
     * Keeps a reference to the passed View itself, not a copy, so later changes made to that view
     * are seen through this style.
     */
    public void setCustomTitleLayout(View customTitleLayout) {
        this.customTitleLayout = customTitleLayout;
    }

    public View getCustomBottomLayout() {
        return customBottomLayout;
    }

    /**
     * Same as the title view: the bottom View is held by reference and may stay null if never set.
     */
    public void setCustomBottomLayout(View customBottomLayout) {
        this.customBottomLayout = customBottomLayout;
    }

    /**
     * Returns 0 until set, because the int field has no initializer; the other three custom size
     * fields start at 0 the same way.
     */
    public int getCustomTitleLayoutWidth() {
        return customTitleLayoutWidth;
    }

    public void setCustomTitleLayoutWidth(int customTitleLayoutWidth) {
        this.customTitleLayoutWidth = customTitleLayoutWidth;
    }

    public int getCustomTitleLayoutHeight() {
        return customTitleLayoutHeight;
    }

    public void setCustomTitleLayoutHeight(int customTitleLayoutHeight) {
        this.customTitleLayoutHeight = customTitleLayoutHeight;
    }

    public int getCustomBottomLayoutWidth() {
        return customBottomLayoutWidth;
    }

    public void setCustomBottomLayoutWidth(int customBottomLayoutWidth) {
        this.customBottomLayoutWidth = customBottomLayoutWidth;
    }

    public int getCustomBottomLayoutHeight() {
        return customBottomLayoutHeight;
    }

    public void setCustomBottomLayoutHeight(int customBottomLayoutHeight) {
        this.customBottomLayoutHeight = customBottomLayoutHeight;
    }
}
