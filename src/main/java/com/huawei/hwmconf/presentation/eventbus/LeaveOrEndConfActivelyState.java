package com.huawei.hwmconf.presentation.eventbus;

/**
 * Posted when the user leaves or ends the conference on their own.
 */
public class LeaveOrEndConfActivelyState {
}
