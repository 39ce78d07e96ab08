/*
 * Event with no fields; subscribers respond to its type, and it carries no data.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * desc   : 打开投影通知
 */
public class StartProjectionEvent {
    public StartProjectionEvent() {
    }
}
