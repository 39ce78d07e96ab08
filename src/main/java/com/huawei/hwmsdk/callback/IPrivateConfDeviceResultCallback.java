/*
 * Moves the JSON answer to a start-audio-mix request off the calling thread and onto the main
 * thread. There, CallbackManager receives it under the key "startAudioMix" with a do-nothing
 * runnable.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfDeviceResultCallback;

import java.util.List;

/**
 * Hands the private device result JSON to CallbackManager on the main thread.
 */
public class IPrivateConfDeviceResultCallback extends BaseCallback {
    public List<IHwmPrivateConfDeviceResultCallback> callbacks;

    public IPrivateConfDeviceResultCallback(List<IHwmPrivateConfDeviceResultCallback> callbacks) {
        super("IHwmPrivateConfDeviceResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * The lock covers only the posting of the task. CallbackManager runs later on the main thread,
     * outside this lock.
     */
    public synchronized void onStartAudioMixResult(String body) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // The runnable has an empty body, so no extra step follows the result.
            ActionRunnable runnable = response -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("startAudioMix", body, runnable, null);
        });
    }
}
