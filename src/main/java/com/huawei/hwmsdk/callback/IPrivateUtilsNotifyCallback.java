/*
 * Turns a network-detection notification string into a UtilsNetDetectResult and hands it to each
 * registered listener on the main thread. Parsing runs on the calling thread inside the
 * synchronized method, and only the delivery is posted through HwmContext. A parse error or a
 * missing nested object is logged, and then no listener is called.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateUtilsNotifyCallback extends BaseCallback {
    public List<IHwmPrivateUtilsNotifyCallback> callbacks;

    public IPrivateUtilsNotifyCallback(List<IHwmPrivateUtilsNotifyCallback> callbackList) {
        super("IHwmPrivateUtilsNotifyCallback");
        this.callbacks = callbackList;
    }


    public synchronized void onNetDetectInfoNotify(String result) {
        JSONObject resultobject;
        UtilsNetDetectResult utilsNetDetectResult = null;
        boolean hasJsonException = false;
        try {
            resultobject = new JSONObject(result);
            // optJSONObject gives null when the key is absent or not an object, so an input of {}
            // leaves the result null and the posted task stops there.
            if (resultobject.optJSONObject("utilsNetDetectResult") != null) {
                utilsNetDetectResult = GsonUtil
                        .fromJson(resultobject.optJSONObject("utilsNetDetectResult").toString(),
                                UtilsNetDetectResult.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // Effectively final copies that the lambda can capture.
        boolean finalHasJsonException = hasJsonException;
        UtilsNetDetectResult finalUtilsNetDetectResult = utilsNetDetectResult;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalUtilsNetDetectResult == null) {
                HCLog.e("SDK", "utilsNetDetectResult is null ");
                return;
            }
            // The list is read when the posted task runs, so the listeners notified are those
            // present at that moment.
            for (IHwmPrivateUtilsNotifyCallback callback : callbacks) {
                callback.onNetDetectInfoNotify(finalUtilsNetDetectResult);
            }
        });
    }
}
