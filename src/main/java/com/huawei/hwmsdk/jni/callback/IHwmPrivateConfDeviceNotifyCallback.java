package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the private device notifications (see the bridge in com.huawei.hwmsdk.callback).
 */
public interface IHwmPrivateConfDeviceNotifyCallback {
}
