/*
 * Remembers the tablet soft keyboard height in preferences, separately for portrait and landscape.
 * saveSoftBoardHeight stores a measured height only when it reaches a per-orientation minimum.
 * getSoftBoardHeight returns the stored value, or that minimum when nothing is stored. Screen
 * heights and minimums are computed once and cached in the instance fields.
 */
package com.huawei.hwmchat.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;

public class SoftBoardPad implements SoftBoardStrategy {
    public static final String SOFT_BOARD_HEIGHT_LANDSCAPE = "soft_board_height_landscape";
    public static final String SOFT_BOARD_HEIGHT_PORTRAIT = "soft_board_height_portrait";

    /**
     * getSPHeight returns zero for an unset key, so zero means no height is stored.
     */
    public static final int DEFAULT_VALUE = 0;
    public int screenHeightPortrait;
    public int screenHeightLandscape;
    public int defaultHeightPortrait;
    public int defaultHeightLandscape;

    /**
     * A null activity, resources or configuration defaults to portrait. A magic window counts as
     * landscape.
     */
    public static boolean isPortrait(Activity activity) {
        if (activity == null) {
            return true;
        }

        // 使用magic窗口时，按横屏处理
        if (LayoutUtil.isUseMagicWindow(activity)) {
            return false;
        }

        Resources resources = activity.getResources();
        if (resources == null) {
            return true;
        }

        Configuration config = resources.getConfiguration();
        if (config == null) {
            return true;
        }

        return Configuration.ORIENTATION_PORTRAIT == config.orientation;
    }

    public final int getScreenHeightPortrait(Activity activity) {
        // Zero means not yet computed. A zero result from DeviceUtil is not cached and is fetched
        // again on the next call.
        if (screenHeightPortrait > 0) {
            return screenHeightPortrait;
        }

        return screenHeightPortrait = DeviceUtil.getScreenHeight();
    }

    public final int getScreenHeightLandscape(Activity activity) {
        if (screenHeightLandscape > 0) {
            return screenHeightLandscape;
        }

        return screenHeightLandscape = DeviceUtil.getScreenHeight();
    }

    public final int getDefaultHeightPortrait(Activity activity) {
        if (defaultHeightPortrait > 0) {
            return defaultHeightPortrait;
        }

        // One quarter of the screen height: 2000 pixels gives 500.
        return defaultHeightPortrait = getScreenHeightPortrait(activity) >> 2;
    }

    public final int getDefaultHeightLandscape(Activity activity) {
        if (defaultHeightLandscape > 0) {
            return defaultHeightLandscape;
        }

        // Three eighths of the screen height: 2000 pixels gives 750. Multiplying before shifting
        // keeps the precision.
        return defaultHeightLandscape = (getScreenHeightLandscape(activity) * 3) >> 3;
    }

    public final int getSPHeight(String key) {
        return PreferenceUtils.read("mjet_preferences", key, DEFAULT_VALUE, Utils.getApp());
    }

    @Override
    public void saveSoftBoardHeight(int softBoardHeight, Activity activity) {
        // Non-positive heights are ignored. Heights below the orientation's minimum are not stored
        // either, so a 400 pixel reading on a 2000 pixel portrait screen is discarded.
        if (softBoardHeight <= 0) {
            return;
        }

        if (isPortrait(activity)) {
            if (softBoardHeight < getDefaultHeightPortrait(activity)) {
                return;
            }

            // Writes only when the value differs from the stored one.
            if (getSPHeight(SOFT_BOARD_HEIGHT_PORTRAIT) != softBoardHeight) {
                PreferenceUtils.save("mjet_preferences", SOFT_BOARD_HEIGHT_PORTRAIT, softBoardHeight, Utils.getApp());
            }
        } else {
            if (softBoardHeight < getDefaultHeightLandscape(activity)) {
                return;
            }

            if (getSPHeight(SOFT_BOARD_HEIGHT_LANDSCAPE) != softBoardHeight) {
                PreferenceUtils.save("mjet_preferences", SOFT_BOARD_HEIGHT_LANDSCAPE, softBoardHeight, Utils.getApp());
            }
        }
    }

    @Override
    public int getSoftBoardHeight(Activity activity) {
        // Without an activity the orientation is unknown, so the portrait value is used. Its
        // fallback is a quarter of the longer screen side, so a 1200 by 1920 screen gives 480.
        if (activity == null) {
            int screenHeight = Math.max(DeviceUtil.getScreenWidth(), DeviceUtil.getScreenHeight());
            int defaultValue = screenHeight >> 2; // 1/4 value
            int softBoardHeight = getSPHeight(SOFT_BOARD_HEIGHT_PORTRAIT);

            return softBoardHeight != DEFAULT_VALUE ? softBoardHeight : defaultValue;
        }

        if (isPortrait(activity)) {
            int softBoardHeight = getSPHeight(SOFT_BOARD_HEIGHT_PORTRAIT);
            int defaultValue = getDefaultHeightPortrait(activity);

            return softBoardHeight != DEFAULT_VALUE ? softBoardHeight : defaultValue;
        }

        int softBoardHeight = getSPHeight(SOFT_BOARD_HEIGHT_LANDSCAPE);
        int defaultValue = getDefaultHeightLandscape(activity);

        return softBoardHeight != DEFAULT_VALUE ? softBoardHeight : defaultValue;
    }
}
