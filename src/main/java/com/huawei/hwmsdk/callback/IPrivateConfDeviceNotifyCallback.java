package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfDeviceNotifyCallback;

import java.util.List;

/**
 * Notify bridge of the private device client; it has no events yet.
 */
public class IPrivateConfDeviceNotifyCallback extends BaseCallback {
    public List<IHwmPrivateConfDeviceNotifyCallback> callbacks;

    public IPrivateConfDeviceNotifyCallback(List<IHwmPrivateConfDeviceNotifyCallback> callbacks) {
        super("IHwmPrivateConfDeviceNotifyCallback");
        this.callbacks = callbacks;
    }
}
