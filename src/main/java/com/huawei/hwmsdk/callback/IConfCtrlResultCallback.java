/*
 * Receives conference-control results from the native side as JSON strings and forwards each one
 * to CallbackManager. Every method is synchronized on this instance and posts a lambda to the main
 * thread through HwmContext. The lambda passes a fixed request name, the untouched body, the no-op
 * EMPTY action and null. The request name is the key ApiCallbackType uses to find the result's
 * class, so it decides which field of the body holds the payload. Only the posting runs under the
 * lock; the forwarding itself happens later on the main thread.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlResultCallback;

import java.util.List;

/**
 * Hands each conference-control result JSON to CallbackManager on the main thread, under the name
 * of the request. Failures of joinBreakoutConfById and returnMainconf come through
 * IConfMgrResultCallback.onJoinConfFailed, the result of requestAnnotation through
 * IConfCtrlNotifyCallback.onRequestAnnotationResult.
 */
public class IConfCtrlResultCallback extends BaseCallback {
    /**
     * A no-op ActionRunnable that ignores its argument; one shared instance serves every
     * forwarding call in this class.
     */
    public static final ActionRunnable EMPTY = result -> {
    };

    public List<IHwmConfCtrlResultCallback> callbacks;

    /**
     * The name passed to BaseCallback is the native interface's simple name. The callbacks list is
     * stored as given, not copied.
     */
    public IConfCtrlResultCallback(List<IHwmConfCtrlResultCallback> callbacks) {
        super("IHwmConfCtrlResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * Key "addAttendee" matches ADD_ATTENDEE, a Void result, so only the "result" code carries
     * meaning. A misspelt key would find no ApiCallbackType entry, and its payload would parse as
     * null.
     */
    public synchronized void onAddAttendeeResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("addAttendee", body, EMPTY, null));
    }

    /**
     * Void result: there is no payload field, only the result code.
     */
    public synchronized void onAllowAllWaitingAttendeeEnterResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("allowAllWaitingAttendeeEnter", body, EMPTY, null));
    }

    /**
     * Void result, like the other permission-granting calls that carry no value back.
     */
    public synchronized void onAllowAttendeeOpenCameraResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("allowAttendeeOpenCamera", body, EMPTY, null));
    }

    /**
     * Matches ALLOW_ATTENDEE_RENAME, whose Boolean is read from "value".
     */
    public synchronized void onAllowAttendeeRenameResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("allowAttendeeRename", body, EMPTY, null));
    }

    /**
     * A Boolean in "value", per ALLOW_ATTENDEE_UN_MUTE.
     */
    public synchronized void onAllowAttendeeUnMuteResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("allowAttendeeUnMute", body, EMPTY, null));
    }

    /**
     * A Boolean in "value", per ALLOW_AUDIENCE_JOIN.
     */
    public synchronized void onAllowAudienceJoinResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("allowAudienceJoin", body, EMPTY, null));
    }

    /**
     * A Boolean in "value", per ALLOW_AUDIENCE_SPEAK.
     */
    public synchronized void onAllowAudienceSpeakResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("allowAudienceSpeak", body, EMPTY, null));
    }

    /**
     * Void result; a single attendee's admission has no payload.
     */
    public synchronized void onAllowWaitingAttendeeEnterResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("allowWaitingAttendeeEnter", body, EMPTY, null));
    }

    /**
     * The payload AnswerHelpResult is read from "answerHelpResult".
     */
    public synchronized void onAnswerHelpResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("answerHelp", body, EMPTY, null));
    }

    /**
     * Parsed as InviteShareResult from "inviteShareResult", the same class and field as the
     * inviteShare result below.
     */
    public synchronized void onAnswerInviteShareResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("answerInviteShare", body, EMPTY, null));
    }

    /**
     * The payload AskHelpResult is read from "askHelpResult".
     */
    public synchronized void onAskHelpResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("askHelp", body, EMPTY, null));
    }

    /**
     * A Boolean in "value", per ATTENDEE_HANDSUP.
     */
    public synchronized void onAttendeeHandsupResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("attendeeHandsup", body, EMPTY, null));
    }

    /**
     * A Boolean in "value", per BROADCAST_ATTENDEE.
     */
    public synchronized void onBroadcastAttendeeResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("broadcastAttendee", body, EMPTY, null));
    }

    /**
     * A ControlBreakoutType enum read from "value".
     */
    public synchronized void onControlBreakoutConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("controlBreakoutConf", body, EMPTY, null));
    }

    /**
     * Void result.
     */
    public synchronized void onEndConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("endConf", body, EMPTY, null));
    }

    /**
     * Void result, per END_PROJECTION_CONF.
     */
    public synchronized void onEndProjectionConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("endProjectionConf", body, EMPTY, null));
    }

    /**
     * Void result, per GRANT_HOST_ROLE.
     */
    public synchronized void onGrantHostRoleResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("grantHostRole", body, EMPTY, null));
    }

    /**
     * Void result, per HANGUP_ATTENDEE.
     */
    public synchronized void onHangupAttendeeResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("hangupAttendee", body, EMPTY, null));
    }

    /**
     * Void result, per INVITE_OPEN_CAMERA.
     */
    public synchronized void onInviteOpenCameraResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("inviteOpenCamera", body, EMPTY, null));
    }

    /**
     * InviteShareResult from "inviteShareResult"; the key differs from answerInviteShare, so each
     * request reaches its own callback.
     */
    public synchronized void onInviteShareResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("inviteShare", body, EMPTY, null));
    }

    /**
     * The success payload JoinConfResultInfo is read from "joinConfResultInfo". The
     * JoinConfFailedInfo class of this key is not read on this path.
     */
    public synchronized void onJoinBreakoutConfByIdResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackSuccess("joinBreakoutConfById", body, EMPTY, null));
    }

    /**
     * Void result, per LEAVE_CONF.
     */
    public synchronized void onLeaveConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("leaveConf", body, EMPTY, null));
    }

    /**
     * The payload GrantAttendRecordResult is read from "grantAttendRecordResult".
     */
    public synchronized void onLocalRecordGrantAttendeeResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("localRecordGrantAttendee", body, EMPTY, null));
    }

    /**
     * Void result, per LOCK_CONF.
     */
    public synchronized void onLockConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("lockConf", body, EMPTY, null));
    }

    /**
     * A Boolean in "value", per LOCK_SHARE.
     */
    public synchronized void onLockShareResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("lockShare", body, EMPTY, null));
    }

    /**
     * An InterruptSharePermission enum read from "value".
     */
    public synchronized void onModifyInterruptSharePermissionResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("modifyInterruptSharePermission", body, EMPTY, null));
    }

    /**
     * Void result, per MOVE_TO_WAITING_ROOM.
     */
    public synchronized void onMoveToWaitingRoomResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("moveToWaitingRoom", body, EMPTY, null));
    }

    /**
     * An Integer in "value", per MUTE_ALL_ATTENDEE; note it is not a Boolean like muteAttendee.
     */
    public synchronized void onMuteAllAttendeeResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("muteAllAttendee", body, EMPTY, null));
    }

    /**
     * A Boolean in "value", per MUTE_ATTENDEE.
     */
    public synchronized void onMuteAttendeeResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("muteAttendee", body, EMPTY, null));
    }

    /**
     * A Boolean in "value", per OPEN_SUBTITLE.
     */
    public synchronized void onOpenSubtitleResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("openSubtitle", body, EMPTY, null));
    }

    /**
     * A Boolean in "value", per OPEN_WAITING_ROOM.
     */
    public synchronized void onOpenWaitingRoomResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("openWaitingRoom", body, EMPTY, null));
    }

    /**
     * A CloudLiveType enum read from "value".
     */
    public synchronized void onOperateCloudLiveResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("operateCloudLive", body, EMPTY, null));
    }

    /**
     * A Boolean in "value", per OPERATE_CLOUD_RECORD.
     */
    public synchronized void onOperateCloudRecordResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("operateCloudRecord", body, EMPTY, null));
    }

    /**
     * A Boolean in "value", per PAUSE_CONF.
     */
    public synchronized void onPauseConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("pauseConf", body, EMPTY, null));
    }

    /**
     * The payload QueryChatMessageResultInfo is read from "queryChatMessageResultInfo".
     */
    public synchronized void onQueryChatMessageResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("queryChatMessage", body, EMPTY, null));
    }

    /**
     * Void result, per REFUSE_OPEN_CAMERA.
     */
    public synchronized void onRefuseOpenCameraResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("refuseOpenCamera", body, EMPTY, null));
    }

    /**
     * Void result, per REFUSE_OPEN_MIC.
     */
    public synchronized void onRefuseOpenMicResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("refuseOpenMic", body, EMPTY, null));
    }

    /**
     * Void result, per RELEASE_HOST_ROLE.
     */
    public synchronized void onReleaseHostRoleResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("releaseHostRole", body, EMPTY, null));
    }

    /**
     * Void result, per REMOVE_ALL_WAITING_ATTENDEE.
     */
    public synchronized void onRemoveAllWaitingAttendeeResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("removeAllWaitingAttendee", body, EMPTY, null));
    }

    /**
     * Void result, per REMOVE_ATTENDEE.
     */
    public synchronized void onRemoveAttendeeResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("removeAttendee", body, EMPTY, null));
    }

    /**
     * Void result, per REMOVE_WAITING_ATTENDEE.
     */
    public synchronized void onRemoveWaitingAttendeeResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("removeWaitingAttendee", body, EMPTY, null));
    }

    /**
     * Void result, per RENAME.
     */
    public synchronized void onRenameResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("rename", body, EMPTY, null));
    }


    /**
     * Void result, per REQUEST_HOST_ROLE.
     */
    public synchronized void onRequestHostRoleResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("requestHostRole", body, EMPTY, null));
    }

    /**
     * Void result, per REQUEST_START_CLOUD_RECORD.
     */
    public synchronized void onRequestStartCloudRecordResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("requestStartCloudRecord", body, EMPTY, null));
    }

    /**
     * Void result, per RETRIEVE_HOST_ROLE.
     */
    public synchronized void onRetrieveHostRoleResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("retrieveHostRole", body, EMPTY, null));
    }

    /**
     * As with joinBreakoutConfById, the success payload JoinConfResultInfo comes from
     * "joinConfResultInfo".
     */
    public synchronized void onReturnMainconfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackSuccess("returnMainconf", body, EMPTY, null));
    }

    /**
     * The payload SendChatMessageResultInfo is read from "sendChatMessageResultInfo".
     */
    public synchronized void onSendChatMessageResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("sendChatMessage", body, EMPTY, null));
    }

    /**
     * Void result, per SET_AUTO_MUTE.
     */
    public synchronized void onSetAutoMuteResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("setAutoMute", body, EMPTY, null));
    }

    /**
     * An OnlyOpenCameraPermission enum read from "value".
     */
    public synchronized void onSetCameraPermissionResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("setCameraPermission", body, EMPTY, null));
    }

    /**
     * The payload SetCohostResult is read from "setCohostResult"; the key and the field name
     * differ.
     */
    public synchronized void onSetCohostRightResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("setCohostRight", body, EMPTY, null));
    }

    /**
     * A SetLanguageChannelType enum read from "value".
     */
    public synchronized void onSetLanguageChannelResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("setLanguageChannel", body, EMPTY, null));
    }

    /**
     * A ClientRecordMode enum read from "value".
     */
    public synchronized void onSetLocalRecordModeResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("setLocalRecordMode", body, EMPTY, null));
    }

    /**
     * Void result, per SWITCH_PROJECTION_TO_CONF.
     */
    public synchronized void onSwitchProjectionToConfResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("switchProjectionToConf", body, EMPTY, null));
    }

    /**
     * The payload SwitchRoleResult is read from "switchRoleResult".
     */
    public synchronized void onSwitchRoleByHostResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("switchRoleByHost", body, EMPTY, null));
    }

    /**
     * A ConfAllowJoinUserType enum read from "value".
     */
    public synchronized void onUpdateAllowJoinUserTypeResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> CallbackManager.getInstance()
                .doCallbackWithResult("updateAllowJoinUserType", body, EMPTY, null));
    }}
