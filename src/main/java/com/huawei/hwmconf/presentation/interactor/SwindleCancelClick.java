/*
 * Handles the cancel button of the anti-fraud alarm dialog shown before sharing. It closes the
 * dialog, declines any pending share invitation through ShareHelperImpl and records the click.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.Foundation;

/**
 * 防诈骗
 */
public class SwindleCancelClick implements ButtonParams.OnDialogButtonClick {

    private final ShareHelperImpl shareHelper;

    public SwindleCancelClick(ShareHelperImpl shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        dialog.dismiss();
        shareHelper.doRejectInviteShare();
        Foundation.getUTHandle().addUTUiUserClick("ShareTypeSelect", "swindle_warn_cancel", null);
    }
}
