/*
 * Holds one meeting member's data-side view: the user id in the user container, the matching video
 * user id, device type, name and URI, and three flags for self, being controlled and
 * remote-control capability. Each setter stores its argument unchanged and returns this, so a
 * caller can chain the calls in any order, and no value is checked. The fields are public, so
 * direct writes skip the setters, and any member never filled stays at 0, false or null.
 */
package com.huawei.hwmsdk.model.result;

public class DataMemberInfo {
    public int getDataUserId() {
        return dataUserId;
    }

    /**
     * The data and video ids are separate ints and nothing here keeps them in step, so set both
     * when building a member.
     */
    public DataMemberInfo setDataUserId(int dataUserId) {
        this.dataUserId = dataUserId;
        return this;
    }

    public int getVideoUserId() {
        return videoUserId;
    }

    public DataMemberInfo setVideoUserId(int videoUserId) {
        this.videoUserId = videoUserId;
        return this;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public DataMemberInfo setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public DataMemberInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserUri() {
        return userUri;
    }

    public DataMemberInfo setUserUri(String userUri) {
        this.userUri = userUri;
        return this;
    }

    public boolean getIsSelf() {
        return isSelf;
    }

    public DataMemberInfo setIsSelf(boolean self) {
        isSelf = self;
        return this;
    }

    public boolean getIsControlling() {
        return isControlling;
    }

    public DataMemberInfo setIsControlling(boolean controlling) {
        isControlling = controlling;
        return this;
    }

    public boolean getHasRemoteControlCapacity() {
        return hasRemoteControlCapacity;
    }

    public DataMemberInfo setHasRemoteControlCapacity(boolean hasRemoteControlCapacity) {
        this.hasRemoteControlCapacity = hasRemoteControlCapacity;
        return this;
    }

    /**
     * 用户容器里的userid,
     */
    public int dataUserId;

    /**
     * 视频userid
     */
    public int videoUserId;

    /**
     * 表示设备类型的枚举 分为pc和mobile
     */
    public int deviceType;

    /**
     * 用户名称
     */
    public String userName;

    /**
     * 用户底层URI
     */
    public String userUri;

    /**
     * 与会人员是否是当前用户
     */
    public boolean isSelf;

    /**
     * 当前与会人员是否被控制
     */
    public boolean isControlling;

    /**
     * 是否有远程遥控能力
     */
    public boolean hasRemoteControlCapacity;
}
