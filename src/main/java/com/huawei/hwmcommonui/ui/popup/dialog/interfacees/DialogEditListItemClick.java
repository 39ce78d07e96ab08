package com.huawei.hwmcommonui.ui.popup.dialog.interfacees;

/**
 * Callback of the history list under an edit dialog's field.
 */
public interface DialogEditListItemClick {
    /**
     * The clear button of a history entry was clicked; the entry is already out of the list.
     *
     * @param item the removed entry
     */
    void onClearClicked(String item);
}
