package com.huawei.hwmsdk.jni;

/**
 * Java side of the native private conference state calls. The int results are SDKERR codes and the
 * String results JSON.
 */
public class IHwmPrivateConfState {
    public static final IHwmPrivateConfState INSTANCE = new IHwmPrivateConfState();

    public static IHwmPrivateConfState getInstance() {
        return INSTANCE;
    }

    public native int getAnnotationPermission();

    public native boolean getConfSupportAiRecord();

    public native int getOnlyOpenCameraShowState();

    public native boolean getSupportAnnotationPermission();

    public native int setPrivateConfStateNotifyCallback(long callback);
}
