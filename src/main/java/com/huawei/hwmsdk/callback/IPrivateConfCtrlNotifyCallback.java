/*
 * Forwards conference-control notifications to every registered IHwmPrivateConfCtrlNotifyCallback.
 * It follows the same pattern as the call notifications: parse, copy into final locals, then post
 * a lambda to HwmContext.runOnMainThread. Two notices carry no payload and just fan out, while
 * onApplicationNotify extracts a single string from a JSON payload.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCtrlNotifyCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateConfCtrlNotifyCallback extends BaseCallback {
    /**
     * Each lambda reads this list when it runs, so the list contents at that moment decide who is
     * notified. With an empty list, nothing is called.
     */
    public List<IHwmPrivateConfCtrlNotifyCallback> callbacks;

    public IPrivateConfCtrlNotifyCallback(List<IHwmPrivateConfCtrlNotifyCallback> callbacks) {
        super("IHwmPrivateConfCtrlNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * Payload-free notice; listeners are called in list order.
     */
    public synchronized void onExtendConfNotify() {
        final boolean hasJsonExceptionCopy = false;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCtrlNotifyCallback oneCallback : callbacks) {
                oneCallback.onExtendConfNotify();
            }
        });
    }

    public synchronized void onEndBreakoutConfNotify() {
        final boolean hasJsonExceptionCopy = false;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCtrlNotifyCallback oneCallback : callbacks) {
                oneCallback.onEndBreakoutConfNotify();
            }
        });
    }

    /**
     * Forwards applicationJsonInfo as a string without parsing it further. A missing key forwards
     * an empty string. Text that is not a JSON object stops in the lambda with a log line and no
     * callbacks.
     */
    public synchronized void onApplicationNotify(final String notifyInfo) {
        String applicationJsonInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject paramJson = new JSONObject(notifyInfo);
            applicationJsonInfo = paramJson.optString("applicationJsonInfo");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final String applicationJsonInfoCopy = applicationJsonInfo;
        final boolean hasJsonExceptionCopy = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCtrlNotifyCallback oneCallback : callbacks) {
                oneCallback.onApplicationNotify(applicationJsonInfoCopy);
            }
        });
    }
}
