/*
 * Holds an event id, four string arguments and an interval in milliseconds as public fields.
 * Chaining setters store each value unchecked, and getters return it unchanged.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 物料特殊数据
 *
 * util special param
 *
 */
public class UtilSpecialParam {
    public UtilSpecialParam() {
    }

    public UtilSpecialParam setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getEventId() {
        return this.eventId;
    }

    public UtilSpecialParam setArg1(String arg1) {
        this.arg1 = arg1;
        return this;
    }

    public String getArg1() {
        return this.arg1;
    }

    public UtilSpecialParam setArg2(String arg2) {
        this.arg2 = arg2;
        return this;
    }

    public String getArg2() {
        return this.arg2;
    }

    public UtilSpecialParam setArg3(String arg3) {
        this.arg3 = arg3;
        return this;
    }

    public String getArg3() {
        return this.arg3;
    }

    /**
     * Although it sits beside arg1 to arg3, args is a separate single string; the setter neither
     * splits it nor merges it with the numbered arguments.
     */
    public UtilSpecialParam setArgs(String args) {
        this.args = args;
        return this;
    }

    public String getArgs() {
        return this.args;
    }

    /**
     * Any int is accepted, including zero or a negative value, and an unset object reports 0.
     */
    public UtilSpecialParam setMaxIntervalMs(int maxIntervalMs) {
        this.maxIntervalMs = maxIntervalMs;
        return this;
    }

    public int getMaxIntervalMs() {
        return this.maxIntervalMs;
    }

    /**
     * 事件id
     */
    public String eventId;

    /**
     * 参数一
     */
    public String arg1;

    /**
     * 参数二
     */
    public String arg2;

    /**
     * 参数三
     */
    public String arg3;

    /**
     * 参数四
     */
    public String args;

    /**
     * 最大间隔时间
     */
    public int maxIntervalMs;
}
