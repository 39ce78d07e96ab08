/*
 * Turns left-right mirroring of the front camera on or off through the device manager API and
 * returns the SDK result code.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.SDKERR;

public class VideoMirrorUtil {
    public static final String TAG = "VideoMirrorUtil";

    public static SDKERR controlCameraMirrorType(boolean isEnableMirror) {
        HCLog.i(TAG, " controlCameraMirrorType. isEnableMirror = " + isEnableMirror);
        SDKERR result = NativeSDK.getDeviceMgrApi().setCameraMirrorType(CameraPosition.CAMERA_POSITION_FRONT,
                isEnableMirror ? CameraMirrorType.MIRROR_LEFT_RIGHT : CameraMirrorType.MIRROR_NONE);
        // A failure is only logged; callers must check the returned code themselves.
        if (result != SDKERR.SDKERR_SUCCESS) {
            HCLog.e(TAG, " setCameraMirrorType is failed, result: " + result);
        }
        return result;
    }
}
