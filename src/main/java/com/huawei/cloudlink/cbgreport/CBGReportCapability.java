/*
 * Gates the complaint-report feature on three global checks, plus the given attendee not being
 * anonymous.
 */
package com.huawei.cloudlink.cbgreport;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class CBGReportCapability {
    /**
     * 是否支持投诉举报，取决于投诉举报开关、是否是中国站点以及与会者是否匿名
     * @param attendeeInfo Attendee
     * @return 是否支持投诉举报
     */
    public static boolean isSupportCBGReport(AttendeeInfo attendeeInfo) {
        return enable() && !attendeeInfo.getIsAnonymous();
    }

    public static boolean enable() {
        // Short-circuit order means the later lookups run only if the earlier checks pass, and
        // only a switch value of exactly 0 enables reporting.
        return ConfUI.isSupportComplaint() &&
                HWMBizSdk.getPublicConfigApi().isChinaSite() &&
                USGConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getComplaintDisable() == 0;
    }
}
