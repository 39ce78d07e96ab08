/*
 * Routes private conference state callbacks to the SDK config. AI record support goes to the
 * business notification handler as 1 or 0. Non-empty event info strings go to the conference event
 * info listener. A null config or a null target drops the event.
 */
package com.huawei.hwmbiz;

import android.text.TextUtils;

import com.huawei.hwmsdk.callback.simple.PrivateConfStateNotifyCallback;

public class BizPrivateConfStateListener extends PrivateConfStateNotifyCallback {

    @Override
    public void onConfSupportAiRecordChanged(boolean isSupport) {
        if (HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() == null) {
            return;
        }
        HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onAIConfRecordStateChanged(isSupport ? 1 : 0);
    }

    @Override
    public void onConfEventInfoNotify(String eventInfo) {
        // Null or empty event strings are dropped before any config lookup.
        if (TextUtils.isEmpty(eventInfo)) {
            return;
        }
        if (HWMBizSdk.getBizSdkConfig() != null
                && HWMBizSdk.getBizSdkConfig().getConfEventInfoListener() != null) {
            HWMBizSdk.getBizSdkConfig().getConfEventInfoListener().onConfEventInfoNotify(eventInfo);
        }
    }
}
