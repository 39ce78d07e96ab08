/*
 * Detects repeated clicks for all callers through the shared static lastClickTime, with a default
 * window of 600 ms.
 */
package com.huawei.hwmfoundation.utils;

/**
 * 快速连续点击判定
 *
 */
public final class FastClickJudge {

    public static long lastClickTime;

    public static final int FAST_CLICK_INTERVAL_ONE_SEC = 1000;

    public static boolean isFastClick() {
        return isFastClickInterval(FAST_CLICK_INTERVAL_ONE_SEC * 6 / 10);
    }

    public static boolean isFastClick(int intervalTime) {
        if (intervalTime < 0) {
            return isFastClick();
        } else {
            return isFastClickInterval(intervalTime);
        }
    }

    public static boolean isFastClickInterval(int interval) {
        long time = System.currentTimeMillis();
        // Fast clicks leave lastClickTime unchanged: with 600 ms, clicks at 1000, 1400 and 1700
        // give false, true, false.
        if (time > lastClickTime && time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
