/*
 * Keeps the soft keyboard height in a static field backed by preferences, with a default and a
 * minimum derived from the screen height.
 */
package com.huawei.hwmchat.util;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;

public class DimenInfo {
    public static final String SOFT_BOARD_HEIGHT = "softBoardHeight";
    public static int softBoardHeight = 0;
    /**
     * The default is 3/8 of the screen height and the minimum is half of that. For example, a 2400
     * px screen gives 7200 >> 3 = 900 and a minimum of 450.
     */
    public static int defSoftBoardHeight = DeviceUtil.getScreenHeight() * 3 >> 3;
    public static int defSoftMinBoardHeight = defSoftBoardHeight >> 1;

    public static void saveSoftBoardHeight(int height) {
        // Heights below the minimum, or equal to the cached value, are ignored, so neither memory
        // nor storage is written.
        if (softBoardHeight != height && defSoftMinBoardHeight <= height) {
            softBoardHeight = height;
            PreferenceUtils.save("mjet_preferences", SOFT_BOARD_HEIGHT, height, Utils.getApp());
        }
    }

    public static int getSoftBoardHeight() {
        // Zero means the height has not been loaded yet, so the first call reads preferences and
        // later calls return the cached value.
        if (softBoardHeight != 0) {
            return softBoardHeight;
        }
        softBoardHeight = PreferenceUtils.read("mjet_preferences", SOFT_BOARD_HEIGHT, 0, Utils.getApp());
        // A stored height below the minimum is raised to the default and written back. For
        // example, a missing value (0) becomes 900.
        if (defSoftMinBoardHeight > softBoardHeight) {
            softBoardHeight = defSoftBoardHeight;
            PreferenceUtils.save("mjet_preferences", SOFT_BOARD_HEIGHT, defSoftBoardHeight, Utils.getApp());
        }
        return softBoardHeight;
    }
}
