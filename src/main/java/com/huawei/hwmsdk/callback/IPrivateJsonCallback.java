package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateJsonCallback;

import java.util.List;

/**
 * Passes each private JSON message of the native side, by its type, to every registered listener
 * on the calling thread.
 */
public class IPrivateJsonCallback extends BaseCallback {
    public List<IHwmPrivateJsonCallback> callbacks;

    public IPrivateJsonCallback(List<IHwmPrivateJsonCallback> callbacks) {
        super("IHwmPrivateJsonCallback");
        this.callbacks = callbacks;
    }

    public void notifyMsgFunPtr(int type, String msg) {
        for (IHwmPrivateJsonCallback callback : callbacks) {
            callback.notifyMsgFunPtr(type, msg);
        }
    }
}
