package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

/**
 * Listener of the utility notifications (see the bridge in com.huawei.hwmsdk.callback).
 */
public interface IHwmUtilsNotifyCallback {
    void onNetDetectInfoNotify(UtilsNetDetectResult utilsNetDetectResult);
}
