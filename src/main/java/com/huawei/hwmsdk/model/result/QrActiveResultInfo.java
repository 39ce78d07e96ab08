/*
 * Holds an activation code, a serial number and a device's model, name, version, size and channel.
 * deviceSize is an int and the other fields are strings. Each setter stores its value and returns
 * this for chaining, and each getter returns its field unchanged.
 */
package com.huawei.hwmsdk.model.result;

public class QrActiveResultInfo {

    public String activeCode;
    public String sn;
    public String deviceModel;
    public String deviceName;
    public String deviceVersion;
    public int deviceSize;
    public String deviceChannel;

    /**
     * No setter checks for null or empty strings, so an empty activeCode is stored as given.
     */
    public QrActiveResultInfo setActiveCode(String activeCode) {
        this.activeCode = activeCode;
        return this;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public QrActiveResultInfo setSn(String sn) {
        this.sn = sn;
        return this;
    }

    public String getSn() {
        return sn;
    }

    public QrActiveResultInfo setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public QrActiveResultInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public QrActiveResultInfo setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
        return this;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    /**
     * deviceSize is an int with no unit or range applied here. It stays 0 until set, while the
     * string fields stay null.
     */
    public QrActiveResultInfo setDeviceSize(int deviceSize) {
        this.deviceSize = deviceSize;
        return this;
    }

    public int getDeviceSize() {
        return deviceSize;
    }

    public QrActiveResultInfo setDeviceChannel(String deviceChannel) {
        this.deviceChannel = deviceChannel;
        return this;
    }

    public String getDeviceChannel() {
        return deviceChannel;
    }

}
