/*
 * Drives the screen where a user types an SMS verification code to join a meeting anonymously, and
 * handles the outcome of that join. The constructor registers for EventBus events and wires the
 * code-input listener, which calls joinConfByVerifyCode. Success and failure come back through
 * handleAnonymousJoinConfSuccessNotify and handleAnonymousJoinConfFailNotify. Resending a code
 * goes through checkNeedSliderAuth in the base class, which calls back into
 * handleCheckNeedSliderSuccess or handleRequestVerifyCodeSuccess. A 60-second TimeCount locks the
 * resend text while it runs. onDestroy cancels the timer, nulls the view and unregisters, so every
 * later callback must tolerate a null view.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.AnonymousJoinConfInfoState;
import com.huawei.hwmbiz.eventbus.CallState;
import com.huawei.hwmbiz.eventbus.JoinConfResultInfoState;
import com.huawei.hwmbiz.login.api.impl.UpgradeImpl;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.util.ErrorMsgHelper;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.verifycode.VerifyCodeView;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.PhoneVerifyInputView;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneVerifyInputPresenter extends BasePhoneVerificationPresenter implements Presenter {
    public static final String TAG = PhoneVerifyInputPresenter.class.getSimpleName();

    /**
     * Set to null in onDestroy; asynchronous callbacks that arrive afterwards check it before use.
     */
    public PhoneVerifyInputView mPhoneVerifyInputView;
    /**
     * Holds at most one resend countdown; a null value means no countdown has been created since
     * construction or the last onDestroy.
     */
    public TimeCount vertifyTime;

    public PhoneVerifyInputPresenter(PhoneVerifyInputView phoneVerifyInputView) {
        super(phoneVerifyInputView);
        mPhoneVerifyInputView = phoneVerifyInputView;
        // Registering here delivers any pending sticky AnonymousJoinConfInfoState straight away,
        // so the meeting fields may already be set before initDataWithIntent runs.
        EventBus.getDefault().register(this);
        // 输入验证码，点击join
        mPhoneVerifyInputView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                if (mPhoneVerifyInputView == null) {
                    HCLog.e(TAG, " inputComplete mPhoneVerifyInputView is null ");
                    return;
                }
                // Fires once the code view reports that every digit is entered, so the join starts
                // without a button press.
                PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
                String vertifyCode = mPhoneVerifyInputView.getInputCode();
                mPhoneVerifyInputView.showLoadingDialog();
                Foundation.getUTHandle().addUTUiUserClick(
                    "AnonymousJoinConf", "verify_code_input", null);
                PrivateNativeSDK.getPrivateConfMgrApi().joinConfByVerifyCode(
                    vertifyCode, ConfUI.getAnonymousJoinConfDifferenceHandle().getAutoRegisterMode(),
                    new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                        @Override
                        public void onFailed(SDKERR result, JoinConfFailedInfo joinConfFailedInfo) {
                            HCLog.i(TAG, "joinAnonymousConfByVerifyCode onFailed");
                            String confId = "";
                            if (joinConfFailedInfo != null) {
                                confId = joinConfFailedInfo.getConfId();
                            }
                            // The join statistic uses type 2 and carries the SDK error value and
                            // description; the success path sends "0" and an empty description
                            // instead.
                            Foundation.getUTHandle().addUTCommonJoinConf(
                                confId, 2, String.valueOf(result.getValue()), result.getDescription());
                            handleAnonymousJoinConfFailNotify(result, joinConfFailedInfo);
                            // Runs after the failure UI is handled; a join failure that leaves a
                            // login session open triggers a logout.
                            checkAnonymousJoinConfFailLogout();
                        }

                        @Override
                        public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                            HCLog.i(TAG, "joinAnonymousConfByVerifyCode onSuccess");
                            String confId = "";
                            if (joinConfResultInfo != null) {
                                confId = joinConfResultInfo.getConfId();
                            }
                            Foundation.getUTHandle().addUTCommonJoinConf(
                                confId, 2, "0", "");
                            handleAnonymousJoinConfSuccessNotify(joinConfResultInfo);
                        }
                    });
            }
        });
    }

    /**
     * Overwrites the meeting fields set by the sticky event with intent extras; a missing extra
     * becomes null or false. Camera and mic count as on only for the exact string "1", so "true"
     * or "01" mean off.
     */
    public void initDataWithIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        mConfId = intent.getStringExtra("confId");
        mCountryCode = intent.getStringExtra("countryCode");
        mPhoneNumber = intent.getStringExtra("phoneNumber");
        mIsCameraOn = Objects.equals(intent.getStringExtra("isOpenCamera"), "1");
        mIsMicOn = Objects.equals(intent.getStringExtra("isOpenMic"), "1");
        mPhoneVerifyInputView.setVerifySendPhoneText(mCountryCode, mPhoneNumber);
        // Starts the countdown only on the first call, so calling again does not reset a running
        // timer.
        if (vertifyTime == null) {
            vertifyTime = new TimeCount(60 * 1000, 1000);
            vertifyTime.start();
        }
    }

    @Override
    public void onDestroy() {
        if (vertifyTime != null) {
            // Cancelling stops further onTick/onFinish calls; the view is nulled as well in case a
            // tick is already queued.
            vertifyTime.cancel();
        }
        finishSliderImageAutoRefresh();
        mPhoneVerifyInputView = null;
        vertifyTime = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    public void onBackPressed() {
        HCLog.i(TAG, " onBackPressed ");
        if (mPhoneVerifyInputView != null) {
            mPhoneVerifyInputView.goRoutePhoneVerificationActivity();
        }
    }

    /**
     * Saves the phone number and country code through asynchronous calls whose results are only
     * logged, so the slider check does not wait for them.
     */
    public void onClickSendVerification() {
        HCLog.i(TAG, " userClick send phone verification: " + StringUtil.formatString(mPhoneNumber));
        ConfSysDaoImpl.getInstance(Utils.getApp()).savePhoneNumber(mPhoneNumber)
            .subscribe(result -> HCLog.i(TAG, "savePhoneNumber result: " + result),
                throwable -> HCLog.e(TAG, throwable.toString()));
        ConfSysDaoImpl.getInstance(Utils.getApp()).saveCountryCode(mCountryCode)
                .subscribe(result -> HCLog.i(TAG, "saveCountryCode result: " + result),
                    throwable -> HCLog.e(TAG, throwable.toString()));
        if (mPhoneVerifyInputView != null) {
            mPhoneVerifyInputView.showLoadingDialog();
        }
        // The base class decides whether slider verification is needed and later calls
        // handleCheckNeedSliderSuccess or handleRequestVerifyCodeSuccess.
        checkNeedSliderAuth();
    }

    /**
     * Finishes this screen first, then picks the next screen from the login state: anonymous
     * meeting flow, home page with auto-login, or home page with a failure toast.
     */
    public final void handleAnonymousJoinConfSuccessNotify(JoinConfResultInfo joinConfResultInfo) {
        HCLog.i(TAG, "handleAnonymousJoinConfSuccessNotify ");
        if (mPhoneVerifyInputView == null) {
            HCLog.e(TAG, "mPhoneVerifyInputView is null");
            return;
        }

        mPhoneVerifyInputView.hideLoadingDialog();
        mPhoneVerifyInputView.justFinish();
        // Being logged in or already connected to the meeting counts as a usable session;
        // otherwise the join is treated as failed even though the SDK reported success.
        if (LoginStatusCache.isLogin() || NativeSDK.getConfStateApi().getConfIsConnected()) {
            LoginStateInfo info = PrivateNativeSDK.getPrivateLoginApi().getLoginPrivateStateInfo();
            HCLog.i(TAG, "isAnonymousConfLogin: " + info.getIsAnonymousConfLogin());
            if (info.getIsAnonymousConfLogin()) {
                ConfRouter.actionAnonymousJoinConf(joinConfResultInfo);
            } else {
                // This non-anonymous branch is an ordinary join: it returns to the home page,
                // turns on auto-login, and passes the join result on as a sticky event.
                Router.openUrlClearTop("cloudlink://hwmeeting/homePage");
                // 普通入会手机号验证直接登录
                PreferenceUtils.asyncSave("mjet_preferences",
                    "is_auto_login", true, mPhoneVerifyInputView.getActivity());

                // Drops the first three characters when the number contains "+" and is longer than
                // three, assuming a "+" and two-digit country prefix, e.g. "+861234" becomes
                // "1234"; the "+" may sit anywhere, but exactly three characters are still
                // removed.
                LoginInfoCache.getInstance(Utils.getApp()).setDisplayName(mPhoneNumber.contains("+")
                    && mPhoneNumber.length() > 3 ? mPhoneNumber.substring(3) : mPhoneNumber);
                EventBus.getDefault().postSticky(new JoinConfResultInfoState(joinConfResultInfo));
            }
        } else {
            // Leaves a meeting that is still active; UI resources are cleared whether the leave
            // succeeds or fails.
            if (NativeSDK.getConfMgrApi().isInConf()) {
                NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
                    @Override
                    public void onFailed(SDKERR error) {
                        Foundation.getUTHandle().addUTLeaveConf(error.getValue(), false);
                        ConfUIConfig.getInstance().clearConfUIResource();
                    }

                    @Override
                    public void onSuccess(Void result) {
                        ConfUIConfig.getInstance().clearConfUIResource();
                    }
                });
            }
            // Posted to the global handler so the toast is shown on that handler's thread,
            // whatever thread this callback runs on.
            ConfMsgHandler.getInstance().getGlobalHandler().post(
                    () -> ToastBuilder.getInstance().setContextReference(Utils.getApp())
                            .setText(Utils.getResContext().getString(R.string.hwmconf_join_conf_failed))
                            .setDuration(2000).showToast());

            Router.openUrlClearTop("cloudlink://hwmeeting/homePage?flag=clearTop");
            HCLog.e(TAG, "not login state");
        }
    }

    /**
     * Routes each failure code to its handling: an expired random value leads back to the join
     * page, too many code attempts need a new slider check, and any other code gets a message.
     */
    public final void handleAnonymousJoinConfFailNotify(SDKERR result, JoinConfFailedInfo joinConfFailedInfo) {
        HCLog.i(TAG, " handleAnonymousJoinConfFailNotify result: " + result);
        if (mPhoneVerifyInputView == null) {
            HCLog.e(TAG, " handleAnonymousJoinConfFailNotify mPhoneVerifyInputView is null ");
            return;
        }
        mPhoneVerifyInputView.hideLoadingDialog();
        if (result == SDKERR.CMS_AUTH_INVALID_RANDOM) {
            // 随机字符串过期需要重新进入，引导用户退出该页面
            handleRandomInvalid();
        } else if (result == SDKERR.CMS_AUTH_VERIFY_CODE_FAIL_CNT_EXCEED) {
            // 入会错误太多次数
            handleSendSmsTooMuch();
        } else {
            // 其他错误提示
            EventBus.getDefault().postSticky(new CallState(true));
            String err = ErrorMessageFactory.create(result);
            // The two checks below replace the factory's text for specific codes; an empty result
            // then falls back to the generic join-failure tip and a statistic.
            if (result == SDKERR.CMS_CONF_ANONYMOUS_LOGIN_LOCKED) {
                // 加锁需要另外处理
                err = ErrorMessageFactory.createPwdLockMsg();
            }
            if (result == SDKERR.SDK_SVN_DETECT_FAILED) {
                err = Utils.getResContext().getString(R.string.hwmconf_create_join_detect_port_fail);
            }

            if (TextUtils.isEmpty(err)) {
                ErrorMessageFactory.addCommonErrorUTAction("ut_event_join_conf_fail_common_prompt", result.getValue());
                err = Utils.getResContext().getString(R.string.hwmconf_join_fail_tip);
            }

            handleErrorMsg(result, err, joinConfFailedInfo);
        }
    }

    /**
     * Requires a non-null view: it is only called from handleAnonymousJoinConfFailNotify after
     * that method's null check. The code is cleared first so the user can retype it.
     */
    public final void handleErrorMsg(SDKERR result, String err, JoinConfFailedInfo info) {
        HCLog.i(TAG, " handleErrorMsg err: " + err);
        mPhoneVerifyInputView.clearVerifyCode();
        if (result == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL) {
            JoinConfHelper.joinConfConflict(info);
        } else if (result == SDKERR.CMS_CLIENT_NOT_SUPPORT) {
            showVersionTooEarlyDialog();
        } else if (ErrorMsgHelper.dealErrorCode(result.getValue())) {
            HCLog.i(TAG, "find match error code from remote json, do not show local message!");
        } else {
            // Codes listed in NEED_SHOW_DIALOG_ERRORS need an acknowledged dialog; all others get
            // a 3-second centred toast.
            if (Constants.NEED_SHOW_DIALOG_ERRORS.contains(result)) {
                mPhoneVerifyInputView.showAlertDialog(err,
                        Utils.getResContext().getString(R.string.hwmconf_conflict_i_know), 3, null);
            } else {
                mPhoneVerifyInputView.showToast(err, 3000, Gravity.CENTER);
            }
        }
    }

    /**
     * The negative button closes the screen; the positive one dismisses the dialog and starts an
     * upgrade check whose result is only logged.
     */
    public final void showVersionTooEarlyDialog() {
        if (mPhoneVerifyInputView != null) {
            mPhoneVerifyInputView.showBaseDialog(Utils.getResContext()
                .getString(R.string.hwmconf_waiting_room_the_version_is_too_early),
                Utils.getResContext().getString(R.string.hwmconf_waiting_room_no), (dialog, which, v) -> {
                    mPhoneVerifyInputView.justFinish();
                },
                Utils.getResContext().getString(R.string.hwmconf_waiting_room_version_dialog_yes), (dialog, which, v) -> {
                    dialog.dismiss();
                    UpgradeImpl.getInstance(Utils.getApp()).checkUpgrade().subscribe(upgradeInfoModel -> {
                        HCLog.i(TAG, "checkUpgrade");
                    }, throwable -> {
                        HCLog.e(TAG, throwable.toString());
                    });
                });
        }
    }

    /**
     * Shows the limit-exceeded message for 2 seconds and then asks for a new slider check, because
     * more codes can only be requested after it passes.
     */
    public final void handleSendSmsTooMuch() {
        if (mPhoneVerifyInputView == null) {
            HCLog.e(TAG, " handleSendSmsTooMuch mPhoneVerifyInputView is null ");
            return;
        }
        String error = ErrorMessageFactory.create(SDKERR.CMS_AUTH_VERIFY_CODE_FAIL_CNT_EXCEED);
        mPhoneVerifyInputView.showToast(error, 2000, Gravity.CENTER);
        // 需要重新滑动校验
        checkNeedSliderAuth();
    }

    @Override
    public void handleCheckNeedSliderSuccess(GetSliderResultInfo getSliderResultInfo) {
        HCLog.i(TAG, " checkNeedSliderAuth success");
        if (mPhoneVerifyInputView != null) {
            mPhoneVerifyInputView.hideLoadingDialog();
        }
        if (getSliderResultInfo != null && !TextUtils.isEmpty(getSliderResultInfo.getShadowImageName())
            && !TextUtils.isEmpty(getSliderResultInfo.getSliderImageName())) {
            showSliderDialog(getSliderResultInfo);
        } else {
            if (vertifyTime == null) {
                vertifyTime = new TimeCount(60 * 1000, 1000);
                vertifyTime.start();
            }
        }
    }

    /**
     * The random value behind this session has expired, so the only way out is back to the
     * anonymous join page for the same meeting ID.
     */
    public final void handleRandomInvalid() {
        HCLog.e(TAG, " enter handleRandomInvalid ");
        if (mPhoneVerifyInputView == null) {
            HCLog.e(TAG, " handleRandomInvalid mPhoneVerifyInputView is null ");
            return;
        }

        String err = ErrorMessageFactory.create(SDKERR.CMS_AUTH_INVALID_RANDOM);
        mPhoneVerifyInputView.showAlertDialog(err, (dialog, which, v) -> {
            dialog.dismiss();
            // Checked again because the dialog can be confirmed after onDestroy.
            if (mPhoneVerifyInputView != null) {
                mPhoneVerifyInputView.goRouteAnonymousJoinConfActivity(mConfId);
            }
        });
    }

    /**
     * Sticky and main-thread delivery lets the latest meeting settings arrive even if they were
     * posted before this presenter existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeAnonymousJoinConfInfoState(AnonymousJoinConfInfoState anonymousJoinConfInfoState) {
        HCLog.i(TAG, " get AnonymousJoinConfInfo");
        mConfId = anonymousJoinConfInfoState.getConfId();
        mIsCameraOn = anonymousJoinConfInfoState.isOpenCam();
        mIsMicOn = anonymousJoinConfInfoState.isOpenMic();
    }

    /**
     * A new code was sent, so the countdown restarts at a full 60 seconds: cancel then start
     * resets it, e.g. 20 seconds left becomes 60.
     */
    @Override
    public void handleRequestVerifyCodeSuccess() {
        if (vertifyTime == null) {
            vertifyTime = new TimeCount(60 * 1000, 1000);
        }
        vertifyTime.cancel();
        vertifyTime.start();
        if (mPhoneVerifyInputView != null) {
            mPhoneVerifyInputView.hideLoadingDialog();
            // Records that the slider check passed and closes its dialog; the old code is cleared
            // because it no longer matches.
            mPhoneVerifyInputView.setSliderCheckResult(true);
            mPhoneVerifyInputView.dismissSliderDialog();
            mPhoneVerifyInputView.clearVerifyCode();
        }
    }

    /**
     * Logs out only when the login cache says a session exists; the logout result is only logged
     * and nothing else depends on it.
     */
    public final void checkAnonymousJoinConfFailLogout() {
        if (LoginStatusCache.isLogin()) {
            HCLog.w(TAG, "anonymous join conf failed, need logout.");
            HWMBizSdk.getLoginApiV2().logout(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    HCLog.i(TAG, "logout onSuccess.");
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    HCLog.e(TAG, "logout failed: " + sdkerr);
                }
            });
        }
    }

    /**
     * While counting, the resend text is disabled and greyed with the remaining seconds; on finish
     * it becomes clickable and blue again.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mPhoneVerifyInputView != null) {
                mPhoneVerifyInputView.setTextClickable(false);
                // Integer division rounds down, so 59999 ms left shows 59 and the last tick before
                // onFinish can show 0.
                mPhoneVerifyInputView.setSendVerifyText(String
                    .format(Utils.getResContext().getString(R.string.hwmconf_resend_code_count_down),
                        millisUntilFinished / 1000));
                mPhoneVerifyInputView.setSendVerifyTextColor(Utils.getApp().getResources()
                    .getColor(R.color.hwmconf_textThirdly));
            }
        }

        @Override
        public void onFinish() {
            if (mPhoneVerifyInputView != null) {
                mPhoneVerifyInputView.setTextClickable(true);
                mPhoneVerifyInputView
                    .setSendVerifyText(Utils.getResContext().getString(R.string.hwmconf_resend_code));
                mPhoneVerifyInputView.setSendVerifyTextColor(Utils.getApp().getResources()
                    .getColor(R.color.hwmconf_color_blue));
            }
        }
    }
}
