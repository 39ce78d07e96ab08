/*
 * Shows the in-meeting vote page in a web view and closes itself when the page asks to exit, the
 * meeting ends or the call ends. The page URL comes decoded from the requestUrl intent extra.
 * initView loads it, exposes exit() to the page's JavaScript as "vote", and registers the
 * conference-ended and call-ended callbacks, which destroy later removes. Links that are not http
 * or https are handed to another app, and back presses move through the web history before the
 * activity closes.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.huawei.hwmchat.presenter.VotePresenter;
import com.huawei.hwmcommonui.ui.view.webview.MobileWebViewEx;
import com.huawei.hwmcommonui.ui.view.webview.OnLoadingStatusChangedAdapter;
import com.huawei.hwmconf.presentation.view.VoteView;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.AndroidBug5497Workaround;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;

/**
 * Function:会中投票页面
 */
public class VoteActivity extends InMeetingBaseActivity implements VoteView {

    public static final String TAG = VoteActivity.class.getSimpleName();

    /**
     * Decoded in initParamsFromIntent and loaded in initView.
     */
    public String mRequestUrl;

    public MobileWebViewEx mWebView;

    public VotePresenter mVotePresenter;

    /**
     * Set from a string resource and sent as a label with the page-load error counter.
     */
    public String mTitle;

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            mRequestUrl = Uri.decode(intent.getStringExtra("requestUrl"));
        }
        mTitle = getString(R.string.hwmconf_vote_guest_button);
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_vote;
    }

    @Override
    public void initNavigation() {
        addEmptyNavigationBar();
        setNavigationBackgroundColor(R.color.hwmconf_white);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Goes back to the previous page while the web view has history and finishes once goBack
     * reports false; does nothing before the web view has been found.
     */
    public final void onBack() {
        if (mWebView == null) {
            return;
        }

        if (mWebView.goBack() == false) {
            finish();
        }
    }

    @Override
    public void setPresenter() {
        mVotePresenter = new VotePresenter(this);
    }

    @Override
    public void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        LayoutUtil.setKeepScreenOn(this);
        mWebView = (MobileWebViewEx) findViewById(R.id.vote_webview);
        // The loading listener is set before loadUrl, so the first navigation already passes
        // through the URL override.
        handleWebViewClient();
        if (mWebView.getWbContent() != null) {
            //java类和vote里的js文件交互的接口 vote是js文件中定义的变量名
            mWebView.getWbContent().addJavascriptInterface(new JavascriptCloseInterface(), "vote");
        }
        mWebView.loadUrl(mRequestUrl);
        // Registered here and removed in destroy; the callback fields are set by their
        // initializers, so they already exist when this runs.
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(mPrivateConfCallNotifyCallback);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();
        if (mVotePresenter != null) {
            mVotePresenter.onResume();
        }
    }

    public final void handleWebViewClient() {
        mWebView.setOnLoadingStatusChangedListener(new OnLoadingStatusChangedAdapter() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For a scheme other than http or https, such as a mail link, an ACTION_VIEW
                // intent hands the URL to another app. The web view then steps back, and returning
                // true keeps it from loading the link itself. If no app can open the link, the
                // error is only logged.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    HCLog.i(TAG, "open this url in system web browser " + StringUtil.formatString(url));
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        SecurityUtils.safeStartActivity(VoteActivity.this, intent);
                    } catch (ActivityNotFoundException e) {
                        HCLog.e(TAG, "can not find web browser");
                    }
                    mWebView.goBack();
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onLoadingErrorReceived(WebView view, String url, int errorCode, String errorInfo) {
                // Records the failed URL, the vote title and the WebView error code.
                Foundation.getUTHandle().addUTActionCounter("ut_event_webView_load_result", null,
                    mTitle, url, Integer.toString(errorCode));
            }
        });
    }

    /**
     * Undoes the setup from initView: the presenter is destroyed and dropped, keep-screen-on is
     * released, and both callbacks are unregistered so they no longer call finishUi on this closed
     * activity.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (mVotePresenter != null) {
            mVotePresenter.onDestroy();
            mVotePresenter = null;
        }
        LayoutUtil.releaseScreenOn(this);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
        PrivateNativeSDK.getPrivateCallApi().removePrivateCallNotifyCallback(mPrivateConfCallNotifyCallback);
    }

    /**
     * 类和js文件的交互接口
     */
    public class JavascriptCloseInterface {
        /**
         * The annotation makes exit callable from the page's JavaScript; the web view invokes such
         * methods on its own background thread, not the main thread.
         */
        @JavascriptInterface
        public void exit() {
            HCLog.i(TAG, "finish vote activity");
            finish();
        }
    }

    /**
     * Closes the vote UI when the meeting ends, whatever the reason passed in.
     */
    public ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR reason, String confId, ConfEndInfo confEndInfo) {
            HCLog.i(TAG, "onConfEndedNotify in voteActivity: " + reason);
            finishUi();
        }
    };

    /**
     * Closes the vote UI when the call ends.
     */
    public PrivateConfCallNotifyCallback mPrivateConfCallNotifyCallback = new PrivateConfCallNotifyCallback() {
            @Override
            public void onEndCallNotify(CallRecordInfo callRecordInfo) {
                HCLog.i(TAG, "onCallEndedNotify in voteActivity");
                finishUi();
            }
        };
}
