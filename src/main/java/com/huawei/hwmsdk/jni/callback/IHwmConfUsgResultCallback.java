package com.huawei.hwmsdk.jni.callback;

/**
 * Listener of the usage report results; results reach the requests' SdkCallbacks through
 * CallbackManager.
 */
public interface IHwmConfUsgResultCallback {
}
