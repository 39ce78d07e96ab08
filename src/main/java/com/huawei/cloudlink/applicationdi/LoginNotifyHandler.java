/*
 * Reacts to login-state notifications from the native SDK by logging them and turning them into
 * EventBus events, a foreground-service stop and login-failure handling. The kickout callback
 * first checks LoginStatusCache for a password-change re-login and skips teardown in that case.
 * The corporate-info callback queries the private login API for the current login state before
 * posting anything. It both reads and clears the register-corp flag in LoginStatusCache.
 */
package com.huawei.cloudlink.applicationdi;

import com.huawei.hwmbiz.eventbus.EnterprisePushMessageState;
import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmbiz.eventbus.SipState;
import com.huawei.hwmbiz.login.LoginCallbackWrapper;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.eventbus.DeprecatedSDKHintNotify;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.callback.simple.LoginNotifyCallback;
import com.huawei.hwmsdk.enums.KickoutReason;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.model.result.DeprecatedSDKCheckResult;
import com.huawei.hwmsdk.model.result.LoginStateInfo;

import org.greenrobot.eventbus.EventBus;

public class LoginNotifyHandler extends LoginNotifyCallback {
    public static final String logTag = "g";

    /**
     * sdk过期通知
     *
     * @param result            结果
     * @param deprecatedSDKCheckResult 过期通知结果
     */
    @Override
    public void onDeprecatedSDKCheckNotify(SDKERR result, DeprecatedSDKCheckResult
            deprecatedSDKCheckResult) {
        // The check result fields are only logged. The posted DeprecatedSDKHintNotify carries none
        // of them, and it is sticky so a hint screen created later can still see it.
        HCLog.i(logTag, "onDeprecatedSDKCheckNotify {" + "policy: "
                + deprecatedSDKCheckResult.getPolicy() + ", frequency: " +
                deprecatedSDKCheckResult.getFrequency() + ", descriptionZh: " +
                deprecatedSDKCheckResult.getDescriptionZh() + ", descriptionEn: " +
                deprecatedSDKCheckResult.getDescriptionEn() + "}");
        EventBus.getDefault().postSticky(new DeprecatedSDKHintNotify());
    }

    @Override
    public void onKickoutNotify(KickoutReason reason, String reasonDesc) {
        HCLog.i(logTag, "onKickout reason: " + reason + " reasonDesc: " + reasonDesc);
        // A kickout that arrives during a password-change re-login is ignored: the foreground
        // service keeps running and no kickout or SIP events are posted.
        if (LoginStatusCache.isChangePwdReLogin()) {
            HCLog.i(logTag, "isChangePwdReLogin true");
            return;
        }
        // The foreground service is stopped first. Then sticky KickOutState and SipState(false)
        // events are posted, in that order.
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
        EventBus.getDefault().postSticky(new KickOutState("onKickOut", reason));
        EventBus.getDefault().postSticky(new SipState(false));
    }

    /**
     * 登录无效
     *
     * @param result            结果
     * @param reasonDesc        结果详细信息
     */
    @Override
    public void onLoginInvalidNotify(SDKERR result, String reasonDesc) {
        HCLog.i(logTag, " onLoginErrorNotify result: " + result);
        // Failure handling is handed entirely to LoginCallbackWrapper with the SDK error code.
        LoginCallbackWrapper.handleLoginFailed(result);
    }


    /**
     * 企业信息更新通知
     *
     * @param result                 结果
     * @param userCorpInfoNotifyType 事件类型
     */
    @Override
    public void onUserCorpInfoNotify(SDKERR result, UserCorpInfoNotifyType userCorpInfoNotifyType) {
        HCLog.i(logTag, " onUserCorpInfoNotify: " + result + " userCorpInfoNotifyType: " + userCorpInfoNotifyType);
        // A null state returns at once, which also skips the register-corp reset below.
        LoginStateInfo loginState = PrivateNativeSDK.getPrivateLoginApi().getLoginPrivateStateInfo();
        if (loginState == null) {
            HCLog.e(logTag, "loginStateInfo is null");
            return;
        } else if (loginState.getLoginState() != LoginState.LOGIN_STATUS_LOGINED || result != SDKERR.SDKERR_SUCCESS) {
            HCLog.i(logTag, "log out");
        } else {
            // 更新企业推送消息状态
            EventBus.getDefault().post(
                    new EnterprisePushMessageState(LoginStatusCache.isRegisterCorp(), userCorpInfoNotifyType));
        }
        // Runs after either branch above. For example, with the flag true, a USER_JOIN_THE_CORP
        // type and a successful logged-in state, the event first carries true and then the flag is
        // cleared to false.
        if (userCorpInfoNotifyType == UserCorpInfoNotifyType.USER_JOIN_THE_CORP
                && LoginStatusCache.isRegisterCorp()) {
            LoginStatusCache.setRegisterCorp(false);
        }
    }
}
