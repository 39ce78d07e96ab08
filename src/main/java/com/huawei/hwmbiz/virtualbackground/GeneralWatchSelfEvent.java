/*
 * Immutable event carrying one boolean, which the virtual background manager posts on the
 * EventBus.
 */
package com.huawei.hwmbiz.virtualbackground;

public class GeneralWatchSelfEvent {
    public final boolean generalWatchSelf;

    public GeneralWatchSelfEvent(boolean generalWatchSelf) {
        this.generalWatchSelf = generalWatchSelf;
    }

    public boolean isGeneralWatchSelf() {
        return generalWatchSelf;
    }
}
