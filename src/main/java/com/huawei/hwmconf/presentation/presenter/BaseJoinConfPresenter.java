/*
 * Joins a conference by numeric ID and keeps the join screen's history list. startJoinconfById
 * validates the ID, stores it with the nickname in mConfId and mNickName, and checks the network
 * before enterConfById builds the join parameters and doJoinConfById calls the native SDK. Success
 * goes to the conference router. Failures lead to a password prompt, a token-invalid event, or an
 * error dialog or toast. The password retry in onClickConfirm reuses the stored ID, nickname and
 * mic and camera switches, so those fields must be set by an earlier join before the prompt
 * appears. mDialog holds at most one dialog at a time.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.CallState;
import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmbiz.eventbus.QuickFeedbackState;
import com.huawei.hwmbiz.eventbus.TokenInvalidState;
import com.huawei.hwmbiz.login.api.impl.UpgradeImpl;
import com.huawei.hwmbiz.login.model.UpgradeInfoModel;
import com.huawei.hwmbiz.util.ErrorMsgHelper;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.DialogUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.presentation.view.BaseJoinConfView;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.dao.impl.ConfUserDaoImpl;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseJoinConfPresenter implements Presenter {
    public static final String TAG = "BaseJoinConfPresenter";
    /**
     * The single open dialog. showPwdEditDialog and showAlertDialog each dismiss and drop the
     * previous dialog before storing the new one.
     */
    public Dialog mDialog;
    /**
     * Defaults are camera off and mic on. The two queries in initDataWithIntent overwrite them
     * when their results arrive.
     */
    public boolean mCameraSwitch = false;
    public boolean mMicSwitch = true;
    /**
     * Set only after startJoinconfById's digit check passes. The password retry reuses it, and
     * updateHistoryConfList shows the history button only while it is empty.
     */
    public String mConfId = "";
    public String mNickName = "";
    /**
     * Backing list handed to the view. After updateHistoryConfList runs, a non-empty list carries
     * one extra blank entry at its end.
     */
    public List<ConfInfoDaoModel> mConfInfoDaoModels;

    public BaseJoinConfView baseJoinConfView;
    /**
     * The list is created here so that updateHistoryConfList and clearConfHistory can clear it
     * without a null check on the first run.
     */
    public BaseJoinConfPresenter(BaseJoinConfView iBaseJoinConfView) {
        this.baseJoinConfView = iBaseJoinConfView;
        this.mConfInfoDaoModels = new ArrayList<>();
    }

    public void startJoinconfById(String confId, String nickName) {
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
        HCLog.i(TAG, " userClick enter conf by id confId: " + StringUtil.formatString(confId));

        // A rejected ID records an interrupt and returns before mConfId and mNickName change, so
        // the values from any earlier join stay in place.
        if (!StringUtil.onlyContainNum(confId)) {
            HCLog.i(TAG, "confId contain other character or activity is null");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.CONFID_ID_INVALID.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.CONFID_ID_INVALID.getErrorDesc());
            return;
        }
        mConfId = confId;
        mNickName = nickName;
        // The check's result is handled on the main thread. A null result counts as a failed
        // check, the same as false, and records both an interrupt and a join statistic with code
        // 0.
        PreMeetingCheck.getInstance().checkNetworkTypeV1(baseJoinConfView.getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isInRightNetwork -> {
                    if (null == isInRightNetwork || !isInRightNetwork) {
                        Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                                FunctionInterruptUTConstant.FunctionInterruptErrorCode.CONFID_NETWORK_ERROR.getErrorCode(),
                                FunctionInterruptUTConstant.FunctionInterruptErrorCode.CONFID_NETWORK_ERROR.getErrorDesc());
                        Foundation.getUTHandle().addUTCommonJoinConf(confId, 0, "", "检查网络连接失败");
                        return;
                    }
                    // Passes the fields rather than the arguments, so the mic and camera
                    // preferences used are whatever initDataWithIntent had stored by the time the
                    // check emits.
                    enterConfById(mConfId, mMicSwitch, mCameraSwitch, mNickName);
                }, throwable -> {
                    // The error path only logs and records an interrupt. The loading dialog has
                    // not been shown yet, so there is nothing to reset on the view.
                    HCLog.e(TAG, "join conf failed: " + throwable.toString());
                    Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf",
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.CONFID_NETWORK_ERROR.getErrorCode(),
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.CONFID_NETWORK_ERROR.getErrorDesc());
                });
    }

    /**
     * The intent is not read. The stored camera and mic preferences are queried separately, and
     * each field is set on the main thread when its own query emits. A join started before both
     * have emitted uses the defaults.
     */
    public void initDataWithIntent(Intent intent) {
        HWMBizSdk.getConfSysDaoApi().isTurnOnCamera()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isTurnOnCamera -> mCameraSwitch = isTurnOnCamera, throwable -> HCLog.e(TAG, "initDataWithIntent getCameraSwitch" + throwable.toString()));

        HWMBizSdk.getConfSysDaoApi().isTurnOnMic()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isTurnOnMic -> mMicSwitch = isTurnOnMic, throwable -> HCLog.e(TAG, "initDataWithIntent getMicSwitch " + throwable.toString()));
    }

    /**
     * Shows loading and disables the join button before the SDK call. handleErrorMsg, the password
     * dialog's cancel button, or the no-network branch of onClickConfirm re-enable it.
     */
    public final void enterConfById(String confId, boolean micOn, boolean camOn, String nickName) {
        HCLog.i(TAG, "enter joinConfById ");
        boolean isMicOn = micOn;
        boolean isCamOn = camOn;
        if (baseJoinConfView != null) {
            baseJoinConfView.showLoadingDialog();
            baseJoinConfView.setJoinConfBtnEnable(false);
        }

        // Mic and camera are on only when requested and permitted. For example, micOn true without
        // audio permission sends mic off. The speaker is always on, and the first attempt carries
        // an empty password.
        JoinConfByIdParam joinConfByIdParam = new JoinConfByIdParam()
                .setConfId(confId)
                .setNickname(nickName)
                .setConfPassword("")
                .setIsMicOn(isMicOn && PermissionUtil.hasPermission("AUDIO_PERMISSION"))
                .setIsSpkOn(true)
                .setIsCamOn(isCamOn && PermissionUtil.hasCamPermission());
        // A non-empty stored nickname replaces the nickName argument in the parameters.
        if (!TextUtils.isEmpty(mNickName)) {
            joinConfByIdParam.setNickname(mNickName);
        }
        doJoinConfById(joinConfByIdParam);
    }

    /**
     * Shared by the first attempt and the password retry. A failure first records a join statistic
     * with the SDK code and description, then goes to the failure routing. A success goes to
     * handleJoinConfSuccess.
     */
    public final void doJoinConfById(final JoinConfByIdParam joinConfByIdParam) {
        HCLog.i(TAG, " doJoinConfById confId: " + joinConfByIdParam.getConfId());
        NativeSDK.getConfMgrApi().joinConfById(joinConfByIdParam,
                new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                    @Override
                    public void onFailed(SDKERR retCode, JoinConfFailedInfo errorData) {
                        Foundation.getUTHandle().addUTCommonJoinConf(joinConfByIdParam.getConfId(),
                                0, String.valueOf(retCode.getValue()), retCode.getDescription());
                        handleJoinConfFailed(retCode, errorData);
                    }

                    @Override
                    public void onSuccess(JoinConfResultInfo data) {
                        handleJoinConfSuccess(data);
                    }
                });
    }

    public final void handleJoinConfFailed(SDKERR retCode, JoinConfFailedInfo errorData) {
        HCLog.i(TAG, " handleJoinConfFailed retCode: " + retCode);
        // A password-required answer opens the prompt without an alert. Not-found and auth-failed
        // answers reopen it with the not-exist alert, so a wrong password simply prompts again.
        if (retCode == SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD) {
            handleJoinConfNeedPwdNotify();
        } else if (retCode == SDKERR.CMS_CONF_DATA_NOT_FOUND
                || retCode == SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED) {
            handleJoinConfPwdErrorNotify();
        } else if (retCode == SDKERR.CMS_USER_TOKEN_AUTH_FAILED) {
            // A token failure only posts TokenInvalidState. No loading dialog or button state is
            // changed on this path.
            HCLog.i(TAG, "handleJoinConfFailed token invalid");
            EventBus.getDefault().post(new TokenInvalidState(""));
        } else {
            // Every remaining failure posts a sticky CallState(true) before the message is chosen.
            // Two codes then get fixed texts in place of the factory message.
            EventBus.getDefault().postSticky(new CallState(true));
            String err = ErrorMessageFactory.create(retCode);
            if (retCode == SDKERR.CMS_CONF_LINK_LOGIN_LOCKED) {
                err = Utils.getResContext().getString(R.string.hwmconf_conf_frequent_operations);
            } else if (retCode == SDKERR.SDK_ACCESS_ERROR) {
                err = Utils.getResContext().getString(R.string.hwmconf_sip_disconnect_join_error);
            }
            // Only when no message could be found is the generic join-failure text used, and only
            // then is a sticky quick-feedback event posted carrying that text and the code.
            if (TextUtils.isEmpty(err)) {
                ErrorMessageFactory.addCommonErrorUTAction("ut_event_join_conf_fail_common_prompt", retCode.getValue());
                err = Utils.getResContext().getString(R.string.hwmconf_join_fail_tip);
                EventBus.getDefault().postSticky(new QuickFeedbackState(err,
                        FeedbackType.QUICK_FEEDBACK_JOIN_CONF_FAIL, err, retCode));
            }
            handleErrorMsg(retCode, err, errorData);
        }
    }

    /**
     * Does nothing without a view. Otherwise it resets loading and the button, then picks one
     * presentation in the order written. The remote mapping is checked before the dialog list, so
     * a code that the remote mapping handles never shows the local dialog even when listed there.
     * Anything unmatched becomes a 3000 ms centered toast.
     */
    public final void handleErrorMsg(SDKERR sdkerr, String err, JoinConfFailedInfo errorData) {
        HCLog.i(TAG, " handleErrorMsg err: " + err);
        if (baseJoinConfView != null) {
            baseJoinConfView.hideLoadingDialog();
            baseJoinConfView.setJoinConfBtnEnable(true);
            if (sdkerr == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL) {
                JoinConfHelper.joinConfConflict(errorData);
            } else if (sdkerr == SDKERR.CMS_CLIENT_NOT_SUPPORT) {
                showVersionTooEarlyDialog();
            } else if (ErrorMsgHelper.dealErrorCode(sdkerr.getValue())) {
                HCLog.i(TAG, "find match error code from remote json, do not show local message!");
            } else if (Constants.NEED_SHOW_DIALOG_ERRORS.contains(sdkerr)) {
                showAlertDialog(err, Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                        3, null
                );
            } else if (sdkerr == SDKERR.CMS_NOT_ALLOW_JOIN_EXTERNAL_CROP_CONF) {
                DialogUtil.showNotAllowJoinExternalConfDialog();
            } else {
                baseJoinConfView.showToast(err, 3000, Gravity.CENTER);
            }
        }
    }

    /**
     * The negative button only dismisses the dialog. The positive button dismisses it and starts
     * an upgrade check whose result and error are only logged.
     */
    public final void showVersionTooEarlyDialog() {
        if (baseJoinConfView != null) {
            baseJoinConfView.showBaseDialog(
                Utils.getResContext().getString(R.string.hwmconf_waiting_room_the_version_is_too_early),
                Utils.getResContext().getString(R.string.hwmconf_waiting_room_no), (dialog, button, which) -> dialog.dismiss(),
                Utils.getResContext().getString(R.string.hwmconf_waiting_room_version_dialog_yes), (dialog, button, which) -> {
                    dialog.dismiss();
                    UpgradeImpl.getInstance(Utils.getApp()).checkUpgrade().subscribe(
                        (UpgradeInfoModel response) -> HCLog.i(TAG, "checkUpgrade"),
                        (Throwable throwable) -> HCLog.e(TAG, throwable.toString()));
                });
        }
    }
    /**
     * Loading is hidden but the button stays disabled until cancel. Cancel re-enables it and posts
     * a sticky CallState(true). Confirm hands the dialog to onClickConfirm.
     */
    public final void handleJoinConfNeedPwdNotify() {
        HCLog.i(TAG, " handleJoinConfNeedPwdNotify ");
        if (baseJoinConfView != null) {
            final String titleString = Utils.getResContext().getString(R.string.hwmconf_join_input_pwd_title);
            final String hintString = Utils.getResContext().getString(R.string.hwmconf_join_input_pwd_hint);
            baseJoinConfView.hideLoadingDialog();
            showPwdEditDialog(titleString, hintString, "",
                    (dialog, button, which) -> {
                        baseJoinConfView.setJoinConfBtnEnable(true);
                        EventBus.getDefault().postSticky(new CallState(true));
                        dialog.dismiss();
                    }, (dialog, button, which) -> onClickConfirm((EditDialog) dialog));
        }
    }
    /**
     * Same prompt as the password-required case, with the not-exist alert shown. Its cancel
     * re-enables the button without posting CallState.
     */
    public final void handleJoinConfPwdErrorNotify() {
        if (baseJoinConfView != null) {
            final String titleString = Utils.getResContext().getString(R.string.hwmconf_join_input_pwd_title);
            final String hintString = Utils.getResContext().getString(R.string.hwmconf_join_input_pwd_hint);
            final String alertString = Utils.getResContext().getString(R.string.hwmconf_id_psd_not_exist);

            baseJoinConfView.hideLoadingDialog();
            showPwdEditDialog(titleString, hintString, alertString,
                    (dialog, button, which) -> {
                        baseJoinConfView.setJoinConfBtnEnable(true);
                        dialog.dismiss();
                    }, (dialog, button, which) -> onClickConfirm((EditDialog) dialog));
        }
    }

    /**
     * Retries with the entered password and the stored ID, nickname and switches. With no network
     * it shows a toast and re-enables the button instead of retrying. The prompt is dismissed in
     * both branches, so a failed retry must reopen it through handleJoinConfFailed.
     */
    public final void onClickConfirm(EditDialog dialog) {
        if (baseJoinConfView == null) {
            HCLog.e(TAG, "baseJoinConfView is null");
            return;
        }

        if (NetworkUtils.getNetworkType(Utils.getApp()) == NetworkType.NETWORK_NO) {
            baseJoinConfView.showToast(Utils.getResContext().getString(R.string.hwmconf_network_error), 3000, Gravity.CENTER);
            baseJoinConfView.setJoinConfBtnEnable(true);
        } else {
            baseJoinConfView.showLoadingDialog();
            PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");
            // The parameters are rebuilt here rather than through enterConfById. As a result, the
            // button stays disabled during the retry and the nickname is always mNickName, even
            // when empty.
            JoinConfByIdParam joinConfByIdParam = new JoinConfByIdParam()
                    .setConfId(mConfId)
                    .setNickname(mNickName)
                    .setConfPassword(dialog.getInput())
                    .setIsMicOn(mMicSwitch && PermissionUtil.hasPermission("AUDIO_PERMISSION"))
                    .setIsSpkOn(true)
                    .setIsCamOn(mCameraSwitch && PermissionUtil.hasCamPermission());
            doJoinConfById(joinConfByIdParam);
        }
        dialog.dismiss();
    }

    public final void handleJoinConfSuccess(JoinConfResultInfo joinConfResultInfo) {
        HCLog.i(TAG, " handleJoinConfSuccess ");
        // Records a success statistic with code "0", using an empty ID when the result is null.
        // The result is passed to the router as given, null or not.
        Foundation.getUTHandle().addUTCommonJoinConf(joinConfResultInfo != null ? joinConfResultInfo.getConfId() : "", 0, "0", "");
        if (baseJoinConfView != null) {
            baseJoinConfView.hideLoadingDialog();
        }
        ConfRouter.actionJoinConfById(joinConfResultInfo);
    }

    /**
     * Input is numeric and masked, with a length of 4 to 16, a show/hide toggle and screenshots
     * blocked. The alert row is hidden when alert is empty. Needs a non-null view for its
     * activity.
     */
    public final void showPwdEditDialog(String title, String hint, String alert,
                                    ButtonParams.OnDialogButtonClick cancel,
                                    ButtonParams.OnDialogButtonClick ok) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = new EditDialogBuilder(baseJoinConfView.getActivity())
                .setTitle(title)
                .setHint(hint)
                .setTitleColor(R.color.hwmconf_dialog_title_gray)
                .setTitleSize(R.dimen.hwmconf_sp_20)
                .setTitlePosition(1)
                .setTitleMargin(0, 0, 0, 0)
                .setAlert(alert)
                .setAlertSize(R.dimen.hwmconf_sp_12)
                .setMaxLength(16)
                .setMinLength(4)
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str), R.style.hwmconf_ClBtnTransBgGrayTxt, cancel)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), ok)
                .setAlertRelativeLayoutVisibility(TextUtils.isEmpty(alert) ? View.GONE : View.VISIBLE)
                .supportShowAndHideToggle(true)
                .setAntiScreenshot(true)
                .show();
    }

    /**
     * type and onDialogButtonClick go to the shared dialog handle unchanged. handleErrorMsg passes
     * 3 and null.
     */
    public void showAlertDialog(String message, String button, int type, ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = ConfUI.getiBaseDailogHandle().confirmAlertDialog(message, button, type, onDialogButtonClick, baseJoinConfView.getActivity());
    }

    public void updateHistoryConfList() {
        // zip pairs the first emission of the user query with the first of the system query and
        // merges each pair through getListDataModels. One query alone never produces a result.
        Observable.zip(ConfUserDaoImpl.getInstance(Utils.getApp()).queryConfList(),
                ConfSysDaoImpl.getInstance(Utils.getApp()).queryConfList(), this::getListDataModels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(confListDaoModel -> {
                    if (null == confListDaoModel) {
                        HCLog.e(TAG, "confListDaoModel is null");
                        return;
                    }
                    // The old contents are cleared before the new result is checked, so an empty
                    // result wipes the previous history. The history button is only ever made
                    // visible here, never hidden.
                    mConfInfoDaoModels.clear();
                    if (null != confListDaoModel.getConfInfoDaoModels() && !confListDaoModel.getConfInfoDaoModels().isEmpty()) {
                        mConfInfoDaoModels.addAll(confListDaoModel.getConfInfoDaoModels());
                        if (TextUtils.isEmpty(mConfId) && baseJoinConfView != null) {
                            baseJoinConfView.setConfHistoryBtnVisibility(View.VISIBLE);
                        }
                    }

                    // A non-empty history list ends with a blank entry
                    if (!mConfInfoDaoModels.isEmpty()) {
                        mConfInfoDaoModels.add(new ConfInfoDaoModel("", ""));
                    }

                    // The view is updated even when the list is empty, so the old entries
                    // disappear from the screen.
                    if (baseJoinConfView != null) {
                        baseJoinConfView.updateHistoryConfList(mConfInfoDaoModels);
                    }
                }, throwable -> HCLog.e(TAG, "onResume Observable.zip " + throwable.toString()));
    }

    // Merges the user history with the system history, keeping at most five entries without duplicates
    public final ConfListDaoModel getListDataModels(ConfListDaoModel userConfListDaoModel, ConfListDaoModel centerConfListDaoModel) {
        // Builds a fresh model so neither input's list is changed. A null or empty user list
        // starts the result empty.
        ConfListDaoModel confListDaoModel = new ConfListDaoModel();
        confListDaoModel.setConfInfoDaoModels(new ArrayList<>());
        // User entries are copied in order with no duplicate check, so user history always comes
        // first.
        if (userConfListDaoModel.getConfInfoDaoModels() != null && userConfListDaoModel.getConfInfoDaoModels().size() > 0) {
            confListDaoModel.getConfInfoDaoModels().addAll(userConfListDaoModel.getConfInfoDaoModels());
        }

        // System entries are used only while fewer than five user entries exist. Example: 3 user
        // entries and 4 system entries, the second of which matches a user entry. The first system
        // entry makes 4, the second is skipped, the third makes 5, and the fourth is never
        // examined.
        if (confListDaoModel.getConfInfoDaoModels().size() < 5) {
            if (centerConfListDaoModel.getConfInfoDaoModels() != null && centerConfListDaoModel.getConfInfoDaoModels().size() > 0) {
                boolean isAdd = true;
                for (int i = 0; i < centerConfListDaoModel.getConfInfoDaoModels().size() && confListDaoModel.getConfInfoDaoModels().size() < 5; i++) {
                    ConfInfoDaoModel newInfo = centerConfListDaoModel.getConfInfoDaoModels().get(i);
                    isAdd = true;

                    for (ConfInfoDaoModel oldInfo : confListDaoModel.getConfInfoDaoModels()) {
                        // An entry counts as a duplicate only when both ID and name match an entry
                        // already kept. The same ID under a different name is added.
                        if (newInfo.getConfId().equals(oldInfo.getConfId()) && newInfo.getConfName().equals(oldInfo.getConfName())) {
                            isAdd = false;
                            break;
                        }
                    }

                    if (isAdd) {
                        confListDaoModel.getConfInfoDaoModels().add(newInfo);
                    }
                }
            }
        } else {
            // More than five user entries are cut to the first five. The result is a subList view
            // of the copied list. Exactly five are returned unchanged.
            if (confListDaoModel.getConfInfoDaoModels().size() > 5) {
                confListDaoModel.setConfInfoDaoModels(confListDaoModel.getConfInfoDaoModels().subList(0, 5));
            }
        }

        return confListDaoModel;
    }

    /**
     * The history button returns only when history entries are held. The clear button is then
     * hidden and the ID text emptied.
     */
    public void clearConfId() {
        if (baseJoinConfView == null) {
            HCLog.e(TAG, "onClickClearConfId mJoinConfView empty");
            return;
        }

        if (mConfInfoDaoModels != null && mConfInfoDaoModels.size() > 0) {
            baseJoinConfView.setConfHistoryBtnVisibility(View.VISIBLE);
        }

        baseJoinConfView.setClearConfIdBtnVisibility(View.GONE);
        baseJoinConfView.clearConfIdText();
    }

    @SuppressLint("CheckResult")
    public void clearConfHistory() {
        // merge passes on each result from either delete, so the list clearing and view update can
        // run once per delete. An error from either delete goes to the error handler and ends the
        // stream.
        Observable.merge(ConfUserDaoImpl.getInstance(Utils.getApp()).deleteConfList(),
                ConfSysDaoImpl.getInstance(Utils.getApp()).deleteConfList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (null != mConfInfoDaoModels) {
                        mConfInfoDaoModels.clear();
                    }
                    // The history button is hidden and the now-empty list is pushed to the view,
                    // which empties the history shown on screen.
                    if (null != baseJoinConfView) {
                        baseJoinConfView.setConfHistoryBtnVisibility(View.GONE);
                        baseJoinConfView.updateHistoryConfList(mConfInfoDaoModels);
                    }
                }, throwable -> HCLog.e(TAG, "onClickClearConfHistory deleteConfList " + throwable.toString()));
    }
}
