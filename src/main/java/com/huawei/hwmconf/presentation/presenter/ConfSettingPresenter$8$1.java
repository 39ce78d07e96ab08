/*
 * Receives the SDK's reply to a request that changes the interrupt-share permission for a
 * ConfSettingPresenter$8. It keeps the permission that was asked for. On success it updates the
 * presenter's preempt share menu, on a remind it shows a toast, and on failure it only logs.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.SDKERR;

public class ConfSettingPresenter$8$1 implements RemindableSdkCallback<InterruptSharePermission> {
    public final InterruptSharePermission requestedPermission;
    public final ConfSettingPresenter$8 callback;

    public ConfSettingPresenter$8$1(ConfSettingPresenter$8 callback, InterruptSharePermission interruptSharePermission) {
        this.callback = callback;
        this.requestedPermission = interruptSharePermission;
    }

    @Override
    public void onRemind(SDKERR sdkerr) {
        // A timeout shows the operation-timeout text. Any other error code shows the generic
        // operation-failed text.
        this.callback.presenter.showToast((String) Utils.getResContext().getText(sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT ? R.string.hwmconf_operation_timeout : R.string.hwmconf_operation_failed));
    }

    @Override
    public void onFailed(SDKERR sdkerr) {
        HCLog.e(ConfSettingPresenter.TAG, "modifyInterruptSharePermission onFailed, " + sdkerr);
    }

    @Override
    public void onSuccess(InterruptSharePermission interruptSharePermission) {
        HCLog.i(ConfSettingPresenter.TAG, "modifyInterruptSharePermission onSuccess, " + this.requestedPermission);
        // The menu is set to the permission stored at construction, not to the value passed to
        // onSuccess.
        this.callback.presenter.updatePreemptShareMenu(this.requestedPermission);
    }
}
