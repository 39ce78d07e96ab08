package com.huawei.hwmconf.presentation.view;

/**
 * The waiting-room page shown before being admitted.
 */
public interface WaitingRoomView {
    void loadWaitingRoomPage(String url);

    void setWaitingRoomPageVisibility(int visibility);

    void setHalfTimePageVisibility(int visibility);
}
