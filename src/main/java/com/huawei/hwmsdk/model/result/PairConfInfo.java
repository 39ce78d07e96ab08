package com.huawei.hwmsdk.model.result;

public class PairConfInfo {
    public String deviceName;

    public int heartbeatInterval;

    public boolean isSupportForce;

    /**
     * 设置配对设备的名称
     *
     * @param deviceName 配对设备的名称
     * @return PairConfInfo
     */
    public PairConfInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     * 获取配对设备的名称
     *
     * @return 配对设备的名称
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * 设置配对的心跳信息间隔
     *
     * @param heartbeatInterval 配对的心跳信息间隔
     * @return PairConfInfo
     */
    public PairConfInfo setHeartbeatInterval(int heartbeatInterval) {
        // The interval has no lower bound, so zero or negative is accepted. This class does not
        // fix its unit.
        this.heartbeatInterval = heartbeatInterval;
        return this;
    }

    /**
     * 获取配对的心跳信息间隔
     *
     * @return 配对的心跳信息间隔
     */
    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    /**
     * 设置是否支持强制配对/抢占配对
     *
     * @param isSupportForce 是否支持强制配对/抢占配对.
     *                       <p>true:支持强制配对/抢占配对.</p>
     *                       <p>false:不支持强制配对/抢占配对.</p>
     * @return PairConfInfo
     */
    public PairConfInfo setIsSupportForce(boolean isSupportForce) {
        // isSupportForce defaults to false, so an object built without this call reports forced
        // pairing as unsupported.
        this.isSupportForce = isSupportForce;
        return this;
    }

    /**
     * 获取是否支持强制配对/抢占配对.
     *
     * @return <p>true:支持强制配对/抢占配对.</p>
     * <p>false:不支持强制配对/抢占配对.</p>
     */
    public boolean getIsSupportForce() {
        return isSupportForce;
    }
}
