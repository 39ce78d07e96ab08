package com.huawei.hwmbiz;

import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.model.result.CallRecordInfo;

/**
 * Tells the external video frame strategy about one-to-one calls, as BizConfMrgListener does for
 * conferences: a connected video call starts the push, an ended call stops it. Without a config
 * or strategy nothing happens.
 */
public class BizCallListener extends PrivateConfCallNotifyCallback {

    @Override
    public void onCallConnectedNotify(CallRecordInfo callConnectInfo) {
        if (HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() == null) {
            return;
        }
        if (callConnectInfo == null || callConnectInfo.getCallType() != CallType.AUDIO) {
            HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onSetLocalVideoMirrorTypeNotify();
            HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onStartPushExternalVideoFrameNotify();
        }
    }

    @Override
    public void onEndCallNotify(CallRecordInfo callRecordInfo) {
        if (HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() == null) {
            return;
        }
        HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onEndPushExternalVideoFrameNotify();
    }
}
