package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

/**
 * Empty implementation of every utility event, so a subclass overrides only the events it needs.
 */
public class PrivateUtilsNotifyCallback implements IHwmPrivateUtilsNotifyCallback {
    @Override
    public void onNetDetectInfoNotify(UtilsNetDetectResult utilsNetDetectResult) {
    }
}
