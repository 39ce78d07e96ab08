package com.huawei.conflogic;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Role of an attendee in a conference; the index is what the conference logic stores.
 */
@OpenSdkClass(name = "HwmConfRole")
public enum HwmConfRole {
    ROLE_ATTENDEE(0),
    ROLE_HOST(1),
    ROLE_AUDIENCE(2),
    ROLE_COHOST(3),
    ROLE_WAITING(4);

    public int index;

    HwmConfRole(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The role of an index, or null for an unknown one.
     */
    public static HwmConfRole enumOf(int index) {
        for (HwmConfRole item : values()) {
            if (item.index == index) {
                return item;
            }
        }
        return null;
    }
}
