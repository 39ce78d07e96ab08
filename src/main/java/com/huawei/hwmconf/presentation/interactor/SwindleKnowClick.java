/*
 * Handles the acknowledge button of the warning shown when the current mode does not allow
 * sharing. It only closes the dialog and records the click, so no share starts.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmfoundation.Foundation;

public class SwindleKnowClick implements ButtonParams.OnDialogButtonClick {

    public SwindleKnowClick() {
    }

    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        dialog.dismiss();
        Foundation.getUTHandle().addUTUiUserClick("ShareTypeSelect", "swindle_warn_know", null);
    }
}
