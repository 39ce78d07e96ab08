/*
 * Carries the isReceiveMobileMessage setting as a final flag, so a receiver gets the value it had
 * when the event was built.
 */
package com.huawei.hwmbiz.eventbus;

public class IsReceiveMobileMessageState {
    public final boolean isReceiveMobileMessage;

    public IsReceiveMobileMessageState(boolean isReceiveMobileMessage) {
        this.isReceiveMobileMessage = isReceiveMobileMessage;
    }

    public boolean isReceiveMobileMessage() {
        return isReceiveMobileMessage;
    }
}
