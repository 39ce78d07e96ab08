/*
 * Adapter over the point-to-point call notifications. Empty bodies and no fields, so each event is
 * dropped unless overridden, with no shared state or call order between overrides.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.RefreshViewParamInfo;

/**
 * Empty implementation of every call event, so a subclass overrides only the events it needs.
 */
public class PrivateConfCallNotifyCallback implements IHwmPrivateConfCallNotifyCallback {
    /**
     * Reports the outcome as a raw int rather than an SDKERR, as onAddVideoNotify does.
     * SDKERR.enumOf(resultCopy) converts it, the same way SdkApi.checkResult converts its code.
     */
    @Override
    public void onAcceptCallNotify(int resultCopy, String reasonDescCopy) {
    }

    @Override
    public void onAddVideoNotify(int resultCopy, String reasonDescCopy) {
    }

    @Override
    public void onCallConnectedNotify(CallRecordInfo callConnectInfoCopy) {
    }

    @Override
    public void onCallIncomingNotify(CallInComingInfo callInComingInfoCopy) {
    }

    @Override
    public void onCallSessionModifyNotify(CallType callTypeCopy) {
    }

    @Override
    public void onCallTransToConfNotify(ConfConnectedInfo confInfoCopy) {
    }

    @Override
    public void onDecodeSuccessNotify() {
    }

    /**
     * One of three call events with no parameters, with onDecodeSuccessNotify and
     * onStopCallRingingNotify, so an override learns only that it fired.
     */
    @Override
    public void onDelVideoNotify() {
    }

    @Override
    public void onEndCallNotify(CallRecordInfo callRecordInfoCopy) {
    }

    @Override
    public void onMediaTracelogNotify(String logPathCopy) {
    }

    @Override
    public void onRefreshViewNotify(RefreshViewParamInfo refreshViewInfoCopy) {
    }

    /**
     * The only call event keyed by an int call id; the others that describe a call pass a
     * CallRecordInfo or CallInComingInfo instead.
     */
    @Override
    public void onRingBackNotify(int callIdCopy) {
    }

    @Override
    public void onStopCallRingingNotify() {
    }
}
