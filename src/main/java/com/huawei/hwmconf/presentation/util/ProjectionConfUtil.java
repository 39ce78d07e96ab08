/*
 * Answers two questions about the current meeting from the native conference state. The first is
 * whether the meeting was started in local projection mode. The second is whether the user may
 * start sharing, given whether someone else is sharing and who may interrupt a share.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfCreateMode;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

public class ProjectionConfUtil {

    public static final String TAG = "ProjectionConfUtil";

    public static boolean isLocalProjectConfMode() {
        boolean isLocalProjectConfMode = false;
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // With no meeting info, such as outside a meeting, the mode is reported as not local
        // projection.
        if (confBaseInfo == null) {
            return false;
        }
        if (confBaseInfo.getImmediatelyConfStartMode() == ConfCreateMode.CONF_CREATE_MODE_LOCAL_PROJECT) {
            isLocalProjectConfMode = true;
        } else {
            isLocalProjectConfMode = false;
        }
        return isLocalProjectConfMode;
    }

    /**
     * 是否可以开始共享：他人共享中且仅主持人可抢占共享时不可以
     *
     * @return true 可以 false 不可以
     */
    public static boolean canStartShare() {
        boolean isOtherSharing = ConfShareUtil.isOtherSharing();
        boolean onlyHostInterruptShare = NativeSDK.getConfStateApi().getInterruptSharePermission()
            == InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_HOST_ONLY;

        HCLog.i(TAG, "canStartShare isOtherSharing: " + isOtherSharing + " onlyHostInterruptShare: "
            + onlyHostInterruptShare);

        // Sharing is refused only when both conditions hold, so another sharer with open interrupt
        // permission still gives true.
        if (isOtherSharing && onlyHostInterruptShare) {
            return false;
        }
        return true;
    }
}
