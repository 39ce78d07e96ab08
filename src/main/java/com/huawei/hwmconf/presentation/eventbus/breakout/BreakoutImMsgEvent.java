/*
 * Pairs a sender name with message text in a simple event object filled by its constructor.
 */
package com.huawei.hwmconf.presentation.eventbus.breakout;

public class BreakoutImMsgEvent
{
    public String senderName;

    public String msg;

    /**
     * 构造函数
     */
    public BreakoutImMsgEvent(String senderName, String msg) {
        this.senderName = senderName;
        this.msg = msg;
    }
}
