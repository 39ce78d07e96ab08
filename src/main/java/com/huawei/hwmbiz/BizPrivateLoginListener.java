/*
 * Passes private login callbacks to the business notification handler. Corporate config changes
 * become record permission and SMS booking permission notices, while share VMR info and pair codes
 * are forwarded as they are. Null payloads are logged as errors and dropped. A missing config or
 * handler drops the event without logging. isBizNotificationHandlerNotNull holds the null check
 * the three callbacks share.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.simple.PrivateLoginNotifyCallback;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.ProjectionCodeInfo;
import com.huawei.hwmsdk.model.result.ShareVmrInfo;

public class BizPrivateLoginListener extends PrivateLoginNotifyCallback {
    public static final String TAG = "BizPrivateLoginListener";

    @Override
    public void onCorpConfigInfoChanged(CorpConfigParam corpConfig) {
        if(corpConfig == null) {
            HCLog.e(TAG, " onCorpConfigInfoChanged var1 is null.");
            return;
        }
        if (isBizNotificationHandlerNotNull()) {
            HCLog.i(TAG, " onCorpConfigInfoChanged ");
            // One corporate config change fires two notifications, record permission first and
            // then SMS booking support, both read from the same param.
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onRecordPermissionChanged(corpConfig.getHasRecordPerm());
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onBookConfSmsPermissionChanged(corpConfig.getIsSMSEnable());
        }
    }

    @Override
    public void onShareVmrInfoNotify(ShareVmrInfo shareVmrInfo) {
        if(shareVmrInfo == null) {
            HCLog.e(TAG, " onShareVmrInfoNotify var1 is null.");
            return;
        }
        if (isBizNotificationHandlerNotNull()) {
            HCLog.i(TAG, " onShareVmrInfoNotify ");
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onShareVmrInfoNotify(shareVmrInfo);
        }
    }

    @Override
    public void onRequestPairCodeNotify(ProjectionCodeInfo projectionCodeInfo) {
        if(projectionCodeInfo == null) {
            HCLog.e(TAG, " onRequestPairCodeNotify var1 is null.");
            return;
        }
        if (isBizNotificationHandlerNotNull()) {
            String pairCode = projectionCodeInfo.getProjectCode();
            // the pair code grants projection access, so it is not written to the log
            HCLog.i(TAG, " onRequestPairCodeNotify, pairCode: " + (pairCode == null || pairCode.isEmpty() ? "empty" : "***"));
            HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onPairCodeChangedNotify(pairCode);
        }
    }

    /**
     * True only when both the config and its business notification handler are set. The config is
     * fetched twice, so each call reflects the current value.
     */
    public final boolean isBizNotificationHandlerNotNull() {
        return HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() != null;
    }
}
