package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfShareResultCallback;

import java.util.List;

/**
 * Result bridge of the private share client; no share request answers asynchronously.
 */
public class IPrivateConfShareResultCallback extends BaseCallback {
    public List<IHwmPrivateConfShareResultCallback> callbacks;

    public IPrivateConfShareResultCallback(List<IHwmPrivateConfShareResultCallback> callbacks) {
        super("IHwmPrivateConfShareResultCallback");
        this.callbacks = callbacks;
    }
}
