/*
 * Base activity for conference screens that implements the conference view interface. Its dialogs
 * are built mostly through the shared handler from ConfUI.getiBaseDailogHandle(), with this
 * activity passed as the owner, and they are kept in fields so later calls can query or close
 * them. Dialogs that must close together are collected in dismissInWaitingRoomDialogList and
 * closed in one pass by dismissInWaitingRoomDialog(). Screen orientation is either requested
 * directly or handed to a sensor path, and an orientation listener rechecks rotation after
 * configuration changes. The share popup is closed on stop and on configuration change, and
 * destroy() closes the tracked dialogs.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmchat.view.widget.CameraOrientationEventListener;
import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams.OnDialogButtonClick;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupLayout;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingBuilder;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.share.SharePopupBuilder;
import com.huawei.hwmcommonui.ui.popup.share.SharePopupDialog;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow.InviteAudienceMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow.InviteGuestMenu;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.eventbus.GoRouteOtherActivityNotify;
import com.huawei.hwmconf.presentation.util.ConfShareUtils;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.view.ConfBaseView;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply the real lifecycle hooks. The defaults below only log, and bindLayout()
 * returns 0.
 */
public abstract class ConfBaseActivity extends BaseActivity implements ConfBaseView {
    public final static String TAG = ConfBaseActivity.class.getSimpleName();

    /**
     * Null until registerOrientationEventListener() runs, and null again after
     * unregisterOrientationEventListener(). onConfigurationChanged() only uses it when it is
     * non-null.
     */
    public CameraOrientationEventListener mOrientationEventListener;
    /**
     * Each dialog field is set by its show method and cleared by the matching hide method. Only
     * the invite share, mic and camera dialogs are also added to the waiting-room list.
     */
    public Dialog mInviteShareDialog;
    public Dialog mInviteOpenMicDialog; //邀请选择开麦窗口
    public Dialog mInviteOpenCameraDialog; //邀请选择开摄像头窗口
    public Dialog mForceInviteOpenCameraDialog; //强制邀请选择开摄像头窗口
    public Dialog mConfirmForceInviteOpenCameraDialog; //与会者同意强制开摄像头窗口
    public Dialog mNoSharePermissionDialog;
    public Dialog mNoAudioPermissionDialog;
    public Dialog mParticipantReachMaxNumDialog;
    /**
     * Non-null only while a share popup built by showSharePopWindow() is tracked.
     * dismissSharePopWindow() dismisses it and sets it back to null.
     */
    public SharePopupBuilder mSharePopupBuilder;
    /**
     * Filled by twoButtonAlertDialog(), the invite share, mic and camera dialogs, and both share
     * popups. Entries are never removed one by one, so the list can still hold dialogs that were
     * already dismissed until dismissInWaitingRoomDialog() clears it.
     */
    public final List<Dialog> dismissInWaitingRoomDialogList = new ArrayList<>();
    /**
     * While non-null it blocks showConfExceptionEndDialog() from opening a second dialog. It is
     * reset only inside that dialog's button callback.
     */
    public Dialog mConfEndConfirmDialog;
    /**
     * Replaced on every showLoadingDialog() call, so hideLoadingDialog() reaches only the most
     * recent loading dialog.
     */
    public GlobalLoadingBuilder mGlobalLoadingBuilder;

    @Override
    public void finish() {
        // The soft keyboard is hidden before the activity finishes, so it does not stay on screen
        // over the next window.
        hideSoftInput();
        super.finish();
        // Called right after super.finish() so that Android applies these close animations to this
        // transition.
        overridePendingTransition(R.anim.hwmconf_close_enter_anim,
                R.anim.hwmconf_close_exit_anim);
    }

    /**
     * When true, fullscreen is cleared and, on Android P and later, content may extend into
     * short-edge display cutouts. When false, fullscreen is added and cutouts are never used.
     * Without a window nothing changes.
     */
    public void setStatusBarVisibility(boolean isShow) {
        HCLog.i(TAG, "setStatusBarVisibility: " + isShow);
        if (getWindow() != null) {
            if (isShow) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    getWindow().setAttributes(lp);
                }
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                }
                getWindow().setAttributes(lp);
            }
        }
    }

    @Override
    public void setScreenOrientation(int requestType) {
        HCLog.i(TAG, "setScreenOrientation orientation: " + requestType);
        // A fixed request such as SCREEN_ORIENTATION_LANDSCAPE goes straight to
        // setRequestedOrientation(). SCREEN_ORIENTATION_SENSOR does the same when
        // needMonitorOrientationSensor() is false; otherwise LayoutUtil.isTablet() picks the phone
        // or tablet handling.
        if (requestType != ActivityInfo.SCREEN_ORIENTATION_SENSOR ||
                !needMonitorOrientationSensor()) {
            setRequestedOrientation(requestType);
        } else {
            if (!LayoutUtil.isTablet(getApplication())) {
                setMobileScreenOrientation();
            } else {
                setTabletScreenOrientation();
            }
        }
    }

    /**
     * Each of these hook defaults only logs its own name, so a subclass overrides only the hooks
     * it needs.
     */
    @Override
    public void initParamsFromIntent(Bundle savedInstanceState) {
        HCLog.i(TAG, " initParamsFromIntent ");
    }

    @Override
    public int bindLayout() {
        HCLog.i(TAG, " bindLayout ");
        return 0;
    }

    @Override
    public void initView() {
        HCLog.i(TAG, " initView ");
    }

    @Override
    public void initNavigation() {
        HCLog.i(TAG, " initNavigation ");
    }

    @Override
    public void initData() {
        HCLog.i(TAG, " initData ");
    }

    @Override
    public void setPresenter() {
        HCLog.i(TAG, " setPresenter ");
    }

    /**
     * Final, so every subclass registers the listener the same way. It samples at SENSOR_DELAY_UI
     * and is enabled only when canDetectOrientation() reports a usable sensor; otherwise it stays
     * disabled but is still kept in the field.
     */
    @Override
    public final void registerOrientationEventListener() {
        mOrientationEventListener = new CameraOrientationEventListener(this,
                SensorManager.SENSOR_DELAY_UI);
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    /**
     * Does nothing if no listener was registered. Otherwise it disables the sensor listener before
     * dropping the reference.
     */
    @Override
    public final void unregisterOrientationEventListener() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
            mOrientationEventListener = null;
        }
    }

    /**
     * Single-button form: the confirm slot gets an empty text and a null click, so the one visible
     * action is the given text and click placed in the cancel slot.
     */
    @Override
    public void showBaseDialog(String tip, String btnText, @NonNull OnDialogButtonClick click) {
        twoButtonAlertDialog(tip, "", null, btnText, click);
    }

    @Override
    public void showBaseDialog(String tip, String btnText, OnDialogButtonClick click,
                               String cancelBtnText, OnDialogButtonClick cancelClick) {
        // Goes through twoButtonAlertDialog(), so the dialog also joins the waiting-room list.
        twoButtonAlertDialog(tip, btnText, click, cancelBtnText, cancelClick);
    }

    public Dialog twoButtonAlertDialog(String tip, String btnText, OnDialogButtonClick click,
                                           String cancelBtnText, OnDialogButtonClick cancelClick) {
        // A null title produces a dialog without a heading. The result is registered so
        // dismissInWaitingRoomDialog() can close it, and it is also returned to the caller.
        Dialog dialog = ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(null, tip,
                btnText, click, cancelBtnText, cancelClick, this);
        dismissInWaitingRoomDialogList.add(dialog);
        return dialog;
    }

    /**
     * Closes every listed dialog that is still showing and skips null entries. Clearing the list
     * afterwards means a second call does nothing until new dialogs are added.
     */
    public void dismissInWaitingRoomDialog() {
        for (Dialog dialog : dismissInWaitingRoomDialogList) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dismissInWaitingRoomDialogList.clear();
    }

    public void addDismissInWaitingRoomDialogList(Dialog dialog) {
        dismissInWaitingRoomDialogList.add(dialog);
    }

    /**
     * The confirmAlertDialog overloads all forward to the shared handler with this activity as
     * owner. None of them adds its dialog to the waiting-room list.
     */
    public Dialog confirmAlertDialog(String tip, OnDialogButtonClick click) {
        return ConfUI.getiBaseDailogHandle().confirmAlertDialog(tip, click, this);
    }

    public void confirmAlertDialog(String tip, boolean hideCancel, OnDialogButtonClick click) {
        ConfUI.getiBaseDailogHandle().confirmAlertDialog(tip, hideCancel, click, this);
    }

    public void confirmAlertDialog(String tip, int action, OnDialogButtonClick click) {
        ConfUI.getiBaseDailogHandle().confirmAlertDialog(tip, action, click, this);
    }

    @Override
    public Dialog confirmAlertDialog(String title, String tip, int action, OnDialogButtonClick click) {
        return ConfUI.getiBaseDailogHandle().confirmAlertDialog(title, tip, action, click, this);
    }

    public Dialog confirmAlertDialog(String title, String tip, boolean hideCancel, int action, OnDialogButtonClick click) {
        return ConfUI.getiBaseDailogHandle().confirmAlertDialog(title, tip, hideCancel, action, click, this);
    }

    public Dialog confirmAlertDialog(String title, String tip, String confirmBtnText, int action, OnDialogButtonClick click) {
        return ConfUI.getiBaseDailogHandle().confirmAlertDialog(title, tip, confirmBtnText, action, click, this);
    }

    /**
     * Opens at most one end-of-conference dialog at a time. The tip defaults to one message;
     * either of the two MMR rejoin failure codes switches it to the join-failed message.
     */
    public void showConfExceptionEndDialog(SDKERR sdkerr) {
        if (mConfEndConfirmDialog == null) {
            int errorTip = R.string.hwmconf_sep_31;
            if (sdkerr == SDKERR.SDK_CONF_END_MMR_REJOIN_FAIL ||
                    sdkerr == SDKERR.CMS_CTRL_HANGUP_MMR_REJOIN_FAILED) {
                errorTip = R.string.hwmconf_service_error_join_failed;
            }
            mConfEndConfirmDialog = ConfUI.getiBaseDailogHandle().confirmAlertDialog(
                    Utils.getResContext().getString(errorTip),
                    Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                    false, 3,
                    (dialog, btn, action) -> {
                        // The error value travels with the notification so the receiver knows
                        // which SDK error ended the conference.
                        GoRouteOtherActivityNotify notify = new GoRouteOtherActivityNotify(sdkerr.getValue());
                        // A sticky post stays in EventBus, so a subscriber that registers after
                        // this point still receives the latest notification.
                        EventBus.getDefault().postSticky(notify);
                        // Clearing the field here is the only thing that allows a later error to
                        // open the dialog again.
                        mConfEndConfirmDialog = null;
                    }, this);
        }
    }

    /**
     * Same call as twoButtonAlertDialog() but with a title. The dialog is only returned and does
     * not join the waiting-room list.
     */
    public Dialog showBaseTitleDialog(String title, String tip, String btnText, OnDialogButtonClick click,
                                      String cancelBtnText, OnDialogButtonClick cancelClick) {
        return ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(title, tip, btnText,
                click, cancelBtnText, cancelClick, this);
    }

    /**
     * Calling this again overwrites the field, while the earlier dialog stays in the waiting-room
     * list.
     */
    public void showInviteShareDialog(String title, String tip, String btnText, OnDialogButtonClick click,
                                      String cancelBtnText, OnDialogButtonClick cancelClick) {
        mInviteShareDialog = ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(title, tip, btnText, click,
                cancelBtnText, cancelClick, this);
        addDismissInWaitingRoomDialogList(mInviteShareDialog);
    }

    public void showInviteOpenMic(String title, String tip, String btnText, OnDialogButtonClick click,
                                  String cancelBtnText, OnDialogButtonClick cancelClick) {
        mInviteOpenMicDialog = ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(title, tip, btnText, click,
                cancelBtnText, cancelClick, this);
        addDismissInWaitingRoomDialogList(mInviteOpenMicDialog);
    }

    public void showInviteOpenCamera(String title, String tip, String btnText, OnDialogButtonClick click,
                                     String cancelBtnText, OnDialogButtonClick cancelClick) {
        mInviteOpenCameraDialog = ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(title, tip, btnText,
                click, cancelBtnText, cancelClick, this);
        addDismissInWaitingRoomDialogList(mInviteOpenCameraDialog);
    }

    /**
     * Neither forced-camera dialog is added to the waiting-room list. They survive
     * dismissInWaitingRoomDialog() and close only through their hide methods or
     * dismissAllInviteDialog().
     */
    public void showForceInviteOpenCamera(String title, String tip, String btnText, OnDialogButtonClick click,
                                          String cancelBtnText, OnDialogButtonClick cancelClick) {
        mForceInviteOpenCameraDialog = ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(title, tip, btnText,
                click, cancelBtnText, cancelClick, this);
    }

    public void showConfirmForceInviteOpenCamera(String title, String tip, String btnText, OnDialogButtonClick click,
                                                 String cancelBtnText, OnDialogButtonClick cancelClick) {
        mConfirmForceInviteOpenCameraDialog = ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(title, tip, btnText,
                click, cancelBtnText, cancelClick, this);
    }

    public void showNoSharePermissionDialog(String tip,
                                            OnDialogButtonClick listener) {
        // Tracked only through the field, so it is closed by hideNoSharePermissionDialog() or
        // dismissAllInviteDialog().
        mNoSharePermissionDialog = ConfUI.getiBaseDailogHandle().confirmAlertDialog(tip, listener, this);
    }

    public void showNoAudioPermissionDialog(boolean isWebinar) {
        // PermissionUtil builds the audio permission dialog and isWebinar is passed through to it.
        // This dialog is not closed by dismissAllInviteDialog().
        mNoAudioPermissionDialog = PermissionUtil.showAudioPermissionSettingDialog(this, isWebinar);
    }

    /**
     * The dialog is given a null button click, so its buttons register no callback of their own
     * here.
     */
    public void showParticipantReachMaxNumDialog(String tip, String btnText, boolean hideCancel, int action) {
        if (mParticipantReachMaxNumDialog == null) {
            // While the field is non-null, further calls are ignored. After a dismiss, the field
            // is cleared 5000 ms later on the main thread unless it already refers to a newer dialog,
            // so a second call within those 5 seconds shows nothing. hideParticipantReachMaxNumDialog()
            // clears it at once.
            mParticipantReachMaxNumDialog = ConfUI.getiBaseDailogHandle().confirmAlertDialog(tip, btnText, hideCancel, action, null, this);
            //极端情况下解除dialog占用
            mParticipantReachMaxNumDialog.setOnDismissListener(dialog ->
                    HwmContext.getInstance().runOnMainThread(() -> {
                        if (mParticipantReachMaxNumDialog == dialog) {
                            mParticipantReachMaxNumDialog = null;
                        }
                    }, 5000));
        }
    }

    /**
     * Every hide method uses the same pattern: dismissDialog() and then null the field. The
     * reference is dropped even when dismissDialog() skipped the dismiss because the owning
     * activity was finishing.
     */
    public void hideInviteShareDialog() {
        dismissDialog(mInviteShareDialog);
        mInviteShareDialog = null;
    }

    public void hideInviteOpenMicDialog() {
        dismissDialog(mInviteOpenMicDialog);
        mInviteOpenMicDialog = null;
    }

    /**
     * The showing checks go through isDialogShowing(), which returns false for a null field, so
     * they report false right after the matching hide call.
     */
    public boolean isInviteOpenMicDialogShowing() {
        return isDialogShowing(mInviteOpenMicDialog);
    }

    public boolean isInviteOpenCameraDialogShowing() {
        return isDialogShowing(mInviteOpenCameraDialog);
    }

    public boolean isForceInviteOpenCameraDialogShowing() {
        return isDialogShowing(mForceInviteOpenCameraDialog);
    }

    public boolean isConfirmForceInviteOpenCameraDialogShowing() {
        return isDialogShowing(mConfirmForceInviteOpenCameraDialog);
    }

    public boolean isNoAudioPermissionDialogShowing() {
        return isDialogShowing(mNoAudioPermissionDialog);
    }

    public boolean isParticipantReachMaxNumDialogShowing() {
        return isDialogShowing(mParticipantReachMaxNumDialog);
    }

    public void hideInviteOpenCameraDialog() {
        dismissDialog(mInviteOpenCameraDialog);
        mInviteOpenCameraDialog = null;
    }

    public void hideForceInviteOpenCameraDialog() {
        dismissDialog(mForceInviteOpenCameraDialog);
        mForceInviteOpenCameraDialog = null;
    }

    public void hideConfirmForceInviteOpenCameraDialog() {
        dismissDialog(mConfirmForceInviteOpenCameraDialog);
        mConfirmForceInviteOpenCameraDialog = null;
    }

    public boolean isNoSharePermissionDialogShowing() {
        return isDialogShowing(mNoSharePermissionDialog);
    }

    public void hideNoSharePermissionDialog() {
        dismissDialog(mNoSharePermissionDialog);
        mNoSharePermissionDialog = null;
    }

    public void hideNoAudioPermissionDialog() {
        dismissDialog(mNoAudioPermissionDialog);
        mNoAudioPermissionDialog = null;
    }

    public void hideParticipantReachMaxNumDialog() {
        dismissDialog(mParticipantReachMaxNumDialog);
        mParticipantReachMaxNumDialog = null;
    }

    @Override
    public void showAlertDialog(String tip,
                                @NonNull OnDialogButtonClick listener) {
        // Uses the two-argument confirmAlertDialog() and discards the returned dialog.
        confirmAlertDialog(tip, listener);
    }

    @Override
    public void showToast(String text, int time, int gravity) {
        // The toast is posted to the UI thread, so it can be called from any thread. It uses the
        // application context, not this activity. Line mode, truncation and maximum width are set
        // explicitly instead of relying on values left on the builder returned by getInstance().
        runOnUiThread(() ->
                ToastBuilder.getInstance().setContextReference(Utils.getApp())
                        .setText(text)
                        .setSingleLine(false)
                        .setTruncateAt(null)
                        .setMaxTextWidth(0)
                        .setDuration(time)
                        .setGravity(gravity)
                        .showToast()
        );
    }

    @Override
    public void showToast(String text, int time, int gravity, int maxTextWidth, boolean singleLine,
                             TextUtils.TruncateAt truncateAt) {
        // Same as the overload above, except that the caller chooses the maximum width, the
        // single-line mode and the truncation.
        runOnUiThread(() ->
                ToastBuilder.getInstance().setContextReference(Utils.getApp())
                        .setMaxTextWidth(maxTextWidth)
                        .setSingleLine(singleLine)
                        .setTruncateAt(truncateAt)
                        .setText(text)
                        .setDuration(time)
                        .setGravity(gravity)
                        .showToast()
        );
    }

    @Override
    public void showLoadingDialog() {
        // Each call creates a new builder; touching outside the loading dialog does not close it.
        mGlobalLoadingBuilder = new GlobalLoadingBuilder(this);
        mGlobalLoadingBuilder.setCanceledOnTouchOutside(false).show();
    }

    @Override
    public void hideLoadingDialog() {
        // The builder is not cleared after dismissing, so repeated calls dismiss the same builder
        // again.
        if (mGlobalLoadingBuilder != null) {
            try {
                mGlobalLoadingBuilder.dismiss();
            } catch (IllegalArgumentException e) {
                HCLog.i(TAG, " hideLoadingDialog " + e.toString());
            }
        }
    }

    public void showGuestPwdSettingDialog(String title, String hint, String gedPwd,
                                          String defaultText, OnDialogButtonClick leftBtnListener, OnDialogButtonClick rightBtnListener) {
        // Numeric input accepting 4 to 16 characters, with copying forbidden and screenshots
        // blocked. The left action is cancel and the right is confirm; gedPwd appears as alert
        // text and defaultText pre-fills the field.
        new EditDialogBuilder(this)
                .setTitle(title).setTitlePosition(Gravity.CENTER)
                .setTitleColor(R.color.hwmconf_dialog_title_gray).setTitleSize(R.dimen.hwmconf_sp_20)
                .setTitleMargin(0, 0, 0, 20)
                .setHint(hint).setMaxLength(16).setMinLength(4)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str), leftBtnListener)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), rightBtnListener)
                .setAlert(gedPwd).setAlertColor(R.color.hwmconf_color_gray_999999).setAlertSize(R.dimen.hwmconf_sp_14)
                .setDefaultValue(defaultText).setAlertImageVisibility(View.GONE).setAlertRelativeLayoutVisibility(View.VISIBLE)
                .setForbidCopy().setAntiScreenshot(true)
                .show();
    }

    @Override
    public void showSharePopWindow(final ConfInfo confInfo, ShareTypeEnum shareType,
                                   boolean hasContacts, View.OnClickListener listener) {
        // When a link handle is configured, the guest URI in the caller's ConfInfo is rebuilt
        // before the share items are created from it.
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getConfLinkHandle() != null) {
            confInfo.setConfGuestUri(HWMBizSdk.getBizSdkConfig().getConfLinkHandle().buildConfLink(confInfo));
        }
        List<IShareModel> shareModels = ConfUI.getShareHandle().buildShareItems(this, confInfo, shareType);
        // With no share items the method returns before dismissing, so any popup already shown
        // stays open.
        if (shareModels == null || shareModels.isEmpty()) {
            return;
        }

        // The previous popup is closed first because the field can track only one builder.
        dismissSharePopWindow();

        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        mSharePopupBuilder = new SharePopupBuilder(this);
        mSharePopupBuilder.addShareItems(shareModels);
        mSharePopupBuilder.setContactsShow(hasContacts);
        // The landscape layout is used only when the screen is in landscape and
        // ConfUI.isSupportShareInvite() is true.
        mSharePopupBuilder.setLandscape(isLandscape && ConfUI.isSupportShareInvite());
        mSharePopupBuilder.setContactsOnClickListener(listener);
        mSharePopupBuilder.setSharePopupItemClickHook(new SharePopupDialog.SharePopupItemClickHook() {
            @Override
            public void beforeItemClick(IShareModel shareModel) {
                // Runs before the item's own action and records the chosen share item with this
                // activity's class name and the user's own conference role.
                ConfShareUtils.confShareTrack(shareModel, confInfo, ConfBaseActivity.this.getClass().getName(), NativeSDK.getConfStateApi().getSelfRole());
            }
        });

        SharePopupDialog tempDialog = mSharePopupBuilder.show();
        // The shown popup is also listed, so it closes with the other waiting-room dialogs.
        dismissInWaitingRoomDialogList.add(tempDialog);
    }

    /**
     * The label and the checked and unchecked texts are resolved from the menu's resource ids. The
     * menu itself is stored as the item's tag, so a click callback can get the IConfMenu back.
     */
    public final PopWindowItem buildPopWindowItem(IConfMenu menu) {
        PopWindowItem item = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(menu.getTextRes()));
        item.setId(menu.getId());
        item.setHasItemIcon(false);
        item.setItemCheckedName(Utils.getResContext().getString(menu.getCheckedText()));
        item.setItemUnCheckedName(Utils.getResContext().getString(menu.getUnCheckedText()));
        item.setTextColor(R.color.hwmconf_color_gray_333333);
        item.setTag(menu);
        return item;
    }

    @Override
    public void showWebinarSharePopWindow(PopupDialogItemCallBack callBack) {
        // The list always holds the same two items: guest invite first, then audience invite.
        List<PopWindowItem> itemList = new ArrayList<>();
        itemList.add(buildPopWindowItem(new InviteGuestMenu()));
        itemList.add(buildPopWindowItem(new InviteAudienceMenu()));

        PopupLayout popupLayout = new PopupLayout(this, R.style.hwmconf_popupLayout_dialog, itemList);
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        popupLayout.setPopupDialogItemCallBack(callBack)
                .setShowMask(true)
                .setBackgroundRes(R.color.hwmconf_white).setmWidth(-1)
                .setItemList(itemList)
                .setTitleText(Utils.getResContext().getString(R.string.hwmconf_invite_attedene))
                .setFootText(Utils.getResContext().getString(R.string.hwmconf_cancel_text))
                .setHasHeadLayout(false)
                .setHasTitleLayout(true)
                .setHasFootLayout(true)
                .setHasBottomLayout(false);
        popupLayout.setmHeight(-1);

        // In landscape the popup is shown from the right with touch events disabled. In portrait
        // it is shown from the bottom.
        if (isLandscape) {
            popupLayout.setEnableTouchEvent(false);
        }
        PopupDialog tempDialog =
                popupLayout.show(isLandscape ? Gravity.RIGHT : Gravity.BOTTOM);
        dismissInWaitingRoomDialogList.add(tempDialog);
    }

    @Override
    public void showSharePopWindow(ConfInfo confInfo, ShareTypeEnum shareType) {
        // Shows the share popup without a contacts entry and without a contacts click listener.
        showSharePopWindow(confInfo, shareType, false, null);
    }

    @Override
    public void showCreateEnterpriseDialog(@Nullable OnDialogButtonClick click) {
        // Closable by touching outside or by the back key. The cancel action only dismisses the
        // dialog. The create action uses the caller's click if there is one; otherwise it opens a
        // home-page route through Router.openUrlClearTop() and then dismisses.
        BaseDialogBuilder baseDialogBuilder = new BaseDialogBuilder(this);
        baseDialogBuilder.setMessage(Utils.getResContext().getString(R.string.hwmconf_create_enterprise_tip))
                .setMessageColor(R.color.hwmconf_color_gray_333333)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_mine_cancel), R.style.hwmconf_ClBtnTransBgGrayTxt,
                        (dialog, btn, action) -> dialog.dismiss())
                .addAction(Utils.getResContext().getString(R.string.hwmconf_create),
                        click == null ? (dialog, btn, action) -> {
                            Router.openUrlClearTop("cloudlink://hwmeeting/homePage?action=goContactTab");
                            dialog.dismiss();
                        } : click)
                .show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The share popup is not kept while the activity is stopped, so it is already gone when
        // the user returns.
        dismissSharePopWindow();
    }

    /**
     * Each IConfMenu becomes a NavigationMenu with the same id, image and shared click listener,
     * and keeps the menu as its tag. A null or empty list still passes an empty list on.
     */
    public void setMenuList(List<IConfMenu> menuList, NavigationMenu.MenuClickListener clickListener) {
        List<NavigationMenu> menus = new ArrayList<>();
        if (menuList != null && !menuList.isEmpty()) {
            for (IConfMenu confMenu : menuList) {
                NavigationMenu navigationMenu = new NavigationMenu(confMenu.getId(), confMenu.getImage(), clickListener);
                navigationMenu.setTag(confMenu);
                menus.add(navigationMenu);
            }
        }
        setMenuList(menus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popup's landscape layout was fixed when it was shown, so it is closed here instead
        // of being kept with the old layout.
        dismissSharePopWindow();

        //配置变化后重新检查旋转角度
        if (mOrientationEventListener != null) {
            mOrientationEventListener.checkRotation();
        }
    }

    /**
     * Calling it again does nothing, because the field is cleared after the first dismiss.
     */
    public final void dismissSharePopWindow() {
        if (mSharePopupBuilder != null) {
            mSharePopupBuilder.dismiss();
            mSharePopupBuilder = null;
        }
    }

    @Override
    public void destroy() {
        // Order: the invite and permission dialogs through their hide methods, then the
        // end-of-conference dialog (its field is not cleared), then the waiting-room list, and
        // last the participant-limit dialog.
        dismissAllInviteDialog();
        dismissDialog(mConfEndConfirmDialog);
        dismissInWaitingRoomDialog();
        hideParticipantReachMaxNumDialog();
    }

    /**
     * A null dialog is ignored. A BaseDialog is dismissed directly. For any other dialog, the base
     * context behind its context wrapper is checked first: a missing context, or an activity that
     * is finishing or destroyed, logs an error and skips the dismiss.
     */
    public final void dismissDialog(Dialog dialog) {
        if (dialog instanceof BaseDialog) {
            dialog.dismiss();
        } else {
            if (dialog != null) {
                Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (baseContext == null) {
                    HCLog.e(TAG, "base context is null while dismiss.");
                    return;
                }
                if (baseContext instanceof Activity) {
                    Activity activity = (Activity) baseContext;
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        HCLog.e(TAG, "activity not exists while dismiss. activity:" + activity.getLocalClassName());
                        return;
                    }
                }
                dialog.dismiss();
            }
        }
    }

    /**
     * Returns false for null, because null fails the instanceof test and the else branch checks
     * for null. A BaseDialog reports through isBaseDialogShowing(); other dialogs use isShowing().
     */
    public final boolean isDialogShowing(Dialog dialog) {
        boolean isDialogShow;
        if (dialog instanceof BaseDialog) {
            isDialogShow = dialog != null && ((BaseDialog) dialog).isBaseDialogShowing();
        } else {
            isDialogShow = dialog != null && dialog.isShowing();
        }
        return isDialogShow;
    }

    /**
     * Closes six tracked dialogs: invite share, mic, camera, share permission, forced camera and
     * its confirmation. The audio permission, participant-limit and end-of-conference dialogs are
     * left open.
     */
    public void dismissAllInviteDialog() {
        hideInviteShareDialog();
        hideInviteOpenMicDialog();
        hideInviteOpenCameraDialog();
        hideNoSharePermissionDialog();
        hideForceInviteOpenCameraDialog();
        hideConfirmForceInviteOpenCameraDialog();
    }

    @Override
    public Activity getActivity() {
        // The activity itself is the Activity that the view interface hands to callers.
        return this;
    }
}
