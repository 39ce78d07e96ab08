package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the conference management results; results reach the requests' SdkCallbacks through
 * CallbackManager.
 */
public interface IHwmConfMgrResultCallback {
}
