/*
 * Deprecated enum of conference roles, each carrying an int code, with lookup by code and a check
 * for host or cohost.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * @brief 会议角色<br>
 * 与会者、会议主持人、观众、会议联席主持人
 */
@Deprecated
@OpenSdkClass(name = "ConfRole")
public enum ConfRole {
    ATTENDEE(0),  // 与会者
    HOST(1),  // 会议主持人
    AUDIENCE(2),  // 观众
    COHOST(3);  // 会议联席主持人

    ConfRole(int type) {
        this.type = type;
    }

    /**
     * Linear search by code; an unknown code returns ATTENDEE rather than null, so valueOf(7)
     * yields ATTENDEE.
     */
    public static ConfRole valueOf(int type) {
        ConfRole enumValue = ATTENDEE;
        ConfRole[] enumArray = ConfRole.values();
        for (ConfRole confRole : enumArray) {
            if (confRole.getType() == type) {
                enumValue = confRole;
                break;
            }
        }
        return enumValue;
    }

    public int getType() {
        return type;
    }

    public final int type;

    /**
     * True only for codes 1 and 3.
     */
    public boolean isHostOrCohost() {
        return ConfRole.HOST.getType() == type || ConfRole.COHOST.getType() == type;
    }
}
