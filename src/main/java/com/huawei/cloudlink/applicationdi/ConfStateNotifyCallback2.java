package com.huawei.cloudlink.applicationdi;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.JoinStatusType;

/**
 * The open SDK's own listener of conference state: it logs how joining goes. Meeting info reaches
 * the host's notify handler through the business layer's listener.
 */
public class ConfStateNotifyCallback2 extends ConfStateNotifyCallback {
    public static final String TAG = "ConfStateNotifyCallback2";

    @Override
    public void onJoinStatusChanged(JoinStatusType joinStatusType) {
        HCLog.i(TAG, "onJoinStatusChanged: " + joinStatusType);
    }
}
