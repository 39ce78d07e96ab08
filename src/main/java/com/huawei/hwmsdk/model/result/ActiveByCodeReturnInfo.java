/*
 * Holds two account and password pairs, several address and host strings, and a RedirectType.
 * Every field is public and each has a setter that returns this and a getter, so a caller can fill
 * the object in one chained expression and read it back field by field. No field is checked or
 * derived from another.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.RedirectType;

public class ActiveByCodeReturnInfo {
    /**
     * account/password and deviceAccount/devicePassword are separate pairs; no setter copies one
     * pair into the other.
     */
    public String account;
    public String password;
    public String sssAddress;
    /**
     * Stays null until setRedirectType is called, so readers must handle its absence; redirectHost
     * is stored independently of it.
     */
    public RedirectType redirectType;
    public String redirectHost;
    public String deviceAccount;
    public String devicePassword;
    public String meetingAddress;
    /**
     * 终端管理地址
     */
    public String terminalManagementAddress;

    /**
     * Example: new ActiveByCodeReturnInfo().setAccount(a).setPassword(p) yields one instance with
     * those two fields set and every other field null.
     */
    public ActiveByCodeReturnInfo setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return this.account;
    }

    public ActiveByCodeReturnInfo setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return this.password;
    }

    public ActiveByCodeReturnInfo setSssAddress(String sssAddress) {
        this.sssAddress = sssAddress;
        return this;
    }

    public String getSssAddress() {
        return this.sssAddress;
    }

    public ActiveByCodeReturnInfo setRedirectType(RedirectType redirectType) {
        this.redirectType = redirectType;
        return this;
    }

    public RedirectType getRedirectType() {
        return this.redirectType;
    }

    public ActiveByCodeReturnInfo setRedirectHost(String redirectHost) {
        this.redirectHost = redirectHost;
        return this;
    }

    public String getRedirectHost() {
        return this.redirectHost;
    }

    public ActiveByCodeReturnInfo setDeviceAccount(String deviceAccount) {
        this.deviceAccount = deviceAccount;
        return this;
    }

    public String getDeviceAccount() {
        return this.deviceAccount;
    }

    public ActiveByCodeReturnInfo setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
        return this;
    }

    public String getDevicePassword() {
        return this.devicePassword;
    }


    public ActiveByCodeReturnInfo setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
        return this;
    }

    public String getMeetingAddress() {
        return this.meetingAddress;
    }

    public ActiveByCodeReturnInfo setTerminalManagementAddress(String terminalManagementAddress) {
        this.terminalManagementAddress = terminalManagementAddress;
        return this;
    }

    public String getTerminalManagementAddress() {
        return terminalManagementAddress;
    }
}
