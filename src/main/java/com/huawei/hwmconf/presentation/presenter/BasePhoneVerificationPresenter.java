/*
 * Runs a slider-captcha check before a phone verification code is sent, for a view that can fall
 * back to joining a conference anonymously. refreshSliderImage fetches a slider image through the
 * private SDK, and showSliderDialog shows it and routes the user's drag to checkSliderImage.
 * checkSliderImage requests a code and passes success to a subclass hook; failures re-run
 * checkNeedSliderAuth, whose success is also left to the subclass. While the dialog stays open, a
 * 60-second delay timer starts a countdown that refreshes the image on each tick. The delay timer
 * and countdown are shared state, stopped together by finishSliderImageAutoRefresh.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.text.TextUtils;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.util.ErrorMsgHelper;
import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.view.PhoneVerificationBaseView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.TimeCountDownUtil;
import com.huawei.hwmfoundation.utils.TimerUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;

import java.util.TimerTask;

/**
 * Implements TimeCountDownAction so that the TimeCountDownUtil singleton calls countDownTick and
 * countDownFinish on this presenter.
 */
public abstract class BasePhoneVerificationPresenter implements TimeCountDownUtil.TimeCountDownAction {
    public static final String TAG = BasePhoneVerificationPresenter.class.getSimpleName();

    /**
     * May become null while SDK callbacks are still pending, so handlers check it before touching
     * the UI.
     */
    public PhoneVerificationBaseView mPhoneVerificationBaseView;

    /**
     * Joined after mCountryCode in checkNeedSliderAuth, so a country code "X" and number "Y" are
     * sent as "XY"; a masked form is logged.
     */
    public String mPhoneNumber = "";

    public String mCountryCode = "";

    /**
     * Passed to goRouteAnonymousJoinConfActivity when an error sends the user back to the
     * anonymous join screen.
     */
    public String mConfId = "";

    public boolean mIsCameraOn = false;

    public boolean mIsMicOn = false;

    /**
     * Holds the one pending delay timer, or null when none is armed; it is only replaced inside
     * the synchronized start and stop methods.
     */
    public volatile TimerUtil mAutoRefreshTimer = null;

    public BasePhoneVerificationPresenter(PhoneVerificationBaseView phoneVerificationBaseView) {
        mPhoneVerificationBaseView = phoneVerificationBaseView;
    }

    /**
     * refresh slider image
     */
    public void refreshSliderImage() {
        if (mPhoneVerificationBaseView == null) {
            HCLog.e(TAG, " refreshSliderImage phoneVerificationBaseView is null ");
            return;
        }
        // Shown before the async call; each callback path hides it, directly or through
        // showSliderDialog.
        mPhoneVerificationBaseView.showLoadingDialog();
        Foundation.getUTHandle().addUTUiUserClick("AnonymousJoinConf",
                "verify_picture_renew", null);
        PrivateNativeSDK.getPrivateConfMgrApi()
                .refreshSlider(new SdkCallback<GetSliderResultInfo>() {
                    @Override
                    public void onSuccess(GetSliderResultInfo result) {
                        HCLog.i(TAG, " refreshSlider success ");
                        // Ends the current delay timer and countdown so that the next cycle starts
                        // fresh; showSliderDialog arms a new 60-second delay.
                        finishSliderImageAutoRefresh();
                        // A dialog needs both the shadow and slider image names; without them the
                        // 60-second delay is still armed, but the countdown it starts refreshes
                        // only if a slider dialog is showing.
                        if (result != null && (!TextUtils.isEmpty(result.getShadowImageName())
                                && !TextUtils.isEmpty(result.getSliderImageName()))) {
                            showSliderDialog(result);
                        } else if (null != mPhoneVerificationBaseView) {
                            mPhoneVerificationBaseView.hideLoadingDialog();
                            startAutoRefreshTimer(60);
                        }
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                        HCLog.i(TAG, " refreshSlider fail retCode: " + retCode);
                        if (null != mPhoneVerificationBaseView) {
                            mPhoneVerificationBaseView.hideLoadingDialog();
                            // The invalid-random message is the default, and only an HTTP 429 code
                            // gets its own message; after the alert the user is routed back to
                            // anonymous join.
                            String errMessage = ErrorMessageFactory.create(SDKERR.CMS_AUTH_INVALID_RANDOM);
                            // http 429
                            if (ServerException.isHttpError429(retCode)) {
                                errMessage = ErrorMessageFactory.create(retCode);
                            }
                            mPhoneVerificationBaseView.dismissSliderDialog();
                            mPhoneVerificationBaseView.showAlertDialog(errMessage,
                                    (dialog, which, isChecked) -> {
                                        dialog.dismiss();
                                        // Checked again because the view can be cleared before the
                                        // user taps the alert.
                                        if (mPhoneVerificationBaseView != null) {
                                            mPhoneVerificationBaseView.goRouteAnonymousJoinConfActivity(mConfId);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * show slider verify dialog
     *
     * @param result slider image info
     */
    public void showSliderDialog(GetSliderResultInfo result) {
        HCLog.i(TAG, " enter showSliderDialog ");
        if (null != mPhoneVerificationBaseView) {
            mPhoneVerificationBaseView.hideLoadingDialog();
            // The listener links the dialog's manual refresh button and drag gesture back to this
            // presenter.
            mPhoneVerificationBaseView.showSliderDialog(result, new SliderCaptcha.Listener() {
                @Override
                public void onClickRefreshImage() {
                    refreshSliderImage();
                }

                @Override
                public void onCheckSliderImage(int pointX, int slideTime) {
                    checkSliderImage(pointX, slideTime);
                }
            });
            // 60 seconds, scheduled as 60 × 1000 = 60000 ms before the refresh countdown begins.
            startAutoRefreshTimer(60);
        }
    }

    /**
     * Passes the drag values unchanged to requestVerifycode; success goes to the subclass hook and
     * failure to handleRequestVerifyCodeFailed.
     */
    public final void checkSliderImage(int pointX, int slideTime) {
        Foundation.getUTHandle().addUTUiUserClick("AnonymousJoinConf",
                "verify_picture_drag", null);
        HCLog.i(TAG, "onCheckSliderImage: pointX: " + pointX + " slideTime: " + slideTime);
        PrivateNativeSDK.getPrivateConfMgrApi()
                .requestVerifycode(pointX, slideTime, new SdkCallback<Void>() {

                    @Override
                    public void onSuccess(Void result) {
                        HCLog.i(TAG, " request verify code success");
                        handleRequestVerifyCodeSuccess();
                        Foundation.getUTHandle().addUTUiUserClick("AnonymousJoinConf",
                                "verify_code_send", null);
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                        handleRequestVerifyCodeFailed(retCode);
                    }
                });
    }

    /**
     * Called from the SDK success callback without a view null check, so implementations must
     * handle a cleared view themselves.
     */
    public abstract void handleRequestVerifyCodeSuccess();

    public final void handleRequestVerifyCodeFailed(SDKERR retCode) {
        HCLog.i(TAG, " handleRequestVerifyCodeFailed retCode: " + retCode);
        if (mPhoneVerificationBaseView == null) {
            HCLog.e(TAG, " dealSendFailed mPhoneVerifyInputView is null ");
            return;
        }
        mPhoneVerificationBaseView.hideLoadingDialog();
        // Stops auto refresh so that a tick cannot replace the image while the failure is being
        // shown.
        finishSliderImageAutoRefresh();
        String notifyMessage = ErrorMessageFactory.create(retCode);

        // A send failure shows an alert, with a fixed string when the factory returns empty; any
        // other code only marks the slider check as failed in the dialog.
        if (retCode == SDKERR.CMS_SEND_VERIFY_CODE_FAIL) {
            notifyMessage = TextUtils.isEmpty(notifyMessage)
                    ? Utils.getResContext().getString(R.string.hwmconf_send_verification_code_failed)
                    : notifyMessage;
            mPhoneVerificationBaseView.showAlertDialog(notifyMessage,
                    (dialog, which, isChecked) -> dialog.dismiss());
        } else {
            mPhoneVerificationBaseView.setSliderCheckResult(false);
        }
        // Every failure that gets past the null check asks the server again whether a new slider
        // is required.
        checkNeedSliderAuth();
    }

    public abstract void handleCheckNeedSliderSuccess(GetSliderResultInfo result);

    /**
     * Reads mPhoneNumber and mCountryCode as they are at call time, so both must be set before the
     * first call.
     */
    public void checkNeedSliderAuth() {
        HCLog.i(TAG, "phoneNumber: " + SecurityUtils.maskPhone(mPhoneNumber));
        String phoneWithCountry = mCountryCode + mPhoneNumber;
        PrivateNativeSDK.getPrivateConfMgrApi()
                .checkNeedSliderAuth(phoneWithCountry, mCountryCode, new SdkCallback<GetSliderResultInfo>() {
                    @Override
                    public void onSuccess(GetSliderResultInfo result) {
                        handleCheckNeedSliderSuccess(result);
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                        handleCheckNeedSliderFailed(retCode);
                    }
                });
    }

    public final void handleCheckNeedSliderFailed(SDKERR retCode) {
        HCLog.i(TAG, " handleCheckNeedSliderFailed retCode: " + retCode);
        if (null == mPhoneVerificationBaseView) {
            HCLog.e(TAG, " handleCheckNeedSliderFailed mPhoneVerificationBaseView is null ");
            return;
        }
        mPhoneVerificationBaseView.hideLoadingDialog();

        // An invalid random value cannot be recovered here, so the user is sent back to anonymous
        // join; other codes first try the remote error mapping.
        if (retCode == SDKERR.CMS_AUTH_INVALID_RANDOM) {
            String errMessage = ErrorMessageFactory.create(retCode);
            mPhoneVerificationBaseView.showAlertDialog(errMessage, (dialog, id, isChecked) -> {
                dialog.dismiss();
                if (null != mPhoneVerificationBaseView) {
                    mPhoneVerificationBaseView.goRouteAnonymousJoinConfActivity(mConfId);
                }
            });
        } else {
            // When the remote mapping handles the code, the local alert is skipped to avoid
            // showing two messages.
            if (ErrorMsgHelper.dealErrorCode(retCode.getValue())) {
                HCLog.i(TAG, "find match error code from remote json, do not show local message!");
                return;
            }
            String errMessage = ErrorMessageFactory.create(retCode);
            // Falls back to the network-abnormal string when the factory has no message for the
            // code.
            errMessage = TextUtils.isEmpty(errMessage) ? Utils.getResContext().getString(R.string.hwmconf_network_abnormal)
                    : errMessage;
            mPhoneVerificationBaseView.showAlertDialog(errMessage, (dialog, id, isChecked) -> dialog.dismiss());
        }
    }

    @Override
    public void countDownTick(long millisUntilFinished) {
        HCLog.i(TAG, " countDownTick millisUntilFinished: " + millisUntilFinished);
        if (mPhoneVerificationBaseView != null && mPhoneVerificationBaseView.isSliderDialogShowing()) {
            refreshSliderImage();
        } else {
            finishSliderImageAutoRefresh();
        }
    }

    @Override
    public void countDownFinish() {
        HCLog.i(TAG, " countDownFinish ");
        finishSliderImageAutoRefresh();
    }

    /**
     * The timer is stopped on the calling thread, while the countdown singleton is finished on the
     * main thread.
     */
    public void finishSliderImageAutoRefresh() {
        HCLog.i(TAG, "auto refresh slider image finish");
        stopAutoRefreshTimer();
        HwmContext.getInstance().runOnMainThread(() -> {
            TimeCountDownUtil.getInstance().finishCountDown();
        });
    }

    /**
     * Started on the main thread by the delay timer task; 600000 ms at a 60000 ms interval gives
     * at most ten ticks.
     */
    public final void startSliderImageAutoRefresh() {
        HCLog.i(TAG, "auto refresh slider image start");
        // refresh every minute for up to ten minutes
        TimeCountDownUtil.getInstance()
                .startCountDown(this, 600000L,
                        60000L);
    }

    /**
     * Setting the field to null lets startAutoRefreshTimer and this method tell that no timer is
     * pending.
     */
    public final synchronized void stopAutoRefreshTimer() {
        HCLog.i(TAG, " enter stopAutoRefreshTimer ");
        if (null != mAutoRefreshTimer) {
            mAutoRefreshTimer.purge();
            mAutoRefreshTimer.cancel();
            mAutoRefreshTimer = null;
        }
    }

    /**
     * Cancels any earlier timer first, so repeated calls leave only the latest delay pending; the
     * argument is in seconds.
     */
    public final synchronized void startAutoRefreshTimer(int startFlashTime) {
        HCLog.i(TAG, " startAutoRefreshTimer ");
        stopAutoRefreshTimer();
        mAutoRefreshTimer = new TimerUtil("start_auto_refresh_timer");
        mAutoRefreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's thread, so starting the countdown is posted to
                // the main thread.
                HwmContext.getInstance().runOnMainThread(() -> {
                    HCLog.i(TAG, " Refresh delayed ");
                    startSliderImageAutoRefresh();
                });
            }
        }, startFlashTime * 1000);
    }
}
