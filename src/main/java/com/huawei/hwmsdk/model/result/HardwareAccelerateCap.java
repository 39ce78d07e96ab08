/*
 * Reports whether hardware encoding and hardware decoding are supported, as two separate flags.
 * Setters return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

public class HardwareAccelerateCap {
    /**
     * 是否支持硬件编码
     */
    public boolean isSupportHardwareEncoder;

    /**
     * 是否支持硬件解码
     */
    public boolean isSupportHardwareDecoder;

    /**
     * Both flags start false, so an object left unfilled reports no hardware support.
     */
    public HardwareAccelerateCap setIsSupportHardwareEncoder(boolean supportHardwareEncoder) {
        isSupportHardwareEncoder = supportHardwareEncoder;
        return this;
    }

    public boolean getIsSupportHardwareEncoder() {
        return isSupportHardwareEncoder;
    }

    public HardwareAccelerateCap setIsSupportHardwareDecoder(boolean supportHardwareDecoder) {
        isSupportHardwareDecoder = supportHardwareDecoder;
        return this;
    }

    public boolean getIsSupportHardwareDecoder() {
        return isSupportHardwareDecoder;
    }
}
