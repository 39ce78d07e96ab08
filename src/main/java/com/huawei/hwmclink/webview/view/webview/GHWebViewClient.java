/*
 * Routes WebView navigation and loading events to an ILoadPage given at construction, which can
 * answer resource requests, track forwarded URLs and react to page start, finish and errors. Links
 * with schemes other than http and https go to the system as view intents, and an empty start URL
 * is replaced by the configured cloud server address. Network images are held back from page start
 * to page finish through blockLoadingNetworkImage, which onPageStarted sets and onPageFinished
 * clears. Every error callback is folded into one ILoadPage error call.
 */
package com.huawei.hwmclink.webview.view.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.hwmcommonui.ui.view.webview.WebViewUtils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmlogger.HCLog;

public class GHWebViewClient extends WebViewClient {
    public static final String TAG = "GHWebViewClient";

    public ILoadPage loadPage;

    // false表示图片不阻塞加载，true 网络图片阻塞加载
    public boolean blockLoadingNetworkImage = false;

    public GHWebViewClient(ILoadPage loadPage) {
        this.loadPage = loadPage;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // ILoadPage gets the first chance to answer the request; a null result falls back to the
        // normal network load.
        WebResourceResponse response = loadPage.shouldInterceptRequest(view, request.getUrl().toString());
        if (response == null) {
            return super.shouldInterceptRequest(view, request);
        }
        return response;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        loadPage.forwardUrl(view, url);
        try {
            // Any other scheme, such as tel:123, becomes an ACTION_VIEW intent started from the
            // current activity, and returning true keeps WebView from loading it.
            if (!url.startsWith("http://")
                    && !url.startsWith("https://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                SecurityUtils.safeStartActivity(loadPage.getViewController().getCurActivity(), intent);
                return true;
            }
        } catch (Exception e) {
            // Any failure, including a null URL reaching startsWith, also reports the URL as
            // handled.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // On API 24 and up only redirects are forwarded here; the default implementation then
        // passes the request on to the String overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String url = request.getUrl().toString();
            if (request.isRedirect()) {
                loadPage.forwardUrl(view, url);
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        HCLog.d(TAG, "onPageStarted url = " + url);
        // Only a null or empty URL fails; the view then loads the configured cloud server address
        // and skips the start callbacks.
        if (!validURL(url)) {
            view.loadUrl(DBConfig.Default.getInstance().getServerAddressCloud());
            return;
        }
        // The flag lets onPageFinished unblock images only after a start that blocked them.
        blockLoadingNetworkImage = true;
        view.getSettings().setBlockNetworkImage(true);
        super.onPageStarted(view, url, favicon);
        loadPage.onPageStarted(view, url, favicon);
    }

    public final boolean validURL(String url) {
        if (url == null || url.length() <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        HCLog.d(TAG, "onPageFinished url = " + url);
        super.onPageFinished(view, url);
        loadPage.onPageFinished(view, url);
        // Content access and geolocation are switched off again at the same time that images are
        // unblocked.
        if (blockLoadingNetworkImage) {
            view.getSettings().setAllowContentAccess(false);
            view.getSettings().setGeolocationEnabled(false);
            view.getSettings().setBlockNetworkImage(false);
            blockLoadingNetworkImage = false;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Both error overloads and the HTTP error below share one callback: network failures pass
        // WebView error codes, while HTTP errors pass a status code such as 404 with its reason
        // phrase.
        loadPage.onReceivedError(view, request.getUrl().toString(), error.getErrorCode(), error.getDescription().toString());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        loadPage.onReceivedError(view, failingUrl, errorCode, description);
    }

    @SuppressLint("NewApi")
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        loadPage.onReceivedError(view, request.getUrl().toString(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (WebViewUtils.shouldIgnoreCaCertificate()) {
            if (handler != null) {
                handler.proceed();
            }
        } else {
            HCLog.i(TAG, "onReceivedSslError");
            super.onReceivedSslError(view, handler, error);
        }
    }
}
