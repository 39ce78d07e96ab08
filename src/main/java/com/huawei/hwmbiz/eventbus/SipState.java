/*
 * Carries whether calling is enabled, as a final flag read through isCallEnable().
 */
package com.huawei.hwmbiz.eventbus;

public class SipState {
    public final boolean isCallEnable;

    public SipState(boolean isCallEnable) {
        this.isCallEnable = isCallEnable;
    }

    public boolean isCallEnable() {
        return isCallEnable;
    }
}
