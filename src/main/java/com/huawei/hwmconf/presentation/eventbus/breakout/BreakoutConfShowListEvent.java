package com.huawei.hwmconf.presentation.eventbus.breakout;

/**
 * Asks to show or hide the breakout room list.
 */
public class BreakoutConfShowListEvent {
    public final boolean show;

    public BreakoutConfShowListEvent(boolean show) {
        this.show = show;
    }
}
