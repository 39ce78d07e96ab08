package com.huawei.hwmconf.presentation.eventbus.breakout;

/**
 * Posted when the attendees of the breakout rooms change.
 */
public class BreakoutUpdateAttendeeMapEvent {
}
