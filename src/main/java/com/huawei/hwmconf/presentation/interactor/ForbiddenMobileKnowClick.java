/*
 * Handles the button on the same mobile-sharing-forbidden dialog when the user tapped share
 * themselves. No invitation is pending, so it only closes the dialog and records the click.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.Foundation;

public class ForbiddenMobileKnowClick implements ButtonParams.OnDialogButtonClick {

    public ForbiddenMobileKnowClick() {
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        dialog.dismiss();
        Foundation.getUTHandle().addUTUiUserClick("",
                "close_forbidden_mobile_start_share_window", null);
    }
}
