/*
 * Reports whether server-side multi-picture is in its started state, querying the conference state
 * API on each call.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;

public class ServerMultiPicUtil {
    public static final String TAG = "ServerMultiPicUtil";

    public static boolean isInServerMultiPic() {
        ServerMultiPicInfo serverMultiPicInfo = NativeSDK.getConfStateApi().getServerMultiPictureInfo();
        // Missing info is logged and treated as not started.
        if (serverMultiPicInfo == null) {
            HCLog.e(TAG,"serverMultiPicInfo is null");
            return false;
        }
        return serverMultiPicInfo.getServerMultiPicState() == ServerMultiPicState.SERVER_MULTIPIC_STATE_START;
    }
}
