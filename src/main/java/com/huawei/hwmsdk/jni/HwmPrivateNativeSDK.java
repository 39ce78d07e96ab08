/*
 * Static native entry points with no Java state. The getters return native object addresses of the
 * kind SdkApi(long) holds. The setters, sendPrivateJsonMsg and initPrivate return an int status,
 * and needKeepCall answers directly with a boolean.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.AndroidAppIdeaHubCodeTableType;
import com.huawei.hwmsdk.model.param.LogParam;
import com.huawei.hwmsdk.model.result.AndroidAppInfoParamPrivate;

/**
 * Entry of the native meeting SDK's private part: initialisation and the native objects behind the
 * private clients.
 */
public class HwmPrivateNativeSDK {
    public static native long getPrivateCallApi();

    public static native long getPrivateConfArAssistApi();

    public static native long getPrivateConfCtrlApi();

    public static native long getPrivateConfMgrApi();

    public static native long getPrivateConfShareApi();

    public static native long getPrivateConfStateApi();

    public static native long getPrivateDeviceMgrApi();

    public static native long getPrivateLoginApi();

    public static native long getPrivateNetworkApi();

    public static native long getPrivateUtilsApi();

    /**
     * Returns an int status instead of throwing. 0 is the value that SdkApi.checkResult treats as
     * no failure.
     */
    public static native int initPrivate(AndroidAppInfoParamPrivate param);

    public static native boolean needKeepCall();

    /**
     * type goes to native code as a raw int, with no check on the Java side.
     */
    public static native int sendPrivateJsonMsg(int type, String jsonContent);

    public static native int setAndroidObjects(Object param);

    public static native int setH265Disabled(boolean isDisabled);

    public static native int setHardCodecForced(boolean isSet);

    public static native int setIdeaHubCodeTableType(AndroidAppIdeaHubCodeTableType codeTableType, boolean isFrontCamera);

    public static native int setLog(LogParam param);

    /**
     * Takes a native callback address such as BaseCallback.getcPointer(), not a Java object, so
     * the BaseCallback must be constructed first.
     */
    public static native int setPrivateJsonCallback(long callback);
}
