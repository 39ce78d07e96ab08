package com.huawei.conflogic;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * State of a conference in the list; the index is what the conference logic stores.
 */
@OpenSdkClass(name = "HwmConfStateType")
public enum HwmConfStateType {
    CONF_STATE_SCHEDULE(0),
    CONF_STATE_CREATING(1),
    CONF_STATE_GOING(2),
    CONF_STATE_DESTROYED(3);

    public int index;

    HwmConfStateType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The state of an index, or null for an unknown one.
     */
    public static HwmConfStateType enumOf(int index) {
        for (HwmConfStateType item : values()) {
            if (item.index == index) {
                return item;
            }
        }
        return null;
    }
}
