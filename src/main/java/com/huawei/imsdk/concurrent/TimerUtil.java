package com.huawei.imsdk.concurrent;

import java.util.Timer;

/**
 * A named daemon timer, so that a pending resend timeout never keeps the process alive.
 */
public class TimerUtil extends Timer {
    public TimerUtil(String name) {
        super(name, true);
    }
}
