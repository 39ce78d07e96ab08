package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the private device results; results reach the requests' SdkCallbacks through
 * CallbackManager.
 */
public interface IHwmPrivateConfDeviceResultCallback {
}
