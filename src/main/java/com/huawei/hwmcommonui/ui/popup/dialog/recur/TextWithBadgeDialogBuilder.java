/*
 * Fluent wrapper that creates a TextWithBadgeDialog in its constructor and forwards cancel
 * settings and action buttons to it. Each setter returns the builder for chaining, and show()
 * displays and returns that same dialog instance.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.recur;

import android.content.Context;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

public class TextWithBadgeDialogBuilder {



    public TextWithBadgeDialog mDialog;

    public TextWithBadgeDialogBuilder(Context context, String title, String confTime, String plusDay) {
        mDialog = new TextWithBadgeDialog(context, title, confTime, plusDay);
    }


    public TextWithBadgeDialogBuilder setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        return this;
    }

    public TextWithBadgeDialogBuilder setCanceledOnTouchOutside(boolean flag) {
        mDialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    /**
     * 给Dialog添加操作按钮/选项,参数依次为操作项文案，操作项类型，操作项点击回调
     */
    public TextWithBadgeDialogBuilder addAction(String title, int actionType, ButtonParams.OnDialogButtonClick callback) {
        // Passes -1 as the third addAction argument for every action added through this builder,
        // so callers cannot set that value here.
        mDialog.addAction(title, actionType, -1, callback);
        return this;
    }

    public TextWithBadgeDialog show() {
        // mDialog is assigned in the constructor, so this check matters only if a caller sets the
        // public field to null; show() then returns null.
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
