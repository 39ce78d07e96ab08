package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the private JSON message notifications.
 */
public interface IHwmPrivateJsonCallback {
    void notifyMsgFunPtr(int type, String msg);
}
