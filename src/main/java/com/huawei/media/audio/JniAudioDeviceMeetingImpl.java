/*
 * Binds every call of JniAudioDeviceImpl to a native method of the meeting engine. The native
 * library has to be loaded before the first call, otherwise the call throws UnsatisfiedLinkError.
 */
package com.huawei.media.audio;

import java.nio.ByteBuffer;

/**
 * Native entry points of the meeting engine's audio device.
 */
public class JniAudioDeviceMeetingImpl implements JniAudioDeviceImpl {
    @Override
    public native void setVision(String manufacturer, String cpu, int api, String model, String magicNum);

    @Override
    public native void notifyRoute(int notifyType, int param);

    @Override
    public native void setDirectPlayBufferAddress(ByteBuffer buffer);

    @Override
    public native void getPlayData();

    @Override
    public native void notifyPlayStateInfo(int type, int reservedTime);

    @Override
    public native void setSTBDev(int dev);
}
