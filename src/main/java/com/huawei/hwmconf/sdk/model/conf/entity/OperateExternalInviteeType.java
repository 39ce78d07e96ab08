/*
 * Lists the operations that can be applied to an external invitee, each with a numeric code and a
 * readable label. The code is what valueOf matches when turning an integer back into an operation.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "OperateExternalInviteeType")
public enum OperateExternalInviteeType {
    OPERATE_EXTERNAL_INVITEE_CALL(0, "呼叫外部邀请者"),
    OPERATE_EXTERNAL_INVITEE_HANGUP(1, "挂断外部邀请者"),
    OPERATE_EXTERNAL_INVITEE_REMOVE(2, "移除外部邀请者"),
    OPERATE_EXTERNAL_INVITEE_OTHER_NUMBER(3, "呼叫其他号码");

    public final int type;

    public final String description;

    OperateExternalInviteeType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Scans the constants for a matching code and returns null for any other value, such as 4.
     * Callers must handle null before switching on the result.
     */
    public static OperateExternalInviteeType valueOf(int type) {
        for (OperateExternalInviteeType operateType : OperateExternalInviteeType.values()) {
            if (operateType.type == type) {
                return operateType;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
