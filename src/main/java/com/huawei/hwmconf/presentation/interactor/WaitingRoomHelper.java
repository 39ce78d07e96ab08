/*
 * Declares the waiting-room hooks: setup on return to a conference, listener registration, the
 * waiting count, and waiting-list updates.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmsdk.model.result.AttendeeList;

/**
 * Waiting-room part of the meeting screen.
 */
public interface WaitingRoomHelper {
    void returnConfInitData();

    void addListener();

    void removeListener();

    void updateWaitingCountView();

    void handleWaitingListChanged(AttendeeList waitingInfo);
}
