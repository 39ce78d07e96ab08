package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the AR assist results; results reach the requests' SdkCallbacks through
 * CallbackManager.
 */
public interface IHwmPrivateConfArAssistResultCallback {
}
