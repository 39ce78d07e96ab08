/*
 * Records data-conference sharing and join telemetry through the handle from
 * Foundation.getUTHandle(). Every method checks that the handle is non-null first, so nothing is
 * recorded when it is missing. The share-start methods also report a start or start-fail event to
 * CustomizationUTHandler, whether or not the handle exists. The conference id comes from the
 * native conference state API.
 */
package com.huawei.hwmconf.sdk.model.dataconf;

import com.huawei.hwmbiz.CustomizationUTHandler;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

public class ConfShareUtHelper {

    public static void addRecvShareDataSuccessTrack() {
        if (Foundation.getUTHandle() != null) {
            Foundation.getUTHandle().addUTDataConfState(getConfId(),
                    DataConfConstant.DataConfStateType.HWM_RECEIVE_SCREEN_SHARE.getTypeCode(), 0, 0);
        }
    }

    /**
     * Records the screen-share-start state with result 1 and the given failReason as the error
     * code. The success variant below records result 0 with error code 0.
     */
    public static void addStartShareScreenFailedTrack(int failReason) {
        if (Foundation.getUTHandle() != null) {
            Foundation.getUTHandle().addUTDataConfState(getConfId(),
                    DataConfConstant.DataConfStateType.HWM_START_SCREEN_SHARE.getTypeCode(), 1, failReason);
        }
        // Runs outside the null check, so this customization event fires even when no telemetry
        // handle is registered.
        CustomizationUTHandler.onShareScreenUTEvent(CustomizationUTHandler.Status.START_FAIL.value());
    }

    public static void addStartShareScreenSuccessTrack() {
        if (Foundation.getUTHandle() != null) {
            Foundation.getUTHandle().addUTDataConfState(getConfId(),
                    DataConfConstant.DataConfStateType.HWM_START_SCREEN_SHARE.getTypeCode(), 0, 0);
        }
        CustomizationUTHandler.onShareScreenUTEvent(CustomizationUTHandler.Status.START.value());
    }

    public static void addJoinDataConfFailedTrack() {
        if (Foundation.getUTHandle() != null) {
            Foundation.getUTHandle().addUTJoinDataConf("fail");
        }
    }

    /**
     * Returns an empty string when no meeting info is available, so the tracking calls still
     * receive a non-null id.
     */
    public static String getConfId() {
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return meetingInfo != null ? meetingInfo.getConfId() : "";
    }

    public static void addUTDataConfState(String confId, int stateType, int result, int errorCode) {
        if (Foundation.getUTHandle() != null) {
            Foundation.getUTHandle().addUTDataConfState(confId, stateType, result, errorCode);
        }
    }
}
