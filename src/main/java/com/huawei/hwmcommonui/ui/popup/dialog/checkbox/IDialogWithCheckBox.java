/*
 * Lets callers read a dialog's checkbox state without knowing the dialog class.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.checkbox;

public interface IDialogWithCheckBox {

    boolean isChecked();
}
