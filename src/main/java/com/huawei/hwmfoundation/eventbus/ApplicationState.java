package com.huawei.hwmfoundation.eventbus;

/**
 * Event: the app went to the foreground or the background.
 */
public class ApplicationState {
    public enum State {
        FOREGROUND, BACKGROUND
    }

    public State state;

    public ApplicationState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
