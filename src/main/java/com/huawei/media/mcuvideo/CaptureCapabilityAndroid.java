package com.huawei.media.mcuvideo;

/**
 * One capture format of a camera: frame size, highest frame rate and raw pixel format.
 */
public class CaptureCapabilityAndroid {
    public int width = 0;
    public int height = 0;
    public int maxFPS = 0;
    public int VRawType = 0;
}
