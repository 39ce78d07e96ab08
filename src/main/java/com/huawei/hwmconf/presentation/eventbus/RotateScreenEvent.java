/*
 * Event with no fields; its class alone tells subscribers what happened.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * 旋转屏幕事件
 */
public class RotateScreenEvent {
    public RotateScreenEvent() {
    }
}
