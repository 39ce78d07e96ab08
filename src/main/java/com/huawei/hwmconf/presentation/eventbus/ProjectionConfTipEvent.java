/*
 * Event with no fields; subscribers react to its type, and it carries no data.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * desc   : 投影会议结束会议提示
 */
public class ProjectionConfTipEvent {
    public ProjectionConfTipEvent() {
    }
}
