package com.huawei.media.audio;

import java.nio.ByteBuffer;

/**
 * The native audio engine that AudioDeviceAndroid talks to: the RTC engine or the meeting engine,
 * as AudioDeviceAndroid.getJniType selects.
 */
public interface JniAudioDeviceImpl {
    void setVision(String manufacturer, String cpu, int api, String model, String magicNum);

    void notifyRoute(int notifyType, int param);

    void setDirectPlayBufferAddress(ByteBuffer buffer);

    void getPlayData();

    void notifyPlayStateInfo(int type, int reservedTime);

    void setSTBDev(int dev);
}
