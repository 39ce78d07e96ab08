/*
 * Fluent builder around a CopyContentDialog. The constructor creates the dialog and fills in the
 * copy text and the copy-button listener. Each setter then forwards to the dialog and returns the
 * builder. show displays the dialog only when it is not already visible, and returns the same
 * instance either way.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.copy;

import android.content.Context;
import android.view.View;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

public class CopyContentDialogBuilder {
    public CopyContentDialog mDialog;

    public CopyContentDialogBuilder(Context context) {
        // Empty text and a null listener leave the message hidden and the copy button without a
        // handler.
        this(context, "", null);
    }

    public CopyContentDialogBuilder(Context context, String str, View.OnClickListener onClickListener) {
        mDialog = new CopyContentDialog(context);
        mDialog.setCopyContent(str);
        mDialog.setCopyBtnClickListener(onClickListener);

    }

    /**
     * 设置标题文本内容
     *
     * @param titleStr 标题文本内容
     * @return 返回CopyContentDialogBuilder对象
     */
    public CopyContentDialogBuilder setTitle(String titleStr) {
        mDialog.setTitle(titleStr);
        return this;
    }

    public CopyContentDialogBuilder setTitleColor(int colorId) {
        mDialog.setTitleColor(colorId);
        return this;
    }

    public CopyContentDialogBuilder setTitlePosition(int titlePosition) {
        mDialog.setTitleGravity(titlePosition);
        return this;
    }

    public CopyContentDialogBuilder setTitleSize(int sizeId) {
        mDialog.setTitleSize(sizeId);
        return this;
    }

    public CopyContentDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public CopyContentDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public CopyContentDialogBuilder addAction(String btnName, ButtonParams.OnDialogButtonClick clickListener) {
        // Forwards -1 as the color, and the next overload forwards -1 as the size, to the dialog's
        // addAction.
        return addAction(btnName, -1, clickListener);
    }

    public CopyContentDialogBuilder addAction(String btnName, int buttonTxtColor, ButtonParams.OnDialogButtonClick clickListener) {
        return addAction(btnName, buttonTxtColor, -1, clickListener);
    }

    public CopyContentDialogBuilder addAction(String btnName, int buttonTxtColor, int buttonTxtSize, ButtonParams.OnDialogButtonClick clickListener) {
        mDialog.addAction(btnName, buttonTxtColor, buttonTxtSize, clickListener);
        return this;
    }

    /**
     * show
     *
     * @return mDialog
     */
    public CopyContentDialog show() {
        // While the dialog is visible, repeated show calls do nothing. No content is required, so
        // a dialog with its message hidden can still be shown.
        if (null != mDialog && !mDialog.isShowing()) {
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
