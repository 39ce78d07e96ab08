/*
 * Pairs one operation type (call, hang up, remove or call another number) with the external
 * invitee it applies to. The setters return this so a request can be built in one chained
 * expression.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "OperateExternalInviteeInfo")
public class OperateExternalInviteeInfo {
    public OperateExternalInviteeType type;
    public ExternalInvitee invitee;

    public OperateExternalInviteeType getType() {
        return type;
    }

    public OperateExternalInviteeInfo setType(OperateExternalInviteeType type) {
        this.type = type;
        return this;
    }

    public ExternalInvitee getInvitee() {
        return invitee;
    }

    public OperateExternalInviteeInfo setInvitee(ExternalInvitee invitee) {
        this.invitee = invitee;
        return this;
    }
}
