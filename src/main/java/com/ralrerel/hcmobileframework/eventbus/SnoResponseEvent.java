/*
 * Event object that pairs a sequence number with an untyped result, so a response can be matched
 * to its request by sno.
 */
package com.ralrerel.hcmobileframework.eventbus;

/**
 * 序列号的响应事件
 */
public class SnoResponseEvent {
    public int sno;
    public Object data;

    public SnoResponseEvent(int sno, Object data) {
        this.sno = sno;
        this.data = data;
    }

    public int getSno() {
        return sno;
    }

    public Object getData() {
        return data;
    }
}
