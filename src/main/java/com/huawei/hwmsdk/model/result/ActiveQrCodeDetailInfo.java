/*
 * Holds a user credential pair, a device credential pair, an sss address, a welink address, a
 * redirect host, an ActivePlatformType and a version string. Each of the nine public fields has a
 * setter returning this and a getter returning the stored value, with no checks or conversion
 * between them.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ActivePlatformType;

public class ActiveQrCodeDetailInfo {

    /**
     * The user pair and the device pair are stored side by side, and nothing here links one to the
     * other.
     */
    public String account;
    public String password;
    public String deviceAccount;
    public String devicePassword;
    public String sssAddress;
    /**
     * This is the only enum-typed field; like the Strings, it reads null until set.
     */
    public ActivePlatformType platformType;
    public String redirectHost;
    public String welinkAddress;
    public String pricacyVersion;

    /**
     * Example: setAccount("a").setDeviceAccount("d") sets both fields on the same instance and
     * leaves password and devicePassword null.
     */
    public ActiveQrCodeDetailInfo setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return this.account;
    }

    public ActiveQrCodeDetailInfo setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return this.password;
    }

    public ActiveQrCodeDetailInfo setDeviceAccount(String deviceAccount) {
        this.deviceAccount = deviceAccount;
        return this;
    }

    public String getDeviceAccount() {
        return this.deviceAccount;
    }

    public ActiveQrCodeDetailInfo setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
        return this;
    }

    public String getDevicePassword() {
        return this.devicePassword;
    }

    public ActiveQrCodeDetailInfo setSssAddress(String sssAddress) {
        this.sssAddress = sssAddress;
        return this;
    }

    public String getSssAddress() {
        return this.sssAddress;
    }

    public ActiveQrCodeDetailInfo setPlatformType(ActivePlatformType platformType) {
        this.platformType = platformType;
        return this;
    }

    public ActivePlatformType getPlatformType() {
        return this.platformType;
    }

    public ActiveQrCodeDetailInfo setRedirectHost(String redirectHost) {
        this.redirectHost = redirectHost;
        return this;
    }

    public String getRedirectHost() {
        return this.redirectHost;
    }

    public ActiveQrCodeDetailInfo setWelinkAddress(String welinkAddress) {
        this.welinkAddress = welinkAddress;
        return this;
    }

    public String getWelinkAddress() {
        return this.welinkAddress;
    }

    /**
     * Stores the version string as given; nothing here compares or parses it.
     */
    public ActiveQrCodeDetailInfo setPricacyVersion(String pricacyVersion) {
        this.pricacyVersion = pricacyVersion;
        return this;
    }

    public String getPricacyVersion() {
        return this.pricacyVersion;
    }
}
