package com.huawei.hwmconf.presentation.view;

import android.app.Activity;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;

import java.util.List;

/**
 * A page that joins a conference by its id: the join button, the id field, the history of joined
 * conferences, and the loading dialog, toasts and dialogs of the join.
 */
public interface BaseJoinConfView {
    Activity getActivity();

    void showBaseDialog(String title, String message, ButtonParams.OnDialogButtonClick cancelClick,
            String sureText, ButtonParams.OnDialogButtonClick sureClick);

    void showLoadingDialog();

    void hideLoadingDialog();

    void showToast(String info, int time, int gravity);

    void setJoinConfBtnEnable(boolean isEnable);

    void setConfHistoryBtnVisibility(int visibility);

    void setClearConfIdBtnVisibility(int visibility);

    void clearConfIdText();

    void updateHistoryConfList(List<ConfInfoDaoModel> confInfoDaoModels);
}
