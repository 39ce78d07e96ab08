package com.huawei.hwmconf.presentation.eventbus;

/**
 * Posted when the data conference is left while shared data is being received.
 */
public class DataconfLeaveWhenRecvingEvent {
    private final boolean leave;

    public DataconfLeaveWhenRecvingEvent(boolean leave) {
        this.leave = leave;
    }

    public boolean isLeave() {
        return leave;
    }
}
