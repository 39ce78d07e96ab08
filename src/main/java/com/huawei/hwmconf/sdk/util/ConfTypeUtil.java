/*
 * Three predicates classify the current conference from the meeting info the native SDK returns,
 * each reading it afresh.
 */
package com.huawei.hwmconf.sdk.util;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

public final class ConfTypeUtil {

    public static boolean isWebinar() {
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();

        // A null meeting info gives false here and in both checks below, rather than throwing.
        return confBaseInfo != null && confBaseInfo.getIsWebinar();
    }

    public static boolean isVideoConf() {
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return confBaseInfo != null && confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
    }

    public static boolean isMCU() {
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return confBaseInfo != null && confBaseInfo.getConfServerType() == ConfServerType.MCU;
    }
}
