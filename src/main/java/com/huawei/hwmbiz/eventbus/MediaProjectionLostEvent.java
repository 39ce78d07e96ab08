/*
 * Carries one int type value, final and never checked by the constructor.
 */
package com.huawei.hwmbiz.eventbus;

public class MediaProjectionLostEvent {
    public final int type;

    public MediaProjectionLostEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
