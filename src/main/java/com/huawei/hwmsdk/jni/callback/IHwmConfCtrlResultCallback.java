package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the conference control results; results reach the requests' SdkCallbacks through
 * CallbackManager.
 */
public interface IHwmConfCtrlResultCallback {
}
