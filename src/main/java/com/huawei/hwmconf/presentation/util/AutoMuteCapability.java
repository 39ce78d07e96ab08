package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmconf.sdk.util.Utils;

/**
 * Function description: whether auto mute is supported, i.e. not disabled in the switch config
 *
 */
public class AutoMuteCapability {
    /**
     * Auto mute is supported only when the disable flag is exactly 0.
     */
    public static boolean isSupportAutoMute() {
        return USGConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getDisableAutoMute() == 0;
    }
}
