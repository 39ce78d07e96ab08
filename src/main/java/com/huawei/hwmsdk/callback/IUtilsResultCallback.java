/*
 * Relays network-detect and proxy results by posting to the main thread and handing the string to
 * CallbackManager under one fixed key each.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmUtilsResultCallback;

import java.util.List;

public class IUtilsResultCallback extends BaseCallback {
    public List<IHwmUtilsResultCallback> callbacks;

    public IUtilsResultCallback(List<IHwmUtilsResultCallback> callbackList) {
        super("IHwmUtilsResultCallback");
        this.callbacks = callbackList;
    }

    public synchronized void onNetDetectResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("netDetect", result, runnable, null);
        });
    }

    /**
     * Only the getProxy key receives this result; nothing is sent under networkChange here.
     */
    public synchronized void onGetProxyResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable runnable = (m) -> {};
            CallbackManager.getInstance().doCallbackWithResult("getProxy", result, runnable, null);
        });
    }

}
