/*
 * Chains calls onto a VmrConflictDialog created in the constructor, forwarding the theme text, ID
 * text, outside-touch cancelling and button callbacks. show() then displays and returns that same
 * instance.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.vmrdialog;

import android.content.Context;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

public class VmrConflictDialogBuilder {
    public VmrConflictDialog mVmrConflictDialog;

    public VmrConflictDialogBuilder(Context context) {
        mVmrConflictDialog = new VmrConflictDialog(context);
    }

    /**
     * 设置会议主题
     */
    public VmrConflictDialogBuilder setConfTheme(String confTheme) {
        mVmrConflictDialog.setConfTheme(confTheme);
        return this;
    }

    /**
     * 设置会议ID
     */
    public VmrConflictDialogBuilder setConfId(String confId) {
        mVmrConflictDialog.setConfId(confId);
        return this;
    }

    public VmrConflictDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mVmrConflictDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * A null callback gives a cancel button that simply dismisses; if this is never called, the
     * button has no listener from the dialog at all.
     */
    public VmrConflictDialogBuilder setCancelButtonParams(ButtonParams.OnDialogButtonClick onCancelClick) {
        mVmrConflictDialog.setCancelButtonParams(onCancelClick);
        return this;
    }

    public VmrConflictDialogBuilder setConfirmButtonParams(ButtonParams.OnDialogButtonClick onConfirmClick) {
        mVmrConflictDialog.setConfirmButtonParams(onConfirmClick);
        return this;
    }

    /**
     * 显示dialog
     */
    public VmrConflictDialog show() {
        // The field is set in the constructor, so it is null only if a caller cleared it; show()
        // then returns null.
        if (mVmrConflictDialog != null) {
            mVmrConflictDialog.show();
        }
        return mVmrConflictDialog;
    }

    public void dismiss() {
        if (mVmrConflictDialog != null) {
            mVmrConflictDialog.dismiss();
        }
    }
}
