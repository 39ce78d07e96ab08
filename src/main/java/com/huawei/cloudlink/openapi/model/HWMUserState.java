/*
 * Enumerates the user's states, each with a fixed integer code and a readable description. Both
 * are set in the constructor and only read afterwards.
 */
package com.huawei.cloudlink.openapi.model;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * What the signed-in user is doing: nothing, a call, or a conference.
 */
@OpenSdkClass(name = "HWMUserState")
public enum HWMUserState {
    /**
     * The codes run 0, 1, 2 in declaration order.
     */
    HWM_STATE_IDLE(0, "idle:空闲"),
    HWM_STATE_IN_CALL(1, "in call:呼叫中"),
    HWM_STATE_IN_CONF(2, "in conf:会议中");

    public final int value;
    public final String description;

    HWMUserState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
