package com.huawei.hwmcommonui.ui.view.webview;

/**
 * Loading state of a page in {@link MobileWebViewEx}.
 */
public enum LoadingStatus {
    STATUS_LOADING,
    STATUS_SUCCESS,
    STATUS_FAIL
}
