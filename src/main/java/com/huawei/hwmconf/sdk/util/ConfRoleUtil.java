/*
 * Answers role questions about the local participant and other attendees in the current
 * conference. The Self variants ask the native conference-state API for the local role or join
 * status, while the others read the role from a given AttendeeInfo. Guest and audience checks
 * count only in webinars, as decided by ConfTypeUtil.isWebinar, so ROLE_ATTENDEE yields false for
 * isGuest in any other conference.
 */
package com.huawei.hwmconf.sdk.util;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

public final class ConfRoleUtil {
    public static final String TAG = "ConfRoleUtil";

    /**
     * 当前与会者是否是主持人
     *
     * @return boolean
     */
    public static boolean isHostSelf() {
        return NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
    }

    /**
     * 当前与会者是否是主持人或联席主持人
     *
     * @return boolean
     */
    public static boolean isHostOrCoHostSelf() {
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        return role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST;
    }

    /**
     * 是否是主持人或联席主持人
     *
     * @param self AttendeeInfo
     * @return boolean
     */
    public static boolean isHostOrCoHost(AttendeeInfo self) {
        // Requires a non-null attendee, because the role is read directly.
        ConfRole role = self.getRole();
        return role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST;
    }

    /**
     * 当前与会者是否是嘉宾（角色：嘉宾）
     *
     * @return boolean
     */
    public static boolean isGuestSelf() {
        // Both conditions must hold; in a conference that is not a webinar, ROLE_ATTENDEE gives
        // false.
        return ConfTypeUtil.isWebinar() && (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_ATTENDEE);
    }

    /**
     * 是否是嘉宾（角色：嘉宾）role is guest
     *
     * @param attendeeInfo AttendeeInfo
     * @return boolean
     */
    public static boolean isGuest(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        return ConfTypeUtil.isWebinar() && (attendeeInfo.getRole() == ConfRole.ROLE_ATTENDEE);
    }

    /**
     * 当前与会者是否是观众（角色：观众）
     *
     * @return boolean
     */
    public static boolean isAudienceSelf() {
        return ConfTypeUtil.isWebinar() && (NativeSDK.getConfStateApi().getSelfRole()
                == ConfRole.ROLE_AUDIENCE);
    }

    /**
     * 是否是观众（角色：观众）role is audience
     *
     * @param attendeeInfo AttendeeInfo
     * @return boolean
     */
    public static boolean isAudience(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        return ConfTypeUtil.isWebinar() && (attendeeInfo.getRole() == ConfRole.ROLE_AUDIENCE);
    }

    /**
     * 当前与会者是否是Waiting角色
     *
     * @return boolean
     */
    public static boolean isWaitingRoleSelf() {
        // Based on the local join status rather than the role, unlike isWaitingRole, which checks
        // ROLE_WAITING on an attendee.
        return NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM;
    }

    /**
     * 是否是Waiting角色 role is waiting
     *
     * @param attendeeInfo AttendeeInfo
     * @return boolean
     */
    public static boolean isWaitingRole(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        // Unlike the guest and audience checks, this has no webinar condition.
        return (attendeeInfo.getRole() == ConfRole.ROLE_WAITING);
    }

    /**
     * is selected or target attendee in waitingRoom
     *
     * @param attendee AttendeeInfo
     * @return boolean
     */
    public static boolean isTargetOrSelfInWaitingRoom(AttendeeInfo attendee) {
        // Self is checked first, so the native API is queried even when attendee is null; a null
        // attendee then yields true only if self is waiting.
        boolean isSelfInWaitingRoom = isWaitingRoleSelf();
        if (isSelfInWaitingRoom) {
            HCLog.i(TAG, "ChatInWaitingRoom, self is waitingRole");
            return true;
        }
        boolean isTargetInWaitingRoom = isWaitingRole(attendee);
        if (isTargetInWaitingRoom) {
            HCLog.i(TAG, "ChatInWaitingRoom, privateChatTarget is waitingRole");
            return true;
        }
        return false;
    }

    /**
     * 获取自己的用户id
     *
     * @return int
     */
    public static int getSelfUserId() {
        // Scans the video attendee list for the entry flagged as self and skips null entries.
        List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi()
                .getVideoAttendeeList();
        for (AttendeeInfo person : attendeeList) {
            if (person == null) {
                continue;
            }
            if (person.getIsSelf()) {
                return person.getUserId();
            }
        }
        // Returns 0 when no entry is flagged as self, including when the list is empty.
        return 0;
    }
}
