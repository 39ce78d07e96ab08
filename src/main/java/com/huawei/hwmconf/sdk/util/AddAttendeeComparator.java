/*
 * Orders attendees for sorting: a null attendee sorts before a non-null one, then an attendee with
 * an empty number sorts before one with a number, and otherwise the shorter number sorts first.
 * compare chains the two helpers, each of which returns a result only when it can decide, and
 * falls back to the length difference.
 */
package com.huawei.hwmconf.sdk.util;

import android.text.TextUtils;

import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.Comparator;

public class AddAttendeeComparator implements Comparator<AttendeeBaseInfo> {
    public static Integer compareIfAttendeeIsNull(AttendeeBaseInfo attendee1, AttendeeBaseInfo attendee2) {
        if (attendee1 == null && attendee2 == null) {
            return 0;
        } else if (attendee1 == null) {
            return -1;
        } else if (attendee2 == null) {
            return 1;
        }
        // Null means both attendees are non-null, so the caller must move on to the next check.
        return null;
    }

    /**
     * Requires both attendees to be non-null; compare only calls this after
     * compareIfAttendeeIsNull returned null.
     */
    public static Integer compareIfAttendeeNumberIsNull(AttendeeBaseInfo attendee1, AttendeeBaseInfo attendee2) {
        if (TextUtils.isEmpty(attendee1.getNumber()) && TextUtils.isEmpty(attendee2.getNumber())) {
            return 0;
        } else if (TextUtils.isEmpty(attendee1.getNumber())) {
            return -1;
        } else if (TextUtils.isEmpty(attendee2.getNumber())) {
            return 1;
        }
        return null;
    }

    @Override

    public int compare(AttendeeBaseInfo attendee1, AttendeeBaseInfo attendee2) {
        Integer result;
        if ((result = compareIfAttendeeIsNull(attendee1, attendee2)) != null) {
            return result;
        }
        if ((result = compareIfAttendeeNumberIsNull(attendee1, attendee2)) != null) {
            return result;
        }
        // For "123" against "12345" this gives 3 - 5 = -2, so the first sorts earlier; numbers of
        // equal length tie at 0 whatever their digits.
        result = attendee1.getNumber().length() - attendee2.getNumber().length();
        return result;
    }
}
