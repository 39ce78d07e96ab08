/*
 * Wraps a CheckboxDialog in a fluent builder. The dialog is created in the constructor, and each
 * setter forwards straight to it and returns the builder, so changes apply immediately rather than
 * at show time. show checks that the checkbox has a label before displaying it. The same dialog
 * instance is returned, so callers can later read isChecked from it.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.checkbox;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

public class CheckboxDialogBuilder {
    public CheckboxDialog mDialog;

    public CheckboxDialogBuilder(Context context) {
        this(context, false);
    }

    /**
     * Sets the initial checkbox state; the one-argument constructor passes false, so the dialog
     * starts unchecked.
     */
    public CheckboxDialogBuilder(Context context, boolean isChecked) {
        mDialog = new CheckboxDialog(context);
        mDialog.setChecked(isChecked);
    }

    /**
     * 设置标题文本内容
     *
     * @param titleStr 标题文本内容
     * @return 返回CheckboxDialogBuilder对象
     */
    public CheckboxDialogBuilder setTitle(String titleStr) {
        mDialog.setTitle(titleStr);
        return this;
    }

    public CheckboxDialogBuilder setTitleColor(int colorId) {
        mDialog.setTitleColor(colorId);
        return this;
    }

    public CheckboxDialogBuilder setTitlePosition(int titlePosition) {
        mDialog.setTitleGravity(titlePosition);
        return this;
    }

    public CheckboxDialogBuilder setTitleSize(int sizeId) {
        mDialog.setTitleSize(sizeId);
        return this;
    }

    public CheckboxDialogBuilder setCheckboxText(String checkBoxStr) {
        mDialog.setCheckboxText(checkBoxStr);
        return this;
    }

    public CheckboxDialogBuilder setCheckboxTextColor(int colorId) {
        mDialog.setCheckboxTextColor(colorId);
        return this;
    }

    public CheckboxDialogBuilder setCheckboxTextSize(int sizeId) {
        mDialog.setCheckboxTextSize(sizeId);
        return this;
    }

    public CheckboxDialogBuilder setMessage(String message) {
        mDialog.setCheckboxMessage(message);
        return this;
    }

    public CheckboxDialogBuilder setCheckboxMessageColor(int colorId) {
        mDialog.setCheckboxMessageColor(colorId);
        return this;
    }

    public CheckboxDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public CheckboxDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public CheckboxDialogBuilder setCheckboxPosition(int checkBoxPosition) {
        mDialog.setCheckboxPosition(checkBoxPosition);
        return this;
    }

    public CheckboxDialogBuilder setIdFromJS(String idFromJS) {
        mDialog.setIdFromJS(idFromJS);
        return this;
    }

    public CheckboxDialogBuilder addAction(String btnName, ButtonParams.OnDialogButtonClick clickListener) {
        // Passes -1 for the text color, and the next overload passes -1 for the size. The dialog's
        // addAction receives these values unchanged.
        return addAction(btnName, -1, clickListener);
    }

    public CheckboxDialogBuilder addAction(String btnName, int buttonTxtColor, ButtonParams.OnDialogButtonClick clickListener) {
        return addAction(btnName, buttonTxtColor, -1, clickListener);
    }

    public CheckboxDialogBuilder addAction(String btnName, int buttonTxtColor, int buttonTxtSize, ButtonParams.OnDialogButtonClick clickListener) {
        mDialog.addAction(btnName, buttonTxtColor, buttonTxtSize, clickListener);
        return this;
    }

    /**
     * show
     *
     * @return mDialog
     */
    public CheckboxDialog show() {
        // If the public mDialog field has been set to null, nothing is shown and null is returned.
        if (null != mDialog) {
            // An empty checkbox label makes show throw IllegalArgumentException before anything is
            // displayed.
            if (TextUtils.isEmpty(mDialog.getCheckboxText())) {
                throw new IllegalArgumentException("list dialog must has content");
            }
            // There is no isShowing check here, so each call to show reaches mDialog.show.
            mDialog.show();
        }
        return mDialog;
    }

    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }
}
