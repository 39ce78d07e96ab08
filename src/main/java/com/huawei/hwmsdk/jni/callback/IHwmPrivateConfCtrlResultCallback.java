package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the private conference control results; results reach the requests' SdkCallbacks
 * through CallbackManager.
 */
public interface IHwmPrivateConfCtrlResultCallback {
}
