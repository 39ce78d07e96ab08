/*
 * Parses controller-message notifications and relays the "resultInfo" string through
 * HwmContext.runOnMainThread to each IHwmConfUsgNotifyCallback in the callbacks list; a payload
 * that throws JSONException is logged and no listener is called.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfUsgNotifyCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IConfUsgNotifyCallback extends BaseCallback {
    public List<IHwmConfUsgNotifyCallback> callbacks;

    public IConfUsgNotifyCallback(List<IHwmConfUsgNotifyCallback> callbacks) {
        super("IHwmConfUsgNotifyCallback");
        this.callbacks = callbacks;
    }

    public synchronized void onRecvMsgFromControllerNotify(String str) {
        boolean hasJsonException = false;
        String resultInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            // optString returns "" when the key is absent, so "{}" reaches listeners as an empty
            // string. resultInfo stays null only after a parse failure, and in that case the loop
            // is skipped.
            resultInfo = jsonObject.optString("resultInfo");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonExceptionFinal = hasJsonException;
        final String resultInfoFinal = resultInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                // The list is read here when the lambda runs, not when the payload was parsed.
                for (IHwmConfUsgNotifyCallback callback : callbacks) {
                    callback.onRecvMsgFromControllerNotify(resultInfoFinal);
                }
            } while (false);
        });
    }
}
