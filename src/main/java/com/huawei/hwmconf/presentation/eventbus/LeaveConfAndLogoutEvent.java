/*
 * Event with no fields whose type alone signals subscribers; the constructor does nothing.
 */
package com.huawei.hwmconf.presentation.eventbus;

public class LeaveConfAndLogoutEvent {
    public LeaveConfAndLogoutEvent() {
    }
}
