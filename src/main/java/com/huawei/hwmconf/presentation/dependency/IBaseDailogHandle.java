/*
 * Declares the dialog builders of the meeting screens; each method builds and returns a Dialog
 * from the given texts and button listeners. The overloads differ only in which options they
 * accept, and every one of them takes the Context as its last parameter.
 */
package com.huawei.hwmconf.presentation.dependency;

import android.app.Dialog;
import android.content.Context;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

/**
 * Builds the alert, prompt, two-button and check-box dialogs of the meeting screens.
 */
public interface IBaseDailogHandle {
    /**
     * Smallest alert form: a message and one confirm listener. The other confirmAlertDialog
     * overloads add a touch-outside flag, a message position, confirm text, a cancelable flag or a
     * title.
     */
    Dialog confirmAlertDialog(String message, ButtonParams.OnDialogButtonClick confirmClickListener, Context context);

    Dialog confirmAlertDialog(String message, boolean canceledOnTouchOutside,
            ButtonParams.OnDialogButtonClick onDialogButtonClick, Context context);

    Dialog confirmAlertDialog(String message, int messagePosition,
            ButtonParams.OnDialogButtonClick confirmClickListener, Context context);

    Dialog confirmAlertDialog(String message, String confirmStr, boolean cancelable, int messagePosition,
            ButtonParams.OnDialogButtonClick confirmClickListener, Context context);

    Dialog confirmAlertDialog(String message, String confirmStr, int messagePosition,
            ButtonParams.OnDialogButtonClick confirmClickListener, Context context);

    Dialog confirmAlertDialog(String title, String message, String confirmStr, int messagePosition,
            ButtonParams.OnDialogButtonClick confirmClickListener, Context context);

    Dialog promptDialog(String title, String msg, String confirmStr,
            ButtonParams.OnDialogButtonClick confirmClickListener, Context context);

    /**
     * Each of the two buttons has its own label and listener, passed in cancel-then-sure order.
     */
    Dialog twoButtonAlertDialog(String title, String message, String cancelStr,
            ButtonParams.OnDialogButtonClick cancelListener, String sureStr,
            ButtonParams.OnDialogButtonClick sureListener, Context context);

    /**
     * The three showCheckBoxDialog overloads take the same title, message, check-box text, colour
     * id and initial check flag. They differ only in how the button labels arrive: not at all
     * here, as resource ids in the next one, and as strings in the last.
     */
    Dialog showCheckBoxDialog(String title, String message, String checkboxDesc, int colorId, boolean isChecked,
            ButtonParams.OnDialogButtonClick cancelListener, ButtonParams.OnDialogButtonClick sureListener,
            Context context);

    Dialog showCheckBoxDialog(String title, String message, String checkboxDesc, int colorId, boolean isChecked,
            int cancelId, int sureId, ButtonParams.OnDialogButtonClick cancelListener,
            ButtonParams.OnDialogButtonClick sureListener, Context context);

    Dialog showCheckBoxDialog(String title, String message, String checkboxDesc, int colorId, boolean isChecked,
            String cancelStr, String sureStr, ButtonParams.OnDialogButtonClick cancelListener,
            ButtonParams.OnDialogButtonClick sureListener, Context context);
}
