package com.huawei.hwmcommonui.ui.view.activity;

/**
 * Status bar control of an activity that draws under the status bar.
 */
public interface ImmersionBarAction {
    /**
     * @param isDark true for dark status bar text and icons
     */
    void setFontDark(boolean isDark);

    /**
     * @param isVisible false to hide the status bar (full screen)
     */
    void setStatusBarVisible(boolean isVisible);
}
