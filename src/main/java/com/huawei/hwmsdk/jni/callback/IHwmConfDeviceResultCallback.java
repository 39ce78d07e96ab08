package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the device results; results reach the requests' SdkCallbacks through CallbackManager.
 */
public interface IHwmConfDeviceResultCallback {
}
