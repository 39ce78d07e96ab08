package com.huawei.hwmsdk.jni;

/**
 * Entry of the native meeting SDK: the native objects behind the public clients.
 */
public class HwmNativeSDK {
    public static native long getConfCtrlApi();

    public static native long getConfMgrApi();

    public static native long getConfStateApi();

    public static native long getConfUsgApi();

    public static native long getDeviceMgrApi();

    public static native long getLoginApi();

    public static native long getNetworkApi();

    public static native String getSdkInfo();
}
