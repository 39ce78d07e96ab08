/*
 * Wraps a PrivacyReConfirmDialog created at construction and forwards setup calls to it, and most
 * of these return the builder so they can be chained. The addAction overloads fill a missing style
 * and button id with -1 and pass everything through to the dialog. show skips showing when the
 * dialog's base context is an activity that is finishing or destroyed, and returns the dialog
 * either way.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

public class PrivacyReConfirmDialogBuilder {
    public PrivacyReConfirmDialog mDialog;

    public PrivacyReConfirmDialogBuilder(Context mContext, String serviceUrl, String privacyUrl) {
        mDialog = new PrivacyReConfirmDialog(mContext, serviceUrl, privacyUrl);
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained.
     */
    public void setTitleSize(int size) {
        mDialog.setTitleSize(size);
    }
    
    public PrivacyReConfirmDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public PrivacyReConfirmDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public PrivacyReConfirmDialogBuilder setTitlePosition(int position) {
        mDialog.setTitleGravity(position);
        return this;
    }

    /**
     * Passes -1 as the style, and the next overload then passes -1 as the button id.
     */
    public PrivacyReConfirmDialogBuilder addAction(String text, ButtonParams.OnDialogButtonClick clickListener) {
        return addAction(text, -1, clickListener);
    }

    public PrivacyReConfirmDialogBuilder addAction(String text, int style,
        ButtonParams.OnDialogButtonClick clickListener) {
        return addAction(text, style, -1, clickListener);
    }

    public PrivacyReConfirmDialogBuilder addAction(String text, int style, int buttonId,
        ButtonParams.OnDialogButtonClick clickListener) {
        mDialog.addAction(text, style, buttonId, clickListener);
        return this;
    }

    /**
     * When the activity is finishing or destroyed, the caller still gets the dialog back, but it
     * has not been shown.
     */
    public PrivacyReConfirmDialog show() {
        if (mDialog != null) {
            Context baseContext = ((ContextWrapper) mDialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity && (((Activity) baseContext).isFinishing()
                || ((Activity) baseContext).isDestroyed())) {
                return mDialog;
            }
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
