/*
 * Configures a WebView subclass as it is built: each of the three constructors calls init, which
 * applies one fixed set of WebSettings. These turn on zoom gestures without on-screen buttons, DOM
 * storage and the app cache under the app's cache directory. They turn off content provider
 * access, geolocation, cross-origin access from file URLs and mixed HTTP content, then switch the
 * view to a hardware layer.
 */
package com.huawei.hwmclink.webview.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.huawei.hwmlogger.HCLog;

import java.io.IOException;

/**
 * 封装基础的WebView   主要处理WebView的配置
 */
public class GHWebView extends WebView {
    public static final String TAG = "GHWebView";
    public static final String VERSION = "1.0.0";

    public GHWebView(Context context) {
        super(context);
        init();
    }

    public GHWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GHWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        settingWebView();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Invalidating before every measure pass requests a redraw whenever the layout is
        // measured.
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void settingWebView() {
        WebSettings webSetting = getSettings();
        webSetting.setUseWideViewPort(false);
        webSetting.setLoadWithOverviewMode(true); //支持使用缩略模式

        webSetting.setBuiltInZoomControls(true);  //可以缩放
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);   // 开启 DOM storage API 功能
        try {
            // Canonical path of the app cache directory; if resolving it throws, the error is only
            // logged, and the app cache below is still enabled with no path set here.
            String path = getContext().getCacheDir().getCanonicalPath();
            webSetting.setAppCachePath(path);
        } catch (IOException ex) {
            HCLog.e(TAG, "settingWebView getCacheDir().getCanonicalPath() exception");
        }

        //WebView 是否支持 HTML5 离线存储的功能
        webSetting.setAppCacheEnabled(true);

        //是否支持缩放，默认支持
        webSetting.setBuiltInZoomControls(true);

        // 不显示webview缩放按钮
        webSetting.setDisplayZoomControls(false);
        webSetting.setAllowContentAccess(false); // 是否可访问Content Provider的资源，默认值 true
        webSetting.setGeolocationEnabled(false); // 关闭定位
        webSetting.setAllowUniversalAccessFromFileURLs(false); // 禁止file URL中的脚本访问任何来源的内容
        webSetting.setAllowFileAccessFromFileURLs(false); // 防止文件跳转
        //禁止从https页面加载http内容
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // A hardware layer with a null paint renders the page off-screen through the GPU.
        setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
    }
}
