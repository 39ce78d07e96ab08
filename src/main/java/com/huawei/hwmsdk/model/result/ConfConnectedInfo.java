/*
 * Carries the details reported once a conference is connected: identifiers, subject, server and
 * media types, a call-transfer flag and the join status. Every field is public and mutable. Each
 * setter assigns one field and returns the same instance, so a result can be built in one chained
 * expression. Nothing validates or links the fields, so unset references stay null and the boolean
 * stays false.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.JoinStatusType;

public class ConfConnectedInfo {
    public String confId;

    public String vmrConfId;

    public String confSubject;

    public ConfServerType confServerType;

    public ConfMediaType confMediaType;

    /**
     * Read through getIsCallTransConf rather than an isX-style accessor, and false when no setter
     * has run.
     */
    public boolean isCallTransConf;

    public JoinStatusType joinStatus;

    /**
     * Stores the reference as given, so a null passed here is later returned unchanged by
     * getConfId.
     */
    public ConfConnectedInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public ConfConnectedInfo setVmrConfId(String vmrConfId) {
        this.vmrConfId = vmrConfId;
        return this;
    }

    public String getVmrConfId() {
        return vmrConfId;
    }

    public ConfConnectedInfo setConfSubject(String subject) {
        this.confSubject = subject;
        return this;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public ConfConnectedInfo setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    public ConfConnectedInfo setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    public ConfMediaType getConfMediaType() {
        return confMediaType;
    }

    public ConfConnectedInfo setIsCallTransConf(boolean isCallTransConf) {
        this.isCallTransConf = isCallTransConf;
        return this;
    }

    public boolean getIsCallTransConf() {
        return isCallTransConf;
    }

    public ConfConnectedInfo setJoinStatus(JoinStatusType joinStatus) {
        this.joinStatus = joinStatus;
        return this;
    }

    public JoinStatusType getJoinStatus() {
        return joinStatus;
    }
}
