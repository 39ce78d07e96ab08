/*
 * Shows privacy consent dialogs from one set of inputs held by the helper: an activity, the
 * service and privacy URLs, and the disagree and agree callbacks. Both public entry points check
 * these inputs first, and if any is null or a URL is empty they only log and return, so no dialog
 * appears. In the main dialog, refuse does not call the disagree callback directly. It opens a
 * re-confirm dialog whose exit button carries the disagree callback and whose agree button carries
 * the agree callback, then closes the first dialog. The register variant wires both callbacks
 * straight to its two buttons.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class PrivacyDialogHelper {

    public static final String TAG = PrivacyDialogHelper.class.getSimpleName();

    public Activity mContext;

    public String mServiceUrl;

    public String mPrivacyUrl;

    public ButtonParams.OnDialogButtonClick mDisagreeCallback;

    public ButtonParams.OnDialogButtonClick mAgreeCallback;

    public PrivacyDialogHelper(Activity context, String serviceUrl, String privacyUrl,
        ButtonParams.OnDialogButtonClick disagreeCallback, ButtonParams.OnDialogButtonClick agreeCallback) {
        this.mContext = context;
        this.mServiceUrl = serviceUrl;
        this.mPrivacyUrl = privacyUrl;
        this.mDisagreeCallback = disagreeCallback;
        this.mAgreeCallback = agreeCallback;
    }

    /**
     * isAgreePage is passed unchanged to PrivacyDialogBuilder, and the helper does not branch on
     * it itself.
     */
    public void show(boolean isAgreePage) {
        if (mContext == null || mDisagreeCallback == null || mAgreeCallback == null) {
            HCLog.e(TAG, "callback param is null");
            return;
        }
        if (TextUtils.isEmpty(mServiceUrl) || TextUtils.isEmpty(mPrivacyUrl)) {
            HCLog.e(TAG, "param is null");
            return;
        }

        new PrivacyDialogBuilder(mContext, isAgreePage, mServiceUrl, mPrivacyUrl).addAction(
            Utils.getResContext().getString(R.string.hwmconf_launcher_refuse),
            R.style.hwmconf_ClBtnTransBgGrayTxt, R.id.hwmconf_privacyalert_reject,
            new ButtonParams.OnDialogButtonClick() {
                @Override
                public void onClick(Dialog dialog, Button button, int index) {
                    // The refuse button never calls mDisagreeCallback itself, so a refusal only
                    // takes effect through the re-confirm dialog's exit button.
                    HCLog.i(TAG, "showPrivacyReConfDialog");
                    showPrivacyReConfirmDialog();
                    // The re-confirm dialog is shown before this one is dismissed.
                    dialog.dismiss();
                }
            }).addAction(Utils.getResContext().getString(R.string.hwmconf_launcher_agree), -1,
            R.id.hwmconf_privacyalert_agree, mAgreeCallback).show();
    }

    /**
     * Uses the same guards as show, but its cancel button calls mDisagreeCallback at once with no
     * re-confirm step.
     */
    public void showRegisterPrivacyDialog(){
        if (mContext == null || mDisagreeCallback == null || mAgreeCallback == null) {
            HCLog.w(TAG, "showRegisterPrivacyDialog param is null");
            return;
        }
        if (TextUtils.isEmpty(mServiceUrl) || TextUtils.isEmpty(mPrivacyUrl)) {
            HCLog.w(TAG, "showRegisterPrivacyDialog param is null");
            return;
        }

        new RegisterPrivacyDialogBuilder(mContext, mServiceUrl, mPrivacyUrl).addAction(
                Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                R.style.hwmconf_ClBtnTransBgGrayTxt, R.id.hwmconf_privacyalert_reject,
                mDisagreeCallback).addAction(Utils.getResContext().getString(R.string.hwmconf_accept), -1,
                R.id.hwmconf_privacyalert_agree, mAgreeCallback).show();
    }

    /**
     * None of the null or empty checks in show run here, so a direct call relies on the fields set
     * in the constructor.
     */
    public final void showPrivacyReConfirmDialog() {
        new PrivacyReConfirmDialogBuilder(mContext, mServiceUrl, mPrivacyUrl).addAction(Utils.getResContext()
            .getString(R.string.hwmconf_dialog_exit), R.style.hwmconf_ClBtnTransBgGrayTxt, mDisagreeCallback)
            .addAction(Utils.getResContext().getString(R.string.hwmconf_launcher_agree), mAgreeCallback)
            .show();
    }
}
