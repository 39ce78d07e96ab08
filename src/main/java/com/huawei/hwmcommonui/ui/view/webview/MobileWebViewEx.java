/*
 * Wraps a MobileWebView in a FrameLayout with a mask, a loading dialog and a network-error view,
 * and reports each page load's progress, failure or timeout to an optional listener. loadUrl can
 * swap in a proxy URL. It then resets the per-load flags, schedules a timeout on a TimerUtil, sets
 * JavaScript from a URL check and enters the loading status before handing the URL to the inner
 * WebView. The generated WebChromeClient and WebViewClient then drive setLoadingStatus: progress
 * 100 means success, while main-frame, SSL or timeout failures mean failure, and any non-loading
 * status cancels the timer. The flags isLoadingFinished, isErrorReceived, isLoadingTimeout and
 * shouldOverrideUrlLoading are shared by these callbacks and the timer, so that later progress or
 * errors are dropped once a load has failed or timed out.
 */
package com.huawei.hwmcommonui.ui.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.hwmbiz.GenerateProxyResult;
import com.huawei.hwmbiz.proxy.ProxyExtensions;
import com.huawei.hwmbiz.util.WebViewWhiteUrlUtils;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoading;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingBuilder;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.TimerUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class MobileWebViewEx extends FrameLayout {
    public static final String TAG = "MobileWebViewEx";

    public static final String TIMER_TAG = TAG + "_Timer";

    /**
     * Default of 30 * 1000 = 30000 ms, used until setTimeout changes it.
     */
    public static final long DEFAULT_TIMEOUT = 30 * 1000L;

    public static final int ERROR_CODE_FOR_TIMEOUT = -1;

    public static final String BUILD_TYPE_DEBUG = "debug";

    public static final String CLOSE_WEB_VIEW = "inappbrowserref_close_url";

    /**
     * Main-frame error codes that onReceivedError skips. It holds only ERROR_CODE_FOR_TIMEOUT
     * (-1), the same code the timeout task reports, so a WebView error with code -1 never shows
     * the error layout.
     */
    public static final List<Integer> URL_ERR_WHITE_LIST = Arrays.asList(ERROR_CODE_FOR_TIMEOUT);

    public MobileWebView wbContent;

    public View llNetErrorView;

    public ImageView ivErrorIcon;

    public View flMask;

    public Button tvRefresh;

    public TimerUtil loadingTimer;

    /**
     * Delay in milliseconds before an unfinished load is failed. It is read when createTimeoutTask
     * schedules the task, so a change affects only loads started after it.
     */
    public long timeout = DEFAULT_TIMEOUT;

    public GlobalLoading loading;

    /**
     * Set by onProgressChanged to whether the latest progress reached 100; the timeout task acts
     * only while this is false.
     */
    public boolean isLoadingFinished;

    /**
     * Set by handleReceivedError. Once true, progress events for the current load are ignored and
     * the timeout task does nothing; resetParams clears it.
     */
    public boolean isErrorReceived;

    /**
     * Set when the timeout task fails the load. Afterwards, progress, WebView errors and SSL
     * errors for that load are ignored.
     */
    public boolean isLoadingTimeout;

    public boolean showLoading = true;

    /**
     * When false, setLoadingStatus leaves the visibility of the mask, the WebView and the error
     * view untouched.
     */
    public boolean overrideErrorLayout = true;

    /**
     * Set by either shouldOverrideUrlLoading callback. While true, main-frame errors routed
     * through onReceivedErrorInner are not reported, until the next resetParams.
     */
    public boolean shouldOverrideUrlLoading;

    /**
     * URL of the current load after proxy substitution, reported to the listener and reused by
     * reload and the default refresh listener. It is null between resetParams and the end of
     * loadUrl.
     */
    public String loadingUrl;

    public WebViewStyle style = WebViewStyle.LIGHT;

    /**
     * Layout weight for the spacer above the error content. The default -1, or any negative value,
     * leaves the inflated layout params in place, and the weight is applied only when refreshStyle
     * runs.
     */
    public int topMarginWeight = -1;

    public int bottomMarginWeight = -1;

    public OnLoadingStatusChangedListener onLoadingStatusChangedListener;

    public OnFileListener onFileListener;

    /**
     * Last status given to setLoadingStatus; null until the first load starts.
     */
    public LoadingStatus loadingStatus;

    public static final int DEFAULT_MASK_BACKGROUND_RES_LIGHT = R.color.hwmconf_color_white;

    public static final int DEFAULT_MASK_BACKGROUND_RES_DARK = R.color.hwmconf_color_black;

    /**
     * Per-style colour resource overrides for the mask. A style with no entry falls back to the
     * light or dark DEFAULT_MASK_BACKGROUND_RES constant.
     */
    public final Map<WebViewStyle, Integer> maskBackgroundColorMap = new HashMap<>();

    public MobileWebViewEx(Context context) {
        this(context, null);
    }

    public MobileWebViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobileWebViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initView runs on every constructor path, since the one- and two-argument constructors
        // delegate here.
        initView();
    }

    /**
     * 加载显示网页
     *
     * @param url 期望加载显示的网页url
     */
    public void loadUrl(String url) {
        loadUrl(url, true, false);
    }

    /**
     * 加载显示网页
     *
     * @param url            期望加载显示的网页url
     * @param needProxy      是否需要通过代理生成实际加载的url
     * @param forceEnableJs  url无效时是否仍然启用JavaScript
     */
    public void loadUrl(String url, boolean needProxy, boolean forceEnableJs) {
        HCLog.i(TAG, " loadUrl url : " + StringUtil.formatString(url) + " , needProxy : "
                + needProxy + " , forceEnableJs : " + forceEnableJs);
        // An empty or null URL is dropped before any state changes, so the previous load's flags,
        // timer and status stay as they were.
        if (TextUtils.isEmpty(url)) {
            HCLog.w(TAG, " loadUrl with empty url ");
            return;
        }

        if (needProxy) {
            // The proxy result replaces the URL only when it is non-empty; otherwise the original
            // URL is loaded.
            GenerateProxyResult proxyResult = ProxyExtensions.generateProxyUrl(url);
            if (!TextUtils.isEmpty(proxyResult.getResult())) {
                url = proxyResult.getResult();
            }
        }

        // Order matters here. resetParams cancels any previous timer and clears the flags before
        // createTimeoutTask starts a new one, and the style is applied before the loading status
        // shows the mask.
        refreshStyle();
        resetParams();
        createTimeoutTask();
        preCheck(url, forceEnableJs);
        // Entering the loading status shows the mask and, if showLoading is set, the loading
        // dialog.
        setLoadingStatus(LoadingStatus.STATUS_LOADING);
        if (onLoadingStatusChangedListener != null) {
            onLoadingStatusChangedListener.onLoadingStarted(wbContent, url);
        }
        if (wbContent != null) {
            wbContent.loadUrl(url);
        }
        // Assigned last because resetParams above nulls it. The timeout task and the error
        // callbacks read this field when they run, not when they are scheduled.
        loadingUrl = url;
    }

    /**
     * 重新加载页面
     */
    public void reload() {
        HCLog.i(TAG, " reload ");
        // resetParams clears loadingUrl, so it is saved and restored around the call. Unlike
        // loadUrl, no new timeout task is scheduled and the status is not set back to loading.
        String url = loadingUrl;
        resetParams();
        loadingUrl = url;
        if (wbContent != null) {
            wbContent.reload();
        }
    }

    /**
     * 返回上个页面，若未检测到可返回的历史页面，则不会生效
     *
     * @return 是否触发了界面回退
     */
    public boolean goBack() {
        HCLog.i(TAG, " goBack ");
        // Returns false without effect when there is no inner WebView or no back history.
        if (wbContent != null && wbContent.canGoBack()) {
            wbContent.goBack();
            return true;
        }
        return false;
    }

    public final void preCheck(String url, boolean forceEnableJs) {
        if (wbContent == null || wbContent.getSettings() == null) {
            HCLog.e(TAG, " preCheck wbContent is null ");
            return;
        }
        // For a URL rejected by WebViewWhiteUrlUtils, JavaScript stays on only if forceEnableJs is
        // true, and the URL is reported through the UT handle. Every other URL gets JavaScript
        // enabled, which also undoes a disable from an earlier load.
        if (WebViewWhiteUrlUtils.isInvalidUrl(url)) {
            HCLog.w(TAG, " preCheck invalid url ");
            wbContent.getSettings().setJavaScriptEnabled(forceEnableJs);
            Foundation.getUTHandle().addUTInvalidUrl(url);
        } else {
            wbContent.getSettings().setJavaScriptEnabled(true);
        }
    }

    public void setOnLoadingStatusChangedListener(OnLoadingStatusChangedListener onLoadingStatusChangedListener) {
        this.onLoadingStatusChangedListener = onLoadingStatusChangedListener;
    }

    public void setOnFileListener(OnFileListener onFileListener) {
        this.onFileListener = onFileListener;
    }

    /**
     * 设置页面加载超时时间
     *
     * @param timeout 超时时间
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * 设置是否显示进度加载动画
     *
     * @param showLoading 是否显示
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * 设置是否省略页面加载结果展示的布局覆盖显示，若设置为false
     * 则错误的布局将不进行覆盖显示，页面也不会默认隐藏
     *
     * @param overrideErrorLayout 是否在加载错误的时候覆盖错误报错布局
     */
    public void setOverrideErrorLayout(boolean overrideErrorLayout) {
        this.overrideErrorLayout = overrideErrorLayout;
    }

    /**
     * 设置页面的样式
     *
     * @param style WebView的样式{@link WebViewStyle}有浅色和深色两种样式
     */
    public void setStyle(WebViewStyle style) {
        this.style = style;
    }

    /**
     * 设置指定样式下的蒙层背景色
     *
     * @param style               WebView的样式{@link WebViewStyle}有浅色和深色两种样式
     * @param maskBackgroundResId 对应的蒙层背景色
     */
    public void setMaskBackgroundRes(WebViewStyle style, int maskBackgroundResId) {
        maskBackgroundColorMap.put(style, maskBackgroundResId);
    }

    /**
     * 设置错误布局顶部预留空间的比重
     *
     * @param topMarginWeight 顶部预留margin比重
     */
    public void setTopMarginWeight(int topMarginWeight) {
        this.topMarginWeight = topMarginWeight;
    }

    /**
     * 设置错误布局底部预留空间的比重
     *
     * @param bottomMarginWeight 底部预留margin比重
     */
    public void setBottomMarginWeight(int bottomMarginWeight) {
        this.bottomMarginWeight = bottomMarginWeight;
    }

    /**
     * 获取底层的webview
     *
     * @return 内部的实例化的WebView实例，不推荐通过这样的方式来进行扩展，升级
     */
    public MobileWebView getWbContent() {
        return wbContent;
    }

    public final void initView() {
        HCLog.i(TAG, " init ");
        // Inflated with attachToRoot true, so the views found below are children of this
        // FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.hwmconf_mobile_web_view_ex, this, true);
        wbContent = findViewById(R.id.wb_content);
        wbContent.setWebViewClient(genWebViewClient());

        wbContent.setWebChromeClient(genWebChromeClient());

        ivErrorIcon = findViewById(R.id.iv_net_error_icon);
        flMask = findViewById(R.id.fl_mask);
        tvRefresh = findViewById(R.id.webview_reload);
        // The refresh button only forwards to onRefreshListener. By default that listener reloads
        // loadingUrl through loadUrl, and a listener set through setOnRefreshListener replaces it
        // entirely.
        tvRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HCLog.i(TAG, " tvRefresh clicked ");
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });

        llNetErrorView = findViewById(R.id.ll_net_error_view);

        // Applies the current style, mask colour and spacer weights once all child views are
        // found.
        refreshStyle();
    }

    public final WebChromeClient genWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                HCLog.i(TAG, " onProgressChanged progress : " + newProgress + " , isLoadingTimeout : "
                        + isLoadingTimeout + " , isErrorReceived : " + isErrorReceived);
                super.onProgressChanged(view, newProgress);

                // Progress after a timeout or an error for the current load is dropped, so a
                // failed load is not later marked successful.
                if (isLoadingTimeout) {
                    return;
                }

                if (isErrorReceived) {
                    return;
                }

                if (onLoadingStatusChangedListener != null) {
                    onLoadingStatusChangedListener.onLoadingProgressChanged(view, newProgress);
                }

                // Recomputed on every event, so a later value below 100 clears it again. For
                // example, progress 100 sets STATUS_SUCCESS, which hides the mask, shows the
                // WebView, hides the error view and cancels the timer.
                isLoadingFinished = (newProgress == 100);
                if (isLoadingFinished) {
                    setLoadingStatus(LoadingStatus.STATUS_SUCCESS);
                    if (onLoadingStatusChangedListener != null) {
                        onLoadingStatusChangedListener.onLoadingFinished(view, true, loadingUrl);
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // File chooser requests go to the registered OnFileListener; without one, the
                // default WebChromeClient behaviour applies.
                if (onFileListener != null) {
                    return onFileListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                } else {
                    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
            }
        };
    }

    public final WebViewClient genWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                HCLog.i(TAG, " onPageStarted url " + StringUtil.formatString(url));
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                HCLog.i(TAG, " onPageFinished url " + StringUtil.formatString(url));
                super.onPageFinished(view, url);
            }

            /**
             * error 状态码为4xx，5xx等
             */
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                HCLog.i(TAG, " onReceivedHttpError url : " + StringUtil.formatString(loadingUrl)
                        + " , request : " + printWebResourceRequest(request) + " , response : "
                        + printWebResourceResponse(errorResponse));
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors from sub-resources such as images or scripts are ignored; only the main
                // page can fail the load.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Below Android M the error details are not read, so code 0 and an empty
                // description are passed on and no whitelist check is done.
                boolean isMarshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
                boolean isContain = false;
                if (isMarshmallow) {
                    HCLog.i(TAG, " onReceivedError error : " + error.getErrorCode()
                            + error.getDescription() + " , shouldOverrideUrlLoading : "
                            + shouldOverrideUrlLoading);
                    isContain = URL_ERR_WHITE_LIST.contains(error.getErrorCode());
                }

                // 白名单内错误码不做错误提示
                if (isContain) {
                    return;
                }
                onReceivedErrorInner(view, isMarshmallow ? error.getErrorCode() : 0,
                        isMarshmallow ? error.getDescription().toString() : "");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This overload has no request object, so there is no main-frame filter here. The
                // whitelist check still runs only on Android M and above.
                super.onReceivedError(view, errorCode, description, failingUrl);
                boolean isMarshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
                boolean isContain = false;
                if (isMarshmallow) {
                    HCLog.i(TAG, " onReceivedError error : " + errorCode
                            + description + " , shouldOverrideUrlLoading : "
                            + shouldOverrideUrlLoading);
                    isContain = URL_ERR_WHITE_LIST.contains(errorCode);
                }

                // 白名单内错误码不做错误提示
                if (isContain) {
                    return;
                }
                onReceivedErrorInner(view, errorCode, description);
            }

            // Shared by both onReceivedError overloads. An error after a timeout, or after a URL
            // override since the last reset, is dropped.
            public final void onReceivedErrorInner(WebView view, int errorCode, String description) {
                if (isLoadingTimeout) {
                    return;
                }

                if (shouldOverrideUrlLoading) {
                    return;
                }

                handleReceivedError(view, errorCode, description);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // When WebViewUtils.shouldIgnoreCaCertificate is true, the handler is told to
                // proceed and nothing is reported. Otherwise the default client handles the error,
                // which cancels the request. Unless the load already timed out, the failure is
                // then reported with the primary SSL error code and the certificate text as the
                // description. Unlike onReceivedErrorInner, this path does not check
                // shouldOverrideUrlLoading.
                if (WebViewUtils.shouldIgnoreCaCertificate()) {
                    if (handler != null) {
                        handler.proceed();
                    }
                } else {
                    super.onReceivedSslError(view, handler, error);
                    if (isLoadingTimeout) {
                        return;
                    }
                    handleReceivedError(view, error.getPrimaryError(), error.getCertificate().toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String originalUrl) {
                HCLog.i(TAG, " shouldOverrideUrlLoading ");
                // Marks that the page navigated by itself, which suppresses later main-frame
                // errors for this load. The listener is told only when the URL is non-null, and
                // the super call's return value decides whether the WebView loads the URL itself.
                shouldOverrideUrlLoading = true;
                if (onLoadingStatusChangedListener != null && originalUrl != null) {
                    onLoadingStatusChangedListener.shouldOverrideUrlLoading(view, originalUrl);
                }

                return super.shouldOverrideUrlLoading(view, originalUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                HCLog.i(TAG, " shouldOverrideUrlLoading ");
                // Same handling as the String overload; the listener call is delegated so that a
                // null request or URL is checked first.
                shouldOverrideUrlLoading = true;
                shouldOverrideUrlLoadingCallBack(view, request);
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
    }

    public final void shouldOverrideUrlLoadingCallBack(WebView view, WebResourceRequest request) {
        // The listener is notified only when the request and its URL are both non-null.
        if (onLoadingStatusChangedListener != null && request != null && request.getUrl() != null) {
            onLoadingStatusChangedListener.shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }

    public final void refreshStyle() {
        // tvRefresh is the only guard. ivErrorIcon and flMask are found before it in initView, so
        // a non-null tvRefresh means they are set too.
        if (tvRefresh == null) {
            return;
        }
        // Any style other than LIGHT gets the dark icon and the dark mask colour.
        if (style == WebViewStyle.LIGHT) {
            ivErrorIcon.setImageResource(R.drawable.hwmconf_net_error);
            Integer bgColor = maskBackgroundColorMap.get(WebViewStyle.LIGHT);
            flMask.setBackgroundColor(Utils.getApp().getResources()
                    .getColor(bgColor == null ? DEFAULT_MASK_BACKGROUND_RES_LIGHT : bgColor));
        } else {
            ivErrorIcon.setImageResource(R.drawable.hwmconf_net_error_dark);
            Integer bgColor = maskBackgroundColorMap.get(WebViewStyle.DARK);
            flMask.setBackgroundColor(Utils.getApp().getResources()
                    .getColor(bgColor == null ? DEFAULT_MASK_BACKGROUND_RES_DARK : bgColor));
        }

        // Each spacer gets zero-size LinearLayout params carrying its weight. For example,
        // topMarginWeight 2 with bottomMarginWeight 1 gives the top spacer twice the weight of the
        // bottom one.
        if (topMarginWeight >= 0) {
            findViewById(R.id.sp_top_margin)
                    .setLayoutParams(new LinearLayout.LayoutParams(0, 0, topMarginWeight));
        }

        if (bottomMarginWeight >= 0) {
            findViewById(R.id.sp_bottom_margin)
                    .setLayoutParams(new LinearLayout.LayoutParams(0, 0, bottomMarginWeight));
        }
    }

    public final void handleReceivedError(WebView webView, int errorCode, String description) {
        // The flag is set first so that onProgressChanged and the timeout task ignore the rest of
        // this load. The FAIL status shows the error view and cancels the timer, the listener gets
        // the error and then onLoadingFinished with false, and the WebView is stopped.
        isErrorReceived = true;
        setLoadingStatus(LoadingStatus.STATUS_FAIL);
        if (onLoadingStatusChangedListener != null) {
            onLoadingStatusChangedListener.onLoadingErrorReceived(webView, loadingUrl, errorCode, description);
            onLoadingStatusChangedListener.onLoadingFinished(webView, false, loadingUrl);
        }
        if (wbContent != null) {
            wbContent.stopLoading();
        }
    }

    public final void resetParams() {
        // Cancels the pending timer so a previous load's timeout cannot fail the new one, then
        // clears every per-load flag and the URL.
        destroyTimeoutTask();
        isLoadingFinished = false;
        isErrorReceived = false;
        shouldOverrideUrlLoading = false;
        isLoadingTimeout = false;
        loadingUrl = null;
    }

    public final void createTimeoutTask() {
        HCLog.i(TAG, " createTimeoutTask ");
        // A new TimerUtil is created for each load. resetParams in loadUrl runs destroyTimeoutTask
        // first, so the previous timer has already been cancelled and dropped.
        loadingTimer = new TimerUtil(TIMER_TAG);
        TimerTask timeoutTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs off the UI thread, so the check and the view changes are posted to
                // this view. The flags are read when the posted block runs, so a load that
                // finished or failed in the meantime is left alone. For example, with the default
                // timeout, a page still below 100 percent after 30000 ms is failed with code -1.
                MobileWebViewEx.this.post(() -> {
                    HCLog.i(TAG, " loading timeout isLoadingFinished : " + isLoadingFinished
                            + " , isErrorReceived : " + isErrorReceived + " ");
                    if (!isLoadingFinished && !isErrorReceived) {
                        isLoadingTimeout = true;
                        setLoadingStatus(LoadingStatus.STATUS_FAIL);
                        if (onLoadingStatusChangedListener != null) {
                            onLoadingStatusChangedListener.onLoadingErrorReceived(wbContent, loadingUrl,
                                    ERROR_CODE_FOR_TIMEOUT, "Loading timeout after waiting " + timeout + " ms.");
                            onLoadingStatusChangedListener.onLoadingFinished(wbContent, false, loadingUrl);
                        }
                        if (wbContent != null) {
                            wbContent.stopLoading();
                        }
                    }
                });
            }
        };
        loadingTimer.schedule(timeoutTask, timeout);
    }

    public final void destroyTimeoutTask() {
        HCLog.i(TAG, " destroyTimeoutTask ");
        // Does nothing when no timer is pending, so repeated calls from setLoadingStatus and
        // resetParams have no effect.
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
    }

    private void setLoadingStatus(LoadingStatus loadingStatus) {
        HCLog.i(TAG, " setLoadingStatus status : " + loadingStatus);
        this.loadingStatus = loadingStatus;
        // Visibility is managed only when overrideErrorLayout is true. Success shows the WebView
        // and hides the error view, and failure does the reverse. Both use INVISIBLE for the
        // hidden view, so it keeps its space, and both drop the mask, while loading only shows the
        // mask.
        if (wbContent != null && llNetErrorView != null && overrideErrorLayout) {
            if (loadingStatus != LoadingStatus.STATUS_LOADING) {
                flMask.setVisibility(GONE);
                wbContent.setVisibility(loadingStatus == LoadingStatus.STATUS_SUCCESS ? VISIBLE : INVISIBLE);
                llNetErrorView.setVisibility(loadingStatus == LoadingStatus.STATUS_FAIL ? VISIBLE : INVISIBLE);
            } else {
                flMask.setVisibility(VISIBLE);
            }
        }
        // The loading dialog follows the status only when showLoading is true. Turning it off
        // while a dialog is showing leaves that dialog in place.
        if (showLoading) {
            if (loadingStatus == LoadingStatus.STATUS_LOADING) {
                showLoading();
            } else {
                hideLoading();
            }
        }
        // Any final status, success or failure, ends the timeout task.
        if (loadingStatus != LoadingStatus.STATUS_LOADING) {
            destroyTimeoutTask();
        }
    }

    public final void showLoading() {
        // The dialog is built on first use. hideLoading drops it, so the next show builds a fresh
        // one.
        if (loading == null) {
            loading = new GlobalLoadingBuilder(getContext())
                    .show();
        } else {
            loading.show();
        }
    }

    public final void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public final String printWebResourceRequest(WebResourceRequest webResourceRequest) {
        // Returns a placeholder for a missing request or URL; the URL is masked before it is
        // logged.
        if (webResourceRequest == null || webResourceRequest.getUrl() == null) {
            return " [ ] ";
        }
        return " [ url : " + StringUtil.maskUrl(webResourceRequest.getUrl().toString())
                + " isForMainFrame : " + webResourceRequest.isForMainFrame()
                + " hasGesture : " + webResourceRequest.hasGesture()
                + " method : " + webResourceRequest.getMethod();
    }

    public final String printWebResourceResponse(WebResourceResponse webResourceResponse) {
        // Returns a placeholder for a missing response; otherwise it returns the status code and
        // reason phrase for the HTTP error log.
        if (webResourceResponse == null) {
            return " [ ] ";
        }
        return " [ statusCode : " + webResourceResponse.getStatusCode()
                + " reasonPhrase : " + webResourceResponse.getReasonPhrase();
    }

    /**
     * Default refresh action. It passes loadingUrl, which holds the URL after any proxy
     * substitution, to the one-argument loadUrl, which asks for a proxy again and leaves forced
     * JavaScript off. When loadingUrl is null, that call returns early at its empty-URL check.
     */
    public OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadUrl(loadingUrl);
        }
    };

    /*设置刷新事件监听*/
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Returns null until the first load sets a status.
     */
    public LoadingStatus getLoadingStatus() {
        return loadingStatus;
    }
}
