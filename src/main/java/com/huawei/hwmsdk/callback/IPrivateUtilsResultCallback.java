/*
 * Relays utility operation results by posting to the main thread and handing the raw string to
 * CallbackManager under fixed keys, with a no-op action.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsResultCallback;

import java.util.List;

public class IPrivateUtilsResultCallback extends BaseCallback {
    public List<IHwmPrivateUtilsResultCallback> callbacks;

    public IPrivateUtilsResultCallback(List<IHwmPrivateUtilsResultCallback> callbackList) {
        super("IHwmPrivateUtilsResultCallback");
        this.callbacks = callbackList;
    }

    public synchronized void onNetDetectResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("netDetect", result, runnable, null);
        });
    }

    /**
     * A proxy result is delivered twice, first under getProxy and then under networkChange, with
     * the same string and the same no-op action.
     */
    public synchronized void onGetProxyResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("getProxy", result, runnable, null);
            CallbackManager.getInstance().doCallbackWithResult("networkChange", result, runnable, null);
        });
    }
}
