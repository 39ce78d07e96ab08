package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceResultCallback;

import java.util.List;

/**
 * Result bridge of the device client; no device request answers asynchronously yet.
 */
public class IConfDeviceResultCallback extends BaseCallback {
    public List<IHwmConfDeviceResultCallback> callbacks;

    public IConfDeviceResultCallback(List<IHwmConfDeviceResultCallback> callbacks) {
        super("IHwmConfDeviceResultCallback");
        this.callbacks = callbacks;
    }
}
