/*
 * Declares the code-entry page that follows phone entry: reading and clearing the typed code, a
 * listener for complete input, and the text naming the number the code went to. It also covers the
 * send-verify text's color, wording and clickability and an alert dialog;
 * goRoutePhoneVerificationActivity routes back to phone entry.
 */
package com.huawei.hwmconf.presentation.view;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.view.verifycode.VerifyCodeView;

/**
 * The page where the received verification code is entered.
 */
public interface PhoneVerifyInputView extends PhoneVerificationBaseView {
    void goRoutePhoneVerificationActivity();

    void setInputCompleteListener(VerifyCodeView.InputCompleteListener inputCompleteListener);

    String getInputCode();

    void clearVerifyCode();

    void setVerifySendPhoneText(String countryCode, String mPhoneNumber);

    void setTextClickable(boolean enable);

    void setSendVerifyTextColor(int color);

    void setSendVerifyText(String text);

    void showAlertDialog(String title, String describe, int type, ButtonParams.OnDialogButtonClick listener);
}
