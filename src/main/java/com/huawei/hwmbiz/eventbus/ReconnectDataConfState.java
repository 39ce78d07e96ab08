/*
 * Carries one isScreenShare flag, fixed at construction and read back through isScreenShare().
 */
package com.huawei.hwmbiz.eventbus;

public class ReconnectDataConfState {
    public final boolean isScreenShare;

    public ReconnectDataConfState(boolean isScreenShare) {
        this.isScreenShare = isScreenShare;
    }

    public boolean isScreenShare() {
        return isScreenShare;
    }
}
