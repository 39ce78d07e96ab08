package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

/**
 * Listener of the private utility notifications (see the bridge in com.huawei.hwmsdk.callback).
 */
public interface IHwmPrivateUtilsNotifyCallback {
    void onNetDetectInfoNotify(UtilsNetDetectResult utilsNetDetectResult);
}
