/*
 * Parses a network-detection notification into a UtilsNetDetectResult on the calling thread, then
 * posts delivery to every listener in callbacks on the main thread. If the nested object is
 * missing or the JSON is malformed, the code logs it and notifies no listener.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmUtilsNotifyCallback;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IUtilsNotifyCallback extends BaseCallback {
    public List<IHwmUtilsNotifyCallback> callbacks;

    public IUtilsNotifyCallback(List<IHwmUtilsNotifyCallback> callbackList) {
        super("IHwmUtilsNotifyCallback");
        this.callbacks = callbackList;
    }


    public synchronized void onNetDetectInfoNotify(String result) {
        JSONObject resultobject;
        UtilsNetDetectResult utilsNetDetectResult = null;
        boolean hasJsonException = false;
        try {
            resultobject = new JSONObject(result);
            // For input such as {"other":1} the nested lookup returns null, the result stays null,
            // and the main-thread task logs that and returns.
            if (resultobject.optJSONObject("utilsNetDetectResult") != null) {
                utilsNetDetectResult = GsonUtil
                        .fromJson(resultobject.optJSONObject("utilsNetDetectResult").toString(),
                                UtilsNetDetectResult.class);
            }
        } catch (JSONException e) {
            // Malformed text such as abc ends here; the flag makes the posted task log a second
            // time and return before any listener is reached.
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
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
            // Listeners are taken from the list as it stands when the task runs, not when the
            // notification arrived.
            for (IHwmUtilsNotifyCallback callback : callbacks) {
                callback.onNetDetectInfoNotify(finalUtilsNetDetectResult);
            }
        });
    }
}
