/*
 * Parses AR-assist state notifications into ArAssistState values and forwards them, through
 * HwmContext.runOnMainThread, to each IHwmPrivateConfArAssistNotifyCallback in the callbacks list.
 * Both methods read the same "arAssistState" key. They differ only in the listener method they
 * call: onSelfArAssistStateChanged or onConfArAssistStateChanged. A payload that throws
 * JSONException is logged, and no listener is called.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.ArAssistState;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfArAssistNotifyCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateConfArAssistNotifyCallback extends BaseCallback {
    public List<IHwmPrivateConfArAssistNotifyCallback> callbacks;

    public IPrivateConfArAssistNotifyCallback(List<IHwmPrivateConfArAssistNotifyCallback> callbacks) {
        super("IHwmPrivateConfArAssistNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * The lock makes this method's parsing wait for any other synchronized method on the same
     * object; the listener calls run later, inside the posted lambda.
     */
    public synchronized void onSelfArAssistStateChanged(String str) {
        boolean hasJsonException = false;
        ArAssistState state = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            // A missing or non-numeric key makes optInt return 0, so "{}" delivers
            // ArAssistState.enumOf(0), and there is no null check before delivery.
            state = ArAssistState.enumOf(jsonObject.optInt("arAssistState"));
        } catch (JSONException e) {
            // The lambda cannot see the exception, so it relies on this flag to skip the listener
            // loop.
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonExceptionFinal = hasJsonException;
        final ArAssistState stateFinal = state;
        HwmContext.getInstance().runOnMainThread(() -> {
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                for (IHwmPrivateConfArAssistNotifyCallback callback : callbacks) {
                    callback.onSelfArAssistStateChanged(stateFinal);
                }
            } while (false);
        });
    }

    /**
     * Decodes exactly as onSelfArAssistStateChanged does; only the listener method at the end of
     * the dispatch differs.
     */
    public synchronized void onConfArAssistStateChanged(String str) {
        boolean hasJsonException = false;
        ArAssistState state = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            state = ArAssistState.enumOf(jsonObject.optInt("arAssistState"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonExceptionFinal = hasJsonException;
        final ArAssistState stateFinal = state;
        HwmContext.getInstance().runOnMainThread(() -> {
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                // The loop reads callbacks when the lambda runs, so the listener set is whatever
                // the list holds then.
                for (IHwmPrivateConfArAssistNotifyCallback callback : callbacks) {
                    callback.onConfArAssistStateChanged(stateFinal);
                }
            } while (false);
        });
    }
}
