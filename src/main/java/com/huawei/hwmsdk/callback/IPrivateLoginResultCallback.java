/*
 * Relays the results of login, registration, verification-code, slider, corporate-applicant,
 * pairing and SSO operations to CallbackManager, keyed by operation name. Each method takes the
 * result as a string and posts a task to the main thread through HwmContext. That task hands the
 * string to the CallbackManager singleton under one or more fixed keys. Most methods use
 * doCallbackWithResult, leaving the string uninterpreted here. The four operations with separate
 * Success and Failed methods choose doCallbackSuccess or doCallbackFailed themselves. Every method
 * is synchronized on the instance, but the lock covers only the posting, not the later dispatch.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginResultCallback;

import java.util.List;

/**
 * The string passed first to each CallbackManager call is a fixed operation key, and for most
 * methods here it is the only thing that differs.
 */
public class IPrivateLoginResultCallback extends BaseCallback {
    /**
     * Listener list from the constructor; the reference is stored as given, so later changes made
     * to that list through other references show up through this field.
     */
    public List<IHwmPrivateLoginResultCallback> callbacks;

    public IPrivateLoginResultCallback(List<IHwmPrivateLoginResultCallback> callbackList) {
        // Passes the interface name to BaseCallback; the same name is the listener type held in
        // callbacks.
        super("IHwmPrivateLoginResultCallback");
        this.callbacks = callbackList;
    }

    /**
     * Handles the result of every login variant at once: the single string is handed to eleven
     * keys in a fixed order on the main thread, from loginPrivate through loginByNonce.
     */
    public synchronized void onLoginPrivateResult(String result) {
        // Posting to the main thread means the CallbackManager calls run later and outside this
        // method's lock; the lambda captures the result string unchanged.
        HwmContext.getInstance().runOnMainThread(() -> {
            // No-op action passed to CallbackManager; the same instance is reused for all eleven
            // keys below.
            ActionRunnable runnable = (m) -> {};
            // 各登录接口共用同一结果回调,需按每个接口的关键字分发
            CallbackManager.getInstance().doCallbackWithResult("loginPrivate", result, runnable, null);
            // Each later key receives the same string and the same no-op action; CallbackManager
            // is called for the keys in this order, so loginPrivate is handled before
            // loginByAccount and loginByNonce comes last.
            CallbackManager.getInstance().doCallbackWithResult("loginByAccount", result, runnable, null);
            CallbackManager.getInstance().doCallbackWithResult("loginByMiddleToken", result, runnable,
                    null);
            CallbackManager.getInstance().doCallbackWithResult("loginByRegister", result, runnable, null);
            CallbackManager.getInstance().doCallbackWithResult("loginByUsgToken", result, runnable, null);
            CallbackManager.getInstance().doCallbackWithResult("loginByVerifyCode", result, runnable,
                    null);
            CallbackManager.getInstance().doCallbackWithResult("loginByWechat", result, runnable, null);
            CallbackManager.getInstance().doCallbackWithResult("loginByThirdUserInfo", result, runnable,
                    null);
            CallbackManager.getInstance().doCallbackWithResult("loginByAuthCode", result, runnable, null);
            CallbackManager.getInstance().doCallbackWithResult("loginByAppIdPrivate", result, runnable,
                    null);
            CallbackManager.getInstance().doCallbackWithResult("loginByNonce", result, runnable, null);

        });
    }

    /**
     * Single-key relay: the result goes only to activeByCode, and the methods down to
     * onReportSipRegisterStatusResult follow the same pattern, each with its own key.
     */
    public synchronized void onActiveByCodeResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("activeByCode", result, runnable, null);
        });
    }


    public synchronized void onQueryActiveQrCodeResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("queryActiveQrCode", result, runnable, null);
        });
    }

    public synchronized void onReportSipRegisterStatusResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("reportSipRegisterStatus", result, runnable, null);
        });
    }

    /**
     * Success and failure of queryActiveQrCodeDetail arrive through two separate methods, so the
     * outcome depends on which one is invoked, not on the string's content; this one calls
     * doCallbackSuccess.
     */
    public synchronized void onQueryActiveQrCodeDetailSuccess(String result) {
        // Passes null for both trailing arguments, where the doCallbackWithResult relays above
        // pass a no-op action as the third argument.
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackSuccess("queryActiveQrCodeDetail", result, null, null));
    }

    /**
     * Failure counterpart of the method above, with the same key, routed to doCallbackFailed.
     */
    public synchronized void onQueryActiveQrCodeDetailFailed(String result) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackFailed("queryActiveQrCodeDetail", result, null, null));
    }

    /**
     * loginBySSO also splits success and failure, but unlike queryActiveQrCodeDetail it passes a
     * no-op action rather than null to CallbackManager.
     */
    public synchronized void onLoginBySSOSuccess(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackSuccess("loginBySSO", result, runnable, null);
        });
    }


    /**
     * Failure side of loginBySSO; apart from calling doCallbackFailed it matches the success
     * method above.
     */
    public synchronized void onLoginBySSOFailed(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackFailed("loginBySSO", result, runnable, null);
        });
    }

    /**
     * sendReqVerifyCode uses the same two-method split as queryActiveQrCodeDetail, with null as
     * the action argument.
     */
    public synchronized void onSendReqVerifyCodeSuccess(String result) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackSuccess("sendReqVerifyCode", result, null, null));
    }

    public synchronized void onSendReqVerifyCodeFailed(String result) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackFailed("sendReqVerifyCode", result, null, null));
    }


    /**
     * Slider request result; the follow-up check is relayed by onCheckSliderResult under its own
     * checkSlider key.
     */
    public synchronized void onRequestSliderResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("requestSlider", result, runnable, null);
        });
    }

    public synchronized void onCheckSliderResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("checkSlider", result, runnable, null);
        });
    }

    public synchronized void onResetPasswordResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("resetPassword", result, runnable, null);
        });
    }

    public synchronized void onChangeUserInfoResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("changeUserInfo", result, runnable, null);
        });
    }

    /**
     * Same relay under the key changeUserConfigInfo, kept separate from the changeUserInfo key
     * above.
     */
    public synchronized void onChangeUserConfigInfoResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance()
                    .doCallbackWithResult("changeUserConfigInfo", result, runnable, null);
        });
    }
    public synchronized void onBindAccountByWeChatResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance()
                    .doCallbackWithResult("bindAccountByWeChat", result, runnable, null);
        });
    }

    public synchronized void onRegisterCorpResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance()
                    .doCallbackWithResult("registerCorp", result, runnable, null);
        });
    }

    public synchronized void onCheckVerifyCodeResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("checkVerifyCode", result, runnable, null);
        });
    }

    public synchronized void onUserRegisterResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("userRegister", result, runnable, null);
        });
    }

    public synchronized void onUserRegisterPreVerifyResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("userRegisterPreVerify", result, runnable, null);
        });
    }

    /**
     * Registration verification codes have their own success/failure pair, under a key separate
     * from sendReqVerifyCode.
     */
    public synchronized void onRegisterRequestVerifyCodeSuccess(String result) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackSuccess("registerRequestVerifyCode", result, null, null));
    }

    public synchronized void onRegisterRequestVerifyCodeFailed(String result) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackFailed("registerRequestVerifyCode", result, null, null));
    }

    public synchronized void onChangeRegisterPwdResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("changeRegisterPwd", result, runnable, null);
        });
    }

    public synchronized void onCancelCorpResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("cancelCorp", result, runnable, null);
        });
    }

    public synchronized void onRemoveDeviceBindingResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("removeDeviceBinding", result, runnable, null);
        });
    }

    /**
     * The authorize-URL result is relayed as the raw string, and no parsing happens in this
     * method.
     */
    public synchronized void onGetSSOAuthorizeUrlResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("getSSOAuthorizeUrl", result, runnable, null);
        });

    }

    public synchronized void onQueryInvitationCodeResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("queryInvitationCode", result, runnable, null);
        });
    }

    public synchronized void onQueryCorpApplicantListResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("queryCorpApplicantList", result, runnable, null);
        });
    }

    /**
     * Accepting and rejecting corporate applicants each come in a single form and an All form with
     * distinct keys, so a bulk result is delivered only to the All key.
     */
    public synchronized void onAcceptCorpApplicantResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("acceptCorpApplicant", result, runnable, null);
        });
    }

    public synchronized void onRejectCorpApplicantResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("rejectCorpApplicant", result, runnable, null);
        });
    }

    public synchronized void onAcceptCorpApplicantAllResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("acceptCorpApplicantAll", result, runnable, null);
        });
    }

    public synchronized void onRejectCorpApplicantAllResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("rejectCorpApplicantAll", result, runnable, null);
        });
    }

    public synchronized void onGetDeviceResourceResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("getDeviceResource", result, runnable, null);
        });
    }

    public synchronized void onQueryRegionInfoResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("queryRegionInfo", result, runnable, null);
        });
    }

    public synchronized void onQueryRegionControlInfoResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("queryRegionControlInfo", result, runnable, null);
        });
    }

    public synchronized void onScanPairCodeForJoinResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("scanPairCodeForJoin", result, runnable, null);
        });
    }

    public synchronized void onSubmitNssSurveyResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("submitNssSurvey", result, runnable, null);
        });
    }

    /**
     * Controller slider keys are distinct from requestSlider and checkSlider, so results from the
     * two slider flows go to different keys.
     */
    public synchronized void onRequestControllerSliderResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("requestControllerSlider", result, runnable, null);
        });
    }

    public synchronized void onCheckControllerSliderResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("checkControllerSlider", result, runnable, null);
        });
    }

    public synchronized void onRequestPairResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("requestPair", result, runnable, null);
        });
    }

    public synchronized void onReportPairLinkResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("reportPairLink", result, runnable, null);
        });
    }

    public synchronized void onUnbindPairLinkResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // The action lambda spans two lines but is the same empty no-op used elsewhere.
            ActionRunnable runnable = (m) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("unbindPairLink", result, runnable, null);
        });
    }

    public synchronized void onQuerySSOSchemaConfigResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("querySSOSchemaConfig", result, runnable, null);
        });
    }

    /**
     * Last relay in the class, with the same pattern: a main-thread post, then
     * doCallbackWithResult under unbindThirdApp.
     */
    public synchronized void onUnbindThirdAppResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("unbindThirdApp", result, runnable, null);
        });
    }

}
