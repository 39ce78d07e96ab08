package com.huawei.hwmfoundation.eventbus;

/**
 * Event: the screen went off, on or was unlocked (the broadcast's action).
 */
public class ScreenState {
    public String action;

    public ScreenState(String action) {
        this.action = action;
    }
}
