/*
 * Relays the end of a meeting to the SDK config's notify handler, if one is set, in two forms: a
 * ConfEndedReason built from the error, and the raw error value with its description.
 */
package com.huawei.cloudlink.applicationdi;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.hwmconf.presentation.util.AnonymousJoinConfFrozenDetector;
import com.huawei.hwmconf.sdk.dependency.ConfEndedReason;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfEndInfo;

public class ConfEndedNotifyCallback extends ConfMgrNotifyCallback {

    @Override
    public void onConfEndedNotify(SDKERR sdkerr, String resultDesc, ConfEndInfo confEndInfo) {
        if (HWMSdk.getSdkConfig() != null && HWMSdk.getSdkConfig().getNotifyHandler() != null) {
            // When the anonymous-join frozen detector reports a frozen leave, the error is
            // replaced before both calls, so both forms carry UISDK_FROZEN_LEAVE_CONF.
            if (AnonymousJoinConfFrozenDetector.instance().isFrozenLeavingConf()) {
                sdkerr = SDKERR.UISDK_FROZEN_LEAVE_CONF;
            }
            HWMSdk.getSdkConfig().getNotifyHandler().onConfEnded(ConfEndedReason.buildReason(sdkerr));

            HWMSdk.getSdkConfig().getNotifyHandler().onConfEnded(sdkerr.getValue(), sdkerr.getDescription());
        }
    }
}
