package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the private login results; results reach the requests' SdkCallbacks through
 * CallbackManager.
 */
public interface IHwmPrivateLoginResultCallback {
}
