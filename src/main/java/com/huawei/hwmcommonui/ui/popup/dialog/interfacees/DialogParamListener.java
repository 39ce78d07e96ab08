package com.huawei.hwmcommonui.ui.popup.dialog.interfacees;

/**
 * Lets a prompt dialog tell its host its height and whether inactive dialogs are to be closed.
 */
public interface DialogParamListener {
    /**
     * @param height the laid-out height of the prompt, 0 when it is gone
     */
    void updateDialogParamYByHeight(int height);

    /**
     * @param closeStatus true when the user chose to close inactive dialogs
     */
    void updateDialogCloseStatus(boolean closeStatus);
}
