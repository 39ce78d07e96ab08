/*
 * Forwards poor network quality reports from the native conference device callback to the handler
 * returned by getClmNotifyHandler in the global SDK config. The report is dropped when the info,
 * the config or that handler is null.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.model.result.PoorNetWorkQualityInfo;

public class BizConfDeviceListener extends ConfDeviceNotifyCallback {

    @Override
    public void onPoorNetworkQualityInfoNotify(PoorNetWorkQualityInfo qualityInfo) {
        if (qualityInfo == null) {
            return;
        }
        if (HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getClmNotifyHandler() == null) {
            return;
        }
        HWMBizSdk.getBizSdkConfig().getClmNotifyHandler().onPoorNetworkQualityInfoNotify(qualityInfo);
    }
}
