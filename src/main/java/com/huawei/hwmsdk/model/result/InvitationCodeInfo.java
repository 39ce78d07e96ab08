/*
 * Holds an invitation code, its link and an expiration time in public fields, with setters that
 * return this so they chain.
 */
package com.huawei.hwmsdk.model.result;

public class InvitationCodeInfo {

    public String invitationCode;
    public String invitationLink;
    /**
     * A long stored exactly as given; the class never compares it with the current time, so it
     * does not report expiry itself, and 0 is the unset default.
     */
    public long expirationTime;

    public InvitationCodeInfo setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
        return this;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public InvitationCodeInfo setInvitationLink(String invitationLink) {
        this.invitationLink = invitationLink;
        return this;
    }

    public String getInvitationLink() {
        return invitationLink;
    }

    public InvitationCodeInfo setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
        return this;
    }

    public long getExpirationTime() { return expirationTime; }
}
