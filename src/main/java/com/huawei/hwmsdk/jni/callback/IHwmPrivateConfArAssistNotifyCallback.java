package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.ArAssistState;

/**
 * Listener of the AR assist notifications (see the bridge in com.huawei.hwmsdk.callback).
 */
public interface IHwmPrivateConfArAssistNotifyCallback {
    void onConfArAssistStateChanged(ArAssistState state);

    void onSelfArAssistStateChanged(ArAssistState state);
}
