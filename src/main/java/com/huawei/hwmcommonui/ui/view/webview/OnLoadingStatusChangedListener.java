/*
 * Callback contract for a web view's page lifecycle: load start, progress changes, completion with
 * a success flag, errors with code and failing URL, and a boolean hook for URL navigation.
 */
package com.huawei.hwmcommonui.ui.view.webview;

import android.webkit.WebView;

public interface OnLoadingStatusChangedListener {
    /**
     * 页面开始加载
     */
    void onLoadingStarted(WebView view, String url);

    /**
     * 页面进度变化
     */
    void onLoadingProgressChanged(WebView view, int newProgress);

    /**
     * 资源跳转
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    /**
     * 页面加载完成
     */
    void onLoadingFinished(WebView webView, boolean isSuccess, String currentUrl);

    /**
     * 页面加载出错
     */
    void onLoadingErrorReceived(WebView webView, String description, int errCode, String failingUrl);
}
