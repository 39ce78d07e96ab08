package com.huawei.hwmconf.presentation.eventbus;

/**
 * Asks to show or hide the recording control panel.
 */
public class RecordControlPanelEvent {
    private final boolean show;

    public RecordControlPanelEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
