/*
 * Declares call events: incoming calls, ring-back, ringing stop, acceptance, video added or
 * removed, session type changes, connection, end, transfer to a conference, view refresh, decoding
 * success and media trace log paths.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.RefreshViewParamInfo;

/**
 * Listener of the call notifications (see the bridge in com.huawei.hwmsdk.callback).
 */
public interface IHwmPrivateConfCallNotifyCallback {
    /**
     * This event and onAddVideoNotify pass the result as a plain int rather than an SDKERR, along
     * with a reason text.
     */
    void onAcceptCallNotify(int resultCopy, String reasonDescCopy);

    void onAddVideoNotify(int resultCopy, String reasonDescCopy);

    void onCallConnectedNotify(CallRecordInfo callConnectInfoCopy);

    void onCallIncomingNotify(CallInComingInfo callInComingInfoCopy);

    void onCallSessionModifyNotify(CallType callTypeCopy);

    void onCallTransToConfNotify(ConfConnectedInfo confInfoCopy);

    void onDecodeSuccessNotify();

    void onDelVideoNotify();

    void onEndCallNotify(CallRecordInfo callRecordInfoCopy);

    void onMediaTracelogNotify(String logPathCopy);

    void onRefreshViewNotify(RefreshViewParamInfo refreshViewInfoCopy);

    void onRingBackNotify(int callIdCopy);

    void onStopCallRingingNotify();
}
