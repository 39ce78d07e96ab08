/*
 * Holds the details of one loudspeaker as public fields, each paired with a chained setter and a
 * plain getter, so a caller can fill an instance in one expression and read it back through either
 * the getters or the fields. No method checks or transforms a value. Each setter overwrites one
 * field and returns the same instance, and each getter returns that field as stored.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.DevicesLocationInfo;
import com.huawei.hwmsdk.enums.PeripheralSoundDeviceType;

/**
 * 外放详情信息
 *
 */

public class SpkDetailInfo {

    /**
     * 逻辑编号
     */
    public int deviceId;
    /**
     * 自研设备编号
     */
    public int index;

    /**
     * opt:外放设备名称
     */
    public String deviceName;

    /**
     * 外放设备唯一标识
     */
    public String guid;

    /**
     * 默认为false该设备是否在使用中
     */
    public boolean isUsing;

    /**
     * 外设录音安装信息
     */

    public PeripheralSoundDeviceType pnrDeviceType;

    /**
     * HME外设安装信息
     */
    public PeripheralSoundDeviceType hmeDeviceType;

    /**
     * 包含设备ID
     */
    public String szContainedID;

    /**
     * 位置信息
     */
    public DevicesLocationInfo locationInfo;

    /**
     * Returns this rather than a new object, so a chain such as setDeviceId(1).setIndex(2) writes
     * both values into one instance.
     */
    public SpkDetailInfo setDeviceId(int deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public SpkDetailInfo setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public SpkDetailInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     * Returns null when no name has been assigned, either through the setter or by writing the
     * field directly.
     */
    public String getDeviceName() {
        return deviceName;
    }

    public SpkDetailInfo setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * isUsing starts false on a new instance, so an entry reads as not in use until this is called
     * with true.
     */
    public SpkDetailInfo setIsUsing(boolean isUsing) {
        this.isUsing = isUsing;
        return this;
    }

    public boolean getIsUsing() {
        return isUsing;
    }

    public SpkDetailInfo setPnrDeviceType(PeripheralSoundDeviceType pnrDeviceType) {
        this.pnrDeviceType = pnrDeviceType;
        return this;

    }

    public PeripheralSoundDeviceType getPnrDeviceType() {
        return pnrDeviceType;
    }

    public SpkDetailInfo setHmeDeviceType(PeripheralSoundDeviceType hmeDeviceType) {
        this.hmeDeviceType = hmeDeviceType;
        return this;
    }

    public PeripheralSoundDeviceType getHmeDeviceType() {
        return hmeDeviceType;
    }

    public SpkDetailInfo setSzContainedID(String szContainedID) {
        this.szContainedID = szContainedID;
        return this;

    }

    public String getSzContainedID() {
        return szContainedID;
    }

    /**
     * Stores the given reference, and getLocationInfo returns that same object.
     */
    public SpkDetailInfo setLocationInfo(DevicesLocationInfo locationInfo) {
        this.locationInfo = locationInfo;
        return this;
    }

    public DevicesLocationInfo getLocationInfo() {
        return locationInfo;
    }
}
