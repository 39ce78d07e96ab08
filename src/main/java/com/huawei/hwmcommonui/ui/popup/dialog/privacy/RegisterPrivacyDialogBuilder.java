/*
 * Fluent wrapper that creates a RegisterPrivacyDialog up front, forwards cancel and button
 * settings to it, and shows or dismisses it. Each setter returns the builder so calls can chain
 * before show.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.content.Context;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

/**
 *
 * 隐私同意弹框
 *
 */

public class RegisterPrivacyDialogBuilder {
    public RegisterPrivacyDialog mDialog;

    public RegisterPrivacyDialogBuilder(Context context, String serviceUrl, String privacyUrl) {
        mDialog = new RegisterPrivacyDialog(context, serviceUrl, privacyUrl);
    }

    /**
     * Overrides the not-cancelable default that the dialog sets in its constructor.
     */
    public RegisterPrivacyDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public RegisterPrivacyDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * The shorter overloads pass -1 for the style and id they omit and all end in the
     * four-argument form.
     */
    public RegisterPrivacyDialogBuilder addAction(String buttonTitle, ButtonParams.OnDialogButtonClick click) {
        return addAction(buttonTitle,-1,click);
    }

    public RegisterPrivacyDialogBuilder addAction(String buttonTitle,int buttonStyle,ButtonParams.OnDialogButtonClick click) {
        return addAction(buttonTitle,buttonStyle,-1,click);
    }

    public RegisterPrivacyDialogBuilder addAction(String buttonTitle,int buttonStyle,int buttonId, ButtonParams.OnDialogButtonClick click) {
        mDialog.addAction(buttonTitle,buttonStyle,buttonId,click);
        return this;
    }

    /**
     * Returns mDialog even when it is null, so callers may receive null.
     */
    public RegisterPrivacyDialog show() {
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
