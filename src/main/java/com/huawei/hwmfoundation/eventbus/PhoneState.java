package com.huawei.hwmfoundation.eventbus;

/**
 * Event: the phone's call state changed (a TelephonyManager.CALL_STATE_* value).
 */
public class PhoneState {
    public int callState;

    public PhoneState(int callState) {
        this.callState = callState;
    }

    public int getCallState() {
        return callState;
    }
}
