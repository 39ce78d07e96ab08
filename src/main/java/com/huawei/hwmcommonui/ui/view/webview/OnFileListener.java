package com.huawei.hwmcommonui.ui.view.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 文件选择监听
 **/
public interface OnFileListener {
    /**
     * onShowFileChooser
     *
     * @param webView webView
     * @param filePathCallback callback
     * @param fileChooserParams Params
     * @return result
     */
    boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
        WebChromeClient.FileChooserParams fileChooserParams);
}
