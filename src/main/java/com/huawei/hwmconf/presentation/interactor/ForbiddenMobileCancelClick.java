/*
 * Handles the button on the dialog that says mobile sharing is forbidden, in the case where a
 * share request arrived from elsewhere. It closes the dialog, declines that pending invitation
 * through ShareHelperImpl and records the close.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.Foundation;

public class ForbiddenMobileCancelClick implements ButtonParams.OnDialogButtonClick {
    private final ShareHelperImpl shareHelper;

    public ForbiddenMobileCancelClick(ShareHelperImpl shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        dialog.dismiss();
        // 取消申请共享
        shareHelper.doRejectInviteShare();
        Foundation.getUTHandle().addUTUiUserClick("",
                "close_forbidden_mobile_start_share_window", null);
    }
}
