/*
 * Runs a network-check screen that moves between the START, DETECTING and COMPLETE states held in
 * curStatus. initData restores the status and earlier results from intent extras and gives the
 * native SDK the local IP and the servers to probe. It then draws the matching state, and in the
 * DETECTING state it also starts a new run. The control button starts a run from START or
 * COMPLETE, and the detection callback stores both results and draws the completed view. On
 * destroy the status and results are written back into the intent, and lifecycle calls are passed
 * on to the presenter.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.login.api.impl.NetworkDetectionApiImpl;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmconf.presentation.presenter.NetworkDetectionPresenter;
import com.huawei.hwmconf.presentation.view.NetworkDetectionView;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.FrameAnimation;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.UtilsNetDetectQos;
import com.huawei.hwmsdk.model.result.UrlInfo;
import com.huawei.hwmsdk.model.result.UtilsNetDetectSrvs;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;

@CloudlinkRouter("cloudlink://hwmeeting/networkdetection")
public class NetworkDetectionActivity extends InMeetingBaseActivity implements NetworkDetectionView,
    View.OnClickListener {
    public static final String TAG = "NetworkDetectionActivity";

    /**
     * Holds an Entrance ordinal, so it defaults to UnLogin (0). initData compares it by ordinal,
     * and startDetecting passes it on unchanged.
     */
    public int entrance = Entrance.UnLogin.ordinal();

    /**
     * Taken from the launch bundle and passed to startDetecting as is. It stays null when the
     * bundle has no "confId".
     */
    public String confId;

    // 网络检测界面的三种状态：开始检测、检测中、检测完成
    public enum NetworkDetectionStatus {
        START,
        DETECTING,
        COMPLETE
    }

    /**
     * Null until getInitData runs. Both parseCurStatus and onClick switch on it, and a Java switch
     * on a null enum throws NullPointerException.
     */
    public NetworkDetectionStatus curStatus;

    public View detectingContainer;
    public ImageView networkAnim;
    public TextView detectionText;
    public TextView detectingText;

    public View detectionCompleteContainer;
    public ImageView detectionComplete;
    public TextView statusText;
    public TextView internetConnectionDetail;
    public TextView internetConnectionStatus;
    public TextView internetConnAddrDetail;
    public TextView internetConnAddrStatus;
    public TextView serverConnDetail;
    public TextView serverConnStatus;
    public TextView timeConsumingStatus;

    public TextView detectionCtrlBtn;
    public TextView feedbackProblemContainer;

    public FrameAnimation detectingAnimation;
    /**
     * Filled only through the loadRaw callback in initView. Until then it is null, and
     * detectingStatusInitData then skips the animation.
     */
    public List<FrameAnimation.MyFrame> frameList;

    public NetworkDetectionPresenter networkDetectionPresenter;
    /**
     * Null before any run, right after startDetecting clears it, or after a failed run. Every
     * reader below counts a null result as abnormal.
     */
    public NetworkDetectionApiImpl.NetworkDetectionResult internetDetectionResult;
    public NetworkDetectionApiImpl.NetworkDetectionResult serverDetectionResult;

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        if (bundle != null) {
            String entranceStr;
            try {
                entranceStr = bundle.getString("entrance");
                if (!TextUtils.isEmpty(entranceStr)) {
                    // The value must be a decimal ordinal string. "2" gives 2, while "abc" throws
                    // and is logged, which leaves the previous value (UnLogin by default).
                    entrance = Integer.parseInt(entranceStr);
                }
            } catch (NumberFormatException e) {
                HCLog.e(TAG, "Entrance: " + e.toString());
            }
            // Read even when entrance parsing failed, because the catch only covers the parse.
            confId = bundle.getString("confId");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_check_network;
    }

    @Override
    public void initView() {
        detectingContainer = findViewById(R.id.network_detecting_container);
        networkAnim = findViewById(R.id.network_anim);
        detectionText = findViewById(R.id.network_detection_text);
        detectingText = findViewById(R.id.network_detecting_text);

        detectionCompleteContainer = findViewById(R.id.network_detection_complete_container);
        detectionComplete = findViewById(R.id.network_detection_complete);
        statusText = findViewById(R.id.network_status_text);
        internetConnectionDetail = findViewById(R.id.network_internet_connection_detail);
        internetConnectionStatus = findViewById(R.id.network_internet_connection_status);
        internetConnAddrDetail = findViewById(R.id.network_internet_connection_address_detail);
        internetConnAddrStatus = findViewById(R.id.network_internet_connection_address_status);
        serverConnDetail = findViewById(R.id.network_server_connection_detail);
        serverConnStatus = findViewById(R.id.network_server_connection_status);
        timeConsumingStatus = findViewById(R.id.network_time_consuming_status);

        feedbackProblemContainer = findViewById(R.id.network_feedback_problem_container);

        detectionCtrlBtn = findViewById(R.id.conf_btn_one);
        // The control button and the feedback area share one onClick, which tells them apart by
        // view id.
        detectionCtrlBtn.setOnClickListener(this);

        feedbackProblemContainer.setOnClickListener(this);

        // 初始化检测动画
        detectingAnimation = new FrameAnimation();
        // The frames arrive through the callback, so frameList stays null until it fires.
        detectingAnimation.loadRaw(R.drawable.hwmconf_network_detection_frame_anim, this, myFrameList -> frameList = myFrameList);
    }

    @Override
    public void initNavigation() {
        initNavigationBar(Utils.getResContext().getString(R.string.hwmconf_network_check), "");
    }

    @Override
    public void initData() {
        // Must run before parseCurStatus, since it sets curStatus, which that switch needs to be
        // non-null.
        getInitData();
        parseCurStatus();

        // 设置本地IP和检测地址
        PrivateNativeSDK.getPrivateUtilsApi().setLocalIp(NetworkUtils.getIpAddress(this), "");
        setNetDetectSrvs();

        // Feedback is hidden for the UnLogin entrance or when TupConfig disables it. In every
        // other case the two-colour prompt below is shown.
        if (entrance == Entrance.UnLogin.ordinal() || (!TupConfig.isNeedFeedback())) {
            // 未登录或不需要反馈时不展示问题反馈
            feedbackProblemContainer.setVisibility(View.GONE);
        } else {
            feedbackProblemContainer.setVisibility(View.VISIBLE);
            String unresolvedText = getString(R.string.hwmconf_network_unable_to_resolve);
            String feedbackText = getString(R.string.hwmconf_network_feedback_problem);
            String fullText = unresolvedText + feedbackText;
            // Two colours over one string. If unresolvedText is 10 chars, [0,10) is grey and [10,end) is
            // blue, the clickable-looking part.
            SpannableStringBuilder spanText = new SpannableStringBuilder(fullText);
            spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_gray_999999)), 0,
                unresolvedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_blue)),
                unresolvedText.length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            feedbackProblemContainer.setText(spanText);
        }
    }

    //设置网络检测地址
    public final void setNetDetectSrvs() {
        // The logged-in branch takes its servers from the config API and the native SDK. The
        // logged-out branch takes them from cached login settings and the SBC address that an
        // earlier logged-in run saved.
        if (LoginStatusCache.isLogin()) {
            //登录后从接口获取检测地址
            Observable.zip(HWMBizSdk.getUsgConfigApi().getInternetServer(), HWMBizSdk.getUsgConfigApi().getMiddleServer(),
                LoginSettingCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock(), (internetUrl, middleUrl, loginSetting) -> {
                    // Runs only once all three zipped sources have emitted. The MS and SVN URLs
                    // come straight from the native SDK, and null becomes "".
                    UrlInfo msUrlInfo = PrivateNativeSDK.getPrivateNetworkApi().getMsUrl();
                    UrlInfo sbcUrlInfo = PrivateNativeSDK.getPrivateNetworkApi().getSvnUrl();
                    String msUrl = msUrlInfo != null ? msUrlInfo.getUrl() : "";
                    String sbcUrl = sbcUrlInfo != null ? sbcUrlInfo.getUrl() : "";

                    HCLog.i(TAG, "MsUrl: " + msUrl + " SvnUrl: " + sbcUrl);
                    HCLog.i(TAG, "internet url: " + internetUrl + " middle url: " + middleUrl);

                    // An empty middle-server URL falls back to the server address in the cached
                    // login settings.
                    final String middleFinal = TextUtils.isEmpty(middleUrl) ? loginSetting.getServerAddress() : middleUrl;
                    UtilsNetDetectSrvs netSrvs = new UtilsNetDetectSrvs();
                    netSrvs.setIsIntl(!HWMBizSdk.getPublicConfigApi().isChinaSite());
                    netSrvs.setMiddleSrv(middleFinal);
                    // Keeps only the host part: "abc:5061" becomes "abc", and an empty string
                    // stays "".
                    netSrvs.setMsSrv(msUrl.split(":")[0]);
                    netSrvs.setSbcSrv(sbcUrl.split(":")[0]);
                    // After the SDK is set, the SBC host is also saved through ConfSysDaoImpl,
                    // where the logged-out branch reads it back with getSBCAddress.
                    PrivateNativeSDK.getPrivateUtilsApi().setNetDetectSrvs(netSrvs);

                    //保存SBC地址到数据库
                    ConfSysDaoImpl.getInstance(Utils.getApp()).saveSBCAddress(sbcUrl.split(":")[0]).subscribe(result -> {
                        HCLog.i(TAG, "save sbc address result: " + result);
                    }, throwable -> {
                        HCLog.e(TAG, throwable.toString());
                    });

                    // The Boolean only marks that the combiner finished; the subscriber just logs
                    // it.
                    return true;

                }).subscribe(items -> HCLog.i(TAG,"set network address succeed"),
                    throwable -> HCLog.e(TAG,"set network address fail"));

        }else {
            //未登录时获取数据
            Observable.zip(LoginSettingCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock(),
                    ConfSysDaoImpl.getInstance(Utils.getApp()).getSBCAddress(),
                new BiFunction<LoginSetting, String, Boolean>() {
                    @Override
                    public Boolean apply(LoginSetting loginSetting, String sbcUrl) throws Exception {
                        // Runs once both the login settings and the saved SBC address have
                        // emitted.
                        HCLog.i(TAG, "user unlogin, getSBCAddress: " + sbcUrl);

                        UtilsNetDetectSrvs netSrvs = new UtilsNetDetectSrvs();
                        netSrvs.setIsIntl(!HWMBizSdk.getPublicConfigApi().isChinaSite());
                        // Not logged in means no middle-server API, so the configured login server
                        // address is used directly.
                        netSrvs.setMiddleSrv(loginSetting.getServerAddress());
                        // No MS URL is looked up in this branch, so that probe target is left
                        // empty.
                        netSrvs.setMsSrv("");
                        netSrvs.setSbcSrv(sbcUrl);
                        PrivateNativeSDK.getPrivateUtilsApi().setNetDetectSrvs(netSrvs);

                        return true;
                    }
                }).subscribe(items -> HCLog.i(TAG,"set network address succeed"),
                throwable -> HCLog.e(TAG,"set network address fail"));
        }
    }

    // 根据当前的界面状态分别初始化界面上不同控件的数据
    public final void parseCurStatus() {
        // The DETECTING case starts a new run; destroy cancelled the previous one.
        switch (curStatus) {
            case START:
                startStatusInitData();
                break;
            case COMPLETE:
                completeStatusInitData();
                break;
            case DETECTING:
                detectingStatusInitData();
                startDetecting();
                break;
            default:
                HCLog.e(TAG, "error : curStatus " + curStatus.name());
                break;
        }
    }

    public final void getInitData() {
        try {
            // Falls back to START when the intent has no saved status, for example on a first
            // launch.
            curStatus = getIntent().getSerializableExtra("curStatus") != null
                ? (NetworkDetectionStatus) getIntent().getSerializableExtra("curStatus") :
                NetworkDetectionStatus.START;

            // Each result is copied only when present, so an absent extra leaves the field null.
            if (getIntent().getSerializableExtra("internetDetectionResult") != null) {
                internetDetectionResult =
                    (NetworkDetectionApiImpl.NetworkDetectionResult) getIntent().getSerializableExtra(
                        "internetDetectionResult");
            }

            if (getIntent().getSerializableExtra("serverDetectionResult") != null) {
                serverDetectionResult =
                    (NetworkDetectionApiImpl.NetworkDetectionResult) getIntent().getSerializableExtra(
                        "serverDetectionResult");
            }
        } catch (Exception e) {
            HCLog.e(TAG, e.toString());
        }
    }

    @Override
    public void setPresenter() {
        networkDetectionPresenter = new NetworkDetectionPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Guarded because the presenter is only created in setPresenter.
        if (networkDetectionPresenter != null) {
            networkDetectionPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (networkDetectionPresenter != null) {
            networkDetectionPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (networkDetectionPresenter != null) {
            networkDetectionPresenter.onStop();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // All three ids are accepted because startStatusInitData and completeStatusInitData change
        // the button's id.
        if (id == R.id.conf_btn_one
            || id == R.id.hwmconf_networkdetection_detect_start
            || id == R.id.hwmconf_networkdetection_detect_restart) {
            switch (curStatus) {
                case START:
                case COMPLETE:
                    HCLog.i(TAG, "start detecting");
                    // Covers both a first run and a run after completion: the detecting UI is
                    // drawn first, then the run starts.
                    curStatus = NetworkDetectionStatus.DETECTING;
                    detectingStatusInitData();
                    startDetecting();
                    break;
                case DETECTING:
                    // 取消本次检测
                    HCLog.i(TAG, "cancel detecting");
                    // This branch only redraws the START view. It does not call cancelDetecting
                    // itself.
                    curStatus = NetworkDetectionStatus.START;
                    startStatusInitData();
                    break;
                default:
                    HCLog.e(TAG, "error : curStatus " + curStatus.name());
                    break;
            }
        } else if (id == R.id.network_feedback_problem_container) {
            // Feedback opens through the router's login URL with a feedback action instead of a
            // screen in this class.
            Router.openUrl("cloudlink://hwmeeting/login?action=feedback");
        }
    }

    @Override
    public void destroy() {
        // 界面销毁时取消网络检测
        NetworkDetectionApiImpl.getInstance(Utils.getApp()).cancelDetecting();
        detectingAnimation.stop();
        if (getIntent() != null) {
            // Same keys that getInitData reads, so a later initData on this intent resumes from
            // the saved status and results.
            getIntent().putExtra("curStatus", curStatus);
            getIntent().putExtra("internetDetectionResult", internetDetectionResult);
            getIntent().putExtra("serverDetectionResult", serverDetectionResult);
        }
        if (networkDetectionPresenter != null) {
            networkDetectionPresenter.onDestroy();
        }
    }

    public final void startDetecting() {
        // 清空上次检测结果后开始网络检测
        internetDetectionResult = null;
        serverDetectionResult = null;

        NetworkDetectionApiImpl.getInstance(Utils.getApp()).startDetecting(entrance, confId,
            new HwmCallback<NetworkDetectionApiImpl.NetworkDetectionResultSet>() {
                @Override
                public void onSuccess(NetworkDetectionApiImpl.NetworkDetectionResultSet networkDetectionResultSet) {
                    // Success and failure both end in COMPLETE. Only success replaces the cleared
                    // results.
                    curStatus = NetworkDetectionStatus.COMPLETE;
                    internetDetectionResult = networkDetectionResultSet.getInternetDetectionResult();
                    serverDetectionResult = networkDetectionResultSet.getServerDetectionResult();

                    completeStatusInitData();
                }

                @Override
                public void onFailed(int i, String s) {
                    // The error code and message are ignored, and the view is drawn from the null
                    // results.
                    curStatus = NetworkDetectionStatus.COMPLETE;
                    completeStatusInitData();
                }
            });
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    public final void startStatusInitData() {
        detectingContainer.setVisibility(View.VISIBLE);
        detectionCompleteContainer.setVisibility(View.GONE);

        detectionText.setText(Utils.getResContext().getString(R.string.hwmconf_network_check));
        detectingText.setVisibility(View.VISIBLE);
        detectingText.setText(R.string.hwmconf_click_detect);
        networkAnim.setImageResource(R.drawable.hwmconf_network_detection_start);
        // Stops any running frame animation so that the static start image set above stays shown.
        detectingAnimation.stop();

        detectionCtrlBtn.setEnabled(true);
        detectionCtrlBtn.setText(Utils.getResContext().getString(R.string.hwmconf_network_start_detecting));
        // Re-ids the button, which is why onClick also accepts detect_start.
        detectionCtrlBtn.setId(R.id.hwmconf_networkdetection_detect_start);
    }

    public final void detectingStatusInitData() {
        detectingContainer.setVisibility(View.VISIBLE);
        detectionCompleteContainer.setVisibility(View.GONE);

        detectionText.setText(Utils.getResContext().getString(R.string.hwmconf_network_detecting));
        detectingText.setVisibility(View.VISIBLE);
        detectingText.setText(R.string.hwmconf_checking_network_environment);
        // The animation runs only when frames loaded and the image view exists; otherwise the
        // previous image stays.
        if (frameList != null && !frameList.isEmpty() && networkAnim != null) {
            detectingAnimation.animateRawManually(frameList, networkAnim);
        }

        // Disabled while detecting, so the DETECTING branch in onClick is not reached through this
        // button.
        detectionCtrlBtn.setEnabled(false);
        detectionCtrlBtn.setText(Utils.getResContext().getString(R.string.hwmconf_network_check));
    }

    public final void completeStatusInitData() {
        // 连网情况
        NetworkType networkType = NetworkUtils.getNetworkType(this);

        // The first line reflects only whether the device has any network type, not a probe
        // result.
        showDetectionResult(internetConnectionDetail, internetConnectionStatus, networkType != NetworkType.NETWORK_NO);

        // 互联网连接情况
        showDetectionResult(internetConnAddrDetail, internetConnAddrStatus,
            internetDetectionResult != null && isResultNormal(internetDetectionResult.result));

        // 服务器连接情况
        if (serverDetectionResult != null) {
            // Uses the same rule as showDetectionResult: normal is green-style audio-time colour,
            // anything else the abnormal colour.
            showDetectionResult(serverConnDetail, serverConnStatus, isResultNormal(serverDetectionResult.result));
            int color =
                getResources().getColor(isResultNormal(serverDetectionResult.result) ? R.color.hwmconf_audio_time_color
                    : R.color.hwmconf_color_normal_seven);
            // A delay of exactly 1000 is shown as "--". Any other value is shown with a unit, so
            // 42 becomes "42 ms".
            timeConsumingStatus.setText(serverDetectionResult.averageDelay != 1000 ? serverDetectionResult.averageDelay
                + " ms" : "--");
            timeConsumingStatus.setTextColor(color);
        } else {
            // With no server result, that line shows as abnormal and the delay as "--".
            showDetectionResult(serverConnDetail, serverConnStatus, false);
            timeConsumingStatus.setText("--");
            timeConsumingStatus.setTextColor(getResources().getColor(R.color.hwmconf_color_normal_seven));
        }

        detectingContainer.setVisibility(View.GONE);
        detectingAnimation.stop();
        detectionCompleteContainer.setVisibility(View.VISIBLE);

        // The summary icon and text need all three checks passing, so one missing result shows the
        // failure state.
        if (isNetworkAllGood()) {
            detectionComplete.setImageResource(R.drawable.hwmconf_network_detection_succeed);
            statusText.setText(Utils.getResContext().getString(R.string.hwmconf_network_status_normal));
        } else {
            detectionComplete.setImageResource(R.drawable.hwmconf_network_detection_fail);
            statusText.setText(R.string.hwmconf_network_status_abnormal);
        }

        detectionCtrlBtn.setEnabled(true);
        detectionCtrlBtn.setText(Utils.getResContext().getString(R.string.hwmconf_network_detect_again));
        // Re-ids the button for the next click, which onClick accepts as detect_restart.
        detectionCtrlBtn.setId(R.id.hwmconf_networkdetection_detect_restart);
    }

    public final void showDetectionResult(View detail, TextView status, boolean isResultNormal) {
        // The detail text explaining a problem appears only when the check is abnormal.
        detail.setVisibility(isResultNormal ? View.GONE : View.VISIBLE);
        status.setText(isResultNormal ? R.string.hwmconf_network_normal : R.string.hwmconf_net_abnormal);
        status.setTextColor(getResources().getColor(isResultNormal ? R.color.hwmconf_audio_time_color
            : R.color.hwmconf_color_normal_seven));
    }

    public enum Entrance {
        UnLogin,
        PreMeeting,
        InMeeting,
        InCalling
    }

    // 根据检测结果判断网络环境是否完全正常
    public final boolean isNetworkAllGood() {
        // A null result counts as a failed check, matching the per-line display in
        // completeStatusInitData.
        boolean isPublicTestResultOk = (internetDetectionResult != null && isResultNormal(internetDetectionResult.result));
        boolean isServerTestResultOk = (serverDetectionResult != null && isResultNormal(serverDetectionResult.result));

        // Reads the network type again instead of reusing the earlier read, so the answer reflects
        // the state at this call.
        return NetworkUtils.getNetworkType(this) != NetworkType.NETWORK_NO && isPublicTestResultOk
            && isServerTestResultOk;
    }

    // 检测结果表示网络状况正常
    public final boolean isResultNormal(UtilsNetDetectQos result) {
        // GOOD, NORMAL and BAD all count as normal here, so any other UtilsNetDetectQos value, or
        // null, counts as abnormal.
        return result == UtilsNetDetectQos.UTILS_NET_DETECT_QOS_GOOD
            || result == UtilsNetDetectQos.UTILS_NET_DETECT_QOS_NORMAL
            || result == UtilsNetDetectQos.UTILS_NET_DETECT_QOS_BAD;
    }
}
