package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the call results; results reach the requests' SdkCallbacks through CallbackManager.
 */
public interface IHwmPrivateConfCallResultCallback {
}
