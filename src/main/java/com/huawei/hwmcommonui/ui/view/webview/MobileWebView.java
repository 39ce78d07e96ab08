/*
 * Configures a WebView at construction so that pages fit the view width and can be pinch-zoomed
 * without on-screen zoom buttons. DOM storage and the app cache are on, while file, content,
 * geolocation and mixed-content access are off.
 */
package com.huawei.hwmcommonui.ui.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MobileWebView extends WebView {
    public static final String TAG = "MobileWebView";

    public MobileWebView(Context context) {
        this(context, null);
    }

    public MobileWebView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public MobileWebView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initView();
    }

    public final void initView() {
        WebSettings webSettings = getSettings();
        // With no wide viewport and with overview mode on, the page is laid out and zoomed out to
        // fit the view's width.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Renders this view through a hardware layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
