/*
 * Reacts to app-wide events that the EventBus delivers on the main thread: foreground and
 * background changes, phone call state, account and login notices, and enterprise membership
 * pushes. Entering the background may turn off the camera during a video meeting or call. It
 * records this in closedCameraOnBackground and in a camera backup flag in ConfUIConfig. Entering
 * the foreground reads both to decide whether to turn the camera back on, unless a pending
 * incoming meeting or call screen is reopened instead. A ringing or off-hook phone call mutes
 * local audio, and the return to idle schedules resumeAudioTask two seconds later, which a new
 * call cancels. Subscriber methods receive events only after registerEventBus has run.
 */
package com.huawei.cloudlink.applicationdi;

import android.app.Activity;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmbiz.eventbus.AccountLockedState;
import com.huawei.hwmbiz.eventbus.AccountOrPasswordErrorState;
import com.huawei.hwmbiz.eventbus.CaInvalidState;
import com.huawei.hwmbiz.eventbus.EnterprisePushMessageState;
import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmbiz.eventbus.LoginStatus;
import com.huawei.hwmbiz.eventbus.TokenInvalidState;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.SimCallStateHelper;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.eventbus.PhoneState;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AudioIOType;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.enums.VideoResolutionMode;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwrouter.audiorouter.HWAudioManager;
import com.ralrerel.hcmobileframework.eventbus.SnoRequestEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplicationEventHandler {
    /**
     * Log tag used by every message from this handler.
     */
    public static final String TAG = "b";

    /**
     * 后台时是否满足条件关闭了camera
     **/
    public boolean closedCameraOnBackground = false;

    /**
     * 真实的处理 AFTER_SIM_CALL 的实现
     */
    public Runnable resumeAudioTask = this::resumeAudioAfterSimCall;

    public ApplicationEventHandler() {
        HCLog.v(TAG, "invoke EventbusHandle constructor");
    }

    /**
     * description 后台时handler处理
     */
    public final void onEnterBackground() {
        HCLog.i(TAG, " handleEnterBackground ");
        boolean isPublishVideo = false;
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // Missing meeting info counts as video, so with no meeting at all the camera strategy
        // still runs. An audio meeting falls through to the private call check.
        if (confBaseInfo == null || confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO) {
            isPublishVideo = true;
        } else if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
            isPublishVideo = true;
        }
        if (!isPublishVideo) {
            return;
        }

        // With low video bandwidth the camera is left alone and closedCameraOnBackground keeps its
        // old value.
        if (ConfUIConfig.getInstance().isLowVideoBw()) {
            HCLog.w(TAG, " handleEnterBackground low video bw ");
            return;
        }

        // The backup records the camera state before it is turned off, so the foreground path only
        // reopens a camera that was on. Example: camera on gives backup true, then
        // openCamera(false), and later openCamera(true).
        if (HWMSdk.getSdkConfig() != null && HWMSdk.getSdkConfig().getCloseCameraStrategy().isCloseCameraWhenConfEnterBackground()) {
            closedCameraOnBackground = true;
            boolean cameraState = NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON;
            ConfUIConfig.getInstance().setOpenCameraBackup(cameraState);
            if (cameraState) {
                NativeSDK.getDeviceMgrApi().openCamera(false);
            }
        }
    }


    /**
     * description 前台时handler处理
     */
    public final void onEnterForeground() {
        HCLog.i(TAG, " handleEnterForeground ");

        // 前台时重置本地IP变量
        LocalIpUtils.INSTANCE.resetLocalIp();

        // Read before the branches but used only by the incoming call branch.
        CallInComingInfo inComingInfo = ConfUIConfig.getInstance().getCallInComingInfo();
        // A pending incoming meeting takes priority over an incoming call and over the camera
        // restore. Both early returns leave closedCameraOnBackground set until a later foreground
        // entry reaches the camera step.
        if (ConfUIConfig.getInstance().isConfIncoming()) {
            ConfIncomingInfo incomingInfo = ConfUIConfig.getInstance().getConfIncomingInfo();
            if (incomingInfo != null) {
                // The flag is true only when the incoming handler asks for auto answer, so the
                // reopened screen can answer by itself.
                ConfRouter.actionNewIncomingConfEx(incomingInfo,
                        HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER == ConfUI.getInComingHandle().answerTypeOnConfIncoming());
            }
            return;
        }
        if (ConfUIConfig.getInstance().isCallIncoming()) {
            if (inComingInfo != null) {
                // The screen is opened as a video call only when the call type equals
                // CallType.VIDEO.
                ConfRouter.actionNewIncomingCall(inComingInfo.getDisplayName(), CallType.VIDEO.equals(inComingInfo.getCallType()),
                        HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER == ConfUI.getInComingHandle().answerTypeOnCallIncoming());
            }
            return;
        }

        // Same video check as onEnterBackground, so both directions agree on when the camera is
        // managed.
        boolean isPublishVideo = false;
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confBaseInfo == null || confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO) {
            isPublishVideo = true;
        } else if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
            isPublishVideo = true;
        }

        if (!isPublishVideo) {
            return;
        }

        if (ConfUIConfig.getInstance().isLowVideoBw()) {
            HCLog.w(TAG, " handleEnterForeground low video bw ");
            return;
        }

        if (closedCameraOnBackground) {
            // Cleared before the dialog checks, so the restore is tried at most once per
            // background and foreground cycle, even when a dialog blocks it.
            closedCameraOnBackground = false;
            Activity activity = HCActivityManager.getInstance().getCurrentActivity();
            if (activity instanceof InMeetingBaseActivity) {
                // While an invite-to-open-camera dialog, ordinary or forced, is showing, the
                // camera decision is left to that dialog.
                if (((InMeetingBaseActivity) activity).isInviteOpenCameraDialogShowing()
                        || ((InMeetingBaseActivity) activity).isForceInviteOpenCameraDialogShowing()) {
                    HCLog.i(TAG, "handleEnterForeground return");
                    return;
                }
            }
            // The camera is reopened only when no camera invite is pending, and only if the backup
            // says it was on before the app went to the background.
            if (!ConfUIConfig.getInstance().isInviteCamera()) {
                if (ConfUIConfig.getInstance().isOpenCameraBackup()) {
                    NativeSDK.getDeviceMgrApi().openCamera(true);
                }
                return;
            }
            HCLog.i(TAG, "handleEnterForeground return");
            return;
        }
    }

    /**
     * description 注册eventbus使用
     */
    public void registerEventBus() {
        // Registering a subscriber twice makes EventBus throw, so repeated calls are turned into a
        // log line.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else {
            HCLog.i(TAG, "EventbusHandle has init ");
        }
    }

    /**
     * Returns true when Build.MODEL matches a configured reset-list entry without regard to case.
     * Empty entries are skipped. Example: the list ["x1"] with model "X1" gives true, and an empty
     * list gives false. The list is iterated directly, so the config chain must yield a non-null
     * list.
     */
    public final boolean isResetAudioDevice() {
        List<String> resetDeviceList = USGConfigCache.getInstance(Utils.getApp())
                .getBizConfig()
                .getConf()
                .getResetAudioDeviceList();
        for (String device : resetDeviceList) {
            if (!TextUtils.isEmpty(device) && device.equalsIgnoreCase(Build.MODEL)) {
                return true;
            }
        }
        return false;
    }


    public final void leaveConfIfInConf() {
        // Leaves only when a meeting is active. UI resources are cleared on both success and
        // failure.
        if (NativeSDK.getConfMgrApi().isInConf()) {
            NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    ConfUIConfig.getInstance().clearConfUIResource();
                }

                @Override
                public void onFailed(SDKERR error) {
                    // A failed leave is also reported to usage statistics with the error code and
                    // a false result flag.
                    Foundation.getUTHandle().addUTLeaveConf(error.getValue(), false);
                    ConfUIConfig.getInstance().clearConfUIResource();
                }
            });
        }
    }

    /**
     * Runs from the delayed post made when the phone returns to idle. If the meeting ended during
     * the delay, audio stays as it is.
     */
    public final void resumeAudioAfterSimCall() {
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.i(TAG, "conf has end, do not resume audio");
            return;
        }

        // Turns back on both audio directions that the ringing or off-hook branch turned off.
        NativeSDK.getDeviceMgrApi().enableLocalAudio(AudioIOType.AUDIO_IO_TYPE_DUPLEX, true);
        HCLog.i(TAG, "call enableLocalAudio AFTER_SIM_CALL done");

        if (isResetAudioDevice()) {
            // Counterpart of setInCall(0, false) in subscribePhoneState, used only for models on
            // the reset list.
            HWAudioManager.getInstance().setInCall(0, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState state) {
        // Any state other than BACKGROUND counts as foreground, both for this flag and for the
        // handler that is chosen.
        ConfUIConfig.getInstance().setForeground(state.getState() == ApplicationState.State.FOREGROUND);
        if (state.getState() == ApplicationState.State.BACKGROUND) {
            onEnterBackground();
        } else {
            onEnterForeground();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribePhoneState(PhoneState state) {
        // The audio router hears every call state, including the repeats that the checks below
        // ignore.
        HWAudioManager.getInstance().onAppCallStateChanged(state.getCallState());

        // Ringing and off-hook both count as a phone call. The isSimInComing guard means ringing
        // followed by off-hook mutes only once.
        if (state.getCallState() == TelephonyManager.CALL_STATE_RINGING
                || state.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {
            if (ConfUIConfig.getInstance().isSimInComing()) {
                HCLog.w(TAG, "sim incoming is already true return");
                return;
            }
            // 当有来电时，取消 AFTER_SIM_CALL 的请求
            ConfMsgHandler.getInstance().getGlobalHandler().removeCallbacks(resumeAudioTask);
            // Set before the helpers run, so notifySimInComingStateChanged and the dialog see the
            // new state.
            ConfUIConfig.getInstance().setSimInComing(true);
            NativeSDK.getDeviceMgrApi().enableLocalAudio(AudioIOType.AUDIO_IO_TYPE_DUPLEX, false);
            HCLog.i(TAG, "call enableLocalAudio ON_SIM_CALL done");
            SimCallStateHelper.getInstance().notifySimInComingStateChanged();
            SimCallStateHelper.getInstance().showInSimCallDialog();
            if (isResetAudioDevice()) {
                HWAudioManager.getInstance().setInCall(0, false);
            }
        } else if (state.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
            // An idle state with no prior ringing or off-hook, such as a phone that was never in a
            // call, is ignored.
            if (!ConfUIConfig.getInstance().isSimInComing()) {
                HCLog.i(TAG, "has not received sim incoming event yet!");
                return;
            }
            HCLog.i(TAG, "call enableLocalAudio AFTER_SIM_CALL start");
            ConfUIConfig.getInstance().setSimInComing(false);
            SimCallStateHelper.getInstance().notifySimInComingStateChanged();
            SimCallStateHelper.getInstance().dismissInSimCallDialog();

            // Audio resumes 2000 ms after idle. Example: idle at 0 s posts the task, and ringing
            // at 1 s removes it, so audio stays muted until the next idle.
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(resumeAudioTask, 2000L);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberAccountLockedState(AccountLockedState state) {
        if (HWMSdk.getSdkConfig() == null) {
            return;
        }
        if (HWMSdk.getSdkConfig().getAccountEventHandle() != null) {
            HWMSdk.getSdkConfig().getAccountEventHandle().onAccountLocked(state);
        } else if (HWMSdk.getSdkConfig().getAccountLockedHandle() != null) {
            HWMSdk.getSdkConfig().getAccountLockedHandle().onAccountLocked(state);
        } else {
            HCLog.i(TAG, "no accountLockedState handler");
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberAccountOrPasswordErrorState(AccountOrPasswordErrorState state) {
        if (HWMSdk.getSdkConfig() == null) {
            return;
        }
        if (HWMSdk.getSdkConfig().getAccountEventHandle() != null) {
            HWMSdk.getSdkConfig().getAccountEventHandle().onAccountOrPasswordError(state);
        } else if (HWMSdk.getSdkConfig().getAccountOrPasswordErrorHandle() != null) {
            HWMSdk.getSdkConfig().getAccountOrPasswordErrorHandle().onAccountOrPasswordError(state);
        } else {
            HCLog.i(TAG, "no accountOrPasswordErrorState handler");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberCaInvalidState(CaInvalidState state) {
        if (HWMSdk.getSdkConfig() == null) {
            return;
        }
        if (HWMSdk.getSdkConfig().getAccountEventHandle() != null) {
            HWMSdk.getSdkConfig().getAccountEventHandle().onCaInvalid(state);
        } else {
            HCLog.i(TAG, "no CaInvalidState handler");
        }
    }

    /**
     * Static route from the Rx callback in subscriberEnterprisePushMessageState to
     * showEnterprisePushDialog.
     */
    public static void dispatchEnterprisePush(ApplicationEventHandler handler, EnterprisePushMessageState state) {
        handler.showEnterprisePushDialog(state);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberEnterprisePushMessageState(EnterprisePushMessageState state) {
        if (state == null || state.getMessage() == null) {
            HCLog.i(TAG, "EnterprisePushMessageState or LOGINLOGIC_E_PUSH_USER_MESSAGE is null");
            return;
        }
        // USER_DELETE and USER_STATUS_CHANGE leave any meeting first. USER_LEAVE_THE_CORP also
        // clears corporate contacts. USER_JOIN_THE_CORP gets a message only when isRegisterCorp is
        // false.
        final UserCorpInfoNotifyType message = state.getMessage();
        String messageStr = "";
        if (message == UserCorpInfoNotifyType.USER_DELETE) {
            leaveConfIfInConf();
            messageStr = Utils.getResContext().getString(R.string.hwmconf_enterprise_user_delete);
        } else if (state.getMessage() == UserCorpInfoNotifyType.USER_JOIN_THE_CORP) {
            if (!state.isRegisterCorp()) {
                messageStr = Utils.getResContext().getString(R.string.hwmconf_enterprise_user_join_the_corp);
            }
        } else if (state.getMessage() == UserCorpInfoNotifyType.USER_LEAVE_THE_CORP) {
            messageStr = Utils.getResContext().getString(R.string.hwmconf_enterprise_user_leave_the_corp);
            clearCorporateContacts();
        } else if (state.getMessage() == UserCorpInfoNotifyType.USER_STATUS_CHANGE) {
            leaveConfIfInConf();
            messageStr = Utils.getResContext().getString(R.string.hwmconf_login_error_corp_or_account_inactive);
        }
        // Other message types, and a join with a registered corp, leave the string empty and show
        // nothing.
        if (messageStr.length() == 0) {
            HCLog.i(TAG, "messageStr length is 0");
            return;
        }
        // Stored on the state because showEnterprisePushDialog reads getMessageStr. The interval
        // that follows emits ten ticks, at 0, 500, and so on up to 4500 ms.
        state.setMessageStr(messageStr);
        //延迟500ms判断会议是否结束
        Observable.intervalRange(0, 10, 0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Each tick rechecks. The dialog appears on the first tick where it is not yet
                    // shown, the current activity is not finishing, and neither a meeting nor a
                    // call is active. If all ten ticks fail, no dialog is shown.
                    boolean isConfExist = NativeSDK.getConfMgrApi().isInConf();
                    if (state.isDialogShow()
                            || HCActivityManager.getInstance().getCurActivity().isFinishing()
                            || isConfExist
                            || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                        HCLog.i(TAG, "isDialogShow or isFinishing or isConfExist or isCallExist true");
                    } else {
                        dispatchEnterprisePush(ApplicationEventHandler.this, state);
                        // Marking the state as shown makes the remaining ticks skip.
                        state.setDialogShow(true);
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberLoginStatus(LoginStatus loginStatus) {
        // The int status is compared with the enum ordinal. Because the event is sticky, a login
        // that finished before registration still triggers the resolution setup.
        if (LoginInfoModel.LoginStatus.LOGIN_SUCCESS.ordinal() == loginStatus.getLoginstatus()) {
            initHighResolution();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberTokenInvalidState(TokenInvalidState state) {
        if (HWMSdk.getSdkConfig() == null) {
            return;
        }
        if (HWMSdk.getSdkConfig().getAccountEventHandle() != null) {
            HWMSdk.getSdkConfig().getAccountEventHandle().onTokenInvalid(state);
        } else if (HWMSdk.getSdkConfig().getTokenInvalidHandle() != null) {
            HWMSdk.getSdkConfig().getTokenInvalidHandle().onTokenInvalid(state);
        } else {
            HCLog.i(TAG, "no TokenInvalidState handler");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberKickOutState(KickOutState state) {
        if (HWMSdk.getSdkConfig() == null) {
            return;
        }
        if (HWMSdk.getSdkConfig().getAccountEventHandle() != null) {
            HWMSdk.getSdkConfig().getAccountEventHandle().onKickedOut(state);
        } else if (HWMSdk.getSdkConfig().getKickOutHandle() != null) {
            HWMSdk.getSdkConfig().getKickOutHandle().onKickedOut(state);
        } else {
            HCLog.i(TAG, "no KickOutState handler");
        }
    }


    public final void showEnterprisePushDialog(EnterprisePushMessageState state) {
        if (state == null || state.getMessage() == null) {
            HCLog.i(TAG, "EnterprisePushMessageState or LOGINLOGIC_E_PUSH_USER_MESSAGE is null or the long link is disconnected.");
            return;
        }
        // The dialog cannot be dismissed by back or an outside touch, so the single action is the
        // only way out.
        new BaseDialogBuilder(HCActivityManager.getInstance().getCurActivity())
                .setMessage(state.getMessageStr())
                .setMessagePosition(Gravity.CENTER)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_record_end_i_know), (dialog, which, extra) -> {
                    // Joining or leaving a corp restarts the app at a page and kills the current
                    // process. Deletion or a status change instead marks the user deleted, logs
                    // out and opens the first-login page above a cleared stack.
                    if (state.getMessage() != UserCorpInfoNotifyType.USER_DELETE && state
                            .getMessage() != UserCorpInfoNotifyType.USER_STATUS_CHANGE) {
                        Router.openUrlRestart("welink://welinksoftclient/h5page?page=imDetail");
                        int myPid = Process.myPid();
                        Process.killProcess(myPid);
                    } else {
                        Login.setsUserDelete(true);
                        HWMBizSdk.getLoginApiV2().logout(null);
                        Router.openUrlClearTop("cloudlink://hwmeeting/launcher?page=firstlogin");
                    }

                    dialog.dismiss();
                })
                .show();
    }

    /**
     * 开启预览、会议或通话绑定高清参数
     */
    public final void initHighResolution() {
        HCLog.i(TAG, "initHighResolutionFirst start.");
        HWMBizSdk.getPrivateConfigApi().isHighResolution()
                .subscribe(isHigh -> {
                    boolean isOpen = false;
                    // -1 means no stored preference. The SDK config's isHighResolutionFirst is
                    // then used if it is set, otherwise the switch config value equal to 1. The
                    // choice is written back through setHighResolutionConfig.
                    if (isHigh == -1) {
                        if (HWMSdk.getSdkConfig() != null && HWMSdk.getSdkConfig().isHighResolutionFirst() != null) {
                            isOpen = HWMSdk.getSdkConfig().isHighResolutionFirst();
                            setHighResolutionConfig(isOpen);
                        } else {
                            isOpen = USGConfigCache.getInstance(Utils.getApp())
                                    .getSwitchConfig().getEnableHighResolution() == 1;
                            setHighResolutionConfig(isOpen);
                        }
                    } else {
                        // A stored value is used as-is: 1 means on, and any other value means off.
                        isOpen = isHigh == 1;
                    }
                    HCLog.i(TAG, "initHighResolutionFirst result : " + isOpen
                            + ", CpuLevel: " + CpuLevelUtil.getCpuLevelSafe());
                    // CPU level above super-low picks 720 when on and 360 when off. Super-low or
                    // below always gets 180, whatever the preference says.
                    if (CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
                        PrivateNativeSDK.getPrivateDeviceMgrApi().setVideoResolutionMode(isOpen ?
                                VideoResolutionMode.VIDEO_RESOLUTION_MODE_720 : VideoResolutionMode.VIDEO_RESOLUTION_MODE_360);
                    } else {
                        PrivateNativeSDK.getPrivateDeviceMgrApi().setVideoResolutionMode(
                                VideoResolutionMode.VIDEO_RESOLUTION_MODE_180
                        );
                    }
                }, throwable -> {
                    HCLog.e(TAG, "get isHighResolution error: " + throwable.toString());
                });
    }

    /**
     * 收到通知清除所有企业通讯录
     */
    public final void clearCorporateContacts() {
        // The models are changed in place, with contactId emptied and collected set to false. So
        // the list that is saved back after the table is deleted holds the cleared values.
        CorporateContactInfoDBImpl.getInstance(Utils.getApp())
                .queryAllCorporateContactInfo()
                .subscribe(list -> {
                    if (list != null) {
                        List<CorporateContactInfoModel> infoModelArrayList = new ArrayList<>();
                        for (CorporateContactInfoModel model : list) {
                            model.setContactId("");
                            model.setCollected(false);
                            infoModelArrayList.add(model);
                        }
                        CorporateContactInfoDBImpl.getInstance(Utils.getApp())
                                .deleteAllCorporateContactInfo()
                                .flatMap(aBoolean -> {
                                    HCLog.i(TAG, "deleteAllCorporateContactInfo result " +
                                            String.valueOf(aBoolean));
                                    // Any delete result other than 1 skips the save and emits
                                    // false.
                                    if (aBoolean == 1) {
                                        return CorporateContactInfoDBImpl.getInstance(Utils.getApp())
                                                .saveCorporateContactInfo(list);
                                    }
                                    return Observable.just(false);
                                })
                                .subscribe(aBoolean -> {
                                    HCLog.i(TAG, "doCancelCollectAllContact result " + String
                                            .valueOf(aBoolean));
                                    // The contact list reload request is posted whether or not the
                                    // save ran.
                                    EventBus.getDefault().post(new SnoRequestEvent("reloadContactList", Sno.buildSno(), null));
                                }, throwable -> HCLog.e(TAG, throwable.toString()));
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    public final void setHighResolutionConfig(boolean isOpen) {
        // Stores the preference asynchronously. A failure is only logged.
        HWMBizSdk.getPrivateConfigApi().setHighResolution(isOpen).subscribe(result -> {
            HCLog.i(TAG, "setHighResolutionFirst open: " + isOpen);
        }, throwable -> HCLog.e(TAG, throwable.toString()));
    }
}
