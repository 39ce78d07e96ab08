package com.huawei.hwmconf.presentation.eventbus;

/**
 * Asks to stop casting the screen.
 */
public class StopCastEvent {
}
