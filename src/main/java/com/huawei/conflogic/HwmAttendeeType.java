/*
 * Lists the kinds of attendee, each with a fixed int index. The index is what HwmAttendeeInfo
 * stores, and enumOf maps it back to a constant.
 */
package com.huawei.conflogic;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "HwmAttendeeType")
public enum  HwmAttendeeType {
    ATTENDEE_TYPE_NORMAL(0),
    ATTENDEE_TYPE_TELEPRESENCE(1),
    ATTENDEE_TYPE_TERMINAL(2),
    ATTENDEE_TYPE_OUTSIDE(3),
    ATTENDEE_TYPE_CUSTOMNUMBER(4),
    ATTENDEE_TYPE_MOBILE(5),
    ATTENDEE_TYPE_ANONYMOUS(6),
    ATTENDEE_TYPE_TELEPHONE(7),
    ATTENDEE_TYPE_BOARD(8),
    ATTENDEE_TYPE_IDEAHUB(9),
    ATTENDEE_TYPE_HWVISION(10),
    ATTENDEE_TYPE_WELINKC(11);
    /**
     * For every constant shown, the index equals its declaration position, from 0 through 11.
     */
    public int index;

    HwmAttendeeType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Prints the index, not the constant name, so ATTENDEE_TYPE_MOBILE prints "5".
     */
    @Override
    public String toString() {
        return String.valueOf(index);
    }

    /**
     * Scans values() in order and returns null for an index with no constant, such as 12 or -1.
     */
    public static HwmAttendeeType enumOf(int index) {
        for (HwmAttendeeType item : HwmAttendeeType.values()) {
            if (item.index == index) {
                return item;
            }
        }
        return null;
    }

}
