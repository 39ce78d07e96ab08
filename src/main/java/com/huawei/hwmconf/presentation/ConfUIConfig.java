/*
 * Keeps the UI state of the conference screens in one shared object whose fields are public and
 * mutable. It covers incoming calls and conferences, role and webinar flags, sharing and locking,
 * invitations, point-to-point audio/video conferences, float windows and virtual backgrounds.
 * Callers get it through getInstance and then change it either directly by field or through the
 * matching getters and setters. resetConfUIConfig sets most fields back to their defaults, and
 * clearConfUIResource does the same and also tears down the float windows, chat data and dialogs
 * that go with the meeting. The refresh methods fill fields asynchronously from settings streams,
 * the virtual background methods keep JSON in preferences under a key built per account, and the
 * incoming setters post IncomingState on the default EventBus.
 */
package com.huawei.hwmconf.presentation;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.eventbus.IncomingState;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.model.CallRecordModel;
import com.huawei.hwmconf.presentation.model.DeprecatedSDKHintModel;
import com.huawei.hwmconf.presentation.model.InMeetingPermissionRunnable;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundType;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.SimCallStateHelper;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.component.breakout.BreakOutConfHelper;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.sdk.model.call.entity.PeerInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.CalleeInfoEx;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.conf.entity.ExternalInvitee;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AskHelpType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.InviteOpenCameraReason;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Used as a process-wide singleton through getInstance, but the constructor is public, so an
 * instance built with new is separate and shares no state with the singleton.
 */
public class ConfUIConfig {
    public static final String TAG = ConfUIConfig.class.getSimpleName();

    /**
     * Window, in milliseconds, after setCallIncoming or setConfIncoming during which
     * isCallIncoming and isConfIncoming can still report true.
     */
    public static final long INCOMING_TIMEOUT = 30000; // 30s = 30 * 1000ms

    /**
     * Created lazily by getInstance; volatile so that a thread reading it outside the lock sees a
     * fully built object.
     */
    public static volatile ConfUIConfig mInstance;

    public boolean isOpenPip;
    /**
     * The false initializer never lasts: the constructor runs resetConfUIConfig after the field
     * initializers, and that sets this to true.
     */
    public boolean isOpenBeauty = false;
    public boolean isAnnotationStart;
    public String shareName;
    /**
     * resetConfUIConfig does not touch this field, so the page index carries over from one meeting
     * to the next until it is set again.
     */
    public int restorePageIndex;
    public boolean isOpenHowlingDetection;
    /**
     * Also left alone by resetConfUIConfig; only the initializer and setCanAddVideoRequest change
     * it.
     */
    public boolean canAddVideoRequest = true;

    // 当前页面权限校验线程
    public InMeetingPermissionRunnable previousPermissionTask;

    /**
     * 从视频界面跳到数据界面, 或者从数据界面跳到视频界面, 视频窗口还保持视频模式还是数据模式
     */
    public boolean isWindowSwitched;
    public boolean shareWindowSwitched;

    /**
     * Set and read only through its accessors here; resetConfUIConfig sets it to null.
     */
    public CallRecordModel callRecordModel;
    public int watchLockUserId;

    public boolean isRecall = false;
    public CallInComingInfo callInComingInfo;
    public boolean isLowVideoBw;
    public boolean isEncryptCall = false;
    public boolean isOpenCameraBackup;
    public boolean isNeedResumeCamera = false;

    /**
     * setConfIncomingInfo writes this and the backup together, but clearIncomingCall nulls only
     * this field. After an incoming conference is cleared, the backup still holds its info until
     * resetConfUIConfig runs.
     */
    public ConfIncomingInfo confIncomingInfo;
    public ConfIncomingInfo confIncomingInfoBackup;

    //会议锁定状态(会议锁定)
    public boolean confLocked;

    //会议共享锁定状态(会议共享锁定)
    @Deprecated
    public volatile boolean shareLocked;

    /**
     * volatile because it is read and written from more than one thread; reset sets it to false.
     */
    public volatile boolean isChairMan;
    public boolean isHowlingAutoMute;
    /**
     * Filled by refreshOutgoingShowNumber when its stream emits. It starts empty and is not
     * cleared by resetConfUIConfig, so it keeps the last value it received.
     */
    public String outGoingShowNumberCN = "";
    public String outGoingShowNumberCNAndEN = "";
    /**
     * Written only by the callback in refreshSharingLockEnable, and not cleared by
     * resetConfUIConfig.
     */
    public boolean isSharingLockEnable;

    /**
     * setViewType sets this from the kind of fragment; resetConfUIConfig leaves it as it is.
     */
    public Constants.ViewType viewType = Constants.ViewType.VIDEO;
    public boolean isRemoveAttendeesShow = false;
    /**
     * setAttendeeList stores the caller's list reference as given, and reset leaves it in place.
     */
    public List<AttendeeBaseInfo> attendeeList;

    /**
     * isAudience reads this and confRole directly instead of asking the SDK; both go back to these
     * defaults on reset.
     */
    public ConfType confType = ConfType.NORMAL;
    public ConfRole confRole = ConfRole.ROLE_ATTENDEE;

    public boolean isFirstAllowSpeak = true;
    public boolean isLanguageInterpretationReminded = false;
    public boolean isShowInterpretRedDot = false;

    public boolean isSpeakerAudience = false;
    public SwitchRoleStatusType switchAudienceStatus;
    /**
     * switchAudienceStatus has no initializer, but the constructor's reset call sets both status
     * fields to SWITCH_ROLE_BUTT.
     */
    public SwitchRoleStatusType switchAttendeeStatus = SwitchRoleStatusType.SWITCH_ROLE_BUTT;

    public boolean isNeedSwitchView = false;
    public long startTime;

    public PeerInfo peerInfo;
    public Dialog addVideoRequestDialog;
    public boolean foregroundHideFloatView = false;

    public boolean isNeedCreateVideoFloatView = true;
    /**
     * The raw flag; isCallIncoming also applies the INCOMING_TIMEOUT window measured from
     * callIncomingTime.
     */
    public boolean isCallIncoming;
    public long callIncomingTime;

    /**
     * The raw flag; isConfIncoming applies the same timeout measured from confIncomingTime.
     */
    public boolean isConfIncoming;
    public long confIncomingTime;

    public boolean dontShowTopDialog = false;
    public boolean needShowWaitingDialog = false;
    public boolean isPairConfJoining;
    public boolean needClickShare = false;
    public boolean isCasting;
    public boolean isShowBulletScreen = true;
    public boolean hasDataReceived;
    public boolean isCloseInactiveDialog = false;
    public boolean hasInviteBubbleShowed;
    public boolean hasInviteVoteShown;
    public int attendeeSize;
    public ConfSupportLanguageType selfListenChannel;
    public InviteOpenMicType inviteOpenMicType = null;
    public InviteOpenMicType latestInviteOpenMicType = null;
    public boolean isInviteCamera = false;
    public InviteOpenCameraReason inviteOpenCameraReason = InviteOpenCameraReason.INVITE_OPEN_CAMERA_COMMOM;
    public boolean isInviteShare = false;
    public boolean isRequestRecord = false;
    public boolean isRecordChanged = false;
    /**
     * Written through setReceivedHelpRequest, which treats cancel requests specially rather than
     * storing them.
     */
    public MoveBreakoutConfAttendeeInfo receivedInviteJoinBreakoutConf = null;
    public AskHelpParam receivedHelpRequest = null;
    public boolean isInviteOpenCamera = false;
    public int inviterMicUserId;
    public int inviterCameraUserId;
    public Constants.ViewType floatWindowType = Constants.ViewType.NONE;
    public boolean isSimInComing = false;
    public boolean enableHowlingNotice = true;
    public boolean isFirstAudioShare = true;
    /**
     * resetConfUIConfig does not clear this flag; only setStartCallSucceed changes it.
     */
    public boolean isStartCallSucceed = false;              // 是否已经呼叫出去相关标志位，true：已经存在呼叫出去

    // P2P音视频会议类型(点对点音视频)
    public Constants.P2PConfType p2PConfType = Constants.P2PConfType.NOT_P2P_CONF;

    // 音视频会议等待标志
    public boolean isWaitingP2PConf = false;

    // 音视频会议接受会议标志
    public boolean isAcceptingP2PConf = false;

    // 音视频会议点对点呼叫信息
    public CalleeInfoEx calleeInfoOfP2PConf = null;

    // 转窗口时是否需要激活会议标注按钮
    public boolean needActiveAnnotationBtn = false;
    /**
     * 激活通话转会议状态
     */
    public boolean isCallTransToConf = false;

    /**
     * Reset to 0 by resetConfUIConfig; otherwise changed only through setWaitingCount.
     */
    public int waitingCount = 0;
    public DeprecatedSDKHintModel deprecatedSDKHintModel = null;

    // NSDK是否已ready初始化完成
    public boolean isNsdkReady = false;
    // 第三方用户信息列表
    public final List<ExternalInvitee> externalInviteeList = new ArrayList<>();

    // 会中投屏标志
    public boolean projectionInConf = false;

    // 是否弹出过在会议中提示框
    public boolean hasShownStayInConfDialog = false;
    // 用户期望的横竖屏设置
    public int userConfigOrientation = 0;

    /**
     * The whole method is synchronized, so only one instance is created even when first calls come
     * from several threads at once, and every call takes the class lock.
     */
    public static synchronized ConfUIConfig getInstance() {
        if (mInstance == null) {
            mInstance = new ConfUIConfig();
        }
        return mInstance;
    }

    /**
     * Field initializers run before this body, so where resetConfUIConfig assigns a different
     * value it wins. For example isOpenPip, isOpenHowlingDetection and isHowlingAutoMute have no
     * initializer and start as true, not false.
     */
    public ConfUIConfig() {
        resetConfUIConfig();
    }

    /**
     * 是否是P2P会议
     */
    public boolean isP2PConf(){
        // True only for AUDIO_P2P_CONF and VIDEO_P2P_CONF; NOT_P2P_CONF, which reset restores, and
        // any other value give false.
        return p2PConfType == Constants.P2PConfType.AUDIO_P2P_CONF
            || p2PConfType == Constants.P2PConfType.VIDEO_P2P_CONF;
    }

    /**
     * 获取点对点会议类型
     */
    public Constants.P2PConfType getP2PConfType(){
        return p2PConfType;
    }

    /**
     * 设置点对点会议状态
     */
    public void setP2PConf(Constants.P2PConfType p2PConfType){
        // Logged so that P2P state changes can be followed in the log.
        HCLog.i(TAG, "setP2PConf : " + p2PConfType);
        this.p2PConfType = p2PConfType;
    }

    /**
     * 当前是否处于音视频通话，等待接听方接受状态
     */
    public boolean isWaitingP2PConf() {
        return this.isWaitingP2PConf;
    }

    public InMeetingPermissionRunnable getPreviousPermissionTask() {
        return previousPermissionTask;
    }

    /**
     * Stored only; resetConfUIConfig drops the reference by setting it to null.
     */
    public void setPreviousPermissionTask(InMeetingPermissionRunnable previousPermissionTask) {
        this.previousPermissionTask = previousPermissionTask;
    }

    public boolean isStartCallSucceed() {
        return isStartCallSucceed;
    }

    public void setStartCallSucceed(boolean startCallSucceed) {
        isStartCallSucceed = startCallSucceed;
    }

    /**
     * 设置用户是否处于音视频通话，等待接听方接受状态
     */
    public void setWaitingP2PConf(boolean isWaitingP2PConf){
        // Logged to trace the waiting phase of a P2P call.
        HCLog.i(TAG, "setWaitingP2PConf : " + isWaitingP2PConf);
        this.isWaitingP2PConf = isWaitingP2PConf;
    }

    /**
     * 当前是否正在接受点对点音视频会议
     */
    public boolean isAcceptingP2PConf(){
        return this.isAcceptingP2PConf;
    }

    /**
     * 设置是否正在接受点对点音视频会议
     */
    public void setAcceptingP2PConf(boolean isAcceptingP2PConf){
        // Logged to trace the accepting phase of a P2P call.
        HCLog.i(TAG, "setAcceptingP2PConf : " + isAcceptingP2PConf);
        this.isAcceptingP2PConf = isAcceptingP2PConf;
    }

    /**
     * 获取音视频通话，被呼叫方信息
     */
    public CalleeInfoEx getCalleeInfoOfP2PConf(){
        return calleeInfoOfP2PConf;
    }

    /**
     * 设置音视频通话，被呼叫方信息
     */
    public void setCalleeInfoOfP2PConf(CalleeInfoEx calleeInfoOfP2PConf){
        this.calleeInfoOfP2PConf = calleeInfoOfP2PConf;
    }

    public boolean isRemoveAttendeesShow() {
        return isRemoveAttendeesShow;
    }

    public void setRemoveAttendeesShow(boolean removeAttendeesShow) {
        isRemoveAttendeesShow = removeAttendeesShow;
    }

    /**
     * 关闭开摄像头请求的弹窗
     */
    public void dismissAddVideoRequestDialog() {
        // The reference is set to null only when the dialog is showing. A dialog that exists but
        // is not showing stays referenced until setAddVideoRequestDialog replaces it.
        if (addVideoRequestDialog != null && addVideoRequestDialog.isShowing()) {
            addVideoRequestDialog.dismiss();
            addVideoRequestDialog = null;
        }
    }

    public void setAddVideoRequestDialog(Dialog dialog) {
        this.addVideoRequestDialog = dialog;
    }

    /**
     * Declared final because the constructor calls it; an override would run before a subclass's
     * own fields were set. It does not reset restorePageIndex, canAddVideoRequest, viewType,
     * attendeeList, isForeground, isCasting, isPairConfJoining, isStartCallSucceed,
     * needActiveAnnotationBtn, isShowInterpretRedDot, the outgoing numbers, the incoming
     * timestamps or the dialog reference.
     */
    public final void resetConfUIConfig() {
        HCLog.i(TAG, " resetConfUIConfig ");
        isOpenPip = true;
        isAnnotationStart = false;
        shareName = "";
        isOpenHowlingDetection = true;
        callRecordModel = null;
        watchLockUserId = 0;
        isRecall = false;
        callInComingInfo = null;
        confIncomingInfo = null;
        confIncomingInfoBackup = null;
        isLowVideoBw = false;
        isEncryptCall = false;
        confType = ConfType.NORMAL;
        confRole = ConfRole.ROLE_ATTENDEE;
        isFirstAllowSpeak = true;
        isNeedResumeCamera = false;
        isHowlingAutoMute = true;
        confLocked = false;
        shareLocked = false;
        isChairMan = false;
        isOpenBeauty = true;
        isSpeakerAudience = false;
        isLanguageInterpretationReminded = false;

        // A chained assignment, so both role-switch statuses end up with the same SWITCH_ROLE_BUTT
        // value.
        switchAttendeeStatus = switchAudienceStatus = SwitchRoleStatusType.SWITCH_ROLE_BUTT;
        isNeedSwitchView = false;

        startTime = 0;
        isCallIncoming = false;
        isConfIncoming = false;
        peerInfo = null;
        dontShowTopDialog = false;
        needShowWaitingDialog = false;
        isWindowSwitched = false;
        shareWindowSwitched = false;
        needClickShare = false;
        isShowBulletScreen = true;
        hasDataReceived = false;
        hasInviteBubbleShowed = false;
        hasInviteVoteShown = false;
        isCloseInactiveDialog = false;
        attendeeSize = 0;
        selfListenChannel = ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        inviteOpenMicType = null;
        latestInviteOpenMicType = null;
        isInviteCamera = false;
        inviteOpenCameraReason = InviteOpenCameraReason.INVITE_OPEN_CAMERA_COMMOM;
        isInviteShare = false;
        isRequestRecord = false;
        isRecordChanged = false;
        isInviteOpenCamera = false;
        receivedInviteJoinBreakoutConf = null;
        receivedHelpRequest = null;
        inviterMicUserId = 0;
        inviterCameraUserId = 0;
        floatWindowType = Constants.ViewType.NONE;
        isSimInComing = false;
        enableHowlingNotice = true;
        isFirstAudioShare = true;
        // P2P音视频会议类型
        p2PConfType = Constants.P2PConfType.NOT_P2P_CONF;
        // 默认无P2P等待标志
        isWaitingP2PConf = false;
        // 默认无P2P接收会议标志
        isAcceptingP2PConf = false;
        // 默认无P2P呼叫信息
        calleeInfoOfP2PConf = null;
        // 默认无权限校验任务
        previousPermissionTask = null;
        // 默认无激活通话转会议
        isCallTransToConf = false;
        waitingCount = 0;
        deprecatedSDKHintModel = null;
        isNsdkReady = false;
        // Clears the list in place instead of replacing it, because the field is final. A caller
        // that kept the list from getExternalInviteeList sees it become empty.
        externalInviteeList.clear();
        projectionInConf = false;
        hasShownStayInConfDialog = false;
        userConfigOrientation = 0;
    }

    /**
     * Updates the field asynchronously: an emitted 1 sets it true and any other integer sets it
     * false. An error is only logged and leaves the previous value. There is no observeOn, so the
     * assignment runs on whatever thread the stream emits on.
     */
    public void refreshSharingLockEnable() {
        UsgConfigImpl.getInstance(Utils.getApp()).isLockShareAllowed().subscribe(
            integer -> isSharingLockEnable = (integer == 1),
            throwable -> HCLog.e(TAG, throwable.toString())
        );
    }

    public void refreshOutgoingShowNumber() {
        // The result is observed on the Android main thread, so both number fields are written
        // there.
        UsgConfigImpl.getInstance(Utils.getApp()).getOutgoingShowNumberList().observeOn(
            AndroidSchedulers.mainThread()).subscribe(
            outgoingNumberList -> {
                // Stays empty when there is no corporate config. In that case only a two-element
                // list below can change outGoingShowNumberCN.
                String pstnNumber = "";
                CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
                if (corpConfigParam != null) {
                    pstnNumber = corpConfigParam.getPstnNumber();
                    outGoingShowNumberCN = pstnNumber;
                }
                // With list ["A","B"] and an empty PSTN number, CN becomes "A" and CNAndEN becomes
                // "B". With PSTN "P", CN is "P" and CNAndEN is "B". With a list of any other size,
                // CNAndEN keeps its old value and CN changes only if the corporate config was
                // present.
                if (outgoingNumberList.size() == 2) {
                    outGoingShowNumberCN = TextUtils.isEmpty(pstnNumber) ? outgoingNumberList.get(0) : pstnNumber;
                    outGoingShowNumberCNAndEN = outgoingNumberList.get(1);
                }
            },
            throwable -> HCLog.e(TAG, "getOutgoingShowNumberList error: " + throwable.toString()));
    }

    /**
     * Used as the preference key prefix when getAccountID gives an empty string, so anonymous
     * users share one set of virtual background entries.
     */
    public static final String ANONYMOUS_ACCOUNT_ID = "anonymous_account_id";

    /**
     * Returns an empty string for anonymous joins and also when no login state is available;
     * otherwise it returns the UUID from the login state. The login state is fetched twice, once
     * for the null check and once for the read.
     */
    public String getAccountID() {
        HCLog.i(TAG, " getAccountID start. ");
        String account = "";
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            account = "";
        } else {
            if (NativeSDK.getLoginApi().getLoginStateInfo() != null) {
                account = NativeSDK.getLoginApi().getLoginStateInfo().getUuid();
            }
        }

        HCLog.i(TAG, " getAccountID account = " + account);
        return account;
    }

    /**
     * Reads the JSON stored under the account ID plus "virtual_background_status". For UUID "u1"
     * the key is "u1virtual_background_status", and for anonymous users it is ANONYMOUS_ACCOUNT_ID
     * with the same suffix. Returns null when nothing has been stored.
     */
    public VirtualBackgroundItem getBackgroundStatus() {
        HCLog.i(TAG, " getBackgroundStatus start.");
        String accountID = getAccountID();
        if (TextUtils.isEmpty(accountID)) {
            HCLog.i(TAG, " getBackgroundStatus accountID = null, so anonymous conf!");
            accountID = ANONYMOUS_ACCOUNT_ID;
        }
        String loginfo = PreferenceUtils.read("mjet_preferences", (accountID + "virtual_background_status"),
            "", Utils.getApp());
        if (StringUtil.isEmpty(loginfo)) {
            HCLog.i(TAG, " getBackgroundStatus is null!");
            return null;
        }
        // The anonymous TypeToken subclass captures the target type at runtime for GsonUtil.
        Type type = new TypeToken<VirtualBackgroundItem>() {
        }.getType();
        return GsonUtil.fromJson(loginfo, type);
    }

    /**
     * A null item returns early, so the stored status is never cleared through this method. The
     * key is derived exactly as in getBackgroundStatus, so the two always hit the same entry for
     * the same account.
     */
    public void setBackgroundStatus(VirtualBackgroundItem item) {
        HCLog.i(TAG, " setBackgroundStatus start.");
        if (item == null) {
            HCLog.i(TAG, " setBackgroundStatus item == null!");
            return;
        }
        String accountID = getAccountID();
        if (TextUtils.isEmpty(accountID)) {
            HCLog.i(TAG, " setBackgroundStatus accountID = null, so anonymous conf!");
            accountID = ANONYMOUS_ACCOUNT_ID;
        }
        Gson gson = new Gson();
        String loginfo = gson.toJson(item);
        PreferenceUtils.save("mjet_preferences", accountID + "virtual_background_status",
            loginfo, Utils.getApp());
    }

    /**
     * Returns null when nothing is stored or when parsing yields null. Otherwise it returns the
     * stored list with every item removed except those of type BACKGROUND_USER_CUSTOMIZE.
     */
    public List<VirtualBackgroundItem> getBackgroundList() {
        HCLog.i(TAG, " getBackgroundList start.");
        String accountID = getAccountID();
        if (TextUtils.isEmpty(accountID)) {
            HCLog.i(TAG, " getBackgroundList accountID = null, so anonymous conf!");
            accountID = ANONYMOUS_ACCOUNT_ID;
        }
        String loginfo = PreferenceUtils.read("mjet_preferences", (accountID + "virtual_background_list"),
            "", Utils.getApp());
        if (StringUtil.isEmpty(loginfo)) {
            HCLog.i(TAG, " getBackgroundList list is null!");
            return null;
        }
        Type type = new TypeToken<List<VirtualBackgroundItem>>() {
        }.getType();
        List<VirtualBackgroundItem> itemList = GsonUtil.fromJson(loginfo, type);
        if (itemList != null) {
            // Removing through the iterator lets items be deleted during the walk without a
            // ConcurrentModificationException. For example, [custom, built-in, custom] becomes
            // [custom, custom].
            Iterator<VirtualBackgroundItem> iterator = itemList.iterator();
            while(iterator.hasNext()) {
                int itemType = iterator.next().getType();
                if (itemType != VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType()) {
                    iterator.remove();
                }
            }
        }
        return itemList;
    }

    /**
     * Stores the whole list, including items that are not custom; getBackgroundList filters those
     * out on read. An empty list is saved as "[]", which getBackgroundList reads back as an empty
     * list, not null.
     */
    public void setBackgroundList(List<VirtualBackgroundItem> lists) {
        if (lists == null) {
            HCLog.i(TAG, " setBackgroundList list check invalid!");
            return;
        }
        String accountID = getAccountID();
        if (TextUtils.isEmpty(accountID)) {
            HCLog.i(TAG, " setBackgroundStatus accountID = null, so anonymous conf!");
            accountID = ANONYMOUS_ACCOUNT_ID;
        }
        Gson gson = new Gson();
        String loginfo = gson.toJson(lists);
        PreferenceUtils.save("mjet_preferences", accountID + "virtual_background_list",
            loginfo, Utils.getApp());
    }

    /**
     * Clears both incoming infos and both flags, then posts IncomingState(false) so subscribers
     * see no pending incoming. confIncomingInfoBackup and the incoming timestamps are left
     * unchanged.
     */
    public void clearIncomingCall() {
        callInComingInfo = null;
        confIncomingInfo = null;
        isCallIncoming = false;
        isConfIncoming = false;
        EventBus.getDefault().post(new IncomingState(false));
    }

    public boolean isAnnotationStart() {
        return isAnnotationStart;
    }

    public void setAnnotationStart(boolean annotationStart) {
        isAnnotationStart = annotationStart;
    }

    public boolean isOpenPip() {
        return isOpenPip;
    }

    public void setOpenPip(boolean openPip) {
        isOpenPip = openPip;
    }

    public boolean isOpenBeauty() {
        return isOpenBeauty;
    }

    public void setOpenBeauty(boolean openBeauty) {
        isOpenBeauty = openBeauty;
    }

    public boolean isOpenHowlingDetection() {
        return isOpenHowlingDetection;
    }

    public void setOpenHowlingDetection(boolean openHowlingDetection) {
        isOpenHowlingDetection = openHowlingDetection;
    }

    public int getRestorePageIndex() {
        return restorePageIndex;
    }

    public void setRestorePageIndex(int restorePageIndex) {
        HCLog.i(TAG, " setRestorePageIndex restorePageIndex: " + restorePageIndex);
        this.restorePageIndex = restorePageIndex;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public Constants.ViewType getViewType() {
        return viewType;
    }

    /**
     * DataFragment gives DATA; every other fragment, including null, gives VIDEO.
     */
    public void setViewType(Fragment fragment) {
        if (fragment instanceof DataFragment) {
            this.viewType = Constants.ViewType.DATA;
        } else {
            this.viewType = Constants.ViewType.VIDEO;
        }
    }

    public boolean isForegroundHideFloatView() {
        return foregroundHideFloatView;
    }

    public void setForegroundHideFloatView(boolean foregroundHideFloatView) {
        this.foregroundHideFloatView = foregroundHideFloatView;
    }

    public boolean isNeedCreateVideoFloatView() {
        return isNeedCreateVideoFloatView;
    }

    public void setNeedCreateVideoFloatView(boolean needCreateVideoFloatView) {
        isNeedCreateVideoFloatView = needCreateVideoFloatView;
    }

    public int getWatchLockUserId() {
        return watchLockUserId;
    }

    public void setWatchLockUserId(int watchLockUserId) {
        this.watchLockUserId = watchLockUserId;
    }

    public CallRecordModel getCallRecordModel() {
        return callRecordModel;
    }

    public void setCallRecordModel(CallRecordModel callRecordModel) {
        this.callRecordModel = callRecordModel;
    }

    public boolean isOpenCameraBackup() {
        return isOpenCameraBackup;
    }

    public void setOpenCameraBackup(boolean openCameraBackup) {
        isOpenCameraBackup = openCameraBackup;
    }

    public boolean isNeedResumeCamera() {
        return isNeedResumeCamera;
    }

    public void setNeedResumeCamera(boolean needResumeCamera) {
        isNeedResumeCamera = needResumeCamera;
    }

    public boolean isRecall() {
        return isRecall;
    }

    public void setRecall(boolean recall) {
        isRecall = recall;
    }

    /**
     * Backed by the public isForeground field declared further down; resetConfUIConfig does not
     * change it.
     */
    public boolean isForeground() {
        return isForeground;
    }

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    public CallInComingInfo getCallInComingInfo() {
        return callInComingInfo;
    }

    public boolean isLowVideoBw() {
        return isLowVideoBw;
    }

    public void setLowVideoBw(boolean lowVideoBw) {
        isLowVideoBw = lowVideoBw;
    }

    public void setInComingCallModel(CallInComingInfo callInfo) {
        callInComingInfo = callInfo;
    }

    public ConfIncomingInfo getConfIncomingInfo() {
        return confIncomingInfo;
    }

    /**
     * Writes the backup too, so the backup outlives the clear done by clearIncomingCall.
     */
    public void setConfIncomingInfo(ConfIncomingInfo confInfo) {
        this.confIncomingInfo = confInfo;
        confIncomingInfoBackup = confInfo;
    }

    public ConfIncomingInfo getConfIncomingInfoBackup() {
        return confIncomingInfoBackup;
    }

    public List<AttendeeBaseInfo> getAttendeeList() {
        return attendeeList;
    }

    public void setAttendeeList(List<AttendeeBaseInfo> attendeeList) {
        this.attendeeList = attendeeList;
    }

    public boolean isForeground;

    public boolean isCanAddVideoRequest() {
        return canAddVideoRequest;
    }

    public void setCanAddVideoRequest(boolean canAddVideoRequest) {
        this.canAddVideoRequest = canAddVideoRequest;
    }

    /**
     * Field state is reset first, synchronously. The float window cleanup is posted to the global
     * handler and runs later on that handler's thread, after this method has returned.
     */
    public void clearConfUIResource() {
        HCLog.i(TAG, " clearConfUIResource ");
        resetConfUIConfig();
        ConfUIState.getInstance().resetConfUIState();
        ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
            FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
            FloatWindowsManager.getInstance().removeAllScreenShareFloatWindow(Utils.getApp());
            FloatWindowsManager.getInstance().setInviteOperateImageVisibility(View.GONE);
        });
        // Chat data is cleared only when conference chat is enabled by TupConfig.
        if (TupConfig.isNeedConfChat()) {
            ImChatManager.getInstance().clearChatDataResources();
        }
        VirtualBackgroundUtils.resetInitStatus();
        SimCallStateHelper.getInstance().dismissInSimCallDialog();
        LoginStatusCache.setWeworkLogin(false);
    }

    public boolean isEncryptCall() {
        return isEncryptCall;
    }

    /**
     * When encrypted, it needs to modify UI, relative to {@link ConfUiMode} set {@link ConfUiMode#MODE_ENCRYPT_CONF}
     * @param encryptCall true: encrypted, false: unencrypted.
     */
    public void setEncryptCall(boolean encryptCall) {
        HCLog.i(TAG, "setEncryptCall " + encryptCall);
        isEncryptCall = encryptCall;
        // Only true switches the UI strategy to the encrypted mode; passing false updates the flag
        // but leaves the current UI mode as it is.
        if (encryptCall) {
            ConfUiStrategyFactory.setCurrentConfUiMode(ConfUiMode.MODE_ENCRYPT_CONF);
        }
    }

    public boolean isHowlingAutoMute() {
        return isHowlingAutoMute;
    }

    public void setHowlingAutoMute(boolean howlingAutoMute) {
        isHowlingAutoMute = howlingAutoMute;
    }

    public boolean isConfLocked() {
        return confLocked;
    }

    public void setConfLocked(boolean confLocked) {
        this.confLocked = confLocked;
    }

    @Deprecated
    public boolean isShareLocked() {
        return shareLocked;
    }

    @Deprecated
    public void setShareLocked(boolean shareLocked) {
        this.shareLocked = shareLocked;
    }

    public boolean isChairMan() {
        return isChairMan;
    }

    public void setChairMan(boolean chairMan) {
        isChairMan = chairMan;
    }

    public String getOutGoingShowNumberCN() {
        return outGoingShowNumberCN;
    }

    public String getOutGoingShowNumberCNAndEN() {
        return outGoingShowNumberCNAndEN;
    }

    public boolean isSharingLockEnable() {
        return isSharingLockEnable;
    }

    public ConfType getConfType() {
        return confType;
    }

    public void setConfType(ConfType confType) {
        this.confType = confType;
    }

    public ConfRole getConfRole() {
        return confRole;
    }

    public void setConfRole(ConfRole confRole) {
        this.confRole = confRole;
    }

    public boolean isFirstAllowSpeak() {
        return isFirstAllowSpeak;
    }

    public void setFirstAllowSpeak(boolean firstAllowSpeak) {
        isFirstAllowSpeak = firstAllowSpeak;
    }

    public boolean isLanguageInterpretationReminded() {
        return isLanguageInterpretationReminded;
    }

    public void setLanguageInterpretationReminded(boolean languageInterpretationReminded) {
        isLanguageInterpretationReminded = languageInterpretationReminded;
    }

    public boolean isShowInterpretRedDot() {
        return isShowInterpretRedDot;
    }

    public void setShowInterpretRedDot(boolean showInterpretRedDot) {
        isShowInterpretRedDot = showInterpretRedDot;
    }

    public boolean isAudience() {
        // Built only from the locally stored confType and confRole: true only when the conference
        // is WEBINAR and the role is ROLE_AUDIENCE.
        boolean isWebinar = confType == ConfType.WEBINAR;
        boolean isWebinarAudience;
        isWebinarAudience = confRole == ConfRole.ROLE_AUDIENCE;
        return isWebinarAudience && isWebinar;
    }

    public boolean isWebinarHost() {
        boolean isHost = false;
        boolean isWebinar = false;
        // Unlike isAudience, this asks the SDK at call time. A null meeting info counts as not a
        // webinar, so the result is false whatever the role.
        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confInfo != null) {
            isWebinar = confInfo.getIsWebinar();
        }
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        isHost = confRole == ConfRole.ROLE_HOST;
        return isWebinar && isHost;
    }

    public boolean isSpeakerAudience() {
        return isSpeakerAudience;
    }

    public void setSpeakerAudience(boolean speakerAudience) {
        isSpeakerAudience = speakerAudience;
    }

    public SwitchRoleStatusType getSwitchAudienceStatus() {
        return switchAudienceStatus;
    }

    public void setSwitchAudienceStatus(SwitchRoleStatusType switchAudienceStatus) {
        this.switchAudienceStatus = switchAudienceStatus;
    }

    public SwitchRoleStatusType getSwitchAttendeeStatus() {
        return switchAttendeeStatus;
    }

    public void setSwitchAttendeeStatus(SwitchRoleStatusType switchAttendeeStatus) {
        this.switchAttendeeStatus = switchAttendeeStatus;
    }

    public boolean isNeedSwitchView() {
        return isNeedSwitchView;
    }

    public void setNeedSwitchView(boolean needSwitchView) {
        isNeedSwitchView = needSwitchView;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isCallIncoming() {
        // Example: setCallIncoming(true) at t=1000 ms. A query at t=25000 gives 24000 < 30000, so
        // true; at t=31000 it gives 30000, which is not below the timeout, so false, even though
        // the flag is still set.
        if (isCallIncoming) {
            return (System.currentTimeMillis() - callIncomingTime) < INCOMING_TIMEOUT;
        }
        return false;
    }

    public void setCallIncoming(boolean callIncoming) {
        isCallIncoming = callIncoming;
        // The timestamp is refreshed on every call, including calls with false, and the event
        // carries the new value.
        callIncomingTime = System.currentTimeMillis();
        EventBus.getDefault().post(new IncomingState(callIncoming));
    }

    public boolean isConfIncoming() {
        // Same timeout rule as isCallIncoming, measured from confIncomingTime.
        if (isConfIncoming) {
            return (System.currentTimeMillis() - confIncomingTime) < INCOMING_TIMEOUT;
        }
        return false;
    }

    public void setConfIncoming(boolean confIncoming) {
        isConfIncoming = confIncoming;
        // Refreshed on every call so that the 30-second window starts from the latest change.
        confIncomingTime = System.currentTimeMillis();
        EventBus.getDefault().post(new IncomingState(confIncoming));
    }

    public PeerInfo getPeerInfo() {
        return peerInfo;
    }

    public void setPeerInfo(PeerInfo peerInfo) {
        this.peerInfo = peerInfo;
    }

    public boolean isDontShowTopDialog() {
        return dontShowTopDialog;
    }

    public void setDontShowTopDialog(boolean dontShowTopDialog) {
        this.dontShowTopDialog = dontShowTopDialog;
    }

    public boolean isNeedShowWaitingDialog() {
        return needShowWaitingDialog;
    }

    public void setNeedShowWaitingDialog(boolean needShowWaitingDialog) {
        this.needShowWaitingDialog = needShowWaitingDialog;
    }

    public boolean isWindowSwitched() {
        return isWindowSwitched;
    }

    /**
     * 记录业务数据窗口当前显示状态
     * @param windowSwitched windowSwitched
     */
    public void setWindowSwitched(boolean windowSwitched) {
        isWindowSwitched = windowSwitched;
    }

    public boolean isShareWindowSwitched() {
        return shareWindowSwitched;
    }

    public void setShareWindowSwitched(boolean shareWindowSwitched) {
        this.shareWindowSwitched = shareWindowSwitched;
    }

    public boolean isPairConfJoining() {
        return isPairConfJoining;
    }

    public void setPairConfJoining(boolean pairConfJoining) {
        isPairConfJoining = pairConfJoining;
    }

    public boolean isNeedClickShare() {
        return needClickShare;
    }

    public void setNeedClickShare(boolean needClickShare) {
        this.needClickShare = needClickShare;
    }

    public boolean isCasting() {
        return isCasting;
    }

    public void setCasting(boolean casting) {
        isCasting = casting;
    }

    public boolean isShowBulletScreen() {
        return isShowBulletScreen;
    }

    public void setShowBulletScreen(boolean showBulletScreen) {
        isShowBulletScreen = showBulletScreen;
    }

    public boolean isHasDataReceived() {
        return hasDataReceived;
    }

    public void setHasDataReceived(boolean hasDataReceived) {
        this.hasDataReceived = hasDataReceived;
    }

    public boolean isHasInviteBubbleShowed() {
        return hasInviteBubbleShowed;
    }

    public void setHasInviteBubbleShowed(boolean hasInviteBubbleShowed) {
        this.hasInviteBubbleShowed = hasInviteBubbleShowed;
    }

    public boolean hasInviteVoteShowed() {
        return hasInviteVoteShown;
    }

    public void setHasInviteVoteShown(boolean hasInviteVoteShown) {
        this.hasInviteVoteShown = hasInviteVoteShown;
    }

    public int getAttendeeSize() {
        return attendeeSize;
    }

    public void setAttendeeSize(int attendeeSize) {
        this.attendeeSize = attendeeSize;
    }

    public boolean isCloseInactiveDialog() {
        return isCloseInactiveDialog;
    }

    public void setCloseInactiveDialog(boolean closeInactiveDialog) {
        isCloseInactiveDialog = closeInactiveDialog;
    }

    public ConfSupportLanguageType getSelfListenChannel() {
        return selfListenChannel;
    }

    public void setSelfListenChannel(ConfSupportLanguageType selfListenChannel) {
        this.selfListenChannel = selfListenChannel;
    }

    public InviteOpenMicType getInviteOpenMicType() {
        return inviteOpenMicType;
    }

    public void setInviteOpenMicType(InviteOpenMicType inviteOpenMicType) {
        this.inviteOpenMicType = inviteOpenMicType;
    }

    public InviteOpenMicType getLatestInviteOpenMicType() {
        return latestInviteOpenMicType;
    }

    public void setLatestInviteOpenMicType(InviteOpenMicType latestInviteOpenMicType) {
        this.latestInviteOpenMicType = latestInviteOpenMicType;
    }

    public boolean isInviteCamera() {
        return isInviteCamera;
    }

    public void setInviteCamera(boolean inviteCamera) {
        isInviteCamera = inviteCamera;
    }

    public void setInviteCameraReason(InviteOpenCameraReason inviteOpenCameraReason) {
        this.inviteOpenCameraReason = inviteOpenCameraReason;
    }

    public InviteOpenCameraReason getInviteCameraReason() {
        return inviteOpenCameraReason;
    }

    public boolean isInviteShare() {
        return isInviteShare;
    }

    public void setInviteShare(boolean inviteShare) {
        isInviteShare = inviteShare;
    }

    public boolean isRequestRecord() {
        return isRequestRecord;
    }

    public void setRequestRecord(boolean requestRecord) {
        isRequestRecord = requestRecord;
    }

    public boolean isRecordChanged() {
        return isRecordChanged;
    }

    public void setRecordChanged(boolean recordChanged) {
        isRecordChanged = recordChanged;
    }

    public MoveBreakoutConfAttendeeInfo getReceivedInviteJoinBreakoutConf() {
        return receivedInviteJoinBreakoutConf;
    }

    public void setReceivedInviteJoinBreakoutConf(MoveBreakoutConfAttendeeInfo receivedInviteJoinBreakoutConf) {
        this.receivedInviteJoinBreakoutConf = receivedInviteJoinBreakoutConf;
    }

    public AskHelpParam getReceivedHelpRequest() {
        return receivedHelpRequest;
    }

    public void setReceivedHelpRequest(AskHelpParam receivedHelpRequest) {
        // A cancel request is never stored. It clears the held request only when one is held and
        // BreakOutConfHelper.isSameAskHelp matches the two; otherwise the held request stays.
        if (receivedHelpRequest != null && receivedHelpRequest.getAskHelpType() == AskHelpType.ASK_TYPE_CANCEL) {
            if (this.receivedHelpRequest != null &&
                    BreakOutConfHelper.isSameAskHelp(this.receivedHelpRequest, receivedHelpRequest)) {
                this.receivedHelpRequest = null;
                HCLog.i(TAG, "cancel breakout ask help tips");
            }
            return;
        }
        // Any non-cancel request replaces the held one, and null clears it.
        this.receivedHelpRequest = receivedHelpRequest;
    }

    public boolean isInviteOpenCamera() {
        return isInviteOpenCamera;
    }

    public void setInviteOpenCamera(boolean inviteOpenCamera) {
        isInviteOpenCamera = inviteOpenCamera;
    }

    public int getInviterMicUserId() {
        return inviterMicUserId;
    }

    public void setInviterMicUserId(int inviterMicUserId) {
        this.inviterMicUserId = inviterMicUserId;
    }

    public int getInviterCameraUserId() {
        return inviterCameraUserId;
    }

    public void setInviterCameraUserId(int inviterCameraUserId) {
        this.inviterCameraUserId = inviterCameraUserId;
    }

    public Constants.ViewType getFloatWindowType() {
        return floatWindowType;
    }

    public void setFloatWindowType(Constants.ViewType floatWindowType) {
        this.floatWindowType = floatWindowType;
    }

    public boolean isSimInComing() {
        return isSimInComing;
    }

    public void setSimInComing(boolean simInComing) {
        isSimInComing = simInComing;
    }

    public boolean isEnableHowlingNotice() {
        return enableHowlingNotice;
    }

    public void setEnableHowlingNotice(boolean enableHowlingNotice) {
        this.enableHowlingNotice = enableHowlingNotice;
    }

    public boolean isFirstAudioShare() {
        return isFirstAudioShare;
    }

    public void setFirstAudioShare(boolean isFirstAudioShare) {
        this.isFirstAudioShare = isFirstAudioShare;
    }

    public boolean isNeedActiveAnnotationBtn() {
        return needActiveAnnotationBtn;
    }

    public void setNeedActiveAnnotationBtn(boolean needActiveAnnotationBtn) {
        this.needActiveAnnotationBtn = needActiveAnnotationBtn;
    }
    public boolean isCallTransToConf() {
        return isCallTransToConf;
    }

    public void setCallTransToConf(boolean callTransToConf) {
        isCallTransToConf = callTransToConf;
    }

    public int getWaitingCount() {
        return waitingCount;
    }

    public void setWaitingCount(int waitingCount) {
        this.waitingCount = waitingCount;
    }

    public DeprecatedSDKHintModel getDeprecatedSDKHintModel() {
        return deprecatedSDKHintModel;
    }

    public void setDeprecatedSDKHintModel(DeprecatedSDKHintModel deprecatedSDKHintModel) {
        this.deprecatedSDKHintModel = deprecatedSDKHintModel;
    }

    public void setNsdkReady(boolean nsdkReady) {
        isNsdkReady = nsdkReady;
    }

    public boolean isNsdkReady() {
        return isNsdkReady;
    }

    public void setExternalInviteeList(List<ExternalInvitee> externalInviteeList) {
        // Copies the given elements into this object's own list; null leaves the list empty.
        this.externalInviteeList.clear();
        if (externalInviteeList != null) {
            this.externalInviteeList.addAll(externalInviteeList);
        }
    }

    /**
     * Returns the live internal list, so changes made by the caller, setExternalInviteeList and
     * resetConfUIConfig are all seen through the same object.
     */
    public List<ExternalInvitee> getExternalInviteeList() {
        return externalInviteeList;
    }

    public void setProjectionInConf(boolean projectionInConf) {
        this.projectionInConf = projectionInConf;
    }

    public boolean isProjectionInConf() {
        return projectionInConf;
    }

    public void setHasShownStayInConfDialog(boolean hasShownStayInConfDialog) {
        this.hasShownStayInConfDialog = hasShownStayInConfDialog;
    }

    public boolean hasShownStayInConfDialog() {
        return hasShownStayInConfDialog;
    }

    public int getUserConfigOrientation() {
        return userConfigOrientation;
    }

    public void setUserConfigOrientation(int orientation) {
        // Stored as given with no range check; resetConfUIConfig puts it back to 0.
        this.userConfigOrientation = orientation;
    }
}
