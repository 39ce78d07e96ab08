/*
 * Forwards the end of a call to the host's notify handler as a CallInfo mapped from the call
 * record. When the SDK config or its notify handler is missing, only the log line is written.
 */
package com.huawei.cloudlink.applicationdi;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.hwmconf.presentation.mapper.CallInfoMapper;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.model.result.CallRecordInfo;

public class CallEndNotifyCallback extends PrivateConfCallNotifyCallback {
    public static final String TAG = "d";

    @Override
    public void onEndCallNotify(CallRecordInfo info) {
        HCLog.i(TAG, " onEndCallNotify");
        if (HWMSdk.getSdkConfig() != null && HWMSdk.getSdkConfig().getNotifyHandler() != null) {
            CallInfo callInfo = CallInfoMapper.transCallEndInfoToCallInfo(info);
            HWMSdk.getSdkConfig().getNotifyHandler().onCallEnded(callInfo);
        }
    }
}
