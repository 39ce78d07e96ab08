/*
 * Gathers the data a device sends for activation: the activation code, serial number, model, name,
 * version, screen size class, channel, privacy policy version and two flags. Every setter stores
 * its argument as given and returns this, so one object is filled by a chain of calls, and nothing
 * is validated or trimmed. Fields that are not set keep Java defaults: null strings, false for
 * both flags, and deviceSize 0, which lies outside the 1 to 3 listed for it.
 */
package com.huawei.hwmsdk.model.result;

public class DeviceActiveInfo {
    /** 激活码 */
    public String activeCode;
    /** sn号 */
    public String sn;
    /** 设备型号 */
    public String deviceModel;
    /** 设备名称 */
    public String deviceName;
    /** 设备版本号 */
    public String deviceVersion;
    /** 设备屏幕尺寸 1:小屏 2:大屏 3:超级大屏 */
    public int deviceSize;
    /** 设备渠道号 */
    public String deviceChannel;
    /** 是否通过服务端查询二维码 */
    public boolean isQueryTwoPlatformQrCode = false;
    /** 隐私政策协议版本 */
    public String privacyPolicyVersion;
    /** 是否是智真会议室硬件设备 */
    public boolean isSmartRoom;

    public DeviceActiveInfo setActiveCode(String activeCode) {
        this.activeCode = activeCode;
        return this;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public DeviceActiveInfo setSn(String sn) {
        this.sn = sn;
        return this;
    }

    public String getSn() {
        return sn;
    }

    public DeviceActiveInfo setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public DeviceActiveInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceActiveInfo setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
        return this;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    /**
     * This setter accepts any int, including 0 and values outside the sizes listed on the field,
     * and makes no range check.
     */
    public DeviceActiveInfo setDeviceSize(int deviceSize) {
        this.deviceSize = deviceSize;
        return this;
    }

    public int getDeviceSize() {
        return deviceSize;
    }

    public DeviceActiveInfo setDeviceChannel(String deviceChannel) {
        this.deviceChannel = deviceChannel;
        return this;
    }

    public String getDeviceChannel() {
        return deviceChannel;
    }

    /**
     * The setter's parameter drops the is prefix while the field and getter keep it. The field is
     * initialised to false, which is also the Java default.
     */
    public DeviceActiveInfo setIsQueryTwoPlatformQrCode(boolean queryTwoPlatformQrCode) {
        isQueryTwoPlatformQrCode = queryTwoPlatformQrCode;
        return this;
    }

    public boolean getIsQueryTwoPlatformQrCode() {
        return isQueryTwoPlatformQrCode;
    }

    public DeviceActiveInfo setPrivacyPolicyVersion(String privacyPolicyVersion) {
        this.privacyPolicyVersion = privacyPolicyVersion;
        return this;
    }

    public String getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }

    public DeviceActiveInfo setIsSmartRoom(boolean smartRoom) {
        isSmartRoom = smartRoom;
        return this;
    }

    public boolean getIsSmartRoom() {
        return isSmartRoom;
    }
}
