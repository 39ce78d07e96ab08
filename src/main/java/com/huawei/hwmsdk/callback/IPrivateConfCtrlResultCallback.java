/*
 * Routes the results of conference-control requests, each a raw result string, to
 * CallbackManager.doCallbackWithResult from within a lambda given to HwmContext.runOnMainThread.
 * Every method uses an empty ActionRunnable and a null fourth argument. The request key, such as
 * setChatPermission or aiConfRecord, is therefore the only thing that tells the results apart.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCtrlResultCallback;

import java.util.List;

public class IPrivateConfCtrlResultCallback extends BaseCallback {
    public List<IHwmPrivateConfCtrlResultCallback> callbacks;

    public IPrivateConfCtrlResultCallback(List<IHwmPrivateConfCtrlResultCallback> callbacks) {
        super("IHwmPrivateConfCtrlResultCallback");
        this.callbacks = callbacks;
    }

    public synchronized void onInviteHardTerminalByScanQRCodeResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // Empty action: no local side effect accompanies this result, unlike the call results
            // that set up rendering or audio.
            ActionRunnable actionRunnable = res -> {

            };
            // The key string and the untouched result are the only values that differ between
            // methods of this class.
            CallbackManager.getInstance().doCallbackWithResult("inviteHardTerminalByScanQRCode", result,
                actionRunnable, null);
        });
    }

    public synchronized void onAiConfRecordResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable actionRunnable = res -> {

            };
            CallbackManager.getInstance().doCallbackWithResult("aiConfRecord", result,
                actionRunnable, null);
        });
    }

    public synchronized void onSetChatPermissionResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable actionRunnable = res -> {

            };
            CallbackManager.getInstance().doCallbackWithResult("setChatPermission", result,
                actionRunnable, null);
        });
    }

    public synchronized void onSetExtendConfDurationResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable actionRunnable = res -> {

            };
            CallbackManager.getInstance().doCallbackWithResult("setExtendConfDuration", result,
                actionRunnable, null);
        });
    }

    public synchronized void onSetAnnotationPermissionResult(String result) {
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable actionRunnable = res -> {

            };
            CallbackManager.getInstance().doCallbackWithResult("setAnnotationPermission", result,
                actionRunnable, null);
        });
    }
}
