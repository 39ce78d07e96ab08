package com.huawei.hwmfoundation.utils;

/**
 * A named daemon timer, so a pending task never keeps the process alive. The same timer the IM
 * SDK uses, under the foundation's name.
 */
public class TimerUtil extends com.huawei.imsdk.concurrent.TimerUtil {
    public TimerUtil(String name) {
        super(name);
    }
}
