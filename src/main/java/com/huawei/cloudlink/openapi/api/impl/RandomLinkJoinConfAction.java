/*
 * Joins a meeting from a link's site URL and random value. actionPerformed records usage counters
 * and rejects a missing site URL or random with an argument error. Otherwise it checks the network
 * and, if connected, calls doLinkJoinConf on the main thread. doLinkJoinConf builds the
 * join-by-link parameters, clears the link fields, waits for the login settings cache, adds server
 * settings and calls the native join. The native result goes to handleLinkJoinConfFailed or
 * handleLinkJoinConfSuccess, which record a usage stat, notify the callback and then route onward.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.text.TextUtils;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.cloudlink.tup.TupManager;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.presenter.JoinConfHelper;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.ConfJoinByLinkParam;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

@OpenSdkClass(name = "RandomLinkJoinConfAction")

public class RandomLinkJoinConfAction implements IAction {

    public static final String TAG = "RandomLinkJoinConfAction";

    /**
     * 会议地址
     */

    public String siteUrl;

    /**
     * 链接加入会议随机数
     */

    public String random;

    /**
     * 会议号前缀
     */

    public String idPrefix;

    /**
     * 是否匿名加入
     */

    public boolean isAnonymous;

    /**
     * 是否离线加入
     */

    public boolean isOfflineJoin;

    /**
     * 离线加入会议号
     */

    public String offlineJoinConfId;

    /**
     * Supplies the conference ID for usage stats and the camera, mic, speaker, nickname and alias
     * choices. It is dereferenced without a null check, so it must be non-null.
     */
    public JoinConfParam joinConfParam;

    /**
     * May be null, and every use is guarded. Failures are posted through runOnMainThread, while
     * success is delivered directly on whichever thread runs handleLinkJoinConfSuccess.
     */
    public HwmCancelableCallBack<Void> callback;

    public RandomLinkJoinConfAction(String siteUrl, String random, String idPrefix, boolean isAnonymous,
                                    boolean isOfflineJoin, String offlineJoinConfId, JoinConfParam joinConfParam,
                                    HwmCancelableCallBack<Void> callback) {
        this.siteUrl = siteUrl;
        this.random = random;
        this.idPrefix = idPrefix;
        this.isAnonymous = isAnonymous;
        this.isOfflineJoin = isOfflineJoin;
        this.offlineJoinConfId = offlineJoinConfId;
        this.joinConfParam = joinConfParam;
        this.callback = callback;
    }

    @Override

    public void actionPerformed() {
        // Counters are recorded before validation, so a rejected request is counted too.
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
        Foundation.getUTHandle().addUTActionCounter("ut_event_common_random_join_conf", null,
                joinConfParam.getConfId());
        // TextUtils.isEmpty is true for null as well as "". Because doLinkJoinConf later clears
        // both fields, running actionPerformed again on the same instance also ends here with an
        // argument error.
        boolean isInvalid = TextUtils.isEmpty(siteUrl) || TextUtils.isEmpty(random);
        if (isInvalid) {
            HCLog.e(TAG, " RandomLinkJoinConfAction siteUrl or random is empty");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.RANDOM_LINK_JOIN_CONF_PARAM_INVALID.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.RANDOM_LINK_JOIN_CONF_PARAM_INVALID.getErrorDesc());
            if (callback != null) {
                HwmContext.getInstance().runOnMainThread(
                    () -> callback.onFailed(Error.Common_Api_ArgsError.getCode(), Error.Common_Api_ArgsError.getMessage()));
            }
            return;
        }
        // The network check is observed on the main thread, so doLinkJoinConf and the no-network
        // handling run there.
        PreMeetingCheck.getInstance().checkNetworkTypeV1().observeOn(AndroidSchedulers.mainThread())
            .subscribe(isConnect -> {
                // A null emission is treated like false: the callback gets a network-disconnected
                // error and a join failure stat is recorded with an empty code.
                if (isConnect != null && isConnect) {
                    doLinkJoinConf();
                } else {
                    HCLog.i(TAG, "no network!");
                    if (callback != null) {
                        HwmContext.getInstance().runOnMainThread(
                            () -> callback.onFailed(Error.Common_Network_Disconnected.getCode(), Error.Common_Network_Disconnected.getMessage()));
                    }
                    // The stat type is 6 for anonymous joins and 3 otherwise, the same choice the
                    // success and failure handlers make.
                    Foundation.getUTHandle().addUTCommonJoinConf(joinConfParam.getConfId(),
                            isAnonymous ? 6 : 3,
                            "", "检查网络连接失败");
                }
            }, e -> {
                // An error from the network check itself is reported as a generic UI SDK error,
                // and no join stat is recorded.
                HCLog.e(TAG, "link join conf failed: " + e.toString());
                if (callback != null) {
                    HwmContext.getInstance().runOnMainThread(
                        () -> callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(), SDKERR.UISDK_COMMON_ERROR.getDescription()));
                }
            });
    }

    /**
     * Runs only after the network check passes. Everything needed from the link fields is copied
     * into confJoinByLinkParam before they are reset. From then on, the asynchronous steps rely
     * only on that object, joinConfParam's conference ID and isAnonymous.
     */
    public final void doLinkJoinConf() {
        VerifyParam verifyParam = new VerifyParam();
        // Server certificate verification is used only when the server CA handle reports verified.
        // A null CA path is sent as an empty string.
        verifyParam.setVerifyMode(Login.getServerCaHandle().isVerified() ?
                VerifyMode.VERIFY_MODE_SERVER : VerifyMode.VERIFY_MODE_NONE);
        verifyParam.setCertPath(Login.getServerCaHandle().getCaPath() == null
                ? "" : Login.getServerCaHandle().getCaPath());
        PrivateNativeSDK.getPrivateNetworkApi().setTlsVerify(verifyParam);
        // Camera and mic are sent on only when the caller asked for them and the matching
        // permission is held. For example, isCameraOn true without camera permission sends camera
        // off. The speaker is always sent on, while the caller's speaker-off choice goes to
        // TupConfig below.
        ConfJoinByLinkParam confJoinByLinkParam = new ConfJoinByLinkParam()
                .setIsCamOn(joinConfParam.isCameraOn() && PermissionUtil.hasCamPermission())
                .setIsMicOn(joinConfParam.isMicOn() && PermissionUtil.hasPermission("AUDIO_PERMISSION"))
                .setIsSpkOn(true)
                .setNickName(joinConfParam.getNickname())
                .setAliasCN(joinConfParam.getAliasCN())
                .setAliasEN(joinConfParam.getAliasEN())
                .setConfServerUrl(siteUrl)
                .setRandom(random)
                .setIsOfflineJoin(isOfflineJoin)
                .setHasLogined(LoginStatusCache.isLogin());
        if (!TextUtils.isEmpty(idPrefix)) {
            confJoinByLinkParam.setConfIdPrefix(idPrefix);
        } else {
            HCLog.i(TAG, "idPrefix is empty!");
        }
        // A conference ID is sent only for an offline join with a non-empty offline ID. A
        // non-offline join never sends one, even if offlineJoinConfId is set.
        if (isOfflineJoin && !TextUtils.isEmpty(offlineJoinConfId)) {
            confJoinByLinkParam.setConfId(offlineJoinConfId);
        } else {
            HCLog.i(TAG, "isOfflineJoin is false or offlineJoinConfId is empty");
        }
        TupConfig.setSpeakerOff(joinConfParam.isSpeakerOff());
        // Clears the link data once it has been copied. isAnonymous is kept because the result
        // handlers still read it.
        siteUrl = "";
        random = "";
        idPrefix = "";
        isOfflineJoin = false;
        offlineJoinConfId = "";
        TupManager.getInstance().checkInit();
        HWMBizSdk.getLoginApiV2().init();
        // Server port and address come from the SDK config rather than the link. They are filled
        // in on the main thread only after the cache emits.
        LoginSettingCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(loginSetting -> {
                HCLog.i(TAG, " handleLinkJoinConf loginSetting ");
                confJoinByLinkParam.setServerPort(HWMSdk.getSdkConfig().getServerPortIntValue());
                confJoinByLinkParam.setServerUrl(HWMSdk.getSdkConfig().getServerAddress());
                confJoinByLinkParam.setIsNeedSmsVerify(
                    ConfUI.getAnonymousJoinConfDifferenceHandle().isNeedPhoneVerfication());
                PrivateNativeSDK.getPrivateConfMgrApi().joinConfByLink(confJoinByLinkParam,
                    new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                        @Override
                        public void onFailed(SDKERR sdkErr, JoinConfFailedInfo failedInfo) {
                            HCLog.i(TAG, "link join conf failed: " + sdkErr);
                            handleLinkJoinConfFailed(sdkErr, failedInfo);
                        }

                        @Override
                        public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                            HCLog.i(TAG, " joinConfByLink success");
                            handleLinkJoinConfSuccess(joinConfResultInfo);
                        }
                    });

            }, throwable -> {
                // If the settings load fails, no native join is attempted and the callback gets a
                // generic UI SDK error.
                HCLog.i(TAG, " handleLinkJoinConf error ");
                if (callback != null) {
                    HwmContext.getInstance().runOnMainThread(
                        () -> callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(), SDKERR.UISDK_COMMON_ERROR.getDescription()));
                }
            });
    }

    public final void goRouteInMeetingActivity(JoinConfResultInfo joinConfResultInfo) {
        if (isAnonymous) {
            ConfRouter.actionAnonymousJoinConf(joinConfResultInfo);
        } else {
            ConfRouter.actionJoinConfOneKey(joinConfResultInfo);
        }
    }

    /**
     * Records the failure stat with the failed conference ID (empty when failedInfo is null) and
     * the numeric error code. It then reports only the code to the callback, with an empty
     * message.
     */
    public final void handleLinkJoinConfFailed(SDKERR retCode, JoinConfFailedInfo failedInfo) {
        HCLog.i(TAG, " handleLinkJoinConfFailed retCode: " + retCode);
        String confId = failedInfo != null ? failedInfo.getConfId() : "";
        Foundation.getUTHandle().addUTCommonJoinConf(
                confId,
                isAnonymous ? 6 : 3,
                String.valueOf(retCode.getValue()), retCode.getDescription());
        if (callback != null) {
            HwmContext.getInstance().runOnMainThread(() -> callback.onFailed(retCode.getValue(), ""));
        }
        // Two errors trigger follow-up UI after the callback is notified. An invalid-UUID auth
        // error opens the phone verification page, and a conf-in-communal error is handed to
        // JoinConfHelper with the failure info.
        if (retCode == SDKERR.CMS_AUTH_INVALID_UUID) {
            Router.openUrl("cloudlink://hwmeeting/conf?action=phoneverification");
        } else if (retCode == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL) {
            JoinConfHelper.joinConfConflict(failedInfo);
        }
    }

    /**
     * Records the stat with code "0", notifies the callback, then opens the meeting screen. A null
     * result gives an empty conference ID in the stat but is still passed to the router.
     */
    public final void handleLinkJoinConfSuccess(JoinConfResultInfo joinConfResultInfo) {
        HCLog.i(TAG, " handleLinkJoinConfSuccess ");
        String confId = joinConfResultInfo != null ? joinConfResultInfo.getConfId() : "";
        Foundation.getUTHandle().addUTCommonJoinConf(confId,
                isAnonymous ? 6 : 3,
                "0", "");
        if (callback != null) {
            callback.onSuccess(null);
        }
        goRouteInMeetingActivity(joinConfResultInfo);
    }
}
