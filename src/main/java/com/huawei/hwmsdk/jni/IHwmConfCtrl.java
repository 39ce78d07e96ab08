/*
 * Declares the conference-control entry points as native methods on one shared instance, grouped
 * around host roles, muting, recording, waiting room, chat, interpretation, subtitles and breakout
 * rooms. Each call hands its primitives, enum constants or model objects straight across JNI and
 * returns the int produced there, with no checks or state kept in Java. Two setters pass callbacks
 * as long values, one for notifications and one for results. Calling any native method before its
 * library is loaded throws UnsatisfiedLinkError.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.CloudLiveType;
import com.huawei.hwmsdk.enums.CloudRecordType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.ControlBreakoutType;
import com.huawei.hwmsdk.enums.EndProjectionConfMode;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.OnlyOpenCameraPermission;
import com.huawei.hwmsdk.enums.SubscribeConfNotifysType;
import com.huawei.hwmsdk.enums.TargetLanguageType;
import com.huawei.hwmsdk.enums.TerminalType;
import com.huawei.hwmsdk.model.param.AddBreakoutSubConfParam;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AnswerParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.param.CreateBreakoutConfParam;
import com.huawei.hwmsdk.model.param.DeleteBreakoutSubConfParam;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParam;
import com.huawei.hwmsdk.model.param.JoinBreakoutConfByIdParam;
import com.huawei.hwmsdk.model.param.LanguageChannelParam;
import com.huawei.hwmsdk.model.param.ModifyBreakoutSubConfParam;
import com.huawei.hwmsdk.model.param.RenameParam;
import com.huawei.hwmsdk.model.param.ReturnConfParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.BreakoutConfBasicSetting;
import com.huawei.hwmsdk.model.result.MoveBeforeBreakoutConfAttendeeList;
import com.huawei.hwmsdk.model.result.MoveBreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.QueryChatMessageInfo;
import com.huawei.hwmsdk.model.result.SendChatMessageInfo;
import com.huawei.hwmsdk.model.result.VoicePrompts;

import java.util.List;

public class IHwmConfCtrl {
    /**
     * Created eagerly when the class initialises, and getInstance hands back this same object; the
     * class has no fields, so every instance behaves alike on the Java side.
     */
    public static final IHwmConfCtrl INSTANCE = new IHwmConfCtrl();

    public static IHwmConfCtrl getInstance() {
        return INSTANCE;
    }

    /**
     * The callback travels as a plain long, so Java keeps no reference to it and cannot check it;
     * whatever value is given is forwarded unchanged.
     */
    public native int setConfCtrlNotifyCallback(long callback);

    public native int setConfCtrlResultCallback(long callback);

    /**
     * The reply is wrapped in an AnswerParam object, the same type used for the local record
     * permission reply below.
     */
    public native int answerStartCloudRecordRequest(AnswerParam answerative);

    public native int requestStartCloudRecord();

    public native int answerLocalRecordPermissionRequest(AnswerParam answerative);

    public native int requestLocalRecordPermission();

    public native int refuseOpenMic(int userId);

    public native int refuseOpenCamera(int userId);

    /**
     * Unlike most calls here, this takes a confId next to the flag rather than a userId.
     */
    public native int answerInviteShare(boolean isIgnore, int confId);

    public native int answerHelp(AnswerHelpParam answerHelp);

    public native int askHelp(AskHelpParam askHelp);

    public native int endConf();

    public native int leaveConf();

    /**
     * Enum arguments such as EndProjectionConfMode are passed as the enum object itself, not its
     * int code.
     */
    public native int endProjectionConf(EndProjectionConfMode confMode);

    public native int operateCloudLive(CloudLiveType liveType);

    /**
     * Combines a record type with an enable flag in one call, so one entry point serves both
     * values of the flag.
     */
    public native int operateCloudRecord(CloudRecordType recordType, boolean enable);

    public native int setLocalRecordMode(ClientRecordMode recordMode);

    public native int localRecordGrantAttendee(int userId, boolean isGrant);

    public native int muteAttendee(int userId, boolean isMute);

    /**
     * Takes two independent flags, and nothing on the Java side ties them together, so the second
     * is sent whatever the first is.
     */
    public native int muteAllAttendee(boolean isMute, boolean isNoNeedConfirmMuteAll);

    public native int attendeeHandsup(int userId, boolean isHandsup);

    public native int moveToWaitingRoom(int userId);

    public native int inviteShare(int userId, boolean isShare);

    /**
     * Identifies the target by accountId where neighbouring calls use userId; both are plain ints
     * at this boundary.
     */
    public native int inviteOpenCamera(int accountId, boolean isOpenCamera);

    public native int allowAttendeeUnMute(boolean isAllow);

    public native int allowAttendeeOpenCamera(boolean isAllow);

    public native int lockConf(boolean isLock);

    public native int lockShare(boolean isLock);

    public native int grantHostRole(int grantUserID);

    public native int releaseHostRole();

    /**
     * The only host-role call carrying a String; the argument is forwarded as given.
     */
    public native int requestHostRole(String switchPass);

    public native int retrieveHostRole();

    /**
     * Takes the target role as a ConfRole constant together with the user it applies to.
     */
    public native int switchRoleByHost(int userId, ConfRole targetRole);

    public native int allowAllWaitingAttendeeEnter();

    public native int allowWaitingAttendeeEnter(int userId, boolean isEnter);

    public native int removeWaitingAttendee(int userId);

    public native int removeAllWaitingAttendee();

    public native int openWaitingRoom(boolean isOpen);

    /**
     * Sends the whole AddAttendeeList object in one call rather than one attendee per call.
     */
    public native int addAttendee(AddAttendeeList inviteList);

    public native int removeAttendee(int userId);

    public native int hangupAttendee(int userId);

    public native int allowAttendeeRename(boolean isAllow);

    public native int rename(RenameParam renameInfo);

    public native int switchProjectionToConf();

    public native int controlBreakoutConf(ControlBreakoutType type);

    public native int disableVoicePrompts(VoicePrompts voicePrompts);

    /**
     * Three ints are passed by position, so swapping two of them still compiles; their order must
     * match the native signature.
     */
    public native int setShareQosInfo(int sharOrientation, int maxVideoHeightRatio, int aspectRatio);

    public native int sendChatMessage(SendChatMessageInfo chatInfo);

    public native int queryChatMessage(QueryChatMessageInfo messageInfo);

    public native int setAsrSrcLanguage(ConfSupportLanguageType language);

    public native int interpreterConfirm(boolean isConfirm);

    public native int setLanguageChannel(LanguageChannelParam languageValue);

    public native int supportMaxStream(boolean isMaxStream);

    public native int returnMainconf(ReturnConfParam returnParam);

    public native int requestAnnotation();

    /**
     * Each SubscribeConfNotifysType is switched by its own call, with the boolean picking the
     * direction.
     */
    public native int subscribeConfNotifys(SubscribeConfNotifysType type, boolean isSubscribe);

    public native int allowAudienceSpeak(int userId, boolean isSpeak);

    public native int allowAudienceJoin(boolean isAllow);

    public native int updateAllowJoinUserType(ConfAllowJoinUserType type);

    public native int pauseConf(boolean isPause);

    public native int setCohostRight(int userId, boolean isSetCohost);

    /**
     * Because of generic erasure, JNI receives a raw List, and nothing checks at runtime that its
     * elements are GeneralWatchItemParam.
     */
    public native int generalWatch(List<GeneralWatchItemParam> generalWatch);

    public native int setCameraPermission(OnlyOpenCameraPermission onlyOpenCameraPermission);

    public native int modifyInterruptSharePermission(InterruptSharePermission interruptSharePermission);

    public native int subscribeSubtitleLang(TargetLanguageType language);

    public native int openSubtitle(boolean isOpen);

    public native int broadcastAttendee(int userId, boolean isBroadcast);

    public native int setAutoMute(TerminalType terminalType, boolean enable);

    /**
     * Each breakout call from here on takes one dedicated model object instead of separate
     * arguments.
     */
    public native int moveAttendeeInBreakoutConf(MoveBreakoutConfAttendeeInfo attendeeList);

    public native int moveAttendeeBeforeBreakoutConf(MoveBeforeBreakoutConfAttendeeList attendeeList);

    public native int setBreakoutConfBasicSetting(BreakoutConfBasicSetting confSetting);

    public native int joinBreakoutConfById(JoinBreakoutConfByIdParam breakoutConfByIdParam);

    public native int addBreakoutSubConf(AddBreakoutSubConfParam breakoutSubConfParam);

    public native int createBreakoutConf(CreateBreakoutConfParam breakoutConfParam);

    public native int modifyBreakoutSubConf(ModifyBreakoutSubConfParam modifyBreakoutSubConfParam);

    public native int deleteBreakoutSubConf(DeleteBreakoutSubConfParam deleteBreakoutSubConfParam);
}
