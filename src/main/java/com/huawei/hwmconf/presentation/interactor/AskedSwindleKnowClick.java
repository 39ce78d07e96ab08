/*
 * Handles the acknowledge button on the anti-fraud warning that ShareHelperImpl.askedToShareAux
 * shows. It declines the pending share invitation through the shared helper, closes the dialog and
 * records the click.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.Foundation;

public class AskedSwindleKnowClick implements ButtonParams.OnDialogButtonClick {
    private final ShareHelperImpl shareHelper;

    public AskedSwindleKnowClick(ShareHelperImpl shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        // 取消申请共享
        shareHelper.doRejectInviteShare();

        dialog.dismiss();
        Foundation.getUTHandle().addUTUiUserClick("ShareTypeSelect", "swindle_warn_know", null);
    }
}
