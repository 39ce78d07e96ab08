/*
 * Describes one waiting-room manager: a name, organisation and account identifiers, a ConfRole and
 * a ClientDeviceType. It also holds capability flags, an anonymity flag, a user agent string and
 * two alias strings. Every field is public and has a setter that stores the argument and returns
 * this, so calls chain, plus a getter that returns the field unchanged. No setter validates or
 * normalises input, and WaitingRoomManagerList keeps these objects in a List.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfRole;

public class WaitingRoomManagerInfo {
    public String name;
    public String orgID;
    /**
     * Several identifier strings sit side by side, the class does not mark one as the key, and
     * none is required to be non-null.
     */
    public String userUuid;
    public String thirdAccount;
    public String accountId;
    /**
     * Both enum fields stay null until set, so switching on role or clientDeviceType without a
     * null check throws NullPointerException.
     */
    public ConfRole role;
    public ClientDeviceType clientDeviceType;

    /**
     * The capability flags and isAnonymous default to false, so a manager built without their
     * setters reports no chat or CIM capability and reads as not anonymous.
     */
    public boolean hasWaitingRoomChatCapability;
    public boolean hasCIMCapability;
    public boolean isAnonymous;
    public String userAgent;
    public String aliasCN;
    public String aliasEN;


    public WaitingRoomManagerInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public WaitingRoomManagerInfo setOrgID(String orgID) {
        this.orgID = orgID;
        return this;
    }

    public String getOrgID() {
        return orgID;
    }

    public WaitingRoomManagerInfo setUserUuid(String userUuid) {
        this.userUuid = userUuid;
        return this;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public WaitingRoomManagerInfo setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
        return this;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public WaitingRoomManagerInfo setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public String getAccountId() {
        return accountId;
    }

    public WaitingRoomManagerInfo setRole(ConfRole role) {
        this.role = role;
        return this;
    }

    public ConfRole getRole() {
        return role;
    }

    public WaitingRoomManagerInfo setClientDeviceType(ClientDeviceType clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
        return this;
    }

    public ClientDeviceType getClientDeviceType() {
        return clientDeviceType;
    }

    public WaitingRoomManagerInfo setHasWaitingRoomChatCapability(boolean hasWaitingRoomChatCapability) {
        this.hasWaitingRoomChatCapability = hasWaitingRoomChatCapability;
        return this;
    }

    public boolean getHasWaitingRoomChatCapability() {
        return hasWaitingRoomChatCapability;
    }

    /**
     * These single-line setters behave like the multi-line ones above: each assigns its field and
     * returns this.
     */
    public WaitingRoomManagerInfo setHasCIMCapability(boolean hasCIMCapability) { this.hasCIMCapability = hasCIMCapability; return this; }

    public boolean getHasCIMCapability() {
        return hasCIMCapability;
    }

    public WaitingRoomManagerInfo setIsAnonymous(boolean isAnonymous) { this.isAnonymous = isAnonymous; return this; }

    public boolean getIsAnonymous() { return isAnonymous; }

    public WaitingRoomManagerInfo setUserAgent(String userAgent) { this.userAgent = userAgent; return this; }

    public String getUserAgent() { return userAgent; }

    /**
     * aliasCN and aliasEN are stored independently, so setting one leaves the other unchanged.
     */
    public WaitingRoomManagerInfo setAliasCN(String aliasCN) { this.aliasCN = aliasCN; return this; }

    public String getAliasCN() { return aliasCN; }

    public WaitingRoomManagerInfo setAliasEN(String aliasEN) { this.aliasEN = aliasEN; return this; }

    public String getAliasEN() { return aliasEN; }
}
