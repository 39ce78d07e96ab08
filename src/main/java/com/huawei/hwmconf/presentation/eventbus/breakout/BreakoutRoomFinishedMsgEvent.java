package com.huawei.hwmconf.presentation.eventbus.breakout;

/**
 * Posted when the breakout rooms are closing, with the seconds left.
 */
public class BreakoutRoomFinishedMsgEvent {
    public final int countDownSeconds;

    public BreakoutRoomFinishedMsgEvent(int countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }
}
