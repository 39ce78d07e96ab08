package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.DevicesLocationInfo;
import com.huawei.hwmsdk.enums.PeripheralSoundDeviceType;

/**
 * Holds one microphone entry. Every field is public, so values can change without the setters, and
 * no setter checks its input.
 */
public class MicDetailInfo {
    /**
     * 设备Id
     */
    public int deviceId;

    /**
     * 设备在设备列表当前分类下的索引
     */
    public int index;

    /**
     * 设备名称
     */
    public String deviceName;

    /**
     * 设备GUID
     */
    public String guid;

    /**
     * 设备是否正在使用
     */
    public boolean isUsing;

    /**
     * 设备类型(PNR)
     */
    public PeripheralSoundDeviceType pnrDeviceType;

    /**
     * 设备类型(HME)
     */
    public PeripheralSoundDeviceType hmeDeviceType;

    /**
     * 设备深度链接信息
     */
    public String szContainedID;

    /**
     * 定位信息
     */
    public DevicesLocationInfo locationInfo;

    /**
     * 设置设备Id
     *
     * @param deviceId 设备Id
     * @return MicDetailInfo
     */
    public MicDetailInfo setDeviceId(int deviceId) {
        // An unset id reads as 0, the same as a device set to id 0.
        this.deviceId = deviceId;
        // Each setter returns this so calls can be chained, e.g. new
        // MicDetailInfo().setDeviceId(3).setIndex(0).
        return this;
    }

    /**
     * 获取设备Id
     *
     * @return 设备Id
     */
    public int getDeviceId() {
        return deviceId;
    }

    /**
     * 设置设备在设备列表的索引
     *
     * @param index 设备在设备列表的索引
     * @return MicDetailInfo
     */
    public MicDetailInfo setIndex(int index) {
        // The index is not checked against any list size. A negative or stale value is stored
        // unchanged.
        this.index = index;
        return this;
    }

    /**
     * 获取设备在设备列表的索引
     *
     * @return 设备在设备列表的索引
     */
    public int getIndex() {
        return index;
    }

    /**
     * 设置设备名称
     *
     * @param deviceName 设备名称
     * @return MicDetailInfo
     */
    public MicDetailInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     * 获取设备名称
     *
     * @return 设备名称
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * 设置设备GUID
     *
     * @param guid 设备GUID
     * @return MicDetailInfo
     */
    public MicDetailInfo setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    /**
     * 获取设备GUID
     *
     * @return 设备GUID
     */
    public String getGuid() {
        return guid;
    }

    /**
     * 设置设备是否正在使用
     *
     * @param isUsing 设备是否正在使用
     * @return MicDetailInfo
     */
    public MicDetailInfo setIsUsing(boolean isUsing) {
        // isUsing defaults to false, so an object built without this call reports the device as
        // not in use.
        this.isUsing = isUsing;
        return this;
    }

    /**
     * 获取设备是否正在使用
     *
     * @return 设备是否正在使用
     */
    public boolean getIsUsing() {
        return isUsing;
    }

    /**
     * 设置设备类型(PNR)
     *
     * @param pnrDeviceType 设备类型(PNR)
     * @return MicDetailInfo
     */
    public MicDetailInfo setPnrDeviceType(PeripheralSoundDeviceType pnrDeviceType) {
        // The PNR and HME types are separate fields of the same enum type. Setting one never
        // changes the other, and either may stay null.
        this.pnrDeviceType = pnrDeviceType;
        return this;
    }

    /**
     * 获取设备类型(PNR)
     *
     * @return 设备类型(PNR)
     */
    public PeripheralSoundDeviceType getPnrDeviceType() {
        return pnrDeviceType;
    }

    /**
     * 设置设备类型(HME)
     *
     * @param hmeDeviceType 设备类型(HME)
     * @return MicDetailInfo
     */
    public MicDetailInfo setHmeDeviceType(PeripheralSoundDeviceType hmeDeviceType) {
        this.hmeDeviceType = hmeDeviceType;
        return this;
    }

    /**
     * 获取设备类型(HME)
     *
     * @return 设备类型(HME)
     */
    public PeripheralSoundDeviceType getHmeDeviceType() {
        return hmeDeviceType;
    }

    /**
     * 设置设备深度链接信息
     *
     * @param szContainedID 设备深度链接信息
     * @return MicDetailInfo
     */
    public MicDetailInfo setSzContainedID(String szContainedID) {
        // Any string, including null or empty, is kept as passed.
        this.szContainedID = szContainedID;
        return this;
    }

    /**
     * 获取设备深度链接信息
     *
     * @return 设备深度链接信息
     */
    public String getSzContainedID() {
        return szContainedID;
    }

    /**
     * 设置设备定位信息
     *
     * @param locationInfo 定位信息
     * @return MicDetailInfo
     */
    public MicDetailInfo setLocationInfo(DevicesLocationInfo locationInfo) {
        // The reference is stored, not copied, so changes made later through the caller's object
        // show up here.
        this.locationInfo = locationInfo;
        return this;
    }

    /**
     * 获取设备定位信息
     *
     * @return 定位信息
     */
    public DevicesLocationInfo getLocationInfo() {
        return locationInfo;
    }
}
