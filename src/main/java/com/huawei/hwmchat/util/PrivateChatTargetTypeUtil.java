/*
 * Recognizes the sentinel targets by user id: -1 for none, -2 for everyone, and -3 for all waiting
 * room staff. A null attendee matches none of them.
 */
package com.huawei.hwmchat.util;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class PrivateChatTargetTypeUtil {
    // 聊天对象为“无”时的userId
    public static boolean isNone(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        return attendeeInfo.getUserId() == -1;
    }

    // 聊天对象为“所有人”时的userId
    public static boolean isEveryone(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        return attendeeInfo.getUserId() == -2;
    }

    // 聊天对象为“等候室所有人”时的userId
    public static boolean isWaitingRoomAllStaff(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        return attendeeInfo.getUserId() == -3;
    }

    /**
     * True only for a non-null attendee whose user id is not one of the three sentinels, that is,
     * a single attendee.
     */
    public static boolean isRealPrivateChatTarget(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return false;
        }
        if (isNone(attendeeInfo)) {
            return false;
        }
        if (isEveryone(attendeeInfo)) {
            return false;
        }
        if (isWaitingRoomAllStaff(attendeeInfo)) {
            return false;
        }

        return true;
    }
}
