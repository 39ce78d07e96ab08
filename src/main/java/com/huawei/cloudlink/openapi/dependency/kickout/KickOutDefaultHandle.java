package com.huawei.cloudlink.openapi.dependency.kickout;

import android.text.TextUtils;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

/**
 * The SDK's kick-out handling when the host sets none: leave, sign out, then tell the user why in
 * a dialog.
 */
@OpenSdkClass(name = "KickOutDefaultHandle")
public class KickOutDefaultHandle extends KickOutSilentHandle {
    @Override
    public void doAfterKickOut(KickOutState kickOutState) {
        if (kickOutState == null || TextUtils.isEmpty(kickOutState.msg)) {
            HCLog.i(TAG, "kicked out without a message");
            return;
        }
        HWMSdk.showAlertDialog(kickOutState.msg, R.string.hwmconf_dialog_confirm_btn_str);
    }
}
