/*
 * Carries a conference ID and its password as two public Strings; setters return this for chaining
 * and getters hand back the stored references unchanged.
 */
package com.huawei.hwmsdk.model.result;

public class AbnormalLeaveMeetingInfo {
    public String confId;
    public String confPwd;

    public AbnormalLeaveMeetingInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return this.confId;
    }

    public AbnormalLeaveMeetingInfo setConfPwd(String confPwd) {
        this.confPwd = confPwd;
        return this;
    }

    public String getConfPwd() {
        return this.confPwd;
    }
}
