/*
 * No-op implementation of OnLoadingStatusChangedListener, so a caller can subclass it and override
 * only the loading callbacks it cares about, leaving the rest empty and returning false from
 * shouldOverrideUrlLoading.
 */
package com.huawei.hwmcommonui.ui.view.webview;

import android.webkit.WebView;

public class OnLoadingStatusChangedAdapter implements OnLoadingStatusChangedListener {
    @Override
    public void onLoadingStarted(WebView view, String url) {

    }

    @Override
    public void onLoadingProgressChanged(WebView view, int progress) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onLoadingFinished(WebView view, boolean isSuccess, String url) {

    }

    @Override
    public void onLoadingErrorReceived(WebView view, String description, int errCode, String failingUrl) {

    }
}
