/*
 * Event class with no fields; its type alone is the signal to subscribers.
 */
package com.huawei.hwmconf.presentation.eventbus;

public class InMeetingStartEvent {

}
