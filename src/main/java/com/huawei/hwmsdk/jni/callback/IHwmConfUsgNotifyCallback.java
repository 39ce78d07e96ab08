package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the usage report notifications (see the bridge in com.huawei.hwmsdk.callback).
 */
public interface IHwmConfUsgNotifyCallback {
    void onRecvMsgFromControllerNotify(String resultInfo);
}
