/*
 * Handles the native logout result by clearing local data through LogoutUtil. The data is cleared
 * after success and after a plain failure alike, and then the result is forwarded to the wrapped
 * SdkCallback.
 */
package com.huawei.hwmbiz.login;

import android.app.Application;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class LogoutCallbackWrapper extends CallbackWrapper<Void, Void> {
    public static final String TAG = "LogoutCallbackWrapper";

    public LogoutCallbackWrapper(Application application, SdkCallback sdkCallback) {
        super(application, sdkCallback);
    }

    @Override
    public void handleSuccess(Void loginResultInfo) {
        HCLog.i(TAG, "<logout> sdk logout callback success");
        // 清除空间数据
        LogoutUtil.logoutClearData();
    }

    /**
     * Clearing also runs on failure, so a failed logout still leaves local data cleared.
     */
    @Override
    public void handleFailed(SDKERR sdkerr) {
        // 清除空间数据
        LogoutUtil.logoutClearData();
    }

    @Override
    public void handleFailed(SDKERR sdkerr, Void aVoid) {

    }
}
