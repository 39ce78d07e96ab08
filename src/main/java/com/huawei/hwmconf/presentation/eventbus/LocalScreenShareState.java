package com.huawei.hwmconf.presentation.eventbus;

/**
 * Posted when this device starts or stops sharing its screen.
 */
public class LocalScreenShareState {
    public enum State {
        START,
        STOP
    }

    private State state;

    public LocalScreenShareState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
