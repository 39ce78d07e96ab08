/*
 * Lists who may join a conference, each entry pairing its name string with a numeric code and a
 * readable description. valueOf turns a code back into a constant.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "JoinConfPermissionType")
public enum JoinConfPermissionType {

    PERMIT_EVERYONE("PERMIT_EVERYONE", 0, "允许所有人入会"),
    PERMIT_ENTERPRISE_USER("PERMIT_ENTERPRISE_USER", 2, "仅允许企业内人员入会"),
    PERMIT_INVITED_USER("PERMIT_INVITED_USER", 3, "仅允许会议邀请人员入会");

    public String callType;
    public int callTypeCode;
    public String desc;

    JoinConfPermissionType(String callType, int callTypeCode, String desc) {
        this.callType = callType;
        this.callTypeCode = callTypeCode;
        this.desc = desc;
    }

    /**
     * Scans the constants for the first one with a matching code and otherwise keeps the
     * PERMIT_EVERYONE default. No constant carries code 1, so valueOf(1) returns PERMIT_EVERYONE,
     * as does any unknown code. The result is never null.
     */
    public static JoinConfPermissionType valueOf(int code) {
        JoinConfPermissionType statusType = JoinConfPermissionType.PERMIT_EVERYONE;
        JoinConfPermissionType[] status = JoinConfPermissionType.values();
        JoinConfPermissionType[] candidates = status;
        int count = status.length;

        for (int index = 0; index < count; ++index) {
            JoinConfPermissionType each = candidates[index];
            if (each.getCallTypeCode() == code) {
                statusType = each;
                break;
            }
        }

        return statusType;
    }

    public String getCallType() {
        return this.callType;
    }

    public int getCallTypeCode() {
        return this.callTypeCode;
    }

    public String getDesc() {
        return this.desc;
    }
}
