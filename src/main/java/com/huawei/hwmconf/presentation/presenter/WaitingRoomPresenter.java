/*
 * Drives the waiting-room fragment from the native conference state, which is read when the view
 * is created. If audience members are not yet allowed to join, it loads the cover page with a
 * language parameter, going through an HTTP proxy URL when one is generated, and hides the
 * half-time page. If joining is allowed but the meeting is paused, it shows the half-time page
 * instead. The other lifecycle calls only log, and toolbar toggling is passed on as a data-change
 * notice.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hwmbiz.GenerateProxyResult;
import com.huawei.hwmbiz.proxy.ProxyExtensions;
import com.huawei.hwmconf.presentation.view.WaitingRoomView;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.AudienceWaitingInfo;

import java.util.Locale;

/**
 * 听众/未允许入会时等候室界面逻辑处理类
 */

public class WaitingRoomPresenter implements FragmentPresenter {

    /**
     * Set in the constructor; onCreateView checks it for null before using it.
     */
    public WaitingRoomView mWaitingRoomView;

    /**
     * Begins with '&', so it is appended as one more query parameter to the cover page URI.
     */
    public static final String EN_SUFFIX = "&lang=en-US";

    public static final String ZH_SUFFIX = "&lang=zh-CN";

    public final static String TAG = "GuestPresenter";


    public WaitingRoomPresenter(WaitingRoomView view) {
        HCLog.i(TAG, " new " + this);
        mWaitingRoomView = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate ");
    }

    @Override
    public void onCreateView() {
        HCLog.i(TAG, " onCreateView ");
        if (mWaitingRoomView == null) {
            HCLog.e(TAG, " onCreateView mWaitingRoomView is null ");
            return;
        }
        boolean bConfIsAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean confIsPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        if (!bConfIsAllowAudienceJoin) {
            AudienceWaitingInfo audienceWaitingInfo = NativeSDK.getConfStateApi().getAudienceWaitingInfo();
            String coverPageUri = "";
            // With no waiting info or no cover URI, coverPageUri stays empty and no language
            // suffix is added.
            if (audienceWaitingInfo != null && audienceWaitingInfo.getCoverPageUri() != null) {
                coverPageUri = audienceWaitingInfo.getCoverPageUri();
                // Simplified Chinese gets the zh suffix and every other locale gets en; for
                // example, a URI ending in "?x=1" becomes "?x=1&lang=en-US".
                if (LanguageUtil.getSystemLocale(Utils.getResContext()) == Locale.SIMPLIFIED_CHINESE) {
                    coverPageUri += ZH_SUFFIX;
                } else {
                    coverPageUri += EN_SUFFIX;
                }
            }
            HCLog.i(TAG, " coverPageUri: " + StringUtil.formatString(coverPageUri));
            GenerateProxyResult generateProxyResult = ProxyExtensions.generateHttpProxyUrl(coverPageUri);
            // An empty proxy result means the cover URI is loaded directly; otherwise the
            // generated proxy URL is loaded.
            if (TextUtils.isEmpty(generateProxyResult.getResult())) {
                mWaitingRoomView.loadWaitingRoomPage(coverPageUri);
            } else {
                mWaitingRoomView.loadWaitingRoomPage(generateProxyResult.getResult());
            }
            // Only the half-time page is hidden here; the waiting-room page's visibility is not
            // changed.
            mWaitingRoomView.setHalfTimePageVisibility(View.GONE);
        } else if (confIsPaused) {
            // The pause check applies only when audience join is allowed. When neither case holds,
            // the view is left unchanged.
            mWaitingRoomView.setWaitingRoomPageVisibility(View.GONE);
            mWaitingRoomView.setHalfTimePageVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " onDestroy ");
    }

    @Override
    public void showOrHideToolbar() {
        // The toolbar is not toggled here; code 900002 is sent to data-change listeners, which
        // handle it.
        ConfMsgHandler.getInstance().noticeDataChange(900002, null);
    }
}
