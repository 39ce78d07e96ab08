/*
 * Event carrying one immutable flag that tells whether AI minutes are enabled.
 */
package com.huawei.hwmbiz.eventbus;

public class AiMinutesState {
    public final boolean enableAiMinutes;

    public AiMinutesState(boolean enableAiMinutes) {
        this.enableAiMinutes = enableAiMinutes;
    }

    public boolean isEnableAiMinutes() {
        return enableAiMinutes;
    }
}
