/*
 * Static predicates that decide which attendee-list action menus to show, each combining the
 * caller's own conference role and conference flags, read fresh from NativeSDK's conference-state
 * API on every call, with fields of one AttendeeInfo. No state is kept between calls, so a result
 * reflects the conference only at the moment it is asked. Shared helpers (isSelfHostOrCoHost,
 * isVideoConf, getVideoAttendeeSize, existMultiTerminal, isHideWaitingRoomChatMenu) are reused by
 * several predicates, and isStartCameraMenuVisible defers its final permission decision to
 * isStartCameraMenuVisibleForHost. Some predicates return false for a null attendee, while others
 * read its fields straight away and so expect a non-null argument.
 */
package com.huawei.hwmconf.sdk.util;

import com.huawei.hwmbiz.im.WaitingRoomChatConfig;
import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.ParticipantCameraState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.List;

/**
 * Holds only static methods and the log tag; it is used without instances.
 */
public class MenuVisibleUtil {
    public static final String TAG = MenuVisibleUtil.class.getSimpleName();

    /**
     * 是否显示本地录制菜单
     */
    public static boolean isLocalRecordMenuVisible(AttendeeInfo attendeeInfo) {
        // The RTC server-type check runs before the attendee null check, so an RTC conference
        // hides the entry even for a null attendee; missing meeting info skips this check.
        if (NativeSDK.getConfStateApi().getMeetingInfo() != null
            && NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.RTC) {
            HCLog.i(TAG, "rtc conf does not support local record");
            return false;
        }
        if (attendeeInfo == null) {
            return false;
        }
        boolean isSupportClientRecord = false;

        // A missing local-record config is treated as "client recording not supported", which
        // hides the menu further down.
        if (NativeSDK.getConfStateApi().getConfLocalRecord() != null) {
            isSupportClientRecord = NativeSDK.getConfStateApi().getConfLocalRecord()
                .getIsSupportClientRecord();
        }

        if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return false;
        }

        if (!isSupportClientRecord) {
            return false;
        }

        // The guards run in order and the first failing one hides the entry; the caller must be
        // host or co-host, and the target must be in the conference, recording-capable, not the
        // caller and not waiting.
        if (!isSelfHostOrCoHost()) {
            return false;
        }

        if (!attendeeInfo.getHasLocalRecordCapability()) {
            return false;
        }

        if (attendeeInfo.getIsSelf()) {
            return false;
        }

        // 代表是处于 等候室角色
        if (attendeeInfo.getRole() == ConfRole.ROLE_WAITING) {
            return false;
        }

        // Only ordinary targets qualify: a host or co-host target hides the entry even when the
        // caller is host.
        return attendeeInfo.getRole() != ConfRole.ROLE_HOST && attendeeInfo.getRole() != ConfRole.ROLE_COHOST;
    }

    /**
     * 是否显示广播或取消广播菜单
     */
    public static boolean isBroadcastMenuVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }

        // An audio-only attendee has no video to broadcast, so the entry is hidden before any role
        // check.
        if (attendeeInfo.getConfMediaType() != ConfMediaType.CONF_MEDIA_VIDEO) {
            return false;
        }

        // 只有主席和联席主持人才有权限广播成员视频
        if (!isSelfHostOrCoHost()) {
            return false;
        }

        // 针对处于等候室中的成员，不进行广播
        if (attendeeInfo.getRole() == ConfRole.ROLE_WAITING) {
            return false;
        }

        // isVideoConf treats missing meeting info as a video conference, so this guard only blocks
        // when meeting info exists with a non-video media type.
        if (!isVideoConf()) {
            HCLog.e(TAG, "current conf is not video conf in BroadcastOrCancelMenu");
            return false;
        }

        // 自己或与会中才显示广播或取消广播菜单
        return attendeeInfo.getIsSelf() || attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
    }

    /**
     * 是否显示举手或取消举手菜单
     */
    public static boolean isHandsUpMenuVisible(AttendeeInfo attendeeInfo) {
        // The attendee is read without a null check, so callers pass a non-null value.
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        // An audience member in a paused conference never gets the entry, whichever row it is.
        if (attendeeInfo.getRole() == ConfRole.ROLE_AUDIENCE && isConfPaused) {
            return false;
        }
        boolean isSelfHostOrCoHost = isSelfHostOrCoHost();
        if (attendeeInfo.getIsSelf()) {
            // On the caller's own row the entry is for raising or lowering their own hand, so only
            // non-host, non-co-host callers see it.
            return !isSelfHostOrCoHost;
        }

        // On another row the entry lets a host or co-host lower a raised hand, so the attendee
        // must have a raised hand and be in the conference.
        return attendeeInfo.getIsHandup() && isSelfHostOrCoHost
            && attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
    }

    /**
     * 是否显示挂断菜单
     */
    public static boolean isHangUpMenuVisible(AttendeeInfo attendeeInfo) {
        final ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean amICoHost = selfRole == ConfRole.ROLE_COHOST;
        boolean amIHost = selfRole == ConfRole.ROLE_HOST;

        if (attendeeInfo.getIsSelf()) {
            return false;
        }
        // 代表是处于 等候室角色
        if (attendeeInfo.getRole() == ConfRole.ROLE_WAITING) {
            return false;
        }

        // A co-host may hang up only ordinary attendees; a host may hang up anyone, including
        // other co-hosts.
        boolean hasPermission = amICoHost
            && (attendeeInfo.getRole() != ConfRole.ROLE_HOST
            && attendeeInfo.getRole() != ConfRole.ROLE_COHOST);
        hasPermission = amIHost || hasPermission;

        // Calling counts as well as in-conference, so a host can end an outgoing call that has not
        // yet been answered.
        boolean isRightState = attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF
            || attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING;
        return hasPermission && isRightState;
    }

    /**
     * 是否显示静音或取消静音菜单
     */
    public static boolean isMuteMenuVisible(AttendeeInfo attendeeInfo) {
        final ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean self_is_coHost = selfRole == ConfRole.ROLE_COHOST;
        boolean self_is_host = selfRole == ConfRole.ROLE_HOST;
        ConfRole role = attendeeInfo.getRole();

        // 只有与会中才显示静音或取消静音菜单
        if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return false;
        }

        // With disconnected audio there is no microphone to toggle, so the entry is hidden even on
        // the caller's own row.
        if (attendeeInfo.getAudioState() == AudioState.AUDIO_STATE_DISCONNECTED) {
            return false;
        }

        // 自己静音设置即自己打开或关闭麦克风，本操作一直可用
        if (attendeeInfo.getIsSelf()) {
            // This return comes before the waiting-role and audience checks, so the caller can
            // always toggle their own microphone while in the conference with audio connected.
            return true;
        }

        // 代表是处于 等候室角色
        if (attendeeInfo.getRole() == ConfRole.ROLE_WAITING) {
            return false;
        }

        // A co-host is barred only from the host here, so unlike hang-up and remove, a co-host may
        // mute or unmute another co-host.
        boolean hasPermission = self_is_coHost && role != ConfRole.ROLE_HOST;

        // 观众未被允许发言时不显示
        if (role == ConfRole.ROLE_AUDIENCE && !attendeeInfo.getAllowSpeaking()) {
            return false;
        }

        return self_is_host || hasPermission;
    }

    /**
     * 是否显示重呼菜单
     */
    public static boolean isRecallMenuVisible(AttendeeInfo attendeeInfo) {
        boolean isSelf = attendeeInfo.getIsSelf();
        if (isSelf) {
            return false;
        }
        // Recall is offered only for attendees who have left, and never on the caller's own row.
        if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED) {
            return false;
        }

        boolean isHostOrCoHost = isSelfHostOrCoHost();
        // 存在多终端时不显示重呼
        boolean hasMultiTerminal = existMultiTerminal(attendeeInfo);
        return isHostOrCoHost && !hasMultiTerminal;
    }

    /**
     * Scans the conference's video attendee list and returns true at the first non-null entry
     * whose number equals the given attendee's; a null or empty list yields false.
     */
    public static boolean existMultiTerminal(AttendeeInfo attendeeInfo) {
        List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getVideoAttendeeList();
        if (attendeeList != null && !attendeeList.isEmpty()) {
            for (int i = 0; i < attendeeList.size(); i++) {
                AttendeeInfo info = attendeeList.get(i);
                if (info != null && info.getNumber().equals(attendeeInfo.getNumber())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否显示设置主持人菜单
     */
    public static boolean isChairmanMenuVisible(AttendeeInfo attendeeInfo) {
        final ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean selfIsHost = selfRole == ConfRole.ROLE_HOST;
        // Expands to: the row is not the caller, or the caller is not host while the conference
        // already has a host; its negation is what the else branch returns.
        boolean isNotSelfOrCurHost = !attendeeInfo.getIsSelf() || (!selfIsHost
            && NativeSDK.getConfStateApi().getConfHasHost());
        // A caller with retrieve-host permission on a client type other than CLIENT_SAMRTROOMS
        // sees the entry only on their own row while host.
        if (NativeSDK.getConfStateApi().getSelfHasRetrieveHostPermission()
            && SdkPreInit.getInstance().getClientType() != ClientType.CLIENT_SAMRTROOMS) {
            return attendeeInfo.getIsSelf() && selfIsHost;
        } else {
            // Otherwise the entry appears only on the caller's own row, and only when the caller
            // is host or the conference has no host; for example, a non-host caller in a
            // conference without a host can claim the role.
            return !isNotSelfOrCurHost;
        }
    }

    /**
     * 是否显示设置联席主持人菜单
     */
    public static boolean isCoHostMenuVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean selfIsHost = selfRole == ConfRole.ROLE_HOST;

        // 只有与会中才显示设置/取消设置联席主持人菜单
        if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return false;
        }

        boolean isCoHostSupported = NativeSDK.getConfStateApi().getConfSupportCohost();
        // Only ordinary attendees and existing co-hosts qualify, so the same entry both grants and
        // revokes co-host.
        boolean otherIsAtteedeeOrCoHost = (attendeeInfo.getRole() == ConfRole.ROLE_ATTENDEE ||
            attendeeInfo.getRole() == ConfRole.ROLE_COHOST);
        boolean isSetSelfCohost =
            attendeeInfo.getCanBeSetAsCohost() && isCoHostSupported && otherIsAtteedeeOrCoHost;
        boolean isSetOtherCohost = !attendeeInfo.getIsSelf() && isSetSelfCohost;
        // Only the host sees the entry, and never on their own row.
        return selfIsHost && isSetOtherCohost;
    }

    /**
     * 是否显示打开/开启等候室菜单
     */
    public static boolean isEnableWaitingRoomVisible() {
        // MCU会议不展示等候室
        boolean isSupportWaitingRoom = NativeSDK.getConfStateApi().getMeetingInfo() != null
            && NativeSDK.getConfStateApi().getMeetingInfo()
            .getConfServerType() != ConfServerType.MCU;
        isSupportWaitingRoom = isSupportWaitingRoom
            && NativeSDK.getConfStateApi().getConfSupportWaitingRoom();
        // The final gate reuses the host-or-co-host check behind the more menu.
        return isSupportWaitingRoom && isMoreMenuVisible();
    }

    /**
     * 是否显示更多菜单
     */
    public static boolean isMoreMenuVisible() {
        // The more menu is tied only to the caller's role, not to any attendee.
        return isSelfHostOrCoHost();
    }

    public static boolean isStartCameraMenuVisibleForHost(AttendeeInfo attendeeInfo, boolean isInvite) {
        final ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        OnlyOpenCameraShowState state = NativeSDK.getConfStateApi().getOnlyOpenCameraShowState();
        // When the conference forces cameras on, a host or co-host gets no camera entry on other
        // attendees' rows; their own row continues to the role checks below.
        if (isSelfHostOrCoHost() && state == OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_FORCE
            && !attendeeInfo.getIsSelf()) {
            // 强制开启摄像头状态下，主持人/联席主持人对他人不显示
            return false;
        }
        // 主持人始终可见
        if (selfRole == ConfRole.ROLE_HOST) {
            // Outside that forced case a host sees the entry for any attendee, including another
            // host.
            return true;
        }
        // 如果是联席主持人进行操作,可以强制与会者,但不能对主持人操作
        return selfRole == ConfRole.ROLE_COHOST && attendeeInfo.getRole() != ConfRole.ROLE_HOST;
    }

    /**
     * 是否显示开启摄像头菜单
     */
    public static boolean isStartCameraMenuVisible(AttendeeInfo attendeeInfo, boolean isInvite) {
        // Waiting-room attendees and null input are rejected before any conference state is read.
        if (attendeeInfo == null || attendeeInfo.getRole() == ConfRole.ROLE_WAITING) {
            return false;
        }

        if (!isVideoConf()) {
            return false;
        }
        // 判断被呼叫人与会类型是否支持开启摄像头
        if (attendeeInfo.getConfMediaType() != ConfMediaType.CONF_MEDIA_VIDEO) {
            // 不支持开启摄像头
            return false;
        }

        // 根据与会状态判断是否支持开启摄像头
        if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            // 尚未入会，不支持开启摄像头
            return false;
        }

        // On the caller's own row, any local camera device status other than DEVICE_NONE shows the
        // entry at once, skipping the camera-state, switch and permission checks below.
        if (attendeeInfo.getIsSelf() && NativeSDK.getDeviceMgrApi().getCameraState() != DeviceStatus.DEVICE_NONE) {
            return true;
        }

        // 当前与会的摄像头是否在线
        ParticipantCameraState cameraState = attendeeInfo.getCameraState();
        // Both NO_CAMERA and UNKNOW hide the entry; every other reported camera state counts as
        // having a camera.
        boolean isCameraOn = cameraState != ParticipantCameraState.PARTICIPANT_CAMERA_STATE_NO_CAMERA
            && cameraState != ParticipantCameraState.PARTICIPANT_CAMERA_STATE_UNKNOW;
        if (!isCameraOn) {
            // 无摄像头或摄像头状态未知
            return false;
        }

        // 开启摄像头主动开启摄像头的总开关(开关控制邀请与会者打开摄像头的入口显示)
        int inviteOpenCameraSwitch =
            USGConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getInviteOpenCamera();
        // 强制关闭与会者摄像头总开关(开关控制强制与会者关闭摄像头的入口显示)
        int letAttendeeCloseCameraSwitch =
            USGConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getForceCloseCamera();

        boolean isSupportInviteCamera = NativeSDK.getConfStateApi().getSupportInviteCamera();
        boolean isEnableForceCloseCamera = NativeSDK.getConfStateApi().getEnableForceCloseCamera();
        // Only a switch value of exactly 1 enables an entry; any other value leaves it off.
        boolean hasInviteCameraSwitch = inviteOpenCameraSwitch == 1;
        boolean hasInvitePHSwitch = letAttendeeCloseCameraSwitch == 1;

        // 呼叫方式为邀请打开摄像头时，不支持该功能返回不可见，主动关闭摄像头时，不支持该功能也返回不可见，两者都不满足，才返回可见
        boolean isNeedToShow = false;
        // The invite flag picks which conference flag and switch pair must both be on: invite
        // needs invite-camera support plus its switch, and non-invite needs force-close support
        // plus the force-close switch.
        if (isInvite) {
            if (isSupportInviteCamera && hasInviteCameraSwitch) {
                isNeedToShow = true;
            }
        } else {
            if (isEnableForceCloseCamera && hasInvitePHSwitch) {
                isNeedToShow = true;
            }
        }
        if (!isNeedToShow) {
            return false;
        }

        // 根据主持人的权限判断是否支持开启摄像头
        if (!isStartCameraMenuVisibleForHost(attendeeInfo, isInvite)) {
            // 用户无权限开启摄像头
            return false;
        }

        return true;
    }

    /**
     * 是否显示选择观看对象
     */
    public static boolean isSelectWatchMenuVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        // The full attendee text is logged on every call with a non-null attendee, before any
        // filtering.
        HCLog.i(TAG, "AttendeeInfo in SelectWatch Menu:" + attendeeInfo.toString());
        if (attendeeInfo.getConfMediaType() != ConfMediaType.CONF_MEDIA_VIDEO) {
            return false;
        }

        if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            // 未与会不支持
            return false;
        }

        // Waiting-role attendees are excluded even when their media type and state would qualify.
        if (ConfRoleUtil.isWaitingRole(attendeeInfo)) {
            return false;
        }
        // The thresholds differ by client type: with exactly 2 video attendees, CLIENT_SAMRTROOMS
        // can show the entry (if the caller is host or co-host, or the conference is not in fixed
        // mode), while other clients need at least 3.
        if (SdkPreInit.getInstance().getClientType() == ClientType.CLIENT_SAMRTROOMS) {
            return getVideoAttendeeSize() >= 2 && isVideoConf() && (isSelfHostOrCoHost() || !isFixMode());
        } else {
            return getVideoAttendeeSize() > 2 && isVideoConf();
        }
    }

    public static boolean isFixMode() {
        return NativeSDK.getConfStateApi().getConfModeType() == ConfModeType.MODE_TYPE_FIXED;
    }

    /**
     * A missing size record counts as zero video attendees, which fails both thresholds in
     * isSelectWatchMenuVisible.
     */
    public static int getVideoAttendeeSize() {
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (attendeeSizeInfo != null) {
            return attendeeSizeInfo.getVideoAttendeeSize();
        } else {
            return 0;
        }
    }

    /**
     * Core role check used by most predicates here; any self role other than host or co-host gives
     * false.
     */
    public static boolean isSelfHostOrCoHost() {
        final ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean selfIsCoHost = selfRole == ConfRole.ROLE_COHOST;
        boolean selfIsHost = selfRole == ConfRole.ROLE_HOST;
        return selfIsHost || selfIsCoHost;
    }

    public static boolean isSetAudienceMenuVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }

        final ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST;
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isSelf = attendeeInfo.getIsSelf();
        boolean isCanBeSetAsAudience = attendeeInfo.getCanBeSetAsAudience();
        boolean isInConf = attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // Missing meeting info counts as not a webinar; this value only goes into the log line
        // below and does not affect the result.
        boolean isWebinar = meetingInfo != null && meetingInfo.getIsWebinar();

        HCLog.i(TAG, "isSetAudienceMenuVisible isHostOrCoHost : " + isHostOrCoHost + ", isConfPaused : " + isConfPaused
            + ", isSelf : " + isSelf + ", canBeSetAsAudience : " + isCanBeSetAsAudience + ", isInConf : " + isInConf
            + ", isWebinar : " + isWebinar);

        // The checks run in a fixed order and the first failure returns false; the entry needs a
        // host or co-host caller, an unpaused conference, another attendee, the can-be-audience
        // capability and in-conference state.
        if (!isHostOrCoHost) {
            return false;
        } else if (isConfPaused) {
            return false;
        } else if (isSelf) {
            return false;
        } else if (!isCanBeSetAsAudience) {
            return false;
        } else if (!isInConf) {
            return false;
        }
        return true;
    }

    public static boolean isVideoConf() {
        ConfBaseInfo baseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // Missing meeting info is treated as a video conference, so callers do not hide video
        // entries before meeting info is available.
        return baseInfo == null || baseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
    }

    public static boolean isSetChairmanMenuVisible(AttendeeInfo attendeeInfo) {
        final ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean selfIsHost = selfRole == ConfRole.ROLE_HOST;
        ClientDeviceType clientDeviceType = attendeeInfo.getClientDeviceType();

        // 针对处于等候室中的成员，不进行设置主持人操作
        if (attendeeInfo.getRole() == ConfRole.ROLE_WAITING) {
            return false;
        }

        // Attendees whose device type is OTHER, UNKNOWN, PSTN or THIRD are never offered the host
        // role.
        if (clientDeviceType == ClientDeviceType.CLIENT_DEVICE_OTHER
            || clientDeviceType == ClientDeviceType.CLIENT_DEVICE_UNKNOWN
            || clientDeviceType == ClientDeviceType.CLIENT_DEVICE_PSTN
            || clientDeviceType == ClientDeviceType.CLIENT_DEVICE_TYPE_THIRD) {
            return false;
        }
        // Only the host can hand over the role, and only to another attendee who is in the
        // conference.
        return selfIsHost && !attendeeInfo.getIsSelf()
            && attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
    }

    /**
     * 是否显示踢出菜单
     */
    public static boolean isRemoveMenuVisible(AttendeeInfo attendeeInfo) {
        final ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean amICoHost = selfRole == ConfRole.ROLE_COHOST;
        boolean amIHost = selfRole == ConfRole.ROLE_HOST;

        if (attendeeInfo.getIsSelf()) {
            return false;
        }

        // The attendee's state and waiting role are not read here, so the result depends only on
        // the caller's role, the target's role and whether the row is the caller.
        boolean hasPermission
            = amICoHost && (attendeeInfo.getRole() != ConfRole.ROLE_HOST
            && attendeeInfo.getRole() != ConfRole.ROLE_COHOST);
        hasPermission = amIHost || hasPermission;
        return hasPermission;
    }

    /**
     * 是否显示重命名菜单
     */
    public static boolean isRenameMenuVisible(AttendeeInfo attendeeInfo) {
        final ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean selfIsCoHost = selfRole == ConfRole.ROLE_COHOST;
        boolean selfIsHost = selfRole == ConfRole.ROLE_HOST;

        // 只有与会中才显示重命名菜单
        if (attendeeInfo.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            return false;
        }

        // 可更改自己的名字
        if (attendeeInfo.getIsSelf()) {
            // The caller can always rename themselves while in the conference, whatever their
            // role.
            return true;
        }
        // Same rule as removal: a co-host may rename only ordinary attendees, while a host may
        // rename anyone.
        boolean hasPermission
            = selfIsCoHost && (attendeeInfo.getRole() != ConfRole.ROLE_HOST
            && attendeeInfo.getRole() != ConfRole.ROLE_COHOST);
        hasPermission = selfIsHost || hasPermission;
        return hasPermission;
    }

    /**
     * 是否移动到等候室
     *
     * @param attendeeInfo 与会者
     * @return 是否移动到等候室
     */
    public static boolean isMoveToWaitingRoomMenuVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            HCLog.i(TAG, "isMoveToWaitingRoomMenuVisible attendeeInfo is null!");
            return false;
        }
        // Hosts and co-hosts cannot be moved to the waiting room; each rejection is logged with
        // its reason.
        if (attendeeInfo.getRole() == ConfRole.ROLE_HOST || attendeeInfo.getRole() == ConfRole.ROLE_COHOST) {
            HCLog.i(TAG, "isMoveToWaitingRoomMenuVisible getRole is ROLE_HOST or ROLE_COHOST.");
            return false;
        }

        if (!isSelfHostOrCoHost()) {
            HCLog.i(TAG, "isMoveToWaitingRoomMenuVisible selfConfRole is not ROLE_HOST and ROLE_COHOST.");
            return false;
        }

        if (!NativeSDK.getConfStateApi().getConfSupportWaitingRoom()) {
            HCLog.i(TAG, "isMoveToWaitingRoomMenuVisible getConfSupportWaitingRoom is false.");
            return false;
        }
        // Only the left state is rejected, so attendees in any other state, such as calling, still
        // pass this check.
        if (attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED) {
            HCLog.i(TAG, "isMoveToWaitingRoomMenuVisible participant is leave.");
            return false;
        }

        // The target must be someone other than the caller and must report the
        // move-to-waiting-room capability.
        return !attendeeInfo.getIsSelf() && attendeeInfo.getHasMoveWaitRoomCapability();
    }

    /**
     * 是否开启单聊menu
     *
     * @return boolean
     */
    public static boolean isPrivateChatMenuVisible(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }

        if (attendeeInfo.getIsSelf()) { // 不支持给自己发送聊天消息
            return false;
        }
        // Waiting-room attendees are governed by the waiting-room chat rules, so the private-chat
        // capability check below is skipped for them.
        if (isHideWaitingRoomChatMenu(attendeeInfo)) {
            return false;
        }
        if (!ConfRoleUtil.isWaitingRole(attendeeInfo) && !attendeeInfo.getHasPrivateChatCapability()) {
            return false;
        }
        // Outside webinars, every remaining attendee may be messaged; webinars restrict chat by
        // the roles of both sides.
        if (!ConfTypeUtil.isWebinar()) {
            return true;
        }
        // In a webinar, a host or co-host may message anyone, a guest anyone but audience members,
        // and an audience member only hosts and co-hosts.
        if (ConfRoleUtil.isHostOrCoHostSelf()) {
            return true;
        } else if (ConfRoleUtil.isGuestSelf()) {
            return !ConfRoleUtil.isAudience(attendeeInfo);
        } else if (ConfRoleUtil.isAudienceSelf()) {
            return ConfRoleUtil.isHostOrCoHost(attendeeInfo);
        }
        // A caller who is none of host, co-host, guest or audience falls through here and gets no
        // entry.
        HCLog.e(TAG, "isPrivateChatMenuVisible in error branch");
        return false;
    }

    /**
     * Returns true only for waiting-role attendees, either when waiting-room chat is disabled
     * globally or when this attendee lacks waiting-room chat capability.
     */
    public static boolean isHideWaitingRoomChatMenu(AttendeeInfo attendeeInfo) {
        if (!ConfRoleUtil.isWaitingRole(attendeeInfo)) {
            return false;
        }
        if (!WaitingRoomChatConfig.isEnabled()) {
            return true;
        }
        return !attendeeInfo.getHasWaitingRoomChatCapability();
    }
}
