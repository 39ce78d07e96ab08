package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the private sharing results; results reach the requests' SdkCallbacks through
 * CallbackManager.
 */
public interface IHwmPrivateConfShareResultCallback {
}
