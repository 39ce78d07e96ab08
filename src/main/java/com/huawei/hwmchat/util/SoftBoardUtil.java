/*
 * Routes keyboard height saving and lookup to one strategy, chosen lazily: SoftBoardPad on tablets
 * and SoftBoardPhone otherwise.
 */
package com.huawei.hwmchat.util;

import android.app.Activity;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;

/**
 * 软键盘高度工具
 */
public final class SoftBoardUtil {
    public static SoftBoardStrategy strategy;

    /**
     * Synchronized so that concurrent first calls create only one strategy. Once set, the strategy
     * is never replaced here, and each public method calls this before using it.
     */
    public static synchronized void checkInitStrategy() {
        if (strategy == null) {
            if (LayoutUtil.isTablet(Utils.getApp())) {
                strategy = new SoftBoardPad();
            } else {
                strategy = new SoftBoardPhone();
            }
        }
    }

    /**
     * 保存键盘高度
     *
     * @param softBoardHeight 要保存的高度值
     * @param activity 保存所属的activity
     */
    public static void saveSoftBoardHeight(int softBoardHeight, Activity activity) {
        checkInitStrategy();
        strategy.saveSoftBoardHeight(softBoardHeight, activity);
    }

    /**
     * 获取软键盘高度
     *
     * @param activity 获取高度所属的activity, 若为其他位置使用此方法, 为null
     * @return 高度值
     */
    public static int getSoftBoardHeight(Activity activity) {
        checkInitStrategy();
        return strategy.getSoftBoardHeight(activity);
    }
}
