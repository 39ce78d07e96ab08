package com.huawei.hwmfoundation.eventbus;

/**
 * Event: something the floating meeting window must do, named by action.
 */
public class FloatWindowState {
    public String action;

    public FloatWindowState(String action) {
        this.action = action;
    }
}
