/*
 * Receives the outcome of private-call requests as a raw result string and passes it to
 * CallbackManager.doCallbackWithResult from within a lambda given to HwmContext.runOnMainThread.
 * Each method pairs the result with a fixed request key, such as startCall or acceptCall, and an
 * ActionRunnable holding the side effects for that request; only the key and the action differ
 * between methods. Requests that start a call, switch its type or accept transferred video set up
 * RenderHelper and pause DynamicModelManager. Requests that start or accept a call also move audio
 * to the in-call mode.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallResultCallback;

import java.util.List;

public class IPrivateConfCallResultCallback extends BaseCallback {
    public List<IHwmPrivateConfCallResultCallback> callbacks;

    public IPrivateConfCallResultCallback(List<IHwmPrivateConfCallResultCallback> callbacks) {
        super("IHwmPrivateConfCallResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * Empty action: this result is routed by its key alone, with no helper side effects.
     */
    public synchronized void onStartCtdCallResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable actionRunnable = res -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("startCtdCall", result, actionRunnable, null);
        });
    }

    public synchronized void onAcceptCallResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // The action sets in-call mode first, then hands its argument res to resetAudioRoute.
            ActionRunnable actionRunnable = res -> {
                AudioRouteHelper.setInCall();
                AudioRouteHelper.resetAudioRoute(res);
            };
            CallbackManager.getInstance().doCallbackWithResult("acceptCall", result, actionRunnable, null);
        });
    }

    public synchronized void onEndCallResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable actionRunnable = res -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("endCall", result, actionRunnable, null);
        });
    }

    public synchronized void onStartCallResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // Initialises rendering and pauses DynamicModelManager before adjusting audio, all
            // from the same res value.
            ActionRunnable actionRunnable = res -> {
                RenderHelper.init(res);
                DynamicModelManager.getInstance().pause();
                AudioRouteHelper.setInCall();
                AudioRouteHelper.resetAudioRoute(res);
            };
            CallbackManager.getInstance().doCallbackWithResult("startCall", result, actionRunnable, null);
        });
    }

    public synchronized void onCallTransferToConfResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable actionRunnable = res -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("callTransferToConf", result, actionRunnable,
                null);
        });
    }

    public synchronized void onSwitchCallTypeResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // Unlike startCall, switching the call type touches only rendering and leaves the
            // audio mode as it is.
            ActionRunnable actionRunnable = res -> {
                RenderHelper.init(res);
                DynamicModelManager.getInstance().pause();
            };
            CallbackManager.getInstance().doCallbackWithResult("switchCallType", result, actionRunnable,
                null);
        });
    }

    public synchronized void onAcceptTransferVideoResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable actionRunnable = res -> {
                RenderHelper.init(res);
                DynamicModelManager.getInstance().pause();
            };
            CallbackManager.getInstance().doCallbackWithResult("acceptTransferVideo", result, actionRunnable,
                null);
        });
    }

    public synchronized void onStartAudioMixResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable actionRunnable = res -> {
            };
            CallbackManager.getInstance().doCallbackWithResult("startAudioMix", result, actionRunnable,
                null);
        });
    }
}
