package com.huawei.hwmconf.sdk.common;

/**
 * Receives, on the main thread, the data changes it registered for with ConfMsgHandler; it
 * registers and unregisters itself there.
 */
public interface IViewDataObserver {
    void viewDataChanged(int indKey, Object data);

    void registerListenerService();

    void unRegisterListenService();
}
