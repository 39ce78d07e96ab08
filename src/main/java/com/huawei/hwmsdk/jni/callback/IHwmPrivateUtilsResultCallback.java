package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the private utility results; results reach the requests' SdkCallbacks through
 * CallbackManager.
 */
public interface IHwmPrivateUtilsResultCallback {
}
