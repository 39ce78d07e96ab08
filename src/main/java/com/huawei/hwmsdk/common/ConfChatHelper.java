/*
 * Forwards conference chat login and logout to IMLoginManager only when TupConfig.isNeedConfChat()
 * is true; otherwise each call just logs and returns without touching the chat state.
 */
package com.huawei.hwmsdk.common;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.sdk.model.im.IMLoginManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;

public class ConfChatHelper {
    public static final String TAG = "ConfChatHelper";

    /**
     * The login info goes to IMLoginManager exactly as given, with no checks made here.
     */
    public static void login(LoginPrivateStateInfo loginInfo) {
        if (!TupConfig.isNeedConfChat()) {
            HCLog.i(TAG, " no need conf chat not login ");
            return;
        }

        IMLoginManager.getInstance().login(loginInfo);
    }

    public static void logout() {
        if (!TupConfig.isNeedConfChat()) {
            HCLog.i(TAG, " no need conf chat not logout");
            return;
        }

        IMLoginManager.getInstance().logout();
    }

}
