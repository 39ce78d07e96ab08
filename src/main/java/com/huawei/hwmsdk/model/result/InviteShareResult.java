/*
 * Pairs a user id with an InviteShareType, using setters that return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.InviteShareType;

public class InviteShareResult {

    public int userId;
    /**
     * Null until setInviteShareType is called, while userId reads 0 when unset, so an empty result
     * still carries a numeric user id.
     */
    public InviteShareType inviteShareType;

    public InviteShareResult setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public InviteShareResult setInviteShareType(InviteShareType inviteShareType) {
        this.inviteShareType = inviteShareType;
        return this;
    }

    public InviteShareType getInviteShareType() {
        return inviteShareType;
    }
}
