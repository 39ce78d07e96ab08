/*
 * Holds the look of a popup list as mutable public fields, each also reachable through getters,
 * most with setters. Defaults describe a light style. The constructor then picks one of three
 * resource sets from two flags: a right-mark item layout, the light default, or a dark variant.
 * Callers build a style, adjust size, gravity or flags through setters, and the popup code reads
 * the values back. The item styles and the title background have no setters, so only the
 * constructor decides them.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.huawei.hwmsdk.R;

public class PopupWindowStyle {
    /**
     * Both constructors overwrite this default. True keeps the light resources and false selects
     * the dark ones, unless isRightMark wins.
     */
    public boolean isDefaultStyle = true;

    /**
     * Light item layout. The constructor may replace it with the right-mark or dark layout.
     */
    public int itemRes = R.layout.hwmconf_popupwindow_item_default;

    /**
     * Left at 0 unless setScrollItemCount is called.
     */
    public int scrollItemCount;

    public int titleBgRes = R.drawable.hwmconf_popwindow_light_titlebg;

    public PopupWindowItemStyle popupWindowItemStyle = PopupWindowItemStyle.lightItem;

    public PopupWindowItemStyle popupWindowItemStyleTop = PopupWindowItemStyle.lightTopItem;

    /**
     * Not changed by the dark branch, so light and dark styles share this outer background.
     */
    public int backgroundRes = R.drawable.hwmconf_popupwindow_out_shadow_bg;

    /**
     * This and backgroundResWithTrangleBottom are the only backgrounds swapped to dark variants.
     */
    public int backgroundResWithTrangleTop = R.drawable.hwmconf_popupwindow_out_shadow_with_trangle_bg_top;

    public int backgroundResWithTrangleBottom = R.drawable.hwmconf_popupwindow_out_shadow_with_trangle_bg_bottom;

    public boolean hasTrangle = true;

    /**
     * WRAP_CONTENT is a negative sentinel (-2), not a pixel size, so code reading these must allow
     * for it.
     */
    public int mWidth = LinearLayout.LayoutParams.WRAP_CONTENT;

    public int mHeight = LinearLayout.LayoutParams.WRAP_CONTENT;

    public boolean isOutsideDark;

    /**
     * Null until setTranglePosition is called.
     */
    public String tranglePosition;

    public boolean hasHeadLayout = false;

    public boolean hasRootLayout = false;

    public boolean isItemHasPadding = false;

    public boolean isRightMark = false;

    public int mGravity = Gravity.CENTER;

    /**
     * Passes isRightMark false, so only isDefaultStyle decides between light and dark.
     */
    public PopupWindowStyle(boolean isDefaultStyle) {
        this(isDefaultStyle, false);
    }

    public PopupWindowStyle(boolean isDefaultStyle, boolean isRightMark) {
        this.isDefaultStyle = isDefaultStyle;
        this.isRightMark = isRightMark;
        // The right-mark case takes precedence. new PopupWindowStyle(false, true) gets the right
        // item layout but keeps the light item styles, title and backgrounds, because the dark
        // branch is skipped.
        if (isRightMark) {
            itemRes = R.layout.hwmconf_popupwindow_item_default_right;
        } else {
            // Dark style swaps the item layout, both item styles, the title background and both
            // trangle backgrounds, but not backgroundRes.
            if (!isDefaultStyle) {
                itemRes = R.layout.hwmconf_popupwindow_item_dark;
                popupWindowItemStyle = PopupWindowItemStyle.darkItem;
                popupWindowItemStyleTop = PopupWindowItemStyle.darkTopItem;
                titleBgRes = R.drawable.hwmconf_popwindow_dark_titlebg;

                backgroundResWithTrangleTop = R.drawable.hwmconf_popupwindow_out_shadow_with_trangle_bg_top_dark;

                backgroundResWithTrangleBottom = R.drawable.hwmconf_popupwindow_out_shadow_with_trangle_bg_bottom_dark;
            }
        }
    }

    public boolean isDefaultStyle() {
        return isDefaultStyle;
    }

    public int getItemRes() {
        return itemRes;
    }

    /**
     * Runs after construction, so it always overrides the layout the constructor picked.
     */
    public void setItemRes(int itemRes) {
        this.itemRes = itemRes;
    }

    public int getTitleBgRes() {
        return titleBgRes;
    }

    public int getmWidth() {
        return mWidth;
    }

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public boolean isHasTrangle() {
        return hasTrangle;
    }

    public void setHasTrangle(boolean hasTrangle) {
        this.hasTrangle = hasTrangle;
    }

    public String getTranglePosition() {
        return tranglePosition;
    }

    public void setTranglePosition(String tranglePosition) {
        this.tranglePosition = tranglePosition;
    }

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

    public boolean isOutsideDark() {
        return isOutsideDark;
    }

    public void setOutsideDark(boolean outsideDark) {
        isOutsideDark = outsideDark;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public int getBackgroundResWithTrangleTop() {
        return backgroundResWithTrangleTop;
    }

    public void setBackgroundResWithTrangleTop(int backgroundResWithTrangleTop) {
        this.backgroundResWithTrangleTop = backgroundResWithTrangleTop;
    }

    public int getBackgroundResWithTrangleBottom() {
        return backgroundResWithTrangleBottom;
    }

    public void setBackgroundResWithTrangleBottom(int backgroundResWithTrangleBottom) {
        this.backgroundResWithTrangleBottom = backgroundResWithTrangleBottom;
    }

    public boolean isItemHasPadding() {
        return isItemHasPadding;
    }

    public void setItemHasPadding(boolean itemHasPadding) {
        isItemHasPadding = itemHasPadding;
    }

    public PopupWindowItemStyle getPopupWindowItemStyle() {
        return popupWindowItemStyle;
    }

    public PopupWindowItemStyle getPopupWindowItemStyleTop() {
        return popupWindowItemStyleTop;
    }

    public boolean isRightMark() {
        return isRightMark;
    }

    /**
     * Changes only the flag. The itemRes chosen in the constructor stays, so setItemRes is needed
     * if the layout should follow.
     */
    public void setRightMark(boolean rightMark) {
        isRightMark = rightMark;
    }

    public int getmGravity() {
        return mGravity;
    }

    public void setmGravity(int mGravity) {
        this.mGravity = mGravity;
    }

    public int getScrollItemCount() {
        return scrollItemCount;
    }

    public void setScrollItemCount(int scrollItemCount) {
        this.scrollItemCount = scrollItemCount;
    }
}
