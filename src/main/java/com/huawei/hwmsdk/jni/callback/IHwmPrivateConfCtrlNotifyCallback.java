package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the private conference control notifications (see the bridge in
 * com.huawei.hwmsdk.callback).
 */
public interface IHwmPrivateConfCtrlNotifyCallback {
    void onApplicationNotify(String applicationJsonInfoCopy);

    void onEndBreakoutConfNotify();

    void onExtendConfNotify();
}
