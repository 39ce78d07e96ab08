/*
 * Forwards conference-chat listeners to the IMLoginManager singleton only while
 * TupConfig.isNeedConfChat() is true, and otherwise logs and skips. Add and remove read the flag
 * separately at call time, so a listener added while it was true is not removed if the flag has
 * since turned false.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.sdk.model.im.IMLoginManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfChatNotifyCallback;

public class IPrivateConfChat {

    public static final String TAG = "IPrivateConfChat";

    public void addConfChatNotifyCallback(IHwmPrivateConfChatNotifyCallback iConfChatNotifyCallback) {
        if (!TupConfig.isNeedConfChat()) {
            HCLog.i(TAG, " no need conf chat not add ");
            return;
        }

        IMLoginManager.getInstance().addListener(iConfChatNotifyCallback);
    }

    public void removeConfChatNotifyCallback(IHwmPrivateConfChatNotifyCallback iConfChatNotifyCallback) {
        if (!TupConfig.isNeedConfChat()) {
            HCLog.i(TAG, " no need conf chat not remove ");
            return;
        }

        IMLoginManager.getInstance().removeListener(iConfChatNotifyCallback);
    }
}
