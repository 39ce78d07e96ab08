package com.huawei.hwmconf.presentation.eventbus;

/**
 * Posted when the callee of a call turns out to be reachable or not.
 */
public class CallReachableEvent {
    private final boolean reachable;

    public CallReachableEvent(boolean reachable) {
        this.reachable = reachable;
    }

    public boolean isReachable() {
        return reachable;
    }
}
