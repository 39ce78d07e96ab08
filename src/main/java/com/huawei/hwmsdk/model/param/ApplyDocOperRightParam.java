/*
 * Bundles a request for document operation rights: an int app type, a conference id and the
 * requester's identity. appType starts at 0 and the others at null. Setters return this for
 * chaining.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ApplyDocIdentityType;

/**
 * @brief Struct param for apply doc's operate right.
 */
public class ApplyDocOperRightParam {
    /**
     * 申请权限的微应用ID
     **/
    public int appType;

    /**
     * 会议ID
     **/
    public String confId;

    /**
     * 申请人的身份
     **/
    public ApplyDocIdentityType requesterIdentity;

    /**
     * appType is a plain int with no range check, so any value, including a negative one, is
     * stored as given.
     */
    public ApplyDocOperRightParam setAppType(int app_type_) {
        this.appType = app_type_;
        return this;
    }

    public int getAppType() {
        return this.appType;
    }

    public ApplyDocOperRightParam setConfId(String conf_id_) {
        this.confId = conf_id_;
        return this;
    }

    public String getConfId() {
        return this.confId;
    }

    public ApplyDocOperRightParam setRequesterIdentity(ApplyDocIdentityType requester_identity_) {
        this.requesterIdentity = requester_identity_;
        return this;
    }

    public ApplyDocIdentityType getRequesterIdentity() {
        return this.requesterIdentity;
    }
}
