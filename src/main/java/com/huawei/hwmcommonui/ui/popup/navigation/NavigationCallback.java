package com.huawei.hwmcommonui.ui.popup.navigation;

/**
 * Clicks of the navigation bar's back and confirm ("sure") buttons.
 */
public interface NavigationCallback {
    void onBackClick();

    void onSureClick();
}
