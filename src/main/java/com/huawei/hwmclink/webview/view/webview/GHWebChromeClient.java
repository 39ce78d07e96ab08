/*
 * Relays page load progress and received titles from WebView to an ILoadPage given at
 * construction, and handles file chooser and geolocation prompts itself instead of passing them
 * on.
 */
package com.huawei.hwmclink.webview.view.webview;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class GHWebChromeClient extends WebChromeClient {
    public ILoadPage loadPage;

    public GHWebChromeClient(ILoadPage loadPage) {
        this.loadPage = loadPage;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        //回调上层
        loadPage.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning true claims the file chooser request, so WebView opens no chooser of its own;
        // filePathCallback is not invoked here.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

        // 此处false表示：不允许JavaScript对定位地理位置进行操作
        callback.invoke(origin, false, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onReceivedTitle(WebView view, String url) {
        // The second parameter carries the page title despite its name; the URL passed up to
        // ILoadPage is read from the view itself.
        super.onReceivedTitle(view, url);

        //回调上层标题
        loadPage.onReceivedTitle(view.getUrl(), url);
    }
}
