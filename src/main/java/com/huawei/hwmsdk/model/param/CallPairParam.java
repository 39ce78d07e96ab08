/*
 * Holds pairing settings: a local display name, a heartbeat interval and a force-pairing flag.
 * Setters return this for chaining. If never set, heartbeatInterval starts at 0 and isSupportForce
 * at false.
 */
package com.huawei.hwmsdk.model.param;

/**
 * @brief 被配对参数
 */
public class CallPairParam {
    /**
     * 本地显示名
     **/
    public String deviceName;

    /**
     * 心跳间隔时间
     **/
    public int heartbeatInterval;

    /**
     * 是否支持强制配对
     **/
    public boolean isSupportForce;

    public CallPairParam setDeviceName(String device_name_) {
        this.deviceName = device_name_;
        return this;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    /**
     * The interval is an int with no unit and no range check in this class, so 0 or a negative
     * value is kept as given.
     */
    public CallPairParam setHeartbeatInterval(int heartbeat_interval_) {
        this.heartbeatInterval = heartbeat_interval_;
        return this;
    }

    public int getHeartbeatInterval() {
        return this.heartbeatInterval;
    }

    public CallPairParam setIsSupportForce(boolean is_support_force_) {
        this.isSupportForce = is_support_force_;
        return this;
    }

    public boolean getIsSupportForce() {
        return this.isSupportForce;
    }
}
