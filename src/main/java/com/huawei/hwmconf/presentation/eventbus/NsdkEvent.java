package com.huawei.hwmconf.presentation.eventbus;

/**
 * Posted when the encrypted-call negotiation of the security module reports its state
 * (0: encrypted VoIP negotiated).
 */
public class NsdkEvent {
    public final int encrypVoipState;

    public NsdkEvent(int encrypVoipState) {
        this.encrypVoipState = encrypVoipState;
    }
}
