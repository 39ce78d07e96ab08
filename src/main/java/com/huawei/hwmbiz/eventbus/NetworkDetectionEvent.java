/*
 * Carries two ints, currentState and totalState, both final; the constructor does not check that
 * currentState stays within totalState, so callers must keep them consistent.
 */
package com.huawei.hwmbiz.eventbus;

public class NetworkDetectionEvent {
    public final int currentState;
    public final int totalState;

    public NetworkDetectionEvent(int currentState, int totalState) {
        this.currentState = currentState;
        this.totalState = totalState;
    }

    public int getCurrentState() {
        return currentState;
    }

    public int getTotalState() {
        return totalState;
    }
}
