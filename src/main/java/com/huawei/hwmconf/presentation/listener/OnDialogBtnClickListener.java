package com.huawei.hwmconf.presentation.listener;

/**
 * Buttons of a permission explanation dialog.
 */
public interface OnDialogBtnClickListener {
    void onConfirm();

    void onCancel();
}
