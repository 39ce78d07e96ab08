/*
 * Wraps a TextWithBadgeDialog in a chainable builder. The constructor creates the dialog
 * immediately, the setters forward to it and return the builder, and show displays the dialog and
 * returns that same instance.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.cycle;

import android.content.Context;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

/**
 * 带徽章文本的Dialog的Builder
 */
public class TextWithBadgeDialogBuilder {

    public TextWithBadgeDialog mDialog;

    public TextWithBadgeDialogBuilder(Context context, String title, String message, String strong) {
        // message becomes the main text and strong the optional second line, which is hidden when
        // empty.
        mDialog = new TextWithBadgeDialog(context, title, message, strong);
    }

    public TextWithBadgeDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public TextWithBadgeDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public TextWithBadgeDialogBuilder addAction(String text, int type, ButtonParams.OnDialogButtonClick onButtonClick) {
        // Passes -1 as the text colour, the same value EditDialogBuilder uses when no colour is
        // given.
        mDialog.addAction(text, type, -1, onButtonClick);
        return this;
    }

    public TextWithBadgeDialog show() {
        if (mDialog != null) {
            mDialog.show();
        }
        return mDialog;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
