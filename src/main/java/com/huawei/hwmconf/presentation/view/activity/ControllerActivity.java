/*
 * Hosts a web page in an embedded web view, loading the URL passed in the launching intent and
 * keeping the screen on while it is shown. Navigating to a URL that contains the close marker
 * finishes the activity. A pull-to-refresh asks the private login SDK for a new pairing nonce,
 * writes it into requestUrl and rebuilds the web view from scratch; any failed request finishes
 * the screen. Back presses walk the page history first, stay put on the controller schedule page,
 * and otherwise close the activity.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.huawei.hwmbiz.exception.SDKErrorCodeTransform;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.ui.view.webview.LoadingStatus;
import com.huawei.hwmcommonui.ui.view.webview.MobileWebViewEx;
import com.huawei.hwmcommonui.ui.view.webview.OnLoadingStatusChangedAdapter;
import com.huawei.hwmcommonui.ui.view.webview.OnRefreshListener;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.LoginClientType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.RequestPairInfo;
import com.huawei.hwmsdk.model.result.RequestPairResult;

import java.nio.charset.StandardCharsets;

public class ControllerActivity extends BaseActivity {
    public static final String TAG = "ControllerActivity";
    public static final String CONTROLLER_MAIN_PAGE_URL = "/hcp/#/controller/schedule";
    public static final String URL_PARAM_NONCE = "&nonce=";
    public static final String URL_PARAM_CODE = "&code=";
    public static final String INTENT_KEY_URL = "url";
    /**
     * Holds the single web view; a successful refresh empties it and adds a new one.
     */
    public ViewGroup controllerContainer;

    public MobileWebViewEx mWebView;

    /**
     * Must contain "&nonce=" followed later by "&code="; a refresh rewrites only the text between
     * those two markers.
     */
    public String requestUrl;

    @Override
    public void initParamsFromIntent(Bundle intentBundle) {
        requestUrl = intentBundle.getString(INTENT_KEY_URL);
        if (TextUtils.isEmpty(requestUrl)) {
            HCLog.e(TAG, "requestUrl is empty");
            finish();
        }
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void setTabletScreenOrientation() {
        // Landscape is forced whenever the base activity asks for tablet orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_controller;
    }

    @Override
    public void initNavigation() {

    }

    @Override
    public void initView() {
        controllerContainer = findViewById(R.id.controller_container);
        addWebView();
        LayoutUtil.setKeepScreenOn(this);
    }

    /**
     * Builds a new web view, loads the current requestUrl and wires its listeners; runs from
     * initView and again after each successful pairing, once the old view has been removed.
     */
    public final void addWebView() {
        mWebView = new MobileWebViewEx(this);
        controllerContainer.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.loadUrl(requestUrl);
        mWebView.setOnLoadingStatusChangedListener(new OnLoadingStatusChangedAdapter() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                // Returning true stops the web view from loading the close URL itself, since the
                // activity is finishing.
                if (url.contains("inappbrowserref_close_url")) {
                    finish();
                    return true;
                }

                return false;
            }

            @Override
            public void onLoadingErrorReceived(WebView view, String url, int errorCode, String description) {
                view.destroy();
            }
        });
        mWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading(false);
                RequestPairInfo requestPairInfo = new RequestPairInfo();
                // The device ID sent is the Android ID as UTF-8 bytes passed through
                // FileUtil.encryptSHA256, so the raw ID is not sent.
                requestPairInfo.setDeviceId(FileUtil.encryptSHA256(DeviceUtil.getAndroidId(Utils.getApp()).getBytes(StandardCharsets.UTF_8)));
                // Tablets pair as the temporary pad client type, every other device as the
                // temporary mobile type.
                requestPairInfo.setClientType(LayoutUtil.isTablet(Utils.getApp()) ? LoginClientType.LOGINLOGIC_E_TEMP_PAD : LoginClientType.LOGINLOGIC_E_TEMP_MOBILE);
                PrivateNativeSDK.getPrivateLoginApi().requestPair(requestPairInfo, new SdkCallback<RequestPairResult>() {
                    @Override
                    public void onSuccess(RequestPairResult requestPairResult) {
                        HCLog.i(TAG, "requestPair success");
                        hideLoading();
                        // A null result only hides the spinner, so the current page stays as it
                        // was.
                        if (null == requestPairResult) {
                            HCLog.e(TAG, "requestPairResult is null");
                            return;
                        }
                        // Skips rebuilding views on an activity that is already closing.
                        if (isFinishing()) {
                            HCLog.i(TAG, "activity is finishing");
                            return;
                        }
                        // Replace the nonce value in the URL with the newly issued one and reload the page
                        String head = requestUrl.substring(0, requestUrl.indexOf(URL_PARAM_NONCE) + URL_PARAM_NONCE.length());
                        // Example: "...&nonce=old&code=xyz" gives head "...&nonce=" and tail
                        // "&code=xyz", so the new URL is "...&nonce=NEW&code=xyz".
                        String tail = requestUrl.substring(requestUrl.indexOf(URL_PARAM_CODE));
                        requestUrl = head + requestPairResult.getNonce() + tail;
                        // The old view is removed first so the container never holds two web
                        // views.
                        controllerContainer.removeAllViews();
                        addWebView();
                    }

                    @Override
                    public void onFailed(SDKERR sdkerr) {
                        HCLog.e(TAG, "requestPair error:" + sdkerr);
                        hideLoading();
                        // A rate-limit (HTTP 429) error gets its own toast.
                        if (ServerException.isHttpError429(sdkerr)) {
                            ToastBuilder.getInstance().toast429();
                        }

                        // Network and timeout errors show the generic network error toast; other
                        // errors show no toast.
                        if (SDKErrorCodeTransform.isNetworkError(sdkerr)
                                || SDKErrorCodeTransform.isRequestTimeOut(sdkerr)) {
                            ToastBuilder.getInstance()
                                    .setContextReference(ControllerActivity.this)
                                    .setText(Utils.getResContext().getString(R.string.hwmconf_network_error)).showToast();
                        }
                        // Every failure closes the screen, whether or not a toast was shown.
                        finish();
                    }
                });
            }
        });
    }



    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // After a failed load there is no usable history, so back simply closes the screen.
        if (mWebView.getLoadingStatus() == LoadingStatus.STATUS_FAIL) {
            HCLog.i(TAG, "onBackPressed loading failed, finishing");
            finish();
            return;
        }

        // In-page history is used before the activity is closed.
        if (mWebView.getWbContent().canGoBack()) {
            HCLog.i(TAG, "onBackPressed go back");
            mWebView.getWbContent().goBack();
        } else {
            String url = mWebView.getWbContent().getUrl();
            // With no history left on the schedule main page, back is ignored so the user cannot
            // leave from there.
            if (!TextUtils.isEmpty(url) && url.contains(CONTROLLER_MAIN_PAGE_URL)) {
                HCLog.i(TAG, "onBackPressed on controller main page, do not finish");
                return;
            }
            HCLog.i(TAG, "onBackPressed finishing");
            finish();
        }
    }
}
