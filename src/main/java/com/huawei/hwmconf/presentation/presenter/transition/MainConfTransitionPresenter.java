/*
 * Drives the move from a breakout room back to the main conference. The constructor registers two
 * SDK notify callbacks, and backToMainConf asks the SDK to return. The return result only reports
 * failure or restores the audio route. The screen is marked successful when a conference-connected
 * or breakout-connected notification reaches processConfConnected. onDestroy unregisters both
 * callbacks and clears pending return callbacks before the base class sets the destroyed flag.
 */
package com.huawei.hwmconf.presentation.presenter.transition;

import android.view.Gravity;
import android.widget.Toast;

import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.eventbus.EnterInMeetingTipsEvent;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.RemindableSdkCallbackWithErrorData;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorDataWrapper;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.ReturnConfParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import org.greenrobot.eventbus.EventBus;

public class MainConfTransitionPresenter extends ConfTransitionPresenter {
    public static final String TAG = MainConfTransitionPresenter.class.getSimpleName();

    public MainConfTransitionPresenter(IConfTransitionView transitionView) {
        super(transitionView);
        // Instance field initializers run right after super() and before this body, so both
        // callback fields are already built when they are registered here.
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(confCtrlNotifyCallback);
    }

    public ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR errorCode, String confId, ConfEndInfo confEndInfo) {
            // Any conference-ended notification closes the flow through the view; the conference
            // id is not checked.
            HCLog.i(TAG, "onConfEndedNotify " + errorCode);
            transitionView.onConfEnd();
        }

        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            // Logged as an error because this path is not the expected one, yet it is still fully
            // handled.
            HCLog.e(TAG, "report unexpected onConfConnectedNotify");
            if (confConnectedInfo != null) {
                // A fresh JoinConfResultInfo serves only as a ConfBaseInfo carrying the media
                // type, which is all the render and audio helpers get here.
                ConfBaseInfo confBaseInfo = new JoinConfResultInfo();
                confBaseInfo.setMediaType(confConnectedInfo.getConfMediaType());
                RenderHelper.init(confBaseInfo);
                AudioRouteHelper.setInCall();
                AudioRouteHelper.resetAudioRoute(confBaseInfo);
            } else {
                HCLog.e(TAG, "confConnectedInfo null");
            }
            // Runs even when the info is null, so the transition still completes, just without the
            // render and audio setup.
            processConfConnected();
        }
    };

    public ConfCtrlNotifyCallback confCtrlNotifyCallback = new ConfCtrlNotifyCallback() {
        @Override
        public void onBreakoutConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            HCLog.i(TAG, "main conf onBreakoutConfConnectedNotify");
            processConfConnected();
        }
    };

    public final void processConfConnected() {
        // The UI mode is switched before the destroyed check, so it changes even when the view is
        // already gone.
        ConfUiStrategyFactory.setCurrentConfUiMode(ConfUiMode.MODE_MAIN_CONF);
        if (!destroyed) {
            String tip = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_returned_to_mainroom);
            // Posted sticky so a subscriber that registers later still receives the
            // returned-to-main-room tip.
            EventBus.getDefault().postSticky(new EnterInMeetingTipsEvent(tip, 10001));
            transitionView.onTransitionSuccess();
            updateBreakoutTipMode();
            restoreAudioRoute();
        } else {
            HCLog.i(TAG, "onConfConnectedNotify while destroyed");
        }
    }

    /**
     * Example: for a host or co-host, when the breakout state check passes, the result is
     * MODE_HOST_JOIN_SUB_CONF. For an attendee with BC_STATUS_IN and an assigned room, or with
     * free access, it is MODE_ATTENDEE_COMMON_JOIN_SUB_CONF. Any other case, including a failed
     * state check, keeps MODE_UNKNOWN, and that value is still passed to switchMainConfTipMode.
     */
    public final void updateBreakoutTipMode() {
        BreakoutConfStatus breakoutConfStatus = NativeSDK.getConfStateApi().getBreakoutConfState();
        boolean isInBreakoutConfState = BreakOutConfHelper.fakeInBreakoutConfState(breakoutConfStatus);
        BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode mainConfTipMode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_UNKNOWN;
        if (isInBreakoutConfState) {
            if (ConfRoleUtil.isHostOrCoHostSelf()) {
                mainConfTipMode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_HOST_JOIN_SUB_CONF;
            } else if ((breakoutConfStatus == BreakoutConfStatus.BC_STATUS_IN && BreakOutConfHelper.hasAssignedBreakoutConf())
                    || BreakOutConfHelper.isFreeAccess()) {
                mainConfTipMode = BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_COMMON_JOIN_SUB_CONF;
            }
        } else {
            HCLog.i(TAG, "breakoutConfStatus not valid " + breakoutConfStatus);
        }
        BreakOutConfHelper.switchMainConfTipMode(mainConfTipMode);
    }

    @Override
    public void onDestroy() {
        // Unregistering and clearing happen before super.onDestroy sets the destroyed flag, so no
        // new notification reaches this presenter afterwards.
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrNotifyCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(confCtrlNotifyCallback);
        clearJoinConfCallback();
        super.onDestroy();
    }

    @Override
    public void backToMainConf() {
        ConfUIState.getInstance().resetSubConfUiState();
        ReturnConfParam confParam = new ReturnConfParam();
        // Current mic, speaker and camera states are carried into the main conference; the camera
        // counts as on only for DEVICE_ON.
        confParam.setIsMicOn(NativeSDK.getDeviceMgrApi().getMicState());
        confParam.setIsSpkOn(NativeSDK.getDeviceMgrApi().getSpeakState());
        confParam.setIsCamOn(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);

        // Without breakout main-conference info, the SDK call is skipped and the view is told at
        // once that the transition failed.
        if (null == BreakOutConfHelper.getBreakoutMainConfInfo()) {
            HCLog.e(TAG, "enterOtherBreakoutConf no BreakoutMainConfInfo");
            transitionView.onTransitionFail();
            return;
        }

        NativeSDK.getConfCtrlApi().returnMainconf(confParam,
                new SdkCallbackWithErrorDataWrapper<>(new RemindableSdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                    @Override
                    public void onRemind(SDKERR errorCode) {
                        // onRemind only shows a short centered toast; marking the transition
                        // failed is left to onFailed.
                        ToastBuilder.showToast(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_return_failed), Toast.LENGTH_SHORT, Gravity.CENTER);
                    }
                    @Override
                    public void onFailed(SDKERR errorCode, JoinConfFailedInfo joinBreakoutConfFailedInfo) {
                        HCLog.e(TAG, "backToMainConf failed " + errorCode);
                        transitionView.onTransitionFail();
                    }

                    @Override
                    public void onSuccess(JoinConfResultInfo joinBreakoutConfResultInfo) {
                        // Success here does not finish the transition; the view is marked
                        // successful only when a connected notification reaches
                        // processConfConnected.
                        HCLog.i(TAG, "backToMainConf success");
                        restoreAudioRoute();
                    }
                }));
    }

    public final void clearJoinConfCallback() {
        // The key matches the name of the SDK call used in backToMainConf.
        CallbackManager.getInstance().removeCallbacks("returnMainconf");
    }
}
