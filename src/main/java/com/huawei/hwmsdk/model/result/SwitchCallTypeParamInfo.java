/*
 * Carries the camera and microphone on/off choices for a call type switch, each with a chained
 * setter that returns this and a plain getter; both values default to false.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 变更呼叫类型-传参
 *
 */

public class SwitchCallTypeParamInfo {
    /**
     * 摄像头是否打开
     */
    public boolean isCamOn;

    /**
     * 麦克风是否开启
     */
    public boolean isMicOn;

    public SwitchCallTypeParamInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }

    public SwitchCallTypeParamInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }
}
