package com.huawei.hwmconf.presentation.eventbus;

/**
 * Posted when data sharing in the conference starts, starts being received, or stops.
 */
public class DataShareState {
    public enum State {
        START,
        RECV,
        STOP
    }

    private State state;

    public DataShareState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
