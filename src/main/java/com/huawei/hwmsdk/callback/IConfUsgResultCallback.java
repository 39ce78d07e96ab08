package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfUsgResultCallback;

import java.util.List;

/**
 * Result bridge of the usage-report client; no usage request answers asynchronously.
 */
public class IConfUsgResultCallback extends BaseCallback {
    public List<IHwmConfUsgResultCallback> callbacks;

    public IConfUsgResultCallback(List<IHwmConfUsgResultCallback> callbacks) {
        super("IHwmConfUsgResultCallback");
        this.callbacks = callbacks;
    }
}
