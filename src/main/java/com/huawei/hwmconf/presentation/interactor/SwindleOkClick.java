/*
 * Handles the confirm button of the anti-fraud alarm dialog. It continues sharing through
 * ShareHelperImpl.doClickShare, saves whether the alarm should appear next time, and records the
 * click together with the checkbox state.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmbiz.setting.api.impl.PrivateConfigImpl;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialog;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

public class SwindleOkClick implements ButtonParams.OnDialogButtonClick {

    private final ShareHelperImpl shareHelper;

    public SwindleOkClick(ShareHelperImpl shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        dialog.dismiss();
        shareHelper.doClickShare();
        // The cast relies on this handler being attached only to a CheckboxDialog, as
        // showShareAlarmDialog does.
        CheckboxDialog checkboxDialog = (CheckboxDialog) dialog;
        // A checked box means "do not warn again", so the saved show flag is its inverse: checked
        // saves false.
        boolean isCheckedBoolean = !checkboxDialog.isChecked();
        // The save result is only logged and does not affect the share flow, which has already
        // continued.
        PrivateConfigImpl.getInstance(Utils.getApp()).setShowShareAlarmDialog(isCheckedBoolean)
                .subscribe(
                        result -> {
                            HCLog.i(ShareHelperImpl.TAG, "setShowShareAlarmDialog succeeded");
                        }, error -> HCLog.e(ShareHelperImpl.TAG, error.toString()));
        Foundation.getUTHandle().addUTUiUserClick("ShareTypeSelect", "swindle_warn_ok",
                shareHelper.buildSwindleJSON(checkboxDialog.isChecked()));
    }
}
