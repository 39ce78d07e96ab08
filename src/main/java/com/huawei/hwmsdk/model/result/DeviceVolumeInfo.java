/*
 * Reports one audio device's volume and mute state, with the device given as a DeviceType value.
 * Setters return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.DeviceType;

public class DeviceVolumeInfo {
    /**
     * 映射的设备类型
     */
    public DeviceType iAudioDevice;

    /**
     * 音量
     */
    public int volume;

    /**
     * 静音(0-非静音，1-静音)
     */
    public int muted;

    public DeviceType getIAudioDevice() {
        return iAudioDevice;
    }

    public DeviceVolumeInfo setIAudioDevice(DeviceType iAudioDevice) {
        this.iAudioDevice = iAudioDevice;
        return this;
    }

    public int getVolume() {
        return volume;
    }

    public DeviceVolumeInfo setVolume(int volume) {
        this.volume = volume;
        return this;
    }

    public int getMuted() {
        return muted;
    }

    /**
     * muted is an int rather than a boolean, and this setter accepts any value, not just the 0 and
     * 1 documented on the field.
     */
    public DeviceVolumeInfo setMuted(int muted) {
        this.muted = muted;
        return this;
    }
}
