package com.huawei.hwmsdk.jni;

/**
 * Java side of the native usage report calls. The int results are SDKERR codes and the String
 * results JSON.
 */
public class IHwmConfUsg {
    public static final IHwmConfUsg INSTANCE = new IHwmConfUsg();

    public static IHwmConfUsg getInstance() {
        return INSTANCE;
    }

    public native int sendMsgToController(String protobufMsg);

    public native int setConfUsgNotifyCallback(long callback);

    public native int setConfUsgResultCallback(long callback);
}
