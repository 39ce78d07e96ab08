package com.huawei.hwmclink.webview.view.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.huawei.hwmclink.webview.view.GalaxyHybridViewController;

import java.util.List;

/**
 * What the web view clients of the hybrid container report while a page loads.
 */
public interface ILoadPage {
    GalaxyHybridViewController getViewController();

    boolean isLoadImage(String url);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(String url, String title);

    /**
     * A URL the page navigates to.
     */
    void forwardUrl(WebView view, String url);

    void onReceivedError(WebView view, String url, int errorCode, String description);

    /**
     * @return the URLs loaded so far, for going back
     */
    List<String> getHistoryUrl();

    boolean hasConfig();

    void setHasConfig(boolean config);
}
