/*
 * Declares the shared page operations each meeting presenter calls on its view; pages hand back
 * their Activity through getActivity.
 */
package com.huawei.hwmconf.presentation.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams.OnDialogButtonClick;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

/**
 * What every meeting-flow page offers its presenter: dialogs, toasts, the loading dialog and the
 * share pop-ups.
 */
public interface ConfBaseView {
    void showBaseDialog(String tip, String btnText, OnDialogButtonClick click);

    /**
     * Two-button form of the dialog above, adding a cancel text and its own handler.
     */
    void showBaseDialog(String tip, String btnText, OnDialogButtonClick click, String cancelBtnText,
            OnDialogButtonClick cancelClick);

    /**
     * Returns the Dialog, so the caller can keep it and dismiss it later.
     */
    Dialog confirmAlertDialog(String title, String tip, int action, OnDialogButtonClick click);

    void showAlertDialog(String tip, OnDialogButtonClick listener);

    void showToast(String text, int time, int gravity);

    /**
     * Adds a maximum text width, single-line mode and a TextUtils.TruncateAt ellipsis position to
     * the plain toast.
     */
    void showToast(String text, int time, int gravity, int maxTextWidth, boolean singleLine,
            TextUtils.TruncateAt truncateAt);

    void showLoadingDialog();

    void hideLoadingDialog();

    /**
     * The overload below omits the contacts flag and the click listener.
     */
    void showSharePopWindow(ConfInfo confInfo, ShareTypeEnum shareType, boolean hasContacts,
            View.OnClickListener listener);

    void showWebinarSharePopWindow(PopupDialogItemCallBack callBack);

    void showSharePopWindow(ConfInfo confInfo, ShareTypeEnum shareType);

    void showCreateEnterpriseDialog(OnDialogButtonClick click);

    Activity getActivity();
}
