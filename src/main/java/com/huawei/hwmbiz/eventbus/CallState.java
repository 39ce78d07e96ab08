/*
 * Carries one flag saying whether a call is in progress, fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

public class CallState {
    public final boolean isInCall;

    public CallState(boolean isInCall) {
        this.isInCall = isInCall;
    }

    public boolean isInCall() {
        return isInCall;
    }
}
