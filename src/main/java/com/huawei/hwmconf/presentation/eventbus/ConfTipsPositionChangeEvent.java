package com.huawei.hwmconf.presentation.eventbus;

/**
 * Sticky event with the top margin of the meeting tips, for views placed below them.
 */
public class ConfTipsPositionChangeEvent {
    private final int marginTop;

    public ConfTipsPositionChangeEvent(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginTop() {
        return marginTop;
    }
}
