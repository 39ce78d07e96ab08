/*
 * Maps a network quality level to a top-bar signal icon, using the larger drawable when
 * isSmallGallery is true.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmsdk.R;

public class SignalImageResUtil {
    public static int getSignalImageRes(int netWorkLevel, boolean isSmallGallery) {
        // The five-bar icon is the default, so level 4 and any value outside 0 to 4 (for example
        // -1 or 7) get it.
        int picRes = isSmallGallery ? R.drawable.hwmconf_topbar_img_signal_five_big : R.drawable.hwmconf_topbar_img_signal_five;
        switch (netWorkLevel) {
            // Levels 0 and 1 share the two-bar icon; there is no lower icon.
            case 1:
            case 0:
                picRes = isSmallGallery ? R.drawable.hwmconf_topbar_img_signal_two_big : R.drawable.hwmconf_topbar_img_signal_two;
                break;
            case 2:
                picRes = isSmallGallery ? R.drawable.hwmconf_topbar_img_signal_three_big : R.drawable.hwmconf_topbar_img_signal_three;
                break;
            case 3:
                picRes = isSmallGallery ? R.drawable.hwmconf_topbar_img_signal_four_big : R.drawable.hwmconf_topbar_img_signal_four;
                break;
            case 4:
                picRes = isSmallGallery ? R.drawable.hwmconf_topbar_img_signal_five_big : R.drawable.hwmconf_topbar_img_signal_five;
                break;
            default:
                break;
        }
        return picRes;
    }

    /**
     * Always returns the normal-size icon.
     */
    public static int getSignalImageRes(int netWorkLevel) {
        return getSignalImageRes(netWorkLevel, false);
    }
}
