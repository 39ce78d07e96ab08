/*
 * Event with no fields; an instance carries nothing beyond its type.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * 请求刷新会议列表
 */
public class RefreshHistoryConfEvent {
    public RefreshHistoryConfEvent() {
    }

}
