/*
 * Event carrying one isIncoming flag, set at construction and read through isIncoming().
 */
package com.huawei.hwmconf.presentation.eventbus;

public class IncomingState {
    public boolean isIncoming;
    public IncomingState(boolean isIncoming) {
        this.isIncoming = isIncoming;
    }

    public boolean isIncoming() {
        return isIncoming;
    }
}
