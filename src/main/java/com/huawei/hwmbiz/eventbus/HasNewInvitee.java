/*
 * Carries whether there is a new invitee, as a final flag read through isHasNewInvitee().
 */
package com.huawei.hwmbiz.eventbus;

public class HasNewInvitee {
    public final boolean hasNewInvitee;

    public HasNewInvitee(boolean hasNewInvitee) {
        this.hasNewInvitee = hasNewInvitee;
    }

    public boolean isHasNewInvitee() {
        return hasNewInvitee;
    }
}
