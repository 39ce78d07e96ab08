/*
 * Routes conference and call entry points to InMeetingActivity by building an Intent with an
 * action string and extras and starting it. Before starting, the action methods record the entry
 * type in the static joinConfType and subJoinConfType fields, and many of them also set the
 * conference type and role on the ConfUIConfig singleton. The outgoing and join paths need a
 * current activity, while the incoming paths fall back to the application context. All join
 * variants go through actionJoinConf, which derives the conference id, subject and media flags
 * from a JoinConfResultInfo. The add-attendee flow resolves the callee's account and the current
 * user's info asynchronously, then passes a list to the add-attendees handler; returnToConf
 * reopens the meeting screen through a one-shot PendingIntent.
 */
package com.huawei.hwmconf.presentation.router;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.eventbus.JoinConfFailedState;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.AntiHijackingUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.rom.MiuiUtils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfRouter {

    public static final String TAG = "ConfRouter";

    /**
     * Each action is TAG plus a suffix, so this one resolves to "ConfRouter.action.JOIN_BY_ID".
     * The same strings serve both as Intent actions and as values stored in joinConfType.
     */
    public static final String ACTION_JOIN_BY_ID = TAG + ".action.JOIN_BY_ID";
    public static final String ACTION_JOIN_BY_VMR = TAG + ".action.ACTION_JOIN_BY_VMR";
    public static final String ACTION_JOIN_BY_URL = TAG + ".action.JOIN_BY_URL";
    public static final String ACTION_START_CONF = TAG + ".action.ACTION_START_CONF";
    public static final String ACTION_START_CTD = TAG + ".action.ACTION_START_CTD";
    public static final String ACTION_START_CALL = TAG + ".action.ACTION_START_CALL";
    public static final String ACTION_START_P2P_CONF = TAG + ".action.ACTION_START_P2P_CONF";
    public static final String ACTION_RETURN_TO_CONF = TAG + ".action.RETURN_TO_CONF";
    public static final String ACTION_NEW_INCOMING_CALL = TAG + ".action.ACTION_NEW_INCOMING_CALL";
    public static final String ACTION_NEW_INCOMING_CONF = TAG + ".action.ACTION_NEW_INCOMING_CONF";
    public static final String ACTION_JOIN_CONF_ONE_KEY = TAG + ".action.ACTION_JOIN_CONF_ONE_KEY";
    public static final String ACTION_ANONYMOUS_JOIN_CONF = TAG + ".action.ACTION_ANONYMOUS_JOIN_CONF";
    public static final String ACTION_NONCE_JOIN_CONF = TAG + ".action.ACTION_NONCE_JOIN_CONF";
    public static final String ACTION_CREATE_CONF = TAG + ".action.ACTION_CREATE_CONF";

    /**
     * Entry type of the most recent route, shared across the whole process. It starts empty, every
     * setJoinConfType call overwrites it, and it has no synchronization.
     */
    public static String joinConfType = "";

    /**
     * Secondary entry type. Of the setters shown, only the two-argument one gives it a non-empty
     * value, and actionNonceJoinConf is the caller here that uses it.
     */
    public static String subJoinConfType = "";

    public static String getJoinConfType() {
        return joinConfType;
    }

    /**
     * 设置呼叫类型
     *
     * @param confType 入会类型
     */
    public static void setJoinConfType(String confType) {
        joinConfType = confType;
        // Clearing the sub type keeps a sub type left by an earlier nonce join from sticking to a
        // later, unrelated entry.
        subJoinConfType = "";
    }

    /**
     * 设置呼叫类型
     *
     * @param confType    入会类型
     * @param subConfType 子入会方式
     */
    public static void setJoinConfType(String confType, String subConfType) {
        joinConfType = confType;
        subJoinConfType = subConfType;
    }

    public static String getSubJoinConfType() {
        return subJoinConfType;
    }

    /**
     * 处理会议来电
     *
     * @param info ConfIncomingInfo
     * @param isAutoAnswer boolean 自动接入
     * @return boolean 会议是否仍在进行
     */
    public static boolean actionNewIncomingConfEx(ConfIncomingInfo info, boolean isAutoAnswer) {
        // Auto answer is forced off whenever isReflectScreen reports true, before any routing
        // decision, so both branches below see the overridden value.
        if (AntiHijackingUtil.isReflectScreen(Utils.getApp())) {
            HCLog.i(TAG, "IncomingConf set isAutoAnswer false since screen off");
            isAutoAnswer = false;
        }

        // Routing goes ahead only while the SDK reports an active conference. Otherwise the
        // incoming flag is cleared, the MediaUtil player is stopped, and false is returned.
        if (NativeSDK.getConfMgrApi().isInConf()) {
            // The incoming info is stored on the ConfUIConfig singleton whether or not a screen is
            // opened below.
            ConfUIConfig.getInstance().setConfIncomingInfo(info);
            if (!ConfUI.isDisableIncomingNotification()) {
                ForegroundServiceUtil.restartForegroundService(Utils.getApp());
            } else {
                HCLog.i(TAG, "won't show foreground service since it is disabled in config");
            }
            // In the foreground the meeting screen opens at once. In the background it opens only
            // when isReflectScreen is true or call notifications are disabled; if neither holds,
            // nothing is started here and the method still returns true.
            if (ConfUIConfig.getInstance().isForeground()) {
                handleNewIncomingConfRouterEx(info, isAutoAnswer);
                HCLog.i(TAG, "actionNewIncomingConf, isForeground");
            } else {
                boolean screenOff = AntiHijackingUtil.isReflectScreen(Utils.getApp());
                boolean isHaveCallPer = ForegroundServiceUtil.callNotificationEnable();
                HCLog.i(TAG, "actionNewIncomingConf, isHaveCallPer: " + isHaveCallPer + ", screenOff: " + screenOff);
                if (screenOff || !isHaveCallPer) {
                    boolean miuiFloatWindow = MiuiUtils.checkFloatWindowPermission(Utils.getApp());
                    // On MIUI, when float-window permission is granted but background pop-up
                    // permission is missing, the task is moved to the front before the activity is
                    // started.
                    if (RomUtils.checkIsMiuiRom() && miuiFloatWindow && !MiuiUtils.checkBackgroundPopUpWinPermission(Utils.getApp())) {
                        HCLog.i(TAG, "actionNewIncomingConf, checkIsMiuiRom BackgroundPopUp permission not granted");
                        DeviceUtil.moveTaskToFront(Utils.getApp());
                    }

                    handleNewIncomingConfRouterEx(info, isAutoAnswer);
                }
            }
            // True means the conference is still running, even when no screen was opened.
            return true;
        } else {
            HCLog.i(TAG, "actionNewIncomingConf, conf has ended");
            ConfUIConfig.getInstance().setConfIncoming(false);
            MediaUtil.getInstance().stopPlayer();
        }
        return false;
    }

    /**
     * Prefers the current activity as context. Without one, it uses the application context and
     * sets isPush to true; the FLAG_ACTIVITY_NEW_TASK flag is what lets a non-activity context
     * start an activity.
     */
    public static void handleNewIncomingConfRouterEx(ConfIncomingInfo info, boolean isAutoAnswer) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        ConfRouter.setJoinConfType(ConfRouter.ACTION_NEW_INCOMING_CONF);
        Context context = (activity != null ? activity : Utils.getApp().getApplicationContext());
        Intent intent = new Intent(context, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ConfRouter.ACTION_NEW_INCOMING_CONF);
        intent.putExtra("subject", info.getSubject());
        intent.putExtra("confHandle", info.getConfHandle());
        intent.putExtra("is_auto_answer", isAutoAnswer);
        // For a P2P conference, isVideo comes from getCameraState: a value of 1 gives true and any
        // other value gives false. For a normal conference, isVideo is true when the media type
        // equals CONF_MEDIA_VIDEO.
        boolean isP2P = info.getIsP2PConf();
        intent.putExtra("is_p2p", isP2P);
        if (isP2P) {
            intent.putExtra("isVideo", info.getCameraState() == 1);
        } else {
            intent.putExtra("isVideo", ConfMediaType.CONF_MEDIA_VIDEO.equals(info.getConfMediaType()));
        }
        if (activity == null) {
            HCLog.e(TAG, " actionNewIncomingConf activity is null ");
            intent.putExtra("isPush", true);
        }

        HCLog.i(TAG, " actionNewIncomingConf context is " + context + " , is p2p " + isP2P);
        // The P2P type and waiting flag are set only after safeStartActivity returns true, so a
        // failed start leaves the P2P state in ConfUIConfig unchanged.
        boolean safeStartActivity = SecurityUtils.safeStartActivity(context, intent);
        if (isP2P && safeStartActivity) {
            ConfUIConfig.getInstance().setP2PConf(Constants.P2PConfType.getP2PConfType(true,
                    info.getCameraState() == 1));
            ConfUIConfig.getInstance().setWaitingP2PConf(true);
        }
    }

    /**
     * Uses the same context fallback as the incoming-conference path. Media and subject come from
     * the arguments, and setConfUIConfig(null) resets ConfUIConfig to a normal conference with the
     * attendee role.
     */
    public static void actionNewIncomingCall(String subject, boolean isVideo, boolean isAutoAnswer) {
        HCLog.i(TAG, " actionNewIncomingCall ");
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        ConfRouter.setJoinConfType(ConfRouter.ACTION_NEW_INCOMING_CALL);
        ConfRouter.setConfUIConfig(null);
        Context context = (activity != null ? activity : Utils.getApp().getApplicationContext());
        Intent intent = new Intent(context, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ConfRouter.ACTION_NEW_INCOMING_CALL);
        intent.putExtra("subject", subject);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("is_auto_answer", isAutoAnswer);
        if (activity == null) {
            HCLog.e(TAG, " actionNewIncomingCall activity is null ");
            intent.putExtra("isPush", true);
        }

        SecurityUtils.safeStartActivity(context, intent);
    }

    /**
     * joinConfType is set first and then passed as the action, so the Intent action and the stored
     * entry type match.
     */
    public static void actionJoinConfById(JoinConfResultInfo joinConfResultInfo) {
        setJoinConfType(ACTION_JOIN_BY_ID);
        actionJoinConf(joinConfType, joinConfResultInfo);
    }


    /**
     * 入会入口
     *
     * @param action             动作
     * @param joinConfResultInfo 入会结果
     */
    public static void actionJoinConf(String action, JoinConfResultInfo joinConfResultInfo) {
        // Needs a current activity and has no application-context fallback. With no activity or a
        // null result, nothing is started and joinConfType keeps the value the caller already set.
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null || joinConfResultInfo == null) {
            HCLog.e(TAG, "actionJoinConf activity or joinConfResultInfo is null ");
            return;
        }

        // Type and role are filled from the result before the start; for example, a webinar result
        // gives WEBINAR together with the result's own role.
        setConfUIConfig(joinConfResultInfo);
        Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(action);
        String confId;
        // A non-empty VMR id wins over the plain id. vmrConfId "" with confId "123" gives the
        // extra "123", and vmrConfId "456" gives "456"; if both are empty, the extra is left out.
        if (TextUtils.isEmpty(joinConfResultInfo.getVmrConfId())) {
            confId = joinConfResultInfo.getConfId();
        } else {
            confId = joinConfResultInfo.getVmrConfId();
        }
        if (!TextUtils.isEmpty(confId)) {
            intent.putExtra("confId", confId);
        }
        if (!TextUtils.isEmpty(joinConfResultInfo.getConfSubject())) {
            intent.putExtra("subject", joinConfResultInfo.getConfSubject());
        }
        intent.putExtra("isOpenCamera", joinConfResultInfo.getIsCamOn());
        // An audience role always starts with the mic off, whatever getIsMicOn returns; other
        // roles use the result's mic state.
        if (joinConfResultInfo.getSelfConfRole() == ConfRole.ROLE_AUDIENCE) {
            intent.putExtra("isOpenMic", false);
        } else {
            intent.putExtra("isOpenMic", joinConfResultInfo.getIsMicOn());
        }
        intent.putExtra("isVideo", joinConfResultInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
        SecurityUtils.safeStartActivity(activity, intent);
    }

    public static void actionJoinConfOneKey(JoinConfResultInfo joinConfResultInfo) {
        setJoinConfType(ACTION_JOIN_CONF_ONE_KEY);
        actionJoinConf(joinConfType, joinConfResultInfo);
    }

    /**
     * Starts a new conference from explicit media choices. Unlike actionJoinConf, which skips
     * empty subjects, this method puts the subject extra even when it is null or empty.
     */
    public static void actionStartConf(String subject, boolean isVideo, boolean isOpenCamera, boolean isOpenMic) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null) {
            HCLog.e(TAG, "actionStartConf activity is null ");
            return;
        }

        HCLog.i(TAG, " actionStartConf isVideo: " + isVideo + " isOpenCamera: " + isOpenCamera + " isOpenMic: " + isOpenMic);

        setJoinConfType(ACTION_START_CONF);
        setConfUIConfig(null);
        Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ACTION_START_CONF);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("isOpenCamera", isOpenCamera);
        intent.putExtra("isOpenMic", isOpenMic);
        intent.putExtra("subject", subject);
        SecurityUtils.safeStartActivity(activity, intent);
    }

    public static void actionStartP2PConf(boolean isVideo, String subject, String calleeName, String calleeNumber,
            String calleeAccountId) {
        HCLog.i(TAG, " enter actionStartP2PConf ");
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null) {
            HCLog.e(TAG, "actionStartP2PConf activity is null ");
            return;
        }

        // Removing any sticky JoinConfFailedState first means subscribers that register for this
        // new attempt do not receive a failure left from an earlier one.
        EventBus.getDefault().removeStickyEvent(JoinConfFailedState.class);

        setJoinConfType(ACTION_START_P2P_CONF);
        setConfUIConfig(null);
        Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ACTION_START_P2P_CONF);
        intent.putExtra("isVideo", isVideo);
        // The camera follows the media type, and the mic is always on for an outgoing P2P
        // conference.
        intent.putExtra("isOpenCamera", isVideo);
        intent.putExtra("isOpenMic", true);
        intent.putExtra("subject", subject);
        intent.putExtra("callee_name", calleeName);
        intent.putExtra("callee_number", calleeNumber);
        intent.putExtra("callee_account_id", calleeAccountId);
        // The waiting flag is set only when the start succeeds.
        if (SecurityUtils.safeStartActivity(activity, intent)) {
            ConfUIConfig.getInstance().setWaitingP2PConf(true);
        }
    }

    /**
     * Outgoing call path. It clears the sticky failure event as the P2P path does, resets
     * ConfUIConfig, and passes only the media flag and subject.
     */
    public static void actionStartCall(boolean isVideo, String subject) {
        HCLog.i(TAG, " enter actionStartCall ");
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null) {
            HCLog.e(TAG, "actionStartCall activity is null ");
            return;
        }
        EventBus.getDefault().removeStickyEvent(JoinConfFailedState.class);
        ConfRouter.setConfUIConfig(null);
        setJoinConfType(ACTION_START_CALL);
        Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ACTION_START_CALL);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("subject", subject);

        SecurityUtils.safeStartActivity(activity, intent);
    }

    /**
     * Outgoing CTD path. ctdNumber is passed through unchanged, and unlike the call and P2P paths
     * it does not remove the sticky JoinConfFailedState.
     */
    public static void actionStartCTDCall(String subject, String ctdNumber) {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity == null) {
            HCLog.e(TAG, "actionStartCall activity is null ");
            return;
        }

        ConfRouter.setConfUIConfig(null);
        setJoinConfType(ACTION_START_CTD);
        Intent intent = new Intent(activity, InMeetingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ACTION_START_CTD);
        intent.putExtra("subject", subject);
        intent.putExtra("ctdNumber", ctdNumber);

        SecurityUtils.safeStartActivity(activity, intent);
    }

    public static void actionAnonymousJoinConf(JoinConfResultInfo joinConfResultInfo) {
        setJoinConfType(ACTION_ANONYMOUS_JOIN_CONF);
        actionJoinConf(joinConfType, joinConfResultInfo);
    }

    public static void actionNonceJoinConf(JoinConfResultInfo joinConfResultInfo) {
        // Anonymous and nonce joins share the anonymous action, so only subJoinConfType tells them
        // apart.
        setJoinConfType(ACTION_ANONYMOUS_JOIN_CONF, ACTION_NONCE_JOIN_CONF);
        actionJoinConf(joinConfType, joinConfResultInfo);
    }

    /**
     * The request code is a random value from 0 to 99. It is drawn from a strong SecureRandom on
     * API 26 and later, or from SHA1PRNG earlier; if the algorithm lookup fails, the default
     * SecureRandom created first is kept. The PendingIntent is sent immediately.
     */
    public static void returnToConf() {
        SecureRandom random = new SecureRandom();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                random = SecureRandom.getInstanceStrong();
            } else {
                random = SecureRandom.getInstance("SHA1PRNG");
            }
        } catch (NoSuchAlgorithmException e) {
            HCLog.e(TAG, " NoSuchAlgorithmException use default");
        }
        Intent intent = new Intent(Utils.getApp(), InMeetingActivity.class);
        intent.setAction(ACTION_RETURN_TO_CONF);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent;
        // FLAG_IMMUTABLE exists from API 23, so it is added only when the target SDK is at least
        // M. Both variants are one-shot.
        if (Utils.getApp().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(Utils.getApp(), random.nextInt(100), intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else {
            contentIntent = PendingIntent.getActivity(Utils.getApp(), random.nextInt(100), intent,
                    PendingIntent.FLAG_ONE_SHOT);
        }
        // A cancelled PendingIntent is only logged, and the caller gets no signal that the screen
        // was not reopened.
        try {
            contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            HCLog.e(TAG, e.toString());
        }
    }

    //进入到添加与会者界面执行标准流程
    public static void goRouteAddAttendeesPageInCall(final Activity activity, HwmCallback<List<AttendeeModel>> hwmCallback) {
        // A null callback ends the flow at once. Otherwise the method seeds one attendee from the
        // call record: the number, the name, and the callee UUID as account id. A third-party
        // account id takes priority over the number for the directory lookup. Both branches then
        // fetch the current user's info and finish on the main thread, and any error calls
        // onFailed with -1 and the throwable's message. With neither a third-party id nor a
        // number, no query runs and the callback is not invoked.
        if (hwmCallback == null) {
            HCLog.i(TAG, "callback is null");
            return;
        }

        AttendeeModel attendeeModel = new AttendeeModel();
        if (ConfUIConfig.getInstance().getCallRecordModel() != null) {
            attendeeModel.setNumber(ConfUIConfig.getInstance().getCallRecordModel().getNumber());
            attendeeModel.setName(ConfUIConfig.getInstance().getCallRecordModel().getName());
            attendeeModel.setAccountId(ConfUIConfig.getInstance().getCallRecordModel().getCalleeUuid());
        }

        final List<AttendeeModel> attendeeList = new ArrayList<>();
        if (ConfUIConfig.getInstance().getCallRecordModel() != null && !TextUtils.isEmpty(
                ConfUIConfig.getInstance().getCallRecordModel().getThirdAccountId())) {
            CorporateContactInfoImpl.getInstance(HWMBizSdk.getApplication())
                    .queryUserDetailByThirdAccount(
                            ConfUIConfig.getInstance().getCallRecordModel().getThirdAccountId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(corporateContactInfoModel -> {
                        // A non-empty directory account replaces the callee UUID as the account
                        // id; otherwise the UUID stays.
                        if (StringUtil.isNotEmpty(corporateContactInfoModel.getAccount())) {
                            attendeeModel.setAccountId(corporateContactInfoModel.getAccount());
                        }
                        // The seeded attendee is added inside the chain, so attendeeList holds it
                        // only after the lookup succeeds.
                        attendeeList.add(attendeeModel);
                        return MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock();
                    }).subscribe(myInfoModel -> handleGoRouteAddAttendeesPageInCall(activity, attendeeList, myInfoModel,
                    hwmCallback), throwable -> {
                        HCLog.e(TAG, " goRouteAddAttendeesPageInCall with thirdAccountId error : " + throwable.toString());
                        hwmCallback.onFailed(-1, throwable.getMessage());
                    });
        } else if (!TextUtils.isEmpty(attendeeModel.getNumber())) {
            ConfUI.getInstance()
                    .getInMeetingDifferenceHandle()
                    .queryUserDetailByNumber(attendeeModel.getNumber())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(corporateContactInfoModel -> {
                        // Same rule as the third-party branch: only a non-empty directory account
                        // overrides the account id.
                        if (StringUtil.isNotEmpty(corporateContactInfoModel.getAccount())) {
                            attendeeModel.setAccountId(corporateContactInfoModel.getAccount());
                        }
                        attendeeList.add(attendeeModel);
                        return MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock();
                    }).subscribe(myInfoModel -> handleGoRouteAddAttendeesPageInCall(activity, attendeeList, myInfoModel, hwmCallback),
                    throwable -> {
                        HCLog.e(TAG, " goRouteAddAttendeesPageInCall with number error : " + throwable.toString());
                        hwmCallback.onFailed(-1, throwable.getMessage());
                    });
        }
    }

    public static void handleGoRouteAddAttendeesPageInCall(Activity activity, List<AttendeeModel> attendeeList,
                                                            MyInfoModel myInfoModel, HwmCallback<List<AttendeeModel>> hwmCallback) {
        // Appends the current user, using the account and bound number, after the entries already
        // in the list. Coming from goRouteAddAttendeesPageInCall, the list then holds the callee
        // followed by self.
        AttendeeModel otherAttendees = new AttendeeModel();
        otherAttendees.setAccountId(myInfoModel.getAccount());
        otherAttendees.setNumber(myInfoModel.getBindNum());
        attendeeList.add(otherAttendees);

        // Copies only the account id and number into fresh models, so names and any other fields
        // are not passed on.
        List<AttendeeModel> attendees = new ArrayList<>();
        for (int i = 0; i < attendeeList.size(); i++) {
            AttendeeModel attendeeModelInfo = new AttendeeModel();
            attendeeModelInfo.setAccountId(attendeeList.get(i).getAccountId());
            attendeeModelInfo.setNumber(attendeeList.get(i).getNumber());
            attendees.add(attendeeModelInfo);
        }
        // A single-entry copy, which happens only when attendeeList arrived empty, gets a second
        // entry built from the same user data, so doAddAttendees always receives at least two
        // entries.
        if (attendees.size() == 1) {
            AttendeeModel attendeeInfo = new AttendeeModel();
            attendeeInfo.setAccountId(myInfoModel.getAccount());
            attendeeInfo.setNumber(myInfoModel.getBindNum());
            attendees.add(attendeeInfo);
        }
        ConfUI.getInstance().getAddAttendees().doAddAttendees(activity, attendees, "", false, hwmCallback);
    }

    /**
     * Delegates straight to the user-profile handle obtained from ConfUI.
     */
    public static void goRouteUserProfile(AttendeeInfo attendeeInfo) {
        ConfUI.getUserProfileHandle().goRouteUserProfile(attendeeInfo);
    }

    /**
     * A null argument resets to NORMAL type and ROLE_ATTENDEE, as the start-conference, P2P, call,
     * CTD and incoming-call paths use. A result maps getIsWebinar true to WEBINAR and false to
     * NORMAL, and copies the role unchanged.
     */
    public static void setConfUIConfig(JoinConfResultInfo joinConfResultInfo) {
        if (joinConfResultInfo == null) {
            ConfUIConfig.getInstance().setConfType(ConfType.NORMAL);
            ConfUIConfig.getInstance().setConfRole(ConfRole.ROLE_ATTENDEE);
        } else {
            HCLog.i(TAG, " setConfUIConfig confType: " + joinConfResultInfo.getIsWebinar() + " confRole: "
                    + joinConfResultInfo.getSelfConfRole());
            ConfUIConfig.getInstance().setConfType(
                    joinConfResultInfo.getIsWebinar() ? ConfType.WEBINAR : ConfType.NORMAL);
            ConfUIConfig.getInstance().setConfRole(joinConfResultInfo.getSelfConfRole());
        }
    }
}
