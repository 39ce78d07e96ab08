package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.ArAssistState;

/**
 * Java side of the native AR assist calls. The int results are SDKERR codes and the String results
 * JSON.
 */
public class IHwmPrivateConfArAssist {
    public static final IHwmPrivateConfArAssist INSTANCE = new IHwmPrivateConfArAssist();

    public static IHwmPrivateConfArAssist getInstance() {
        return INSTANCE;
    }

    public native String getArAssistUserInfo();

    public native int getConfArAssistState();

    public native int getSelfArAssistState();

    public native int setPrivateConfArAssistNotifyCallback(long callback);

    public native int setPrivateConfArAssistResultCallback(long callback);

    public native int startArAssist(ArAssistState arAssistState);
}
