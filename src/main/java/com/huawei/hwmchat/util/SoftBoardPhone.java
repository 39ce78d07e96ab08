package com.huawei.hwmchat.util;

import android.app.Activity;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;

/**
 * Keyboard height on a phone, which runs the chat in portrait: one stored height. Until a height
 * is stored, two fifths of the screen's longer side are assumed; readings below a quarter of it
 * (a floating or collapsing keyboard) are not stored.
 */
public class SoftBoardPhone implements SoftBoardStrategy {
    public static final String SOFT_BOARD_HEIGHT = "soft_board_height_phone";

    public static final int DEFAULT_VALUE = 0;

    private static int screenHeight() {
        return Math.max(DeviceUtil.getScreenWidth(), DeviceUtil.getScreenHeight());
    }

    @Override
    public void saveSoftBoardHeight(int softBoardHeight, Activity activity) {
        if (softBoardHeight < (screenHeight() >> 2)) {
            return;
        }
        int saved = PreferenceUtils.read("mjet_preferences", SOFT_BOARD_HEIGHT, DEFAULT_VALUE, Utils.getApp());
        if (saved != softBoardHeight) {
            PreferenceUtils.save("mjet_preferences", SOFT_BOARD_HEIGHT, softBoardHeight, Utils.getApp());
        }
    }

    @Override
    public int getSoftBoardHeight(Activity activity) {
        int saved = PreferenceUtils.read("mjet_preferences", SOFT_BOARD_HEIGHT, DEFAULT_VALUE, Utils.getApp());
        return saved != DEFAULT_VALUE ? saved : screenHeight() * 2 / 5;
    }
}
