package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the private conference management results; results reach the requests' SdkCallbacks
 * through CallbackManager.
 */
public interface IHwmPrivateConfMgrResultCallback {
}
