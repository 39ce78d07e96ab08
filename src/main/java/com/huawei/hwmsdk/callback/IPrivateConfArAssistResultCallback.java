/*
 * Moves the JSON answer to a start-AR-assist request off the calling thread and onto the main
 * thread. There, CallbackManager receives it under the key "startArAssist" together with a
 * do-nothing runnable.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfArAssistResultCallback;

import java.util.List;

/**
 * Hands the AR-assist result JSON to CallbackManager on the main thread.
 */
public class IPrivateConfArAssistResultCallback extends BaseCallback {
    public List<IHwmPrivateConfArAssistResultCallback> callbacks;

    public IPrivateConfArAssistResultCallback(List<IHwmPrivateConfArAssistResultCallback> callbacks) {
        super("IHwmPrivateConfArAssistResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * The lock covers only the posting of the task. CallbackManager is called later on the main
     * thread, outside this lock.
     */
    public synchronized void onStartArAssistResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // The runnable has an empty body, so nothing follows the result handling.
            ActionRunnable runnable = response -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("startArAssist", body, runnable, null);
        });
    }
}
