package com.huawei.hwmfoundation.hook.model;

/**
 * One call of a hooked API: its name ("Class_method"), its arguments and when it started.
 */
public class Api {
    public String apiName;

    public Object[] args;

    public long startTime;

    public Api(String apiName, Object[] args) {
        this.apiName = apiName;
        this.args = args;
        this.startTime = System.currentTimeMillis();
    }

    public String getApiName() {
        return apiName;
    }

    public Object[] getArgs() {
        return args;
    }

    public long getStartTime() {
        return startTime;
    }
}
