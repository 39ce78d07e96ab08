/*
 * Orders conference attendees for the participant list. compare puts nulls last, then sorts by
 * ascending attendee state value. It then walks a chain of boolean criteria in which the attendee
 * holding a flag the other lacks comes first, and finally compares the pinyin of display names.
 * getCompareCodeByBoolean returns null to mean a tie so the chain can move on to the next
 * criterion.
 */
package com.huawei.hwmconf.sdk.util;

import android.text.TextUtils;

import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.io.Serializable;
import java.util.Comparator;

public class ParticipantListComparator implements Comparator<AttendeeInfo>, Serializable {
    public static final long serialVersionUID = 642515669501132738L;

    /**
     * Empty or null strings sort after any non-empty string. Two non-empty strings compare
     * lexicographically by UTF-16 code unit, so "li" comes before "wang".
     */
    public static int compareNamePinyin(String s1, String s2) {
        if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) {
            return 0;
        }
        if (TextUtils.isEmpty(s1)) {
            return 1;
        } else if (TextUtils.isEmpty(s2)) {
            return -1;
        }
        return s1.compareTo(s2);
    }

    /**
     * Returns -1 when only the first flag is set, 1 when only the second is set, and null when
     * both are equal, which callers read as undecided.
     */
    public static Integer getCompareCodeByBoolean(boolean info1, boolean info2) {
        if (info1 && !info2) {
            return -1;
        }

        if (info2 && !info1) {
            return 1;
        }

        return null;
    }

    @Override
    public int compare(AttendeeInfo attendeeInfo1, AttendeeInfo attendeeInfo2) {
        if (attendeeInfo1 == null && attendeeInfo2 == null) {
            return 0;
        }

        if (attendeeInfo1 == null) {
            return 1;
        }

        if (attendeeInfo2 == null) {
            return -1;
        }

        // 与会状态：状态值小的排在前面
        ConfAttendeeState state1 = attendeeInfo1.getState();
        ConfAttendeeState state2 = attendeeInfo2.getState();

        // Compares the enum's numeric value, not its ordinal; both attendees are expected to
        // report a state.
        if (state1.getValue() < state2.getValue()) {
            return -1;
        } else if (state1.getValue() > state2.getValue()) {
            return 1;
        }

        // 优先级按照：自己 > 主持人 > 联席主持人 > 共享 > 点名 > 广播 > 举手 > 非静音 > 姓名拼音（依次递减）
        Integer compareCode = getCompareCodeByBoolean(attendeeInfo1.getIsSelf(), attendeeInfo2.getIsSelf());
        if (compareCode != null) {
            return compareCode;
        }

        compareCode = getCompareCodeByBoolean(attendeeInfo1.getRole() == ConfRole.ROLE_HOST, attendeeInfo2.getRole() == ConfRole.ROLE_HOST);
        if (compareCode != null) {
            return compareCode;
        }

        compareCode = getCompareCodeByBoolean(attendeeInfo1.getRole() == ConfRole.ROLE_COHOST, attendeeInfo2.getRole() == ConfRole.ROLE_COHOST);
        if (compareCode != null) {
            return compareCode;
        }

        compareCode = getCompareCodeByBoolean(attendeeInfo1.getIsSharing(), attendeeInfo2.getIsSharing());
        if (compareCode != null) {
            return compareCode;
        }

        compareCode = getCompareCodeByBoolean(attendeeInfo1.getIsRollCall(), attendeeInfo2.getIsRollCall());
        if (compareCode != null) {
            return compareCode;
        }

        compareCode = getCompareCodeByBoolean(attendeeInfo1.getIsBroadcasted(), attendeeInfo2.getIsBroadcasted());
        if (compareCode != null) {
            return compareCode;
        }

        compareCode = getCompareCodeByBoolean(attendeeInfo1.getIsHandup(), attendeeInfo2.getIsHandup());
        if (compareCode != null) {
            return compareCode;
        }

        // The arguments are swapped so that the unmuted attendee, whose isMute is false, gets -1
        // and sorts first.
        compareCode = getCompareCodeByBoolean(attendeeInfo2.getIsMute(), attendeeInfo1.getIsMute());
        if (compareCode != null) {
            return compareCode;
        }

        // Pinyin follows NameUtil's cached language, so the final tie-break order can change after
        // the display language changes.
        String namePinyin1 = NameUtil.getPinyin(attendeeInfo1);
        String namePinyin2 = NameUtil.getPinyin(attendeeInfo2);
        return compareNamePinyin(namePinyin1, namePinyin2);
    }
}
