/*
 * Holds a version string plus two kinds of URL strings, privacy and statement, each with an
 * En-suffixed variant. All five are set together through the constructor and can later be read or
 * replaced one at a time.
 */
package com.huawei.hwmbiz.login.model;

public class DevicePrivacyModel {

    /**
     * The fields are public as well as having accessors, so callers can change them without going
     * through the setters.
     */
    public String version;

    public String devicePrivacyUrl;

    public String devicePrivacyUrlEn;

    public String deviceStatementUrl;

    public String deviceStatementUrlEn;

    /**
     * Stores the arguments exactly as given, with no null or format checks, so any of the five
     * fields may be null.
     */
    public DevicePrivacyModel(String version, String devicePrivacyUrl, String devicePrivacyUrlEn, String deviceStatementUrl, String deviceStatementUrlEn) {
        this.version = version;
        this.devicePrivacyUrl = devicePrivacyUrl;
        this.devicePrivacyUrlEn = devicePrivacyUrlEn;
        this.deviceStatementUrl = deviceStatementUrl;
        this.deviceStatementUrlEn = deviceStatementUrlEn;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setDevicePrivacyUrl(String devicePrivacyUrl) {
        this.devicePrivacyUrl = devicePrivacyUrl;
    }

    public String getDevicePrivacyUrl() {
        return devicePrivacyUrl;
    }

    public void setDevicePrivacyUrlEn(String devicePrivacyUrlEn) {
        this.devicePrivacyUrlEn = devicePrivacyUrlEn;
    }

    public String getDevicePrivacyUrlEn() {
        return devicePrivacyUrlEn;
    }

    public String getDeviceStatementUrl() {
        return deviceStatementUrl;
    }

    public void setDeviceStatementUrl(String deviceStatementUrl) {
        this.deviceStatementUrl = deviceStatementUrl;
    }

    public String getDeviceStatementUrlEn() {
        return deviceStatementUrlEn;
    }

    public void setDeviceStatementUrlEn(String deviceStatementUrlEn) {
        this.deviceStatementUrlEn = deviceStatementUrlEn;
    }
}
