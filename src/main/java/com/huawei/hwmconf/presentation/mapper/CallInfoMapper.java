package com.huawei.hwmconf.presentation.mapper;

import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.call.entity.PeerInfo;
import com.huawei.hwmsdk.model.result.CallBasicMemberInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;

/**
 * Turns the SDK's record of an ended call into the call info handed to the embedder.
 */
public class CallInfoMapper {
    private CallInfoMapper() {
    }

    /**
     * The peer is the callee of an outgoing call and the caller of an incoming one. Returns null
     * for a null record.
     */
    public static CallInfo transCallEndInfoToCallInfo(CallRecordInfo record) {
        if (record == null) {
            return null;
        }
        CallInfo callInfo = new CallInfo();
        CallBasicMemberInfo peer = record.getIsCallOut() ? record.getCalleeInfo() : record.getCallerInfo();
        PeerInfo peerInfo = new PeerInfo();
        if (peer != null) {
            peerInfo.setPeerName(peer.getName());
            peerInfo.setPeerNumber(peer.getNumber());
        }
        callInfo.setPeerInfo(peerInfo);
        callInfo.setStartTime(record.getStartTime());
        callInfo.setEndTime(record.getEndTime());
        if (record.getCallType() != null) {
            callInfo.setCallType(record.getCallType().getValue());
        }
        callInfo.setCallSuccess(record.getIsCallEstablished());
        callInfo.setEncryptCall(record.getIsEncrypted());
        if (record.getErrorCode() != null) {
            callInfo.setReasonCode(record.getErrorCode().getValue());
        }
        callInfo.setCalleeBusy(record.getIsPeerEndBusy());
        callInfo.setIsCallOut(record.getIsCallOut());
        return callInfo;
    }
}
