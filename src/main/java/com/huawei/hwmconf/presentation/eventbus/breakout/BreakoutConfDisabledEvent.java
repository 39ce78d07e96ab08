package com.huawei.hwmconf.presentation.eventbus.breakout;

/**
 * Posted when breakout rooms get disabled or enabled.
 */
public class BreakoutConfDisabledEvent {
    public final boolean disabled;

    public BreakoutConfDisabledEvent(boolean disabled) {
        this.disabled = disabled;
    }
}
