/*
 * Sets up and drives the hybrid container's web view. The constructor stores its collaborators and
 * immediately installs web view and chrome clients around one PageLoad, and switches off file and
 * content access. loadPage decodes the configured URL and replaces it with a generated proxy URL
 * when one exists. onResume, onPause and onDestroy forward lifecycle events. onDestroy detaches
 * and clears the view, then destroys it or just blanks it.
 */
package com.huawei.hwmclink.webview.control;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.huawei.hwmbiz.GenerateProxyResult;
import com.huawei.hwmbiz.proxy.ProxyExtensions;
import com.huawei.hwmclink.webview.model.GHConfigModel;
import com.huawei.hwmclink.webview.view.GalaxyHybridViewController;
import com.huawei.hwmclink.webview.view.webview.GHWebChromeClient;
import com.huawei.hwmclink.webview.view.webview.GHWebView;
import com.huawei.hwmclink.webview.view.webview.GHWebViewClient;
import com.huawei.hwmlogger.HCLog;

public class WebLoaderControl {
    public static final String TAG = WebLoaderControl.class.getSimpleName();

    public static final String BLANK = "about:blank";

    public GHWebView ghWebView;

    public GHConfigModel ghConfigModel;

    public GalaxyHybridViewController viewController;

    public PageLoad pageLoad;

    /**
     * 构造函数
     *
     * @param viewController viewController
     * @param ghConfigModel  ghConfigModel
     * @param ghWebView      ghWebView
     */
    public WebLoaderControl(GalaxyHybridViewController viewController, GHConfigModel ghConfigModel,
                            GHWebView ghWebView) {
        this.viewController = viewController;
        this.ghConfigModel = ghConfigModel;
        this.ghWebView = ghWebView;
        // Runs in the constructor, so the clients and settings are in place before any loadPage
        // call.
        initWebView();
    }

    public final void initWebView() {
        // One PageLoad serves both clients, so they share its history and countdown.
        pageLoad = new PageLoad(viewController);
        ghWebView.setWebViewClient(new GHWebViewClient(pageLoad));
        ghWebView.setWebChromeClient(new GHWebChromeClient(pageLoad));
        // 禁止文件及内容访问
        ghWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        ghWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        ghWebView.getSettings().setAllowFileAccess(false);
        ghWebView.getSettings().setAllowContentAccess(false);
    }


    /**
     * 启动Url
     */
    public void loadPage() {
        if (ghConfigModel == null) {
            // Without a config there is nothing to load, so the screen is closed.
            viewController.getCurActivity().finish();
        } else {
            // Reverses the Uri.encode applied when the container was started.
            String requestUrl = Uri.decode(ghConfigModel.getRequestURL());
            // 生成配置请求地址的SDK代理地址，生成失败时使用原地址
            GenerateProxyResult generateProxyResult = ProxyExtensions.generateProxyUrl(requestUrl);
            // An empty or null proxy result keeps the decoded original URL.
            if (!TextUtils.isEmpty(generateProxyResult.getResult())) {
                requestUrl = generateProxyResult.getResult();
            }

            ghWebView.loadUrl(requestUrl);
        }
    }

    /**
     * onResume
     */
    public void onResume() {
        ghWebView.onResume();
    }

    /**
     * onPause
     */
    public void onPause() {
        ghWebView.onPause();
    }

    /**
     * onDestroy
     */
    public void onDestroy() {
        if (ghWebView != null) {
            ViewParent viewParent = ghWebView.getParent();
            // Detached from its parent before clearing so the layout no longer holds it.
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(ghWebView);
            }

            ghWebView.clearCache(true);
            ghWebView.clearHistory();

            // Assumes getGHConfigModel is non-null here. With a smart program ID the view is kept
            // alive and only navigated to about:blank, which PageLoad leaves out of its history.
            // Otherwise it is stopped, emptied and destroyed.
            if (!TextUtils.isEmpty(viewController.getGHConfigModel().getSmartProgramID())) {
                ghWebView.loadUrl("about:blank");
            } else {
                ghWebView.stopLoading();
                ghWebView.removeAllViews();
                ghWebView.destroy();
                HCLog.i(TAG, "destroy webview");
            }

        }
    }
}
