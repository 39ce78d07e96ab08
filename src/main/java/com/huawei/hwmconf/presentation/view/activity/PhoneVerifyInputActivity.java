/*
 * Runs the second phone-verification step, where the user types a verification code into a
 * VerifyCodeView, sees which number it was sent to, and can tap a text view to ask for another
 * code. A PhoneVerifyInputPresenter, built in setPresenter and fed from the launch intent in
 * initData, drives the screen through the view interface. Through it the presenter installs the
 * completion listener, reads and clears the typed code, changes the resend text's label, colour
 * and clickability, and shows dialogs. Lifecycle events and back presses go to the presenter.
 * Going back to number entry finishes this activity and routes to the phone-verification screen.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmchat.util.SoftInputUtil;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.view.verifycode.VerifyCodeView;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.presenter.PhoneVerifyInputPresenter;
import com.huawei.hwmconf.presentation.view.PhoneVerifyInputView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=phoneverifyinput")
public class PhoneVerifyInputActivity extends BasePhoneVerificationActivity implements PhoneVerifyInputView, View.OnClickListener {
    public static final String TAG = PhoneVerifyInputActivity.class.getSimpleName();
    public VerifyCodeView verifyCodeView;
    public PhoneVerifyInputPresenter mPhoneVerifyInputPresenter;
    public TextView sendTextView;
    public EditText mCodeInput;

    /**
     * This view is also the resend trigger: its clicks arrive in onClick, while the presenter sets
     * its text, colour and whether it can be clicked.
     */
    public TextView mVertificationTime;

    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        verifyCodeView = (VerifyCodeView) findViewById(R.id.conf_phone_verify_code);
        sendTextView = (TextView) findViewById(R.id.conf_include_phone_vertify_info);
        mVertificationTime = (TextView) findViewById(R.id.conf_get_verification_time);
        mCodeInput = (EditText) findViewById(R.id.verify_code_input);
        mVertificationTime.setOnClickListener(this);
        // Focus and the soft keyboard come up at once, so the code can be typed without first
        // tapping the field.
        mCodeInput.requestFocus();
        SoftInputUtil.showSoftBoard(getWindow(), mCodeInput);
    }

    @Override
    public void setPresenter() {
        mPhoneVerifyInputPresenter = new PhoneVerifyInputPresenter(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_vertify_code_layout;
    }

    @Override
    public void initNavigation() {
        NavigationBar navigationBar = initNavigationBar("", null);
        ConfUI.getInstance();
        ConfUI.getiThmeHandle().setThemeFont(navigationBar.getBackTextView());
    }

    @Override
    public void initData() {
        if (mPhoneVerifyInputPresenter != null) {
            mPhoneVerifyInputPresenter.initDataWithIntent(getIntent());
        }
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();

        if (mPhoneVerifyInputPresenter != null) {
            mPhoneVerifyInputPresenter.onResume();
        }

    }

    @Override
    public void onPause() {
        HCLog.i(TAG, " start onPause  task no: " + getTaskId());
        super.onPause();
    }

    @Override
    public void onStop() {
        HCLog.i(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();

        if (mPhoneVerifyInputPresenter != null) {
            mPhoneVerifyInputPresenter.onStop();
        }
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());

        if (mPhoneVerifyInputPresenter != null) {
            mPhoneVerifyInputPresenter.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (mPhoneVerifyInputPresenter != null) {
            mPhoneVerifyInputPresenter.onBackPressed();
        }
    }

    @Override
    public void goRoutePhoneVerificationActivity() {
        HCLog.i(TAG, " goRoutePhoneVerificationActivity ");
        // Runs on the main thread whichever thread calls it. This screen finishes before the
        // phone-verification screen opens, using the same slide animation as the forward route.
        runOnUiThread(() -> {
            finish();
            Router.openUrl("cloudlink://hwmeeting/conf?action=phoneverification");
            this.overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }

    @Override
    public void setInputCompleteListener(VerifyCodeView.InputCompleteListener inputCompleteListener) {
        if (verifyCodeView != null) {
            verifyCodeView.setInputCompleteListener(inputCompleteListener);
        }
    }

    @Override
    public String getInputCode() {
        if (verifyCodeView != null) {
            // Gives an empty string instead of null when the code view is absent.
            return verifyCodeView.getEditContent();
        }
        return "";
    }

    @Override
    public void clearVerifyCode() {
        // Clearing the code also puts focus and the keyboard back on the input, so a new code can
        // be typed straight away. runOnUiThread keeps the view work on the main thread for callers
        // on any thread.
        runOnUiThread(() -> {
            if (verifyCodeView != null) {
                verifyCodeView.clearCode();
            }
            mCodeInput.requestFocus();
            SoftInputUtil.showSoftBoard(getWindow(), mCodeInput);
        });
    }

    @Override
    public void setVerifySendPhoneText(String countryCode, String mPhoneNumber) {
        // When no number is known nothing is shown, not even the country code.
        if (TextUtils.isEmpty(mPhoneNumber)) {
            HCLog.e(TAG, "mPhoneNumber is empty");
            return;
        }
        if (sendTextView != null) {
            StringBuilder prePhoneBuilder = new StringBuilder();
            // For a Chinese country code the number is split into its first three digits, the next
            // four, and the rest. For example, code 86 with 13800000000 becomes " 86 138 0000
            // 0000", which is appended to the localized sent-to text. Other codes show the number
            // unbroken after the code.
            if (StringUtil.isChineseCountryCode(countryCode)) {
                String first = mPhoneNumber.substring(0, 3);
                String mid = mPhoneNumber.substring(3, 7);
                String last = mPhoneNumber.substring(7);
                prePhoneBuilder.append(" ").append(countryCode).append(" ").append(first).append(" ").append(mid).append(" ").append(last);
            } else {
                prePhoneBuilder.append(" ").append(countryCode).append(" ").append(mPhoneNumber);
            }
            sendTextView.setText(Utils.getResContext().getString(R.string.hwmconf_verify_code_sent_to) + prePhoneBuilder);
        }
    }

    @Override
    public void setTextClickable(boolean enable) {
        if (mVertificationTime != null) {
            mVertificationTime.setClickable(enable);
        }
    }

    @Override
    public void setSendVerifyTextColor(int color) {
        if (mVertificationTime != null) {
            mVertificationTime.setTextColor(color);
        }
    }

    @Override
    public void setSendVerifyText(String text) {
        if (mVertificationTime != null) {
            mVertificationTime.setText(text);
        }
    }

    @Override
    public void showAlertDialog(String title, String describe, int type, ButtonParams.OnDialogButtonClick listener) {
        confirmAlertDialog(title, describe, type, listener);
    }

    @Override
    public void onClick(View v) {

        // Clicks from any other view are ignored.
        if (v.getId() == R.id.conf_get_verification_time) {
            mPhoneVerifyInputPresenter.onClickSendVerification();
        }
    }
}
