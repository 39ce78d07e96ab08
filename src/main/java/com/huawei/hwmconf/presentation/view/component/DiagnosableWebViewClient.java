/*
 * Logs WebView page-load, HTTP, network and TLS events for diagnosis, and forwards page-finished
 * notices to an optional Listener. Each override logs and then defers to the default WebViewClient
 * behaviour, except the TLS callback. That callback first reads the cached login setting
 * asynchronously, then on the main thread either lets the load proceed or falls back to the
 * default handling, and cancels the load if the setting can't be read. The two print helpers turn
 * request and response objects into log text.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class DiagnosableWebViewClient extends WebViewClient {
    public static final String TAG = "DiagnosableWebViewClient";
    public Listener mListener;

    public DiagnosableWebViewClient() {
        super();
    }

    public interface Listener {
        void onPageFinished(WebView view, String url);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        HCLog.i(TAG, "onPageStarted  url: " + StringUtil.formatString(url));
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        HCLog.i(TAG, "onPageFinished  url: " + StringUtil.formatString(url));
        super.onPageFinished(view, url);
        // The listener runs after the superclass call; with no listener set, nothing beyond
        // logging happens.
        if (mListener != null) {
            mListener.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        HCLog.i(TAG, "onReceivedHttpError " + printWebResourceRequest(request) + printWebResourceResponse(errorResponse));
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        HCLog.i(TAG, "onReceivedError  errorCode: " + errorCode + " description: " +
                description + " failingUrl: " + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        HCLog.i(TAG, "onReceivedSslError  " + ((error != null) ? error.toString() : ""));

        // The handler is held until the cached setting arrives, and results are observed on the
        // Android main thread, so proceed, cancel and the default handling all run there.
        LoginSettingCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginSetting -> {
                    // Only the exact string "0" skips the check; any other value, including null,
                    // falls through to the default handling.
                    boolean ignoreCAChecking = "0".equals(loginSetting.getIsSupportCACertCheck());
                    HCLog.i(TAG,"isIgnoreCaCertificate:" + ignoreCAChecking);
                    if (ignoreCAChecking && handler != null) {
                        handler.proceed();
                    } else {
                        HCLog.i(TAG,"onReceivedSslError");
                        // The default WebViewClient implementation cancels the load.
                        super.onReceivedSslError(view, handler, error);
                    }
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    // If the setting can't be read, the load is cancelled rather than left waiting
                    // on the handler.
                    if (handler != null) {
                        handler.cancel();
                    }
                });
    }

    /**
     * Returns an empty string for null, so the concatenated log line in onReceivedHttpError still
     * reads cleanly.
     */
    public final String printWebResourceRequest(WebResourceRequest request) {
        if (request == null) {
            return "";
        }
        return " WebResourceRequest uri: " + request.getUrl() + " isForMainFrame: " + request.isForMainFrame() +
                " hasGesture: " + request.hasGesture() + " method: " + request.getMethod() +
                " headers: " + request.getRequestHeaders();
    }

    public final String printWebResourceResponse(WebResourceResponse errorResponse) {
        if (errorResponse == null) {
            return "";
        }
        return " WebResourceResponse statusCode: " + errorResponse.getStatusCode() +
                " reasonPhrase: " + errorResponse.getReasonPhrase() +
                " responseHeaders: " + errorResponse.getResponseHeaders();
    }
}
