package com.huawei.hwmcommonui.ui.view.webview;

/**
 * Light or dark look of {@link MobileWebViewEx}'s mask and error page.
 */
public enum WebViewStyle {
    LIGHT,
    DARK
}
