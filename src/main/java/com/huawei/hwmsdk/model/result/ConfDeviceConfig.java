/*
 * Holds three independent on/off flags for microphone, speaker and camera. Each is false by
 * default and is set through a chainable setter that returns the same instance.
 */
package com.huawei.hwmsdk.model.result;

public class ConfDeviceConfig {
    public boolean isMicOn;

    public boolean isSpkOn;

    public boolean isCamOn;

    /**
     * Returns this so that all three flags can be set in a single expression.
     */
    public ConfDeviceConfig setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }

    public ConfDeviceConfig setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }

    public boolean getIsSpkOn() {
        return isSpkOn;
    }

    public ConfDeviceConfig setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }
}
