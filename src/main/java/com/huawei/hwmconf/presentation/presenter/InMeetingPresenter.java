/*
 * Drives the in-meeting screen for both point-to-point calls and conferences. It relays toolbar
 * clicks, More-menu items and activity lifecycle events from the InMeetingView to the feature
 * helpers grouped in InMeetingHelper and to the native SDK APIs, then pushes the resulting state
 * back into the view. The constructor registers each helper's listener and onDestroy removes them
 * and nulls the view and helper references, so most methods first check for a null view or helper.
 * Startup runs initDataWithIntent, then initViews, which picks call or conference initialisation
 * from the intent action and works out which microphone and camera permissions to request. A later
 * grant switches the devices on, subject to role, webinar and bandwidth rules. Cross-screen state
 * lives in ConfUIConfig, ConfUIState and the static isDoingTransToConf flag.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.SatisfactionSurveyCloseEvent;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.PrivacyModel;
import com.huawei.hwmbiz.login.model.PrivacyType;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogStyle;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.ClipboardUtil;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.dependency.share.model.QRCodeShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.DeprecatedSDKHintNotify;
import com.huawei.hwmconf.presentation.eventbus.HomePageTabSwitchState;
import com.huawei.hwmconf.presentation.eventbus.InMeetingStartEvent;
import com.huawei.hwmconf.presentation.eventbus.InviteShareState;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.interactor.ConfRoleStrategyFactory;
import com.huawei.hwmconf.presentation.interactor.DynamicModelHelper;
import com.huawei.hwmconf.presentation.interactor.InMeetingHelper;
import com.huawei.hwmconf.presentation.interactor.ParticipantAddHelper;
import com.huawei.hwmconf.presentation.model.InMeetingPermissionRunnable;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.subscriber.InMeetingSubscriber;
import com.huawei.hwmconf.presentation.util.CheckNickNameUtil;
import com.huawei.hwmconf.presentation.util.InMeetingUtils;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.RotationUtil;
import com.huawei.hwmconf.presentation.util.SimCallStateHelper;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.component.ConfToolbarListener;
import com.huawei.hwmconf.presentation.view.component.RemoteControlConfToolbar;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.IHwmCallback;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PageCutCacheUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessDataWrapper;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AudioIOType;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.AutoMuteType;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfCreateMode;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.EndProjectionConfMode;
import com.huawei.hwmsdk.enums.NonceType;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.RenameType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.RenameParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InMeetingPresenter extends InMeetingBasePresenter implements ConfToolbarListener,
    SimCallStateHelper.Listener, RemoteControlConfToolbar.Listener {
    public static final String TAG = "InMeetingPresenter";

    /**
     * Window in milliseconds after the all-mute deferral during which a switch to host still
     * triggers a permission check; handleOnSelfRoleChanged compares elapsed time against it.
     * Example: the flag is set at t=5000 and the host role arrives at t=5800, a gap of 800, which
     * is within 1000, so permissions are rechecked; at t=6200 the gap is 1200 and the role change
     * is ignored.
     */
    public static final long MAX_WAIT_ROLE_CHANGED_DELAY = 1000L;

    /**
     * Aggregates the per-feature helpers. It is set by the constructor and nulled in onDestroy,
     * which is why clicks and SDK callbacks check it for null before use.
     */
    public InMeetingHelper mInMeetingHelper;

    /**
     * Nulled in onDestroy after the toolbar is hidden and proximity monitoring is released; every
     * later access must be guarded.
     */
    public InMeetingView mInMeetingView;

    /**
     * Static, so every presenter instance shares it. onClickInvite sets it before turning a call
     * into a conference and ignores further invite clicks while it is true; onDestroy resets it
     * through setIsDoingTransToConf(false).
     */
    public static boolean isDoingTransToConf = false;

    /**
     * Makes recordDataForShowFloatWindow store the page only once per pause cycle: onPause clears
     * it, and the first successful recording in onStop sets it.
     */
    public boolean isReCordData = false;
    
    /**
     * When true, handleInviteAttendee offers the create-enterprise dialog instead of opening the
     * add-attendees page; it is set through setPersonalUser.
     */
    public boolean isPersonalUser;

    /**
     * Read from the launching intent's isPush extra in initDataWithIntent, with false as the
     * default; onStart then reports a push statistic when the push API exists.
     */
    public boolean isPush;

    /**
     * onDestroy stores the negation of this flag as ConfUIConfig's foreground-hide-float-view
     * flag, so a finish not marked normal leaves that flag true.
     */
    public boolean isNormalFinish = true;

    /**
     * Set at the end of onClickMic; once true, handleMeetingInfoChanged skips its deferred
     * permission check and leaves actionForCheckPermission in place.
     */
    public boolean hasClickedMic = false;

    // 全员静音导致未申请麦克风权限时置位，角色切换为主持人后在限定时间内重新检查权限
    public boolean inForbiddenAudioForAllMuteReasonState = false;

    /**
     * Time in milliseconds at which inForbiddenAudioForAllMuteReasonState was set by
     * getRequestPermissionType, measured against MAX_WAIT_ROLE_CHANGED_DELAY.
     */
    public long inForbiddenAudioForAllMuteReasonStateStart = 0L;

    /**
     * Filled on a sub-thread from the cached login settings in initViews; it stays empty until
     * that read completes, and if the read fails only a log line is written.
     */
    public String serverAddress = "";

    /**
     * Intent action remembered by initViews. handleMeetingInfoChanged uses it for one deferred
     * permission check and then clears it, and both grant handlers check it for ACTION_START_CALL.
     */
    public String actionForCheckPermission;
    /**
     * Created anew for each intent in initDataWithIntent and destroyed in onDestroy when present.
     */
    public InMeetingSubscriber mInMeetingSubscriber;

    /**
     * Last Surface rotation, from 0 to 3, accepted by handleRotateScreenStateChanged; it starts at
     * ROTATION_0 and only advances when sensor orientation is re-enabled.
     */
    public int lastRotation = 0;

    /**
     * Registers each helper's listener. The chat helper is registered only when
     * TupConfig.isNeedConfChat() is true, matching its conditional removal in onDestroy. The
     * presenter also takes SimCallStateHelper's single listener slot, which onDestroy clears, and
     * resets the cached attendee list and the foreground-hide-float-view flag in ConfUIConfig so
     * values from an earlier meeting screen are not reused.
     */
    public InMeetingPresenter(InMeetingView view, InMeetingHelper helper) {
        super(view);
        mInMeetingView = view;
        mInMeetingHelper = helper;
        mInMeetingHelper.getConfHelper().addListener();
        mInMeetingHelper.getCallHelper().addListener();
        mInMeetingHelper.getShareHelper().addListener();
        mInMeetingHelper.getDeviceHelper().addListener();
        mInMeetingHelper.getDataConfHelper().addListener();
        mInMeetingHelper.getCommonHelper().addListener();
        mInMeetingHelper.getWaitingRoomHelper().addListener();
        mInMeetingHelper.getConfRecordHelper().addListener();
        mInMeetingHelper.getInformationSecurityHelper().addListener();
        mInMeetingHelper.getProjectionConfHelper().addListener();
        if (TupConfig.isNeedConfChat()) {
            mInMeetingHelper.getChatHelper().addListener();
        }
        SimCallStateHelper.getInstance().setListener(this);

        ConfUIConfig.getInstance().setAttendeeList(null);

        ConfUIConfig.getInstance().setForegroundHideFloatView(false);
    }

    /**
     * Dispatches a More-menu item through a chain of handlers, each returning true once it has
     * consumed the item: call controls first, then conference controls, which fall through to
     * handleOtherPopItem and finally to the audio connect buttons. Only an item that no handler
     * claims reaches the externally registered OnMenuItemClickListener, and only when the item's
     * tag is an IConfMenu; current meeting info is wrapped in a ConfInfo for that callback.
     */
    public final void handleConfOrCallControl(PopWindowItem item, final AttendeeInfo self) {
        if (handleCallControl(item)) {
            return;
        }

        if (handleConfControl(item, self)) {
            return;
        }

        ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();

        // The instanceof test is already false for a null tag, so the custom callback runs only
        // when a listener is registered and the tag is an IConfMenu.
        if (onMenuItemClickListener != null && item.getTag() != null && item.getTag() instanceof IConfMenu) {
            onMenuItemClickListener.onCustomMenuItemClick((IConfMenu) item.getTag(), confInfo);
        }

    }

    /**
     * Handles the items that switch between audio and video or swap cameras. It returns false for
     * any other id, or when the helper is gone after onDestroy, so the caller keeps looking.
     */
    public final boolean handleCallControl(PopWindowItem item) {
        if (mInMeetingHelper == null) {
            HCLog.e(TAG, " handleCallControl mInMeetingHelper is null ");
            return false;
        }

        if (item.getId() == R.id.hwmconf_more_menu_audio_to_video) {
            mInMeetingHelper.getCallHelper().switchToVideo();
            return true;
        }

        if (item.getId() == R.id.hwmconf_more_menu_video_to_audio) {
            mInMeetingHelper.getCallHelper().switchToAudio();
            return true;
        }

        if (item.getId() == R.id.hwmconf_more_menu_switch_camera) {
            Foundation.getUTHandle().addUTUiUserClick("InMeeting", "video_swap", null);
            mInMeetingHelper.getDeviceHelper().switchCamera();
            return true;
        }
        return false;
    }

    /**
     * Handles rename, chat, share and interpretation items using the caller-built self attendee,
     * then passes the remaining ids with the self user id to handleOtherPopItem. With a null view
     * or helper it returns false, which sends the item on to the custom-menu fallback.
     */
    public final boolean handleConfControl(PopWindowItem item, final AttendeeInfo self) {
        if (mInMeetingView == null || mInMeetingHelper == null) {
            return false;
        }

        int userId = self.getUserId();

        if (item.getId() == R.id.hwmconf_menu_rename) {
            // For the rename item, the checked state carries whether renaming is allowed; it is
            // not a toggle.
            String oldName = NameUtil.getName(self);
            handleRenameAudience(item.isChecked(), userId, oldName);
            return true;
        }

        if (item.getId() == R.id.hwmconf_inmeeting_chat_btn) {
            mInMeetingView.goRouteConfMsgActivity();
            // Opening chat also stores false for the private_chat_new_remind preference, so that
            // reminder is cleared.
            PreferenceUtils.save("mjet_preferences", "private_chat_new_remind", false, Utils.getApp());
            return true;
        }

        if (item.getId() == R.id.hwmconf_more_menu_start_or_stop_share) {
            mInMeetingHelper.getShareHelper().onClickShare();
            return true;
        }

        if (item.getId() == R.id.hwmconf_inmeeting_simul_interpret) {
            // Opening the interpretation channel page clears the interpretation red-dot flag in
            // ConfUIConfig first.
            ConfUIConfig.getInstance().setShowInterpretRedDot(false);
            mInMeetingView.goRouteLanguageChannelActivity();
            return true;
        }

        return handleOtherPopItem(item, userId);
    }

    /**
     * Second stage of the menu dispatch: each recognised id triggers one action and returns true,
     * and unknown ids go on to handleConnectOrDisconnectAudioBtn.
     */
    public final boolean handleOtherPopItem(PopWindowItem item, int userId) {
        if (item.getId() == R.id.hwmconf_inmeeting_hands_up_toast) {
            // The request receives the negated checked state as its raise flag: a checked item
            // sends false and an unchecked item sends true, so each click flips the hand.
            mInMeetingHelper.getConfHelper().handleRaiseHandsUp(userId, !item.isChecked());
            return true;
        }

        if (item.getId() == R.id.hwmconf_inmeeting_recording_start) {
            mInMeetingHelper.getConfRecordHelper().onClickRecord();
            return true;
        }

        if (item.getId() == R.id.hwmconf_subtitle_btn) {
            mInMeetingHelper.getConfHelper().onClickSubtitlesMenu();
            return true;
        }

        if (item.getId() == R.id.hwmconf_inmeeting_cloud_live) {
            mInMeetingHelper.getConfHelper().onClickCloudLive();
            return true;
        }

        if (item.getId() == R.id.hwmconf_inmeeting_invite_btn) {
            // Invite opens the share pop-up when share invitations are supported; otherwise it
            // goes straight to the add-attendee flow. Both paths consume the item.
            if (ConfUI.isSupportShareInvite()) {
                showSharePopWindow(ShareTypeEnum.SHARE_IN_CONF);
                HCLog.i(TAG, "isSupportShareInvite true");
                return true;
            }
            handleInviteAttendee();
            return true;
        }

        if (item.getId() == R.id.hwmconf_inmeeting_virtual_bg) {
            handleVirtualBg();
            return true;
        }

        if (item.getId() == R.id.hwmconf_inmeeting_conf_setting) {
            mInMeetingView.goRouteConfSettingActivity();
            return true;
        }

        if (item.getId() == R.id.hwmconf_menu_share_conf_link) {
            onClickShareConfLink();
            return true;
        }

        if (item.getId() == R.id.hwmconf_inmeeting_vote) {
            goVoteActivity();
            return true;
        }

        return handleConnectOrDisconnectAudioBtn(item);
    }

    /**
     * Last stage of the menu dispatch. Disconnecting audio happens at once, reloads the speaker
     * button, shows a toast and records status false. Connecting asks for confirmation first
     * through createConnectAudioDialog. Any other id returns false, which ends the chain.
     */
    public final boolean handleConnectOrDisconnectAudioBtn(PopWindowItem item) {
        if (item.getId() == R.id.hwmconf_inmeeting_disconnect_audio) {
            NativeSDK.getDeviceMgrApi().setAudioConnectState(AudioState.AUDIO_STATE_DISCONNECTED);
            mInMeetingView.reloadSpeakerBtn();
            // 消息提示
            ToastBuilder.getInstance()
                .setContextReference(mInMeetingView.getActivity())
                .setText(Utils.getResContext().getString(R.string.hwmconf_already_disconnect_audio))
                .showToast();

            Foundation.getUTHandle().addUTAudioStatus("update_inconf", false);
            return true;
        } else if (item.getId() == R.id.hwmconf_inmeeting_connect_audio) {
            createConnectAudioDialog();
            return true;
        }

        return false;
    }

    /**
     * Asks whether to reconnect audio through the device. The first button only closes the dialog.
     * The second reconnects, refreshes the mic button with the negated SDK mic-on state and
     * reloads the speaker button, closes the dialog and records status true.
     */
    public final void createConnectAudioDialog() {
        mInMeetingView.showBaseDialog(Utils.getResContext()
                        .getString(R.string.hwmconf_join_conf_audio_use_mobile),
                Utils.getResContext()
                        .getString(R.string.hwmconf_keep_disconnect_audio),
                (dialog, btnType, isCanceled) -> {
                    dialog.dismiss();
                },
                Utils.getResContext().getString(R.string.hwmconf_use_mobile_audio),
                (dialog, btnType, isCanceled) -> {
                    NativeSDK.getDeviceMgrApi().setAudioConnectState(AudioState.AUDIO_STATE_CONNECTED);
                    mInMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
                    mInMeetingView.reloadSpeakerBtn();
                    dialog.dismiss();
                    Foundation.getUTHandle().addUTAudioStatus("update_inconf",
                            true);
                });
    }

    /**
     * Shows a tip dialog before the virtual background page unless the tip was turned off earlier.
     * Both buttons store the checkbox state, and a checked box turns future tips off. Only the
     * second button then opens the page; the first just closes the dialog.
     */
    public final void handleVirtualBg() {
        if (!VirtualBackgroundUtils.isNeedShowVirtualBackgroundTips()) {
            goRouteVirtualBackgroundActivity();
            return;
        }
        String titleStr = Utils.getResContext().getString(R.string.hwmconf_record_prompt);
        String tipStr =
                Utils.getResContext().getString(R.string.hwmconf_virtual_background_effective_immediately_tips);
        String checkBoxMessageStr = Utils.getResContext().getString(R.string.hwmconf_secure_checkbos_message);
        ButtonParams.OnDialogButtonClick dismissBtnClick = (dialog, btnType, isCanceled) -> {
            if (dialog instanceof CheckboxDialog) {
                boolean isChecked = ((CheckboxDialog) dialog).isChecked();
                VirtualBackgroundUtils.setNeedShowVirtualBackgroundTips(!isChecked);
            }
            dialog.dismiss();
        };

        ButtonParams.OnDialogButtonClick routeBtnClick = (dialog, btnType, isCanceled) -> {
            if (dialog instanceof CheckboxDialog) {
                boolean isChecked = ((CheckboxDialog) dialog).isChecked();
                VirtualBackgroundUtils.setNeedShowVirtualBackgroundTips(!isChecked);
            }
            dialog.dismiss();
            goRouteVirtualBackgroundActivity();

        };
        mInMeetingView.showCheckboxDialog(titleStr, tipStr,
                checkBoxMessageStr, R.color.hwmconf_color_gray_666666,
                false, dismissBtnClick, routeBtnClick);
    }

    public final void goRouteVirtualBackgroundActivity() {
        if (mInMeetingView != null) {
            mInMeetingView.goRouteVirtualBackgroundActivity();
        }
    }

    /**
     * Runs the rename flow only when the item allows renaming; otherwise it shows a two-second
     * toast. The entered name is saved to the nickname history before the empty check, and
     * anonymous joins use their own history store. The rename request goes to conference control
     * for the given user id. Success and remind outcomes show toasts only while the view still
     * exists, and a plain failure is only logged.
     */
    public final void handleRenameAudience(boolean isAllowedAnonymousRename, final int userId, String oldName) {
        if (mInMeetingView == null) {
            return;
        }
        if (!isAllowedAnonymousRename) {
            mInMeetingView.showToast(Utils.getResContext()
                    .getString(R.string.hwmconf_not_allow_participant_rename), 2000, Gravity.CENTER);
            return;
        }
        // Captured once when the dialog opens, so the history store and the dialog variant use the
        // same anonymous state.
        boolean isAnonymous = ConfRouter.ACTION_ANONYMOUS_JOIN_CONF.equals(ConfRouter.getJoinConfType());
        mInMeetingView.showRenameDialog((dialog, btnType, isCanceled) -> {
            String nickName = ((EditDialog) dialog).getInput();

            if (isAnonymous) {
                CheckNickNameUtil.doSaveNickNameRecordAnonymous(nickName);
            } else {
                CheckNickNameUtil.doSaveNickNameRecord(nickName);
            }
            dialog.dismiss();
            // An empty input still closes the dialog and records the history entry, but no rename
            // request is sent.
            if (TextUtils.isEmpty(nickName)) {
                HCLog.e(TAG, " handleRenameAudience nickName is null! ");
                return;
            }
            RenameParam param = new RenameParam();
            param.setUserId(userId);
            param.setNewName(nickName);
            param.setRenameType(RenameType.RENAME_TYPE_IN_CONF);

            NativeSDK.getConfCtrlApi()
                    .rename(param, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            HCLog.i(TAG, " handleRenameAudience onSuccess ");
                            String succesStr = Utils.getResContext()
                                    .getString(R.string.hwmconf_change_other_nick_name_success);

                            if (mInMeetingView != null) {
                                mInMeetingView.showToast(succesStr, 2000, Gravity.CENTER);
                            }
                        }

                        @Override
                        public void onFailed(SDKERR sdkerr) {
                            HCLog.e(TAG, " handleRenameAudience onFailed retCode: " + sdkerr);
                        }

                        @Override
                        public void onRemind(SDKERR sdkerr) {
                            // Maps the three listed errors to specific messages; any other error
                            // falls back to the generic rename-failed text.
                            String remindTips;
                            if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                remindTips = Utils.getResContext()
                                        .getString(R.string.hwmconf_change_nick_name_timed_out);
                            } else if (sdkerr == SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION) {
                                remindTips = Utils.getResContext()
                                        .getString(R.string.hwmconf_not_allow_participant_rename);
                            } else if (sdkerr == SDKERR.CMS_RENAME_CONTAINS_SENSITIVEWORDS) {
                                remindTips = Utils.getResContext()
                                        .getString(R.string.hwmconf_contain_sensitive_word);
                            } else {
                                remindTips = Utils.getResContext()
                                        .getString(R.string.hwmconf_change_nick_name_failed);
                            }

                            if (mInMeetingView != null) {
                                mInMeetingView.showToast(remindTips, 2000, Gravity.CENTER);
                            }
                        }
                    }));
        }, oldName,
                isAnonymous);
    }

    /**
     * Personal users get a dialog whose button calls showFloatAndSwitchToContactPage, which exits
     * this screen and shows the contact tab. Other users have proximity monitoring released before
     * the add-attendees page is opened from this activity. With no view, only a log line is
     * written.
     */
    public final void handleInviteAttendee() {
        if (isPersonalUser && mInMeetingView != null) {
            mInMeetingView.showCreateEnterpriseDialog((dialog, btnType, isCanceled) -> {
                showFloatAndSwitchToContactPage();
                dialog.dismiss();
            });
            return;
        }

        if (mInMeetingView != null) {
            // 释放监听器
            mInMeetingView.unRegisterProximityMonitoring();

            ParticipantAddHelper.goRouteAddAttendeesPage(mInMeetingView.getActivity());
        } else {
            HCLog.i(TAG, "handleConfControl run else");
        }
    }

    /**
     * No null check here, so it must not be called after onDestroy has nulled the view.
     */
    public void setScreenOrientation(int pOrientation) {
        mInMeetingView.setScreenOrientation(pOrientation);
    }

    /**
     * Forwarded to the conference helper only while the helper exists, since onDestroy nulls it.
     */
    @Override
    public void handleConfEnded(SDKERR result, ConfEndInfo info) {
        HCLog.i(TAG, " handleConfEnded result: " + result);
        if (mInMeetingHelper != null && mInMeetingHelper.getConfHelper() != null) {
            mInMeetingHelper.getConfHelper().handleConfEnded(result, info);
        }
    }

    /**
     * Refreshes the encryption UI on every meeting-info change, then may run the permission check
     * that initViews deferred. It is never run for return-to-conference or for answering an
     * incoming call or conference, and it is skipped once the mic has been clicked. After one
     * check the stored action is cleared, so later info changes stop at the null check.
     */
    @Override
    public void handleMeetingInfoChanged(MeetingInfo confinfo) {
        HCLog.i(TAG, " handleMeetingInfoChanged conf id: " + confinfo.getConfId());
        ConfUIConfig.getInstance().setEncryptCall(confinfo.getIsChipEncryptCall());
        refreshEncryptionConfView();
        if (actionForCheckPermission == null) {
            HCLog.e(TAG, "actionForCheckPermission is null");
            return;
        }
        List<String> invalidActions = new ArrayList<>();
        invalidActions.add(ConfRouter.ACTION_RETURN_TO_CONF);
        invalidActions.add(ConfRouter.ACTION_NEW_INCOMING_CALL);
        invalidActions.add(ConfRouter.ACTION_NEW_INCOMING_CONF);
        if (invalidActions.contains(actionForCheckPermission)) {
            HCLog.i(TAG, "actionForCheckPermission is one of above");
            return;
        }
        if (!hasClickedMic) {
            HCLog.i(TAG, "check Permission:" + actionForCheckPermission);
            checkPermission();
            actionForCheckPermission = null;
        }
    }

    /**
     * An audience role hides the forced request-to-open-camera dialog, provided the current
     * activity is an in-meeting activity. A host role arriving within MAX_WAIT_ROLE_CHANGED_DELAY
     * after the all-mute deferral re-runs checkPermission, because getRequestPermissionType asks
     * hosts for the mic even under all-mute. A late host change returns without clearing the flag.
     */
    @Override
    public void handleOnSelfRoleChanged(ConfRole role) {
        HCLog.i(TAG, " handleSelfRoleChanged conf confRole: " + role);
        if (role == ConfRole.ROLE_AUDIENCE) {
            Activity currentActivity = HCActivityManager.getInstance().getCurActivity();
            if (currentActivity instanceof InMeetingBaseActivity) {
                // 切换成观众角色时隐藏 请求打开摄像头弹框
                ((InMeetingBaseActivity) currentActivity).hideForceInviteOpenCameraDialog();
            }
        }
        // 切换为主持人后需要重新检查权限
        if (role == ConfRole.ROLE_HOST && inForbiddenAudioForAllMuteReasonState) {
            long end = System.currentTimeMillis();
            if (end - inForbiddenAudioForAllMuteReasonStateStart > MAX_WAIT_ROLE_CHANGED_DELAY) {
                HCLog.i(TAG, "ROLE_HOST late for max delay");
                return;
            }
            HCLog.i(TAG, "check Permission while  inForbiddenAudioForAllMuteReasonState");
            checkPermission();
            inForbiddenAudioForAllMuteReasonState = false;
        }
    }

    @Override
    public void handleCallEnded(CallRecordInfo result) {
        // Forwarded only while the helper exists, since onDestroy nulls it.
        if (mInMeetingHelper != null && mInMeetingHelper.getCallHelper() != null) {
            mInMeetingHelper.getCallHelper().handleCallEnded(result);
        }
    }

    public final void disableOrientationListener() {
        if (mInMeetingView != null) {
            mInMeetingView.enableOrientationListener(false);
        }
    }

    // 初始化扬声器按钮
    public final void initSpeakerBtn() {
        if (mInMeetingView != null) {
            // The audio route read from the device manager decides the button state; nothing
            // happens without a view.
            AudioRouteType audioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
            HCLog.i(TAG, " initSpeakerBtn audioRouteType: " + audioRouteType);
            mInMeetingView.updateSpeakerBtn(audioRouteType);
        }
    }

    /**
     * Sets up the screen from the launching intent. The login-settings read runs on a sub-thread
     * and only stores serverAddress. Start-call and start-P2P actions check permissions
     * immediately, and the action is kept in actionForCheckPermission for
     * handleMeetingInfoChanged. Call initialisation is tried first, then conference
     * initialisation. If neither claims the intent, leftover float windows are removed and the
     * screen resumes whichever call or conference is active.
     */
    @TimeConsume(limit = 500)
    public final void initViews(Intent intent) {
        if (mInMeetingHelper == null) {
            HCLog.e(TAG, " initViews mInMeetingHelper is null ");
            return;
        }

        LoginSettingCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).subscribe(loginSetting -> {
            serverAddress = loginSetting.getServerAddress();
        }, e -> HCLog.i(TAG, "failed to get loginSetting"));

        initSpeakerBtn();
        EventBus.getDefault().postSticky(new DeprecatedSDKHintNotify());
        if (intent != null && intent.getAction() != null) {
            actionForCheckPermission = intent.getAction();
            if (ConfRouter.ACTION_START_CALL.equals(actionForCheckPermission)
                    || ConfRouter.ACTION_START_P2P_CONF.equals(actionForCheckPermission)) {
                checkPermission();
            }
            // Any action other than return-to-conference also runs the phone-state permission
            // check and posts an event that closes a satisfaction survey.
            if (!ConfRouter.ACTION_RETURN_TO_CONF.equals(actionForCheckPermission)) {
                onReadPhoneStatePermission();
                EventBus.getDefault().post(new SatisfactionSurveyCloseEvent());
            }
        }

        // Order matters: call routing runs first, so a connected call is resumed whatever the
        // action, and a return-to-conference intent resumes an unconnected call before conference
        // routing is tried.
        if (initCallViews(intent)) {
            return;
        }

        if (initConfViews(intent)) {
            return;
        }

        //  重入情况下 悬浮窗会残留 此处需要清除
        FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());

        // Reached when neither initialiser handled the intent, for example an unknown action while
        // still in a conference, for which initConfViews returns false.
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            mInMeetingHelper.getCallHelper().returnCallInitData(intent);
        } else {
            mInMeetingHelper.getConfHelper().returnConfInitData(intent);
            mInMeetingHelper.getWaitingRoomHelper().returnConfInitData();
            mInMeetingHelper.getConfRecordHelper().returnConfInitData();
        }
    }

    /**
     * Computes the needed permission type on a sub-thread and handles it on the main thread. An
     * empty result means nothing to ask for. Otherwise the request is wrapped in an
     * InMeetingPermissionRunnable named after the type and passed to the inherited
     * doRequestPermission. Errors are only logged.
     */
    public final void checkPermission() {
        getRequestPermissionType().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe((String requestPermissionType) -> {
                    if (TextUtils.isEmpty(requestPermissionType)) {
                        HCLog.i(TAG, "requestPermissionType is empty");
                        return;
                    }
                    doRequestPermission(new InMeetingPermissionRunnable() {
                        @Override
                        public String getTaskName() {
                            return requestPermissionType;
                        }

                        @Override
                        public void run() {
                            requestPermissions(requestPermissionType);
                        }
                    });
                }, e -> {
                    HCLog.e(TAG, "checkPermission:" + e.toString());
                });
    }

    /**
     * Runs the system permission request. It is skipped when the view is gone, or when only the
     * camera would be requested while a P2P conference is pending. Grant and deny are handled the
     * same way: handlePermissionResult checks what is actually held, and then the inherited
     * onNextRequestPermission is called.
     */
    public final void requestPermissions(String requestPermissionType) {
        if (mInMeetingView == null) {
            HCLog.e(TAG, "mInMeetingView is null");
            return;
        }
        if (isWaitingP2PConf(requestPermissionType)) {
            return;
        }
        HCLog.i(TAG, " requestPermissions requestPermissionType : " + requestPermissionType);
        PermissionUtil.checkAndRequestPermission(mInMeetingView.getActivity(), requestPermissionType, false,
            new CLPPermissionGrentListener() {
                @Override
                public void onGrant() {
                    handlePermissionResult(requestPermissionType);
                    onNextRequestPermission();
                }

                @Override
                public void onDeny() {
                    handlePermissionResult(requestPermissionType);
                    onNextRequestPermission();
                }
            });
    }

    /**
     * True only for the camera-only type while ConfUIConfig reports a pending P2P conference; a
     * combined audio-and-camera request still goes ahead.
     */
    public final boolean isWaitingP2PConf(String requestPermissionType) {
        if (ConfUIConfig.getInstance().isWaitingP2PConf()
                && TextUtils.equals(requestPermissionType, "CAMERA_PERMISSION")) {
            HCLog.i(TAG, " request camera permission in P2PConf ");
            return true;
        }
        return false;
    }

    /**
     * Zips the stored mic and camera preferences into one permission type. Audio is needed when
     * the mic preference is on, the permission is missing, and the meeting is neither all-muted
     * nor auto-muted or the user is host. Camera is needed when its preference is on, the
     * permission is missing and the user is not audience. Example: both preferences on, nothing
     * granted, attendee, no muting gives AUDIO_AND_CAMERA_PERMISSION; the same case under all-mute
     * gives CAMERA_PERMISSION and starts the deferral.
     */
    public final Observable<String> getRequestPermissionType() {
        return Observable
            .zip(HWMBizSdk.getConfSysDaoApi().isTurnOnMic(), HWMBizSdk.getConfSysDaoApi().isTurnOnCamera(),
                (isSetMicOn, isSetCameraOn) -> {
                    HCLog.i(TAG, " getRequestPermissionType isSetMicOn : " + isSetMicOn + " , isSetCameraOn : "
                        + isSetCameraOn);
                    // 1、check 是否打开麦克风、摄像头；2、check 是否已经授权
                    boolean isConfAllMuted = NativeSDK.getConfStateApi().getConfIsAllMuted();
                    HCLog.i(TAG, "isConfAllMuted " + isConfAllMuted);
                    ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();

                    boolean isAutoMute = false;
                    if (confBaseInfo != null && confBaseInfo.getAutoMuteMode() == AutoMuteType.AUTO_MUTE_TYPE_MUTE) {
                        isAutoMute = true;
                    }
                    HCLog.i(TAG, "isAutoMute " + isAutoMute);
                    ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
                    HCLog.i(TAG, "selfRole " + selfRole);
                    // Host overrides both mute modes: a host in an all-muted meeting with the mic
                    // preference on and no audio permission still gets true.
                    boolean needGetAudioPermission = ((!isConfAllMuted && !isAutoMute) || selfRole == ConfRole.ROLE_HOST)
                        && isSetMicOn && !PermissionUtil.hasPermission("AUDIO_PERMISSION");

                    // Records only the all-mute case, not auto-mute, in which audio was skipped
                    // for lack of the host role, together with its start time, so
                    // handleOnSelfRoleChanged can recheck if the user becomes host shortly after.
                    if (!needGetAudioPermission && isSetMicOn && !PermissionUtil.hasPermission("AUDIO_PERMISSION")
                            && (isConfAllMuted)) { // 如果所有人静音
                        inForbiddenAudioForAllMuteReasonState = true;
                        inForbiddenAudioForAllMuteReasonStateStart = System.currentTimeMillis();
                    }

                    // Applied after the deferral flag, so a disconnected audio state cancels the
                    // audio request even when the flag was just set.
                    if (NativeSDK.getDeviceMgrApi().getAudioState()
                            == AudioState.AUDIO_STATE_DISCONNECTED) {
                        needGetAudioPermission = false;
                    }

                    boolean needGetCameraPermission = isSetCameraOn
                        && !PermissionUtil.hasPermission("CAMERA_PERMISSION") && selfRole != ConfRole.ROLE_AUDIENCE;
                    // Empty when nothing is needed; checkPermission treats an empty result as no
                    // request.
                    String requestPermissionType = "";
                    if (needGetAudioPermission && needGetCameraPermission) {
                        requestPermissionType = "AUDIO_AND_CAMERA_PERMISSION";
                    } else if (needGetAudioPermission) {
                        requestPermissionType = "AUDIO_PERMISSION";
                    } else if (needGetCameraPermission) {
                        requestPermissionType = "CAMERA_PERMISSION";
                    }

                    HCLog.i(TAG, " getRequestPermissionType result : " + requestPermissionType);
                    return requestPermissionType;
                });
    }

    /**
     * Acts on the permissions actually held after the dialog, not on which callback fired. The
     * camera follow-up runs for any type except audio-only, and the mic follow-up for any type
     * except camera-only. For example, AUDIO_AND_CAMERA_PERMISSION with only the mic granted turns
     * the mic on and leaves the camera alone.
     */
    public final void handlePermissionResult(String requestPermissionType) {
        if (!TextUtils.equals(requestPermissionType, "AUDIO_PERMISSION")
            && PermissionUtil.hasPermission("CAMERA_PERMISSION")) {
            handleCameraPermissionGrant();
        }
        if (!TextUtils.equals(requestPermissionType, "CAMERA_PERMISSION")
            && PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
            handleMicPermissionGrant();
        }
    }

    /**
     * A screen started by a call opens the camera directly. Otherwise the camera opens only inside
     * a conference, only if the meeting allows cameras or the user is host or co-host, and not
     * while ConfUIConfig reports low video bandwidth.
     */
    public final void handleCameraPermissionGrant() {
        if (ConfRouter.ACTION_START_CALL.equals(actionForCheckPermission)) {
            // 发起呼叫时授权摄像头权限完成后直接打开摄像头
            HCLog.i(TAG, "action start call, open camera.");
            mInMeetingHelper.getDeviceHelper().openCamera(true);
            return;
        }

        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.i(TAG, "isSetCameraOn true and has permission, is InConf is false");
            return;
        }

        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        if(!NativeSDK.getConfStateApi().getIsAllowOpenCamera()
                && confRole != ConfRole.ROLE_COHOST && confRole != ConfRole.ROLE_HOST) {
            HCLog.i(TAG, "isSetCameraOn true and has permission, but IsAllowOpenCamera is false");
            return;
        }

        if (ConfUIConfig.getInstance().isLowVideoBw()) {
            HCLog.i(TAG, "isSetCameraOn true and has permission, but in lowVideoBw");
            return;
        }
        mInMeetingHelper.getDeviceHelper().openCamera(true);
    }

    /**
     * Unmutes after a mic grant. A started call unmutes locally right away. In conferences it
     * stops during an incoming SIM call, outside a conference, and for webinar audience members
     * while the webinar is paused or speaking is not allowed. Otherwise it enables local audio
     * input and unmutes: through conference control when the attendee list is non-empty, and
     * locally when the list is null or empty.
     */
    public final void handleMicPermissionGrant() {
        if (ConfRouter.ACTION_START_CALL.equals(actionForCheckPermission)) {
            HCLog.i(TAG, "action start call, open mic.");
            mInMeetingHelper.getDeviceHelper().setLocalMicMute(false);
            return;
        }

        // sim 来电中不处理
        if (ConfUIConfig.getInstance().isSimInComing()) {
            HCLog.w(TAG, " handleMicPermissionGrant now is in sim call ");
            return;
        }

        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.i(TAG, "isSetMicOn true and has permission, is InConf is false");
            return;
        }

        // 网络研讨会情况
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isAllowSpeak = NativeSDK.getConfStateApi().getSelfAllowSpeak();
        if (isWebinar && isAudience && isConfPaused) {
            HCLog.i(TAG, "isSetMicOn true and has permission, but Microphone is unavailable because attendee view " +
                    "has been disabled.");
            return;
        }
        if (isWebinar && isAudience && !isAllowSpeak) {
            HCLog.i(TAG, "isSetMicOn true and has permission, but Microphone is unavailable because isAllowSpeak " +
                    "is false.");
            return;
        }

        NativeSDK.getDeviceMgrApi().enableLocalAudio(AudioIOType.AUDIO_IO_TYPE_INPUT, true);

        // 会中有与会者时通过会控取消静音，否则直接设置本地麦克风
        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getAttendeeList();
        if (NativeSDK.getConfMgrApi().isInConf() && attendeeInfoList != null
                && attendeeInfoList.size() != 0) {
            mInMeetingHelper.getConfHelper().muteSelf(false);
        }else {
            mInMeetingHelper.getDeviceHelper().setLocalMicMute(false);
        }
    }

    /**
     * Routes conference intents by action; true means handled and initViews stops. An already
     * connected conference wins over any action: it is resumed, and dynamic model downloads are
     * checked. An unknown action finishes the screen when no conference is active and returns
     * false otherwise, so initViews resumes the current one. A null intent or action returns
     * false.
     */
    public final boolean initConfViews(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            HCLog.e(TAG, " initConfViews intent or intent.getAction() is null ");
            return false;
        }

        mInMeetingView.setToolbarMenuVisibility(R.id.hwmconf_inmeeting_video_btn,View.VISIBLE);
        mInMeetingView.setToolbarMenuVisibility(R.id.hwmconf_inmeeting_participants_btn, View.VISIBLE);

        String action = intent.getAction();
        // Checked before the action, so even a join or start intent only resumes a conference that
        // is already connected.
        if (NativeSDK.getConfStateApi().getConfIsConnected()) {
            // 已经在会议中,直接返回会议
            HCLog.i(TAG, " initConfViews conf is connected ");
            mInMeetingHelper.getConfHelper().returnConfInitData(intent);
            mInMeetingHelper.getWaitingRoomHelper().returnConfInitData();
            mInMeetingHelper.getConfRecordHelper().returnConfInitData();
            DynamicModelHelper.checkModelDynamicDownload(mInMeetingView.getActivity());
            return true;
        } else if (action.equals(ConfRouter.ACTION_START_P2P_CONF)) {
            // 点对点接听--创会
            mInMeetingHelper.getConfHelper().startConfInitData(intent);
            return true;
        } else if (action.equals(ConfRouter.ACTION_NEW_INCOMING_CONF)) {
            // 来电接听
            mInMeetingHelper.getConfHelper().incomingConfInitData(intent);
            return true;
        } else if (action.equals(ConfRouter.ACTION_JOIN_BY_VMR) ||
                action.equals(ConfRouter.ACTION_JOIN_BY_ID) ||
                action.equals(ConfRouter.ACTION_JOIN_CONF_ONE_KEY)) {
            mInMeetingHelper.getConfHelper().joinConfInitData(intent);
            mInMeetingHelper.getWaitingRoomHelper().updateWaitingCountView();
            return true;
        } else {
            // Return-to-conference is handled here only while a conference is active; otherwise it
            // falls through to the last branch, which finishes the screen.
            if (handleActionReturnToConf(intent, action)) {
                return true;
            } else if (action.equals(ConfRouter.ACTION_START_CONF)) {
                // 创建会议
                mInMeetingHelper.getConfHelper().startConfInitData(intent);
                // The waiting-room count is updated only when the SDK already reports being in the
                // conference after the start.
                if (NativeSDK.getConfMgrApi().isInConf()) {
                    mInMeetingHelper.getWaitingRoomHelper().updateWaitingCountView();
                }
                return true;
            } else if (action.equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
                mInMeetingHelper.getConfHelper().anonymousJoinConfInitData(intent);
                return true;
            } else {
                if (!NativeSDK.getConfMgrApi().isInConf()) {
                    if (mInMeetingView != null) {
                        mInMeetingView.justFinish();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches ACTION_RETURN_TO_CONF only while a conference is active, and then restores
     * conference and waiting-room state.
     */
    public final boolean handleActionReturnToConf(Intent intent, String action) {
        if (action.equals(ConfRouter.ACTION_RETURN_TO_CONF) && NativeSDK.getConfMgrApi().isInConf()) {
            // 返回会议
            mInMeetingHelper.getConfHelper().returnConfInitData(intent);
            mInMeetingHelper.getWaitingRoomHelper().returnConfInitData();
            return true;
        }
        return false;
    }

    /**
     * Routes call intents and runs before initConfViews. A connected call is resumed whatever the
     * action. A start-call intent initialises only when ConfUIConfig recorded a successful start;
     * otherwise the screen is finished, and both cases count as handled. Return-to-conference here
     * resumes a call that is in progress but not yet connected, since a connected call was already
     * handled.
     */
    public final boolean initCallViews(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            HCLog.e(TAG, " initCallViews intent or intent.getAction() is null ");
            return false;
        }

        String action = intent.getAction();
        if (PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            // 已经通话中，直接返回通话
            mInMeetingHelper.getCallHelper().returnCallInitData(intent);
            return true;
        } else if (action.equals(ConfRouter.ACTION_NEW_INCOMING_CALL)) {
            // 来电接听
            mInMeetingHelper.getCallHelper().incomingCallInitData(intent);
            return true;
        } else if (action.equals(ConfRouter.ACTION_START_CALL)) {
            // 拨打语音
            if (ConfUIConfig.getInstance().isStartCallSucceed()) {
                mInMeetingHelper.getCallHelper().startCallInitData(intent);
            } else if (mInMeetingView != null) {
                HCLog.e(TAG, " not need to init start call data ");
                mInMeetingView.finishUi();
            }
            return true;
        } else if (action.equals(ConfRouter.ACTION_START_CTD)) {
            //拨打CTD
            mInMeetingHelper.getCallHelper().startCTDCallInitData(intent);
            return true;
        } else if (action.equals(ConfRouter.ACTION_RETURN_TO_CONF) &&
                PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            mInMeetingHelper.getCallHelper().returnCallInitData(intent);
            return true;
        }
        return false;
    }

    /**
     * Writes the static flag, so it affects every presenter instance, not just this one.
     */
    public void setIsDoingTransToConf(boolean isDoingConf) {
        InMeetingPresenter.isDoingTransToConf = isDoingConf;
    }

    public void floatWindowReturnConf() {
        // 会议恢复
        mInMeetingHelper.getConfHelper().floatWindowReturnConf();
    }

    public void setCameraAngle(int angle) {
        // 更新摄像头角度
        mInMeetingHelper.getDeviceHelper().setCameraAngle(angle);
    }

    /**
     * Entry point for a new intent. A null intent is ignored; otherwise a fresh subscriber is
     * created, the push flag is read and initViews runs.
     */
    public void initDataWithIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        mInMeetingSubscriber = new InMeetingSubscriber(this);
        isPush = intent.getBooleanExtra("isPush", false);

        initViews(intent);
    }

    public void startShareScreen(Intent intent) {
        // 开始屏幕共享
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getShareHelper().startShareScreen(intent);
        }
    }

    /**
     * Passes the contact-selection result to the add-attendees component owned by ConfUI.
     */
    public void returnContactsData(Intent intent) {
        ConfUI.getInstance().getAddAttendees().dealContactSelect(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ConfUI.getInstance().getAddAttendees().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Marks the meeting screen as in the foreground in ConfUIConfig and, while view and helper
     * exist, refreshes the participant button, runs a share click flagged in ConfUIConfig once,
     * and updates the red dot, webinar audience size, unread count and inactive-resource prompt.
     * Float-window logic and the base onResume always run, even after teardown.
     */
    @Override
    public void onResume() {
        ConfUIConfig.getInstance().setForegroundHideFloatView(true);
        if (mInMeetingHelper != null && mInMeetingView != null) {
            mInMeetingHelper.getInformationSecurityHelper().onResume();
            mInMeetingHelper.getProjectionConfHelper().onResume();

            if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                mInMeetingView.setParticipantBtnImg(R.drawable.hwmconf_participant_add);
                mInMeetingView.setParticipantBtnText(Utils.getResContext().getString(
                        R.string.hwmconf_toolbar_btn_invite_str));
            }

            // Checked after the call branch, so inside a conference the conference icon and text
            // replace the invite ones.
            if (NativeSDK.getConfMgrApi().isInConf()) {
                if (ConfUIConfig.getInstance().isConfLocked()) {
                    mInMeetingView.setParticipantBtnImg(R.drawable.hwmconf_toolbar_btn_participan_lock);
                } else {
                    mInMeetingView.setParticipantBtnImg(R.drawable.hwmconf_toolbar_btn_participant);
                }
                mInMeetingView.setParticipantBtnText(Utils.getResContext().getString(
                        R.string.hwmconf_toolbar_btn_participant_str));
                // The flag is cleared before onClickShare, so the pending share click runs only
                // once.
                if (ConfUIConfig.getInstance().isNeedClickShare()) {
                    ConfUIConfig.getInstance().setNeedClickShare(false);
                    onClickShare();
                }
            }
            updateMoreRedPointVisible();
            if (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR) {
                ShowAudienceSizeInfo sizeInfo = NativeSDK.getConfStateApi().getAudienceSizeInfo();
                ConfRoleStrategyFactory.getStrategy().updateBeforeConfAudienceSize(mInMeetingView, sizeInfo);
            }
            // 初始化消息数
            initMessageNum();
            // The inactive-resource prompt is updated only for a webinar host whose commercial
            // status is inactive and who has not closed that dialog.
            if (NativeSDK.getConfStateApi().getCommercialStatus() == CommercialStatusType.COMMERCIAL_STATUS_INACTIVE
                    && ConfUIConfig.getInstance().isWebinarHost() && !ConfUIConfig.getInstance().isCloseInactiveDialog()) {
                mInMeetingView.updateResourceInactivePromptStatus(false);
            }
        }
        InMeetingUtils.doFloatWindowLogic();
        super.onResume();
    }

    @Override
    public void onStop() {
        // Records the current page for the float window, then cancels all video watch requests by
        // sending an empty list to generalWatch. It stops early when HCActivityManager reports its
        // alternate current activity, or when this is not the newest in-meeting activity. Watches
        // are kept in video float mode or while the virtual background page needs them.
        recordDataForShowFloatWindow();

        Activity hiCarCurActivity = HCActivityManager.getInstance().getHiCarCurActivity();
        if (hiCarCurActivity != null) {
            return;
        }

        if (mInMeetingView != null && !ConfUIState.getInstance().isLatestInMeetingActivity((Activity) mInMeetingView)) {
            HCLog.e(TAG, "not latest meeting ui, just return");
            return;
        }

        HCLog.i(TAG, "in meeting view is invisible, cancel all watch requests "
                + mInMeetingView.getActivity() + " " + this);
        if (FloatWindowsManager.getInstance().isVideoFloatMode() ||
                VirtualBackgroundUtils.isNeedGeneralWatchInVirtualBgActivity()) {
            HCLog.i(TAG, " no need to cancel watch.");
        } else {
            // Sending an empty list is how every watch request is cancelled here.
            NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
        }
    }

    /**
     * An invite-to-share without the dialog flag starts sharing at once through askedToShare; with
     * the flag, the accept or reject dialog is shown. States that are not invitations are ignored.
     */
    public void updateInviteShareState(InviteShareState result) {
        if (mInMeetingView == null) {
            HCLog.i(TAG, " subscribeInviteShareState mInMeetingView is null ");
            return;
        }
        if (result.isInviteShare() && !result.isShowInviteShareDialog()) {
            askedToShare();
            return;
        }

        if (result.isInviteShare()) {
            showInviteShareDialog();
        }
    }

    public void updateInviteTokenState() {
        // No null check on the view here.
        mInMeetingView.setFinishAndRouteOthers(true);
    }

    /**
     * Rejects a share invitation. Success and failure are only logged. A remind shows a
     * five-second toast with the SDK error message, a default reject-failed text when that message
     * is empty, or a timeout text for SDK_CONFCTRL_TIMEOUT.
     */
    public void doRejectInviteShare() {
        HCLog.i(TAG, "doRejectInviteShare");
        NativeSDK.getConfCtrlApi().answerInviteShare(false, 0,
                new SdkCallbackWrapper<>(new RemindableSdkCallback<InviteShareResult>() {
                    @Override
                    public void onSuccess(InviteShareResult unused) {
                        HCLog.i(TAG, "answerInviteShare success isAccept: false");
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                        HCLog.i(TAG, "answerInviteShare failed isAccept: false");
                    }

                    @Override
                    public void onRemind(SDKERR error) {
                        String defaultErrorStr = Utils.getResContext().getString(
                                R.string.hwmconf_reject_invited_share_fail_tips);
                        String errorStr = ErrorMessageFactory.create(error);
                        String showStr = StringUtil.isEmpty(errorStr) ? defaultErrorStr : errorStr;
                        if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            showStr = Utils.getResContext().getString(
                                    R.string.hwmconf_reject_invited_share_timeout_tips);
                        }
                        ToastBuilder.getInstance()
                            .setContextReference(Utils.getApp())
                            .setText(showStr)
                            .setDuration(5000).showToast();
                    }
                }));
    }

    @Override
    public void onPause() {
        // Clearing the guard lets the next onStop store the page again; ConfUIConfig is also told
        // to create a video float view.
        isReCordData = false;
        ConfUIConfig.getInstance().setNeedCreateVideoFloatView(true);
    }

    @Override
    public void onDestroy() {
        // Tears down in a fixed order. Helpers are unregistered and destroyed, the chat helper
        // only when chat is enabled, mirroring the constructor. Then the toolbar is hidden,
        // proximity monitoring released and the view dropped, and finally static and shared state
        // is reset. The foreground-hide-float-view flag is set when the finish was not normal.
        super.onDestroy();
        ConfUIConfig.getInstance().setForegroundHideFloatView(!isNormalFinish);
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getConfHelper().removeListener();
            mInMeetingHelper.getConfHelper().destroy();
            mInMeetingHelper.getCallHelper().removeListener();
            mInMeetingHelper.getCallHelper().destroy();
            mInMeetingHelper.getShareHelper().removeListener();
            mInMeetingHelper.getShareHelper().destroy();
            mInMeetingHelper.getDeviceHelper().removeListener();
            mInMeetingHelper.getDeviceHelper().destroy();
            mInMeetingHelper.getDataConfHelper().removeListener();
            mInMeetingHelper.getDataConfHelper().destroy();
            mInMeetingHelper.getCommonHelper().removeListener();
            mInMeetingHelper.getCommonHelper().destroy();
            if (TupConfig.isNeedConfChat()) {
                mInMeetingHelper.getChatHelper().removeListener();
                mInMeetingHelper.getChatHelper().destroy();
            }
            mInMeetingHelper.getWaitingRoomHelper().removeListener();
            mInMeetingHelper.getConfRecordHelper().removeListener();
            mInMeetingHelper.getConfRecordHelper().resetRecordRequestStatus();
            mInMeetingHelper.getInformationSecurityHelper().removeListener();
            mInMeetingHelper.getInformationSecurityHelper().destroy();
            mInMeetingHelper.getProjectionConfHelper().removeListener();
            mInMeetingHelper.getProjectionConfHelper().destroy();
        }

        if (mInMeetingView != null) {
            mInMeetingView.setToolbarVisibility(View.GONE);
            mInMeetingView.unRegisterProximityMonitoring();
            // With the view and helper nulled, later clicks and SDK callbacks fall into the null
            // checks throughout the class.
            mInMeetingView = null;
        }
        setIsDoingTransToConf(false);
        disableOrientationListener();
        mInMeetingHelper = null;

        PageCutCacheUtil.getInstance().clear("contactSelected");
        if (mInMeetingSubscriber != null) {
            mInMeetingSubscriber.destroy();
        }
        // Releases the SimCallStateHelper listener slot taken in the constructor.
        SimCallStateHelper.getInstance().setListener(null);
        // When the howling-mute state is still active, its finish time is stored in ConfUIState.
        if (ConfUIState.getInstance().isOnHowlingMuteState()) {
            ConfUIState.getInstance().setShowHowlingMuteFinishTime(System.currentTimeMillis());
        }
    }

    public void onBackPressed() {
        // For anonymous joins whose UI disables the leave dialog, back acts like the leave button.
        // Otherwise it goes to the call helper during a call and to the conference helper in every
        // other case, and does nothing without a helper.
        HCLog.i(TAG, " onBackPressed ");
        //匿名入会，屏蔽离开会议框
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF) &&
            ConfUI.getInMeetingDifferenceHandle().isDisableLeaveConfUIWhenAnonymousJoin()){
            HCLog.i(TAG, " now is anonymous, redirect to leave click ");
            onClickLeaveOrEndConf();
            return;
        }

        if (mInMeetingHelper != null) {
            if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                mInMeetingHelper.getCallHelper().onBackPressed();
            } else {
                mInMeetingHelper.getConfHelper().onBackPressed();
            }
        }
    }

    public void closeQos() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getCommonHelper().closeQos();
        }
    }

    /**
     * Toggles the mic after several gates, each of which shows a toast and records a
     * function-interrupt statistic: an incoming SIM call, a paused webinar for the audience, and a
     * webinar audience not allowed to speak. A disconnected audio state opens the reconnect dialog
     * instead. The pending permission task is cleared. With the permission held, the mic toggles
     * directly; otherwise it toggles after a grant.
     */
    @Override
    public void onClickMic() {
        HCLog.i(TAG, " userClick mic ");
        // sim 来电中不允许操作麦克风
        if (ConfUIConfig.getInstance().isSimInComing()) {
            HCLog.w(TAG, " onClickMic now is in sim call ");
            String tipText = Utils.getResContext().getString(R.string.hwmconf_microphone_enable_oncall);
            ToastBuilder.getInstance()
                    .setContextReference(Utils.getApp())
                    .setText(tipText)
                    .setDuration(2000)
                    .showToast();
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_IN_SIM_CALL.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_IN_SIM_CALL.getErrorDesc());
            return;
        }

        // 音频未连接时
        AudioState audioState = NativeSDK.getDeviceMgrApi().getAudioState();
        // A disconnected state returns before hasClickedMic is set, so the deferred permission
        // check stays possible.
        if (audioState == AudioState.AUDIO_STATE_DISCONNECTED) {
            createConnectAudioDialog();
            return;
        }
        // 重置待处理的权限申请任务
        ConfUIConfig.getInstance().setPreviousPermissionTask(null);

        // 网络研讨会情况
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isAllowSpeak = NativeSDK.getConfStateApi().getSelfAllowSpeak();

        if (isWebinar && isAudience && isConfPaused) {
            // 如果Webinar页面禁用中，则不显示权限弹框
            ToastBuilder.getInstance()
                    .setContextReference(Utils.getApp())
                    .setText(Utils.getResContext().getString(R.string.hwmconf_webinar_pause_and_unable_mic))
                    .setDuration(5000).showToast();
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_WEBINAR_PAUSED.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_WEBINAR_PAUSED.getErrorDesc());
            return;
        }

        if (isWebinar && isAudience && !isAllowSpeak) {
            // 观众不允许发言，则不显示权限弹框
            ToastBuilder.getInstance()
                    .setContextReference(Utils.getApp())
                    .setText(Utils.getResContext().getString(R.string.hwmconf_webinar_disabled_mic))
                    .setDuration(5000).showToast();

            // 如果处于啸叫静音状态，恢复扬声器
            if (ConfUIState.getInstance().isOnHowlingMuteState()) {
                ConfUIState.getInstance().setOnHowlingMuteState(false);
                // The speaker is unmuted before the mic and speaker buttons are refreshed, so the
                // buttons show the restored state.
                SDKERR closeSpeakerRet = NativeSDK.getDeviceMgrApi().muteSpeaker(false);
                HCLog.i(TAG, "open speaker by toolbar button " + closeSpeakerRet);
                mInMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
                mInMeetingView.reloadSpeakerBtn();
                mInMeetingView.hideInMeetingTopDialog(DialogUsageType.MEETING_HOWLING_MUTE_TIPS);
            }

            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_WEBINAR_DISABLED.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_WEBINAR_DISABLED.getErrorDesc());
            return;
        }

        if (mInMeetingHelper != null) {
            if (PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
                openOrCloseMic();
            } else {
                PermissionUtil.checkAndRequestPermission(mInMeetingView.getActivity(), "AUDIO_PERMISSION",
                        new CLPPermissionGrentListener() {
                            @Override
                            public void onGrant() {
                                HCLog.i(TAG, "checkAndRequestPermission granted");
                                openOrCloseMic();
                            }
                            @Override
                            public void onDeny() {
                                HCLog.e(TAG, "checkAndRequestPermission onDeny");
                                Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                                        FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_PERMISSION_DENIED.getErrorCode(),
                                        FunctionInterruptUTConstant.FunctionInterruptErrorCode.MIC_PERMISSION_DENIED.getErrorDesc());
                            }
                        });
            }
        }
        // Reached after both direct toggles and permission requests, so even a denied request
        // stops the deferred check in handleMeetingInfoChanged.
        hasClickedMic = true;
    }

    /**
     * Toggles relative to the current SDK mic state; when the mic is off, audio input is enabled
     * first. The click statistic records the prior state. muteSelf or setLocalMicMute receives the
     * on-state, so a mic that is on becomes muted and one that is off becomes unmuted. Conference
     * control is used only in a conference with a non-empty attendee list.
     */
    public void openOrCloseMic() {
        boolean isMicOn = NativeSDK.getDeviceMgrApi().getMicState();
        // 打开麦克风时启用音频输入
        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getAttendeeList();
        if (!isMicOn) {
            HCLog.i(TAG, "open mic and enable audio input");
            NativeSDK.getDeviceMgrApi().enableLocalAudio(AudioIOType.AUDIO_IO_TYPE_INPUT, true);
        }
        addUTUiUserClickWithStatus(Utils.getApp().getResources().getResourceEntryName(
                R.id.hwmconf_inmeeting_mic_btn), isMicOn);

        if (NativeSDK.getConfMgrApi().isInConf() && attendeeInfoList != null
                && attendeeInfoList.size() != 0) {
            mInMeetingHelper.getConfHelper().muteSelf(isMicOn);
        } else {
            mInMeetingHelper.getDeviceHelper().setLocalMicMute(isMicOn);
        }
    }

    /**
     * Toggles the camera based on its device state, and the click statistic records the prior
     * on-state. Opening goes through openCamera with no callback. Closing is refused with a
     * five-second toast when the meeting forces cameras on and the user is neither host nor
     * co-host; otherwise the device helper closes it, since isNeedOn is false there.
     */
    @Override
    public void onClickCamera() {
        if (mInMeetingHelper == null) {
            return;
        }
        // 重置待处理的权限申请任务
        ConfUIConfig.getInstance().setPreviousPermissionTask(null);
        boolean isNeedOn = NativeSDK.getDeviceMgrApi().getCameraState() != DeviceStatus.DEVICE_ON;
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        addUTUiUserClickWithStatus(Utils.getApp().getResources().getResourceEntryName(
                R.id.hwmconf_inmeeting_video_btn), !isNeedOn);

        if (isNeedOn) { // 即将开启
            openCamera(null);
        } else { // 关闭摄像头
            if (NativeSDK.getConfStateApi().getOnlyOpenCameraShowState()
                    == OnlyOpenCameraShowState.ONLY_OPEN_CAMERA_FORCE
                    && confRole != ConfRole.ROLE_HOST && confRole != ConfRole.ROLE_COHOST) {
                // 如果强制开启且不是主持人或联席主持人则不能关闭
                ToastBuilder.getInstance()
                    .setContextReference(Utils.getApp())
                    .setText(Utils.getResContext().getString(
                        R.string.hwmconf_require_all_attendees_to_open_camera))
                    .setDuration(5000).showToast();
            } else {
                mInMeetingHelper.getDeviceHelper().openCamera(isNeedOn);
            }
        }
    }

    /**
     * Opens the camera after checks. In a conference that disallows cameras for non-hosts, a
     * dialog offers raising or lowering the hand instead, labelled by the current hand state.
     * Otherwise the front-camera permission is requested. On grant, the camera opens unless low
     * video bandwidth is flagged, which shows a toast instead, and the optional callback receives
     * true. Denial is only logged and never calls the callback.
     */
    public final void openCamera(IHwmCallback<Boolean> cameraOpenCallback) {
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
        if (NativeSDK.getConfMgrApi().isInConf() && !NativeSDK.getConfStateApi().getIsAllowOpenCamera()
                && confRole != ConfRole.ROLE_COHOST && confRole != ConfRole.ROLE_HOST) {
            // 主持人不允许打开摄像头时，提示举手或放下手
            boolean isSelfHandup = NativeSDK.getConfStateApi().getSelfHandup();
            String handsBtnStr = Utils.getResContext()
                    .getString(isSelfHandup ? R.string.hwmconf_put_hands_down : R.string.hwmconf_handup);
            mInMeetingView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_host_not_allow_open_video),
                    Utils.getResContext().getString(R.string.hwmconf_cancel_text),
                    (dialog, btnType, isCanceled) -> {
                        Foundation.getUTHandle().addUTUiUserClick("InMeeting", "unallow_open_camera_cancel", null);
                        dialog.dismiss();
                    },
                    handsBtnStr,
                    (dialog, btnType, isCanceled) -> {
                        Foundation.getUTHandle().addUTUiUserClick("InMeeting", "unallow_open_camera_confirm", null);
                        setRaiseSelfHands(!isSelfHandup);
                        dialog.dismiss();
                    });
            return;
        }
        PermissionUtil.checkAndRequestPermission(mInMeetingView.getActivity(), "FRONT_CAMERA_PERMISSION",
                new CLPPermissionGrentListener() {
                    @Override
                    public void onGrant() {
                        HCLog.i(TAG, "checkAndRequestPermission onGrant");
                        if (ConfUIConfig.getInstance().isLowVideoBw()) {
                            mInMeetingView.showToast(Utils.getResContext()
                                    .getString(R.string.hwmconf_enable_camera_failed), 2000, Gravity.CENTER);
                            return;
                        }
                        mInMeetingHelper.getDeviceHelper().openCamera(true);
                        if (cameraOpenCallback != null) {
                            cameraOpenCallback.onSuccess(Boolean.TRUE);
                        }
                    }

                    @Override
                    public void onDeny() {
                        HCLog.e(TAG, "checkAndRequestPermission onDeny");
                    }
                });
    }

    /**
     * The More-button red dot is refreshed only inside a conference and while the helper exists.
     */
    public final void updateMoreRedPointVisible() {
        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        if (mInMeetingHelper != null && isInConf) {
            mInMeetingHelper.getDeviceHelper().showMoreRedPoint();
        }
    }

    public void onRestart() {
        // For video meetings, restarts the multi-stream watch for the visible page, undoing the
        // cancellation done in onStop, then clears the foreground-hide-float-view flag.
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (mInMeetingView != null && confBaseInfo != null &&
                confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO) {
            HCLog.i(TAG, "in meeting view is visible, start watch request on page "
                    + mInMeetingView.getViewPageCurrentItem());
            mInMeetingView.startMultiStreamScanRequest(mInMeetingView.getViewPageCurrentItem());
        }
        ConfUIConfig.getInstance().setForegroundHideFloatView(false);
    }

    public void onStart() {
        // Enables proximity monitoring for audio-only calls and conferences that are connected and
        // not on the loudspeaker, and sends push and privacy reports when relevant. It then
        // selects the page that matches the float window that was shown and resets the float
        // window type to NONE, so the page switch happens once. The sticky InMeetingStartEvent is
        // posted last.
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // A missing meeting info is treated as video when asking isShowVideoConfView.
        if (!InMeetingUtils
            .isShowVideoConfView(
                meetingInfo == null || meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO)
            && !PrivateNativeSDK.getPrivateCallApi().isVideoCall() &&
                (PrivateNativeSDK.getPrivateCallApi().isCallConnected()
                || NativeSDK.getConfStateApi().getConfIsConnected()) &&
                NativeSDK.getDeviceMgrApi().getAudioRoute() != AudioRouteType.AUDIO_ROUTE_SPEAK) {
            // 语音通话和语音会议、电话类型会中，如果外放不开启，则需要监听近距离
            mInMeetingView.configProximityMonitoring();
        }

        if (isPush && Login.getPushApi() != null) {
            Login.getPushApi().addUTPush();
        }

        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            uploadPrivacyVersion();
        }
        HCLog.i(TAG, "onStart getFloatWindowType " + ConfUIConfig.getInstance().getFloatWindowType());
        // Returning from a video float window shows the video page: index 1 when page 0 holds a
        // DataFragment, otherwise index 0.
        if (ConfUIConfig.getInstance().getFloatWindowType() == Constants.ViewType.VIDEO) {
            if (mInMeetingView.getFragmentItem(0) instanceof DataFragment) {
                mInMeetingView.setViewPageCurrentItem(1);
            } else {
                mInMeetingView.setViewPageCurrentItem(0);
            }
        }
        if (ConfUIConfig.getInstance().getFloatWindowType() == Constants.ViewType.DATA
                || ConfUIConfig.getInstance().getFloatWindowType() == Constants.ViewType.WAIT_ROOM) {
            mInMeetingView.setViewPageCurrentItem(0);
        }
        ConfUIConfig.getInstance().setFloatWindowType(Constants.ViewType.NONE);
        EventBus.getDefault().postSticky(new InMeetingStartEvent());
    }

    /**
     * 向服务端上报用户协议版本号
     * */
    public void uploadPrivacyVersion() {
        // Reads the stored privacy version, empty when none was saved, and uploads it as the
        // mobile privacy statement; both outcomes are only logged.
        String privacyVersion =
                PreferenceUtils.read("mjet_preferences",
                        "privacy_version", "",
                        Utils.getApp());
        HWMBizSdk.getPrivacyApi().uploadSignVersion(privacyVersion, true, PrivacyType.MOBILE_PRIVACY_STATEMENT)
                .subscribe(uploadSignResult -> HCLog.e(TAG,
                        "[uploadSignVersion] success: " ),
                        e -> HCLog.e(TAG, "[uploadSignVersion] failed: " + e.toString()));
    }

    @Override
    public void onClickShare() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getShareHelper().onClickShare();
        }
    }

    public void checkPermissionForScreenShare() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getShareHelper().checkPermissionForScreenShare();
        }
    }

    @Override
    public void onClickParticipant() {
        if (mInMeetingView != null) {
            mInMeetingView.goRouteParticipantActivity();
        }
    }

    @Override
    public void onClickInvite() {
        // Turns a connected call into a conference by opening the add-attendee page for the call.
        // It is ignored while a transfer is running or when no call is connected. The static
        // transfer flag is set before the page opens. On failure the view shows the SDK error
        // message, or a generic transfer-failed text, for three seconds and resets its transfer
        // flag; success does nothing here.
        if (isDoingTransToConf) {
            HCLog.i(TAG, "The conf is being transferred.");
            return;
        }

        // 释放监听器
        if (mInMeetingView != null && PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            mInMeetingView.unRegisterProximityMonitoring();

            isDoingTransToConf = true;

            ParticipantPresenter.addAttendeesPageInCall(mInMeetingView.getActivity(), new SdkCallback() {
                @Override
                public void onSuccess(Object o) {
                }

                @Override
                public void onFailed(SDKERR result) {
                    HCLog.i(TAG, " handleCallTransToConfResult retCode: " + result);
                    if (mInMeetingView != null) {
                        // 消息提示
                        String errorStr = ErrorMessageFactory.create(result);
                        String the = Utils.getResContext().getString(
                                R.string.hwmconf_error_trans_to_conf_fail);
                        // isBlank, so a whitespace-only SDK message also falls back to the default
                        // text.
                        String showStr = StringUtil.isBlank(errorStr) ? the : errorStr;

                        mInMeetingView.showToast(showStr, 3000, Gravity.CENTER);
                        mInMeetingView.setIsDoingTransToConf(false);
                    }
                }
            });
        }
    }

    @Override
    public void onClickCopy(String number) {
        // Spaces are stripped before copying, so "123 456 789" becomes "123456789"; a null number
        // is passed on as null.
        String finalNumber = number == null ? number : number.replace(" ", "");
        ClipboardUtil.doCopy(finalNumber, Utils.getApp());
        if (mInMeetingView != null) {
            mInMeetingView.showToast(Utils.getResContext().getString(
                    R.string.hwmconf_id_copied), 2000, Gravity.CENTER);
        }
    }

    @Override
    public void onClickChat() {
        if (mInMeetingView != null) {
            mInMeetingView.goRouteConfMsgActivity();
        }
    }

    @Override
    public void onClickHands() {
        boolean isSelfHandup = NativeSDK.getConfStateApi().getSelfHandup();
        // 我现在举手状态,则点击按钮后为放手;如果我现在放手状态,则点击按钮后为举手
        setRaiseSelfHands(!isSelfHandup);
    }

    public final void setRaiseSelfHands(final boolean isRaise) {
        if (mInMeetingHelper != null) {
            SelfConstantInfo selfSelfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
            // Falls back to user id 0 when the SDK has no constant info for self.
            int userId = selfSelfConstantInfo != null ? selfSelfConstantInfo.getUserId() : 0;
            mInMeetingHelper.getConfHelper().handleRaiseHandsUp(userId, isRaise);
        }
    }

    @Override
    public void onClickShareConfLink() {
        ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        if (mInMeetingView != null) {
            // Webinar links blank the guest URI and password, so only audience details are shared;
            // other meetings share the full conference info.
            if (isWebinar) {
                confInfo.setConfGuestUri("");
                confInfo.setConfPwd("");
                mInMeetingView.showSharePopWindow(confInfo, ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE);
            } else {
                mInMeetingView.showSharePopWindow(confInfo, ShareTypeEnum.SHARE_IN_CONF);
            }
        }
    }

    @Override
    public void onClickAudienceJoin() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getConfHelper().onClickAudienceJoin();
        }
    }

    @Override
    public void onClickInviteBubbleTips() {
        ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        if (mInMeetingView != null) {
            // With share invitations supported, this goes through showSharePopWindow with the
            // address-invite type; otherwise the view's own share pop-up is shown with the same
            // type.
            if (ConfUI.isSupportShareInvite()) {
                showSharePopWindow(ShareTypeEnum.SHARE_IN_ADDRESS_INVITE);
                HCLog.i(TAG, "isSupportShareInvite true");
                return;
            }
            mInMeetingView.showSharePopWindow(confInfo, ShareTypeEnum.SHARE_IN_ADDRESS_INVITE);
        }
    }

    /**
     * For webinars, hosts or co-hosts who cannot switch to audience choose between guest and
     * audience invitations, and everyone else gets audience-only info with the guest URI and
     * password blanked. Regular meetings show the requested share type with host rights, and its
     * invite button opens the add-attendee flow only for hosts or co-hosts.
     */
    public final void showSharePopWindow(final ShareTypeEnum shareTypeEnum) {
        ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        if (isWebinar) {
            boolean isCanSwitchToAudience = NativeSDK.getConfStateApi().getSelfCanSwitchToAudience();
            if (ConfRoleUtil.isHostOrCoHostSelf() && !isCanSwitchToAudience) {
                showWebinarSharePopWindow(confInfo);
            } else {
                confInfo.setConfGuestUri("");
                confInfo.setConfPwd("");
                mInMeetingView.showSharePopWindow(confInfo, ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE);
            }
        } else {
            mInMeetingView.showSharePopWindow(confInfo, shareTypeEnum, ConfRoleUtil.isHostOrCoHostSelf(),
                    view -> {
                        // 跳转邀请页面
                        if (ConfRoleUtil.isHostOrCoHostSelf()) {
                            handleInviteAttendee();
                        }
                    });
        }
    }

    public final void showWebinarSharePopWindow(ConfInfo confInfo) {
        // The chosen item decides which half of the info is blanked: a guest invitation blanks the
        // audience URI and password, and an audience invitation blanks the guest URI and password.
        mInMeetingView.showWebinarSharePopWindow((item, position) -> {
            ShareTypeEnum typeEnum;
            boolean mIsGuest = false;
            if (item.getId() == R.id.hwmconf_inmeeting_invite_guest_btn) {
                typeEnum = ShareTypeEnum.SHARE_IN_WEBINAR_GUEST;
                confInfo.setAudienceJoinUri("");
                confInfo.setAudienceJoinPwd("");
                mIsGuest = true;
            } else {
                typeEnum = ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE;
                confInfo.setConfGuestUri("");
                confInfo.setConfPwd("");
            }
            mInMeetingView.showSharePopWindow(confInfo, typeEnum, mIsGuest,
                    view -> {
                        // 跳转邀请页面
                        if (ConfRoleUtil.isHostOrCoHostSelf()) {
                            handleInviteAttendee();
                        }
                    });
        });
    }

    @Override
    public void onClickQrShare() {
        // Builds a QR share from the current meeting info, blanks the guest URI and password for
        // webinars, and lets the model run the share with the application context.
        QRCodeShareModel qrCodeShareModel = new QRCodeShareModel();
        ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        if (confInfo.getConfType() == ConfType.WEBINAR) {
            confInfo.setConfGuestUri("");
            confInfo.setConfPwd("");
        }
        qrCodeShareModel.setConfInfo(confInfo);
        qrCodeShareModel.handleShareAction(Utils.getApp());
    }

    @Override
    public void onClickVoteBtn() {
        goVoteActivity();
    }

    @Override
    public void onClickVideoToAudio() {
        mInMeetingHelper.getCallHelper().switchToAudio();
    }

    @Override
    public void onClickConfSettingBtn() {
        mInMeetingView.goRouteConfSettingActivity();
    }

    public void recordDataForShowFloatWindow() {
        // Synchronised and guarded by isReCordData, so the page index and fragment type are stored
        // once until onPause clears the flag. Without a view nothing is recorded and the flag
        // stays false.
        synchronized (this) {
            if (isReCordData) {
                return;
            }
            if (mInMeetingView != null) {
                // 记录当前页，回来时直接显示
                ConfUIConfig.getInstance().setRestorePageIndex(mInMeetingView.getViewPageCurrentItem());
                BaseFragment currFragment = mInMeetingView.getCurrentFragment();
                ConfUIConfig.getInstance().setViewType(currFragment);
                isReCordData = true;
            }
        }
    }

    @Override
    public void showMoreMenu(View anchor) {
        // Shows the More menu built by the common helper, and nothing when the list is null or
        // empty. Each click rebuilds a self AttendeeInfo from SDK data (number, name, aliases and
        // user id; without constant info these stay an empty number and id 0) and sends it through
        // handleConfOrCallControl. The unread count is refreshed after the menu opens.
        if (mInMeetingView == null || mInMeetingHelper == null) {
            HCLog.e(TAG, " showMoreMenu mInMeetingView or mInMeetingHelper is null ");
            return;
        }

        List<PopWindowItem> itemList = mInMeetingHelper.getCommonHelper().getMoreItemList();
        if (itemList == null || itemList.size() == 0) {
            HCLog.i(TAG, "showMoreMenu itemList == null");
            return;
        }

        PopupDialogStyle popupDialogStyle = getMoreMenuPopupDialogStyle();
        mInMeetingView.showPopupLayout(popupDialogStyle, itemList, (item, pos) -> {
            // Checked inside the click callback because the presenter may have been destroyed
            // while the menu was open.
            if (mInMeetingHelper == null || mInMeetingHelper.getConfHelper() == null) {
                return;
            }
            String confNumber = "";
            int selfUserId = 0;

            NameInfo name = null;
            if (NativeSDK.getConfStateApi().getSelfConstantInfo() != null) {
                confNumber = NativeSDK.getConfStateApi().getSelfConstantInfo().getNumber();
                name = NativeSDK.getConfStateApi().getSelfName();
                selfUserId = NativeSDK.getConfStateApi().getSelfConstantInfo().getUserId();
            }
            AttendeeInfo self = new AttendeeInfo();
            self.setNumber(confNumber);
            if (name != null) {
                self.setName(name.getName());
                self.setAliasCN(name.getAliasCN());
                self.setAliasEN(name.getAliasEN());
            }
            self.setUserId(selfUserId);
            handleConfOrCallControl(item, self);
        });
        initMessageNum();
    }

    public final PopupDialogStyle getMoreMenuPopupDialogStyle() {
        // Portrait uses a full-width sheet with head and root layouts; landscape uses a 248dp-wide
        // panel without them. The height is match-parent in both.
        boolean isVertical = LayoutUtil.usePortraitLayout();
        PopupDialogStyle popUpStyle = new PopupDialogStyle();
        popUpStyle.setmWidth(isVertical ? ViewGroup.LayoutParams.MATCH_PARENT : DensityUtil.dp2px(248.0F));
        popUpStyle.setmHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popUpStyle.setHasHeadLayout(isVertical);
        popUpStyle.setHasRootLayout(isVertical);
        return popUpStyle;
    }

    public final void initMessageNum() {
        // The unread count is shown only when chat is enabled and the view still exists.
        if (mInMeetingView != null && TupConfig.isNeedConfChat()) {
            int unReadNum = ImChatManager.getInstance().getUnReadCount();
            mInMeetingView.setMessageNum(unReadNum);
        }
    }

    @Override
    public void onClickBubbleTips() {

    }

    @Override
    public void onDetailBarVisibilityChanged(boolean isShow) {

    }

    @Override
    public void onClickTransVideo() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getCallHelper().switchToVideo();
        }
    }

    @Override
    public void onClickSpeaker() {
        // On API 31 (Build.VERSION_CODES.S) and later with Bluetooth enabled, BLUETOOTH_CONNECT is
        // requested first; the route change then runs whether it is granted or denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && DeviceUtil.isBluetoothEnabled(Utils.getApp())) {
            PermissionUtil.requestPermission(Manifest.permission.BLUETOOTH_CONNECT,
                    1000000,
                    true,
                    new CLPPermissionGrentListener() {
                        @Override
                        public void onGrant() {
                            HCLog.i(TAG, "request Permission grant: " + Manifest.permission.BLUETOOTH_CONNECT);
                            changeSpeaker();
                        }

                        @Override
                        public void onDeny() {
                            HCLog.i(TAG, "request Permission deny: " + Manifest.permission.BLUETOOTH_CONNECT);
                            changeSpeaker();
                        }
                    });
        } else {
            changeSpeaker();
        }
    }

    public void changeSpeaker() {
        // The SIM-call check needs READ_PHONE_STATE when the app targets API 31 or higher, so it
        // runs only when that permission is granted or the target is lower. During a SIM call
        // nothing changes; without the permission the check is skipped and the route still
        // changes.
        if (((Utils.getApp().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S) &&
                (ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED))
                || (Utils.getApp().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S)) {
            if (DeviceUtil.isInSIMCall(Utils.getApp())) {
                HCLog.w(TAG, " onClickSpeaker now is in sim call ");
                return;
            }
        }

        AudioRouteType routeType = NativeSDK.getDeviceMgrApi().getAudioRoute();
        // True when the current route is the loudspeaker, so the switch moves away from it.
        boolean isNeedOn = routeType == AudioRouteType.AUDIO_ROUTE_SPEAK;
        // On tablets for which isMatex() is false, leaving the loudspeaker with no wired or
        // Bluetooth headset shows a failure toast and stops before any statistic or route change.
        if (LayoutUtil.isTablet(Utils.getApp()) && !LayoutUtil.isMatex()) {
            boolean isHeadSetOrBluetoothConnect = HWAudioManager.getInstance().isBluetoothHeadSetConnected()
                    || HWAudioManager.getInstance().isWireHeadSetConnected();
            if (!isHeadSetOrBluetoothConnect && isNeedOn) {
                HCLog.i(TAG, " pad and no HeadSetOrBluetoothConnect not deal ");
                if (null != mInMeetingView) {
                    mInMeetingView.showToast(
                            Utils.getResContext().getString(R.string.hwmconf_convert_redio_fail),
                            2000, Gravity.CENTER);
                }
                return;
            }
        }

        addUTUiUserClickWithStatus(Utils.getApp().getResources().getResourceEntryName(
                R.id.hwmconf_inmeeting_speaker_btn), isNeedOn);

        dealChangeSpeaker(isNeedOn, routeType);
    }

    public final void addUTUiUserClickWithStatus(String key, boolean isNeedOn) {
        try {
            // The entry name loses its hwmconf_ prefix, so hwmconf_inmeeting_mic_btn is reported
            // as inmeeting_mic_btn with status "1" or "0"; a JSON failure is only logged.
            JSONObject jsAddition  = new JSONObject().put("status", (isNeedOn ? "1" : "0"));
            key = key.replace("hwmconf_", "");
            Foundation.getUTHandle().addUTUiUserClick("InMeeting", key, jsAddition);
        } catch (JSONException e) {
            HCLog.e(TAG, "addUTUiUserClickWithStatus JSONException");
        }
    }

    public final void dealChangeSpeaker(boolean isNeedOn, AudioRouteType routeType) {
        // Reports the old route, or -1 when it is unknown, then asks the SDK to switch routes. For
        // audio-only meetings and calls, proximity monitoring follows the change: leaving the
        // loudspeaker (isNeedOn true) enables it, and moving to the loudspeaker releases it. Video
        // views return after the route change.
        if (mInMeetingHelper == null || mInMeetingView == null) {
            return;
        }

        // 上报音频路由
        Foundation.getUTHandle().addUTAudioRouterInfo(routeType != null ? routeType.getValue() : -1, 0);

        NativeSDK.getDeviceMgrApi().changeAudioRouter();
        // 音频通话/音频会议时根据扬声器状态处理距离监听
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();

        boolean isAudio = !InMeetingUtils.isShowVideoConfView(
                confBaseInfo == null || confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO)
            && !PrivateNativeSDK.getPrivateCallApi().isVideoCall();
        if (!isAudio) {
            HCLog.i(TAG, "isAudio: false");
            return;
        }

        if (isNeedOn) {// 扬声器
            mInMeetingView.configProximityMonitoring();
        } else {
            mInMeetingView.unRegisterProximityMonitoring();
        }
    }

    @Override
    public void onClickLeaveOrEndConf() {
        HCLog.i(TAG, " userClick leave conf");
        if (mInMeetingHelper == null) {
            HCLog.e(TAG, " onClickLeave mInMeetingHelper is null ");
            return;
        }
        mInMeetingHelper.getConfHelper().leaveOrEndConf();
    }

    @Override
    public void onClickEndCall() {
        HCLog.i(TAG, " userClick leave call");
        if (mInMeetingHelper == null) {
            HCLog.e(TAG, " onClickEndCall mInMeetingHelper is null ");
            return;
        }

        mInMeetingHelper.getCallHelper().endCall();
    }

    @Override
    public void onClickLeaveConf() {
        HCLog.i(TAG, " userClick onClickJustLeave ");
        if (mInMeetingHelper == null) {
            HCLog.e(TAG, " onClickJustLeave mInMeetingHelper is null ");
            return;
        }

        // Leaves only while the SDK still reports being in a conference.
        if (NativeSDK.getConfMgrApi().isInConf()) {
            mInMeetingHelper.getConfHelper().leaveConf();
        }
    }

    @Override
    public void onClickSwitchCamera() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getDeviceHelper().switchCamera();
        }
    }

    @Override
    public void onClickExit() {
        if (mInMeetingHelper == null) {
            return;
        }
        // The call helper exits during a call, and the conference helper in every other case.
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            mInMeetingHelper.getCallHelper().exit();
        } else {
            mInMeetingHelper.getConfHelper().exit();
        }
    }

    @Override
    public void onClickShowOrHideChairmanPwd(boolean needShow) {
        // Revealing the chairman password while a share is active asks for confirmation first;
        // hiding it, or revealing it with no active share, applies at once.
        if (needShow && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            mInMeetingView.showBaseDialog(Utils.getResContext().getString(
                    R.string.hwmconf_show_chair_password_tip),
                    Utils.getResContext().getString(R.string.hwmconf_cancel_text),
                    (dialog, btnType, isCanceled) -> dialog.dismiss(),
                    Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, btnType, isCanceled) -> {
                        mInMeetingView.setChairPasswordShowOrHide(true);
                        dialog.dismiss();
                    });
            return;
        }
        mInMeetingView.setChairPasswordShowOrHide(needShow);
    }

    @Override
    public void onClickShowOrHideGuestPwd(boolean needShow) {
        // Same confirmation rule as for the chairman password, reusing its tip text.
        if (needShow && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            mInMeetingView.showBaseDialog(Utils.getResContext().getString(
                    R.string.hwmconf_show_chair_password_tip),
                    Utils.getResContext().getString(R.string.hwmconf_cancel_text),
                    (dialog, btnType, isCanceled) -> dialog.dismiss(),
                    Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, btnType, isCanceled) -> {
                        mInMeetingView.setGuestPasswordShowOrHide(true);
                        dialog.dismiss();
                    });
            return;
        }
        mInMeetingView.setGuestPasswordShowOrHide(needShow);
    }

    @Override
    public void onToolbarVisibilityChanged(boolean isShowing) {
        // Posts a sticky ToolbarState that includes whether the activity is destroyed (the view is
        // cast to InMeetingActivity). It hides the page index while the toolbar shows, repositions
        // the bottom tips with the subtitle state, and ties status-bar visibility to the toolbar.
        if (mInMeetingView == null) {
            HCLog.i(TAG, "onToolbarVisibilityChanged mInMeetingView null");
            return;
        }
        EventBus.getDefault().postSticky(new ToolbarState(isShowing, ((InMeetingActivity) mInMeetingView).isDestroyed()));
        mInMeetingView.setPageIndexVisibility(isShowing ? View.GONE : View.VISIBLE);
        mInMeetingView.updateBottomTipsLayout(isShowing, SubtitlesManager.getInstance().isShowSubtitles());
        LayoutUtil.setStatusBarVisibility(mInMeetingView.getActivity(), isShowing);
    }

    @Override
    public void onClickMeetingSecurity() {
        mInMeetingHelper.getCommonHelper().showMeetingSecurityInfoView();
    }

    @Override
    public void onClickQos() {
        if (null != mInMeetingHelper) {
            mInMeetingHelper.getCommonHelper().showQos();
        }
    }

    @Override
    public void onClickConfDetail() {
        // CTD 会议不显示会议详情
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // CTD meetings never show details. During a call the toolbar is toggled and QoS is shown;
        // otherwise the detail page opens with both passwords hidden.
        if (meetingInfo != null && meetingInfo.getIsCtd()) {
            HCLog.i(TAG, "In CTD conf, do not show conf detail");
            return;
        }

        if (mInMeetingView != null) {
            if (null != mInMeetingHelper && PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                mInMeetingView.showOrHideToolbar();
                mInMeetingHelper.getCommonHelper().showQos();
            } else {
                mInMeetingView.showOrHideToolbar();
                mInMeetingView.setDetailPageVisibility(View.VISIBLE);
                mInMeetingView.setChairPasswordShowOrHide(false);
                mInMeetingView.setGuestPasswordShowOrHide(false);
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (null != mInMeetingHelper) {
            mInMeetingHelper.getCommonHelper().onPageScrollStateChanged(state);
        }
    }

    public void onPageSelected(int position) {
        if (null != mInMeetingHelper) {
            mInMeetingHelper.getCommonHelper().onPageSelected(position);
            mInMeetingHelper.getInformationSecurityHelper().onPageSelected(position);
        }
    }

    public void handleOrientationChanged(int rotation) {
        int orientation = -1;
        try {
            // The system auto-rotate setting reads 1 when it is on. A missing setting leaves -1,
            // so rotation handling is skipped, but the device helper still gets the raw angle.
            orientation = Settings.System.getInt(Utils.getApp().getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            HCLog.e(TAG, "handleOrientationChanged error : " + e.getMessage());
        }
        if (orientation == 1) {
            handleRotateScreenStateChanged(rotation);
        }

        if (null != mInMeetingHelper) {
            mInMeetingHelper.getDeviceHelper().orientationChanged(rotation);
        }
    }

    /**
     * Re-enables sensor orientation only when the raw angle has moved far enough into the new
     * quadrant in the direction of travel. Example: lastRotation is ROTATION_0 and the new value
     * ROTATION_90 counts as clockwise; a raw angle of 100 (above 90) lets the screen follow the
     * sensor and sets lastRotation to 1, while 80 leaves both unchanged. An unknown direction
     * never re-enables rotation.
     */
    public final void handleRotateScreenStateChanged(int rotation) {
        int curRotation = RotationUtil.getRotation(rotation);

        if (curRotation == lastRotation) {
            return;
        }

        int rotationOrientationType = checkRotation(curRotation, lastRotation);

        boolean needOpenRotate = false;

        if (rotationOrientationType
                == Constants.RotationOrientationType.SCREEN_ROTATION_ANTICLOCKWISE.getTypeCode()) {
            /** 逆时针*/
            if (curRotation == Surface.ROTATION_0 && (rotation > 315 && rotation < 359)) {
                needOpenRotate = true;
            } else if (curRotation == Surface.ROTATION_90 && rotation < 90) {
                needOpenRotate = true;
            } else if (curRotation == Surface.ROTATION_180 && rotation < 180) {
                needOpenRotate = true;
            } else if (curRotation == Surface.ROTATION_270 && rotation < 270) {
                needOpenRotate = true;
            }
        } else if (rotationOrientationType
                == Constants.RotationOrientationType.SCREEN_ROTATION_CLOCKWISE.getTypeCode()) {
            /** 顺时针*/
            if (curRotation == Surface.ROTATION_0 && (rotation > 0 && rotation < 45)) {
                needOpenRotate = true;
            } else if (curRotation == Surface.ROTATION_90 && rotation > 90) {
                needOpenRotate = true;
            } else if (curRotation == Surface.ROTATION_180 && rotation > 180) {
                needOpenRotate = true;
            } else if (curRotation == Surface.ROTATION_270 && rotation > 270) {
                needOpenRotate = true;
            }
        }

        if (!needOpenRotate) {
            return;
        }
        HCLog.i(TAG, "handleRotateScreenStateChanged needOpenRotate is true"
                + ", rotation = " + curRotation + ", lastRotation = " + lastRotation);
        if (mInMeetingView == null) {
            return;
        }
        // lastRotation advances only here, so a rejected change is compared again against the old
        // value on the next event.
        mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        lastRotation = curRotation;
    }

    public final int checkRotation(int rotation, int lastRotation) {
        // Classifies the step between Surface rotations 0 to 3 by their difference, wrapping at
        // the ends: -1 or 3 is anticlockwise (0 to 3 gives 3), 1 or -3 is clockwise (3 to 0 gives
        // -3), and anything else, such as 0 to 2, is logged as unknown.
        if (rotation - lastRotation == -1 || rotation - lastRotation == 3) {
            return Constants.RotationOrientationType.SCREEN_ROTATION_ANTICLOCKWISE.getTypeCode();
        } else if (rotation - lastRotation == 1 || rotation - lastRotation == -3) {
            return Constants.RotationOrientationType.SCREEN_ROTATION_CLOCKWISE.getTypeCode();
        } else {
            HCLog.e(TAG, "checkRotation error， " +
                    "newRotation = " + rotation + ", lastRotation = " + lastRotation);
            return Constants.RotationOrientationType.SCREEN_ROTATION_UNKNOWN.getTypeCode();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Hides pop-up dialogs on any configuration change, then lets the device, recording and
        // common helpers react.
        if (mInMeetingView != null) {
            mInMeetingView.setPopupDialogHidden();
        }
        if (null != mInMeetingHelper) {
            mInMeetingHelper.getDeviceHelper().checkRotation();
            mInMeetingHelper.getConfRecordHelper().onConfigurationChanged(newConfig);
            mInMeetingHelper.getCommonHelper().onConfigurationChanged();
        }
    }

    public void acceptCall(boolean mVideoCall) {
        // Answers a call; when the video call view is shown, the mobile screen orientation is
        // applied and the rotation observer started.
        boolean isShowVideoConfView = InMeetingUtils.isShowVideoConfView(mVideoCall);
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getCallHelper().acceptCall(isShowVideoConfView);

            if (isShowVideoConfView) {
                // 视频通话
                if (mInMeetingView != null) {
                    mInMeetingView.setMobileScreenOrientation();
                    mInMeetingView.initRotationObserver();
                }
            }
        }
    }

    public void acceptConf(boolean mIsVideoConf) {
        if (mInMeetingHelper != null) {
            // Answers a conference; unlike acceptCall, the orientation setup runs for audio
            // conferences too.
            mInMeetingHelper.getConfHelper().acceptConf(mIsVideoConf);

            if (mInMeetingView != null) {
                mInMeetingView.setMobileScreenOrientation();
                mInMeetingView.initRotationObserver();
            }
        }
    }

    /**
     * reject 包括 for call & conf
     */
    public void doReject() {
        if (mInMeetingHelper == null) {
            HCLog.e(TAG, " onClickReject mInMeetingHelper is null ");
            return;
        }

        // During a call the call is rejected; otherwise the incoming conference is.
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            mInMeetingHelper.getCallHelper().rejectCall();
        } else {
            mInMeetingHelper.getConfHelper().rejectConf();
        }
    }

    public void updateInComingState() {
        if (mInMeetingView != null) {
            mInMeetingView.setIncomingPageVisibility(View.GONE);
        }
    }

    public void goRouteParticipantActivity() {
        if (mInMeetingView != null) {
            mInMeetingView.goRouteParticipantActivity();
        }
    }

    /**
     * 当点击屏蔽啸叫等bottom button时进行相应处理
     *
     * @param type 具体操作
     */
    public void onClickBottomButton(int type) {
        HCLog.i(TAG, "howling mute.");
        if (mInMeetingHelper != null && mInMeetingView != null) {
            // Only type 2 acts: it clears the bottom tip, turns off howling detection and unmutes,
            // through conference control when connected and locally otherwise. Any other type does
            // nothing.
            if (type == 2) {
                mInMeetingView.setBottomTipsParams("", 2);
                ConfUIConfig.getInstance().setOpenHowlingDetection(false);
                if (NativeSDK.getConfStateApi().getConfIsConnected()) {
                    mInMeetingHelper.getConfHelper().muteSelf(false);
                } else {
                    mInMeetingHelper.getDeviceHelper().setLocalMicMute(false);
                }
            }
            return;
        }
        HCLog.i(TAG, "mInMeetingHelper is null");
    }

    public void goRouteConfMsgActivity() {
        if (mInMeetingView != null) {
            mInMeetingView.goRouteConfMsgActivity();
        }
    }

    @Override
    public void onSimInComingStateChanged() {
        // sim来电状态变化时刷新麦克风按钮
        if (mInMeetingView != null) {
            mInMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
        }
    }

    public final void showInviteShareDialog() {
        if (mInMeetingView != null) {
            // Any visible invite-to-share dialog is replaced by a fresh one. Reject sends the
            // rejection to the SDK and accept starts sharing through askedToShare; each records a
            // click statistic.
            mInMeetingView.hideInviteShareDialog();
            mInMeetingView.showInviteShareDialog("",
                    Utils.getResContext().getString(R.string.hwmconf_invited_to_share),
                    Utils.getResContext().getString(R.string.hwmconf_invited_to_share_reject),
                    (dialog, btnType, isCanceled) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // 拒绝共享
                        Foundation.getUTHandle().addUTUiUserClick("Participant",
                                "item_answer_screen_share_cancel", null);
                        doRejectInviteShare();
                    },
                    Utils.getResContext().getString(R.string.hwmconf_invited_to_share_accept),
                    (dialog, btnType, isCanceled) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // 同意共享
                        Foundation.getUTHandle().addUTUiUserClick("Participant",
                                "item_answer_screen_share_confirm", null);
                        askedToShare();
                    });
        }
    }

    public final void askedToShare() {
        // When isAux() is true the share helper answers the request through askedToShareAux;
        // otherwise the normal share click flow runs.
        boolean isAux = DataConfSDK.getPrivateDataConfApi().isAux();
        HCLog.i(TAG, " askedToShare isAux: " + isAux);
        if (isAux) {
            if (mInMeetingHelper != null) {
                mInMeetingHelper.getShareHelper().askedToShareAux();
            }
        } else {
            onClickShare();
        }
    }

    public void setIsNormalFinish(boolean isNormalFinish) {
        this.isNormalFinish = isNormalFinish;
    }

    @Override
    public void showFloatAndSwitchToContactPage() {
        // Exits the screen, for a call or a conference, then asks the home page through EventBus
        // to switch to the contact tab.
        onClickExit();
        EventBus.getDefault().post(new HomePageTabSwitchState(HomePageTabSwitchState.TabName.CONTACT));
    }

    public void reloadSpeakerBtn() {
        // Without a speaker device both speaker controls are hidden. In a conference the video
        // view shows the second control and the audio view the first; outside a conference only a
        // video call changes visibility.
        if (!NativeSDK.getDeviceMgrApi().getSpeakState()) {
            // 设备没有扬声器 直接隐藏
            mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.GONE);
            return;
        }

        if (NativeSDK.getConfMgrApi().isInConf()) {
            ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (InMeetingUtils
                    .isShowVideoConfView(confBaseInfo == null || confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO)) {
                mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
            } else {
                mInMeetingView.setSpeakerBtnVisibility(View.VISIBLE, View.GONE);
            }
        } else {
            if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
            }
        }
    }

    public void showReconnectDataConf() {
        if (mInMeetingView != null) {
            mInMeetingView.showToast(Utils.getResContext().getString(R.string.hwmconf_share_reconnect),
                    2000, Gravity.CENTER);
        }
    }

    public void hideInMeetingTopDialog(DialogUsageType usageType) {
        if (mInMeetingView != null) {
            mInMeetingView.hideInMeetingTopDialog(usageType);
        }
    }

    /**
     * Forwards the flag unchanged to the conference helper's muteSelf.
     */
    public void onInMeetingMuteMicEvent(boolean needOpen) {
        if (null != mInMeetingHelper) {
            mInMeetingHelper.getConfHelper().muteSelf(needOpen);
        }
    }

    public void updateShareState() {
        if (null != mInMeetingHelper) {
            // Re-runs the share helper's click flow.
            mInMeetingHelper.getShareHelper().onClickShare();
        }
    }

    public void showBreakoutListWindow(boolean isClick) {
        if (mInMeetingView != null) {
            mInMeetingView.showBreakoutListWindow(isClick);
        }
    }

    public void showInMeetingTopDialog(final DialogParams params) {
        if (mInMeetingView != null) {
            mInMeetingView.showInMeetingTopDialog(params);
        }
    }

    public void showVoteBubble() {
        if (mInMeetingView != null) {
            mInMeetingView.showVoteBubble();
        }
    }

    public void showVoteButton() {
        if (mInMeetingView != null) {
            mInMeetingView.setVoteBtnVisibility(true);
        }
    }

    public void updateDeprecatedSDKHintLayout() {
        if (mInMeetingView != null) {
            mInMeetingView.updateDeprecatedSDKHintLayout();
        }
    }

    public void setDeprecatedSDKHintVisibility(int visibility) {
        if (mInMeetingView != null) {
            mInMeetingView.setDeprecatedSDKHintVisibility(visibility);
        }
    }

    public void hideDeprecatedSDKHint() {
        // Only records a close-click statistic; the hint layout itself is not changed here.
        Foundation.getUTHandle().addUTUiUserClick("deprecated_sdk_hint", "close", null);
    }

    public void goVoteActivity() {
        // Opens the vote page after fetching a vote nonce from the SDK. The role maps to 1 for
        // host or co-host, 2 for attendee and 3 for audience. Any other role, or a view that is
        // gone by the time the nonce arrives, aborts. The language is Chinese for locales starting
        // with zh and English otherwise. Failures and reminds are ignored.
        HCLog.i(TAG, "go vote activity");
        Foundation.getUTHandle().addUTUiUserClick("InMeeting", "vote_btn", null);
        final MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (null == meetingInfo) {
            HCLog.e(TAG, "MeetingInfo is null when start Vote Activity");
            return;
        }

        PrivateNativeSDK.getPrivateConfMgrApi()
                .queryNonceByType(NonceType.QUERY_NONCE_VOTE,
                        new SdkCallbackWithTwoSuccessDataWrapper<>(
                                new RemindableSdkCallbackWithTwoSuccessData<String, String>() {
                            @Override
                            public void onSuccess(String token, String nonce) {
                                HCLog.i(TAG, "receive nonce successfully");
                                final int selfRole;
                                switch (NativeSDK.getConfStateApi().getSelfRole()) {
                                    case ROLE_HOST:
                                    case ROLE_COHOST:
                                        selfRole = 1;
                                        break;
                                    case ROLE_ATTENDEE:
                                        selfRole = 2;
                                        break;
                                    case ROLE_AUDIENCE:
                                        selfRole = 3;
                                        break;
                                    default:
                                        selfRole = -1;
                                        break;
                                }
                                if (selfRole == -1 || mInMeetingView == null) {
                                    HCLog.e(TAG, "Cannot get correct selfRole when start Vote Activity");
                                    return;
                                }
                                String selfLang;
                                if (LanguageUtil.getLanguage(Utils.getApp()).toLowerCase().startsWith("zh")) {
                                    selfLang = PrivacyModel.LanguageType.Chinese.getLanguage();
                                } else {
                                    selfLang = PrivacyModel.LanguageType.English.getLanguage();
                                }
                                mInMeetingView.goVotePage(nonce, selfRole, selfLang);
                            }

                            @Override
                            public void onFailed(SDKERR sdkerr) {

                            }

                            @Override
                            public void onRemind(SDKERR sdkerr) {

                            }
                        }));
    }

    public void setPersonalUser(boolean isPersonalUser) {
        this.isPersonalUser = isPersonalUser;
    }

    public boolean isNormalFinish() {
        return isNormalFinish;
    }

    public void setNormalFinish(boolean normalFinish) {
        isNormalFinish = normalFinish;
    }

    public void refreshEncryptionConfView() {
        // Acts only for encrypted calls as flagged in ConfUIConfig. In a conference it reloads the
        // toolbar, mic and speaker buttons, hides the rotate button, shows the encryption
        // description, and shows the encryption image once isNsdkReady() is true. Outside a
        // conference it shows the encrypted-call info and hides the participant, video and invite
        // buttons.
        if (ConfUIConfig.getInstance().isEncryptCall()) {
            if (NativeSDK.getConfMgrApi().isInConf()) {
                mInMeetingView.reloadToolbarMenu();
                mInMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
                initSpeakerBtn();
                mInMeetingView.setRotateScreenVisibility(View.GONE);
                mInMeetingView.showEncryptionConfDesc(true);
                if (ConfUIConfig.getInstance().isNsdkReady()) {
                    mInMeetingView.setEncryptionConfImageVisibility(View.VISIBLE);
                }
            } else {
                mInMeetingView.showEncryptCallInfo(Utils.getResContext().getString(
                        R.string.hwmconf_audio_encryption_connected));
                mInMeetingView.setParticipantBtnVisibility(View.GONE,false);
                mInMeetingView.setTransVideoBtnVisibility(View.GONE);
                mInMeetingView.setInviteBtnVisibility(View.GONE);
            }
        }
    }

    public void showProjectionConfTip() {
        // Local projection meetings ask whether to end or start; other meetings ask whether to
        // leave or stay, but only if that dialog has not been shown yet. Nothing happens without a
        // helper or meeting info.
        if (mInMeetingHelper == null) {
            return;
        }
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confBaseInfo == null) {
            return;
        }
        HCLog.i(TAG, "showProjectionConfTip ImmediatelyConfStartMode: " +
                confBaseInfo.getImmediatelyConfStartMode());
        if (confBaseInfo.getImmediatelyConfStartMode() == ConfCreateMode.CONF_CREATE_MODE_LOCAL_PROJECT) {
            // 本地投影会议
            mInMeetingHelper.getProjectionConfHelper().checkEndOrStartConf();
        } else {
            if (!ConfUIConfig.getInstance().hasShownStayInConfDialog()) {
                mInMeetingHelper.getProjectionConfHelper().checkLeaveOrStayInConf();
            }
        }
    }

    public void justEndProjectionConf() {
        if (mInMeetingHelper == null) {
            return;
        }
        // Ends the projection meeting with the sender-with-two-members mode.
        mInMeetingHelper.getProjectionConfHelper()
                .justEndProjectionConf(EndProjectionConfMode.END_PROJECTION_MODE_BY_SENDER_WITH_TWO_MEMBERS);
    }

    public void handleCancelShareInProjectionConf() {
        // Cancelling a share in a local projection meeting offers end or start; in any other
        // meeting it leaves the conference. Nothing happens without a helper or meeting info.
        if (mInMeetingHelper == null) {
            return;
        }
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confBaseInfo == null) {
            return;
        }
        HCLog.i(TAG, "handleCancelShareInProjectionConf ImmediatelyConfStartMode: " +
                confBaseInfo.getImmediatelyConfStartMode());
        if (confBaseInfo.getImmediatelyConfStartMode() == ConfCreateMode.CONF_CREATE_MODE_LOCAL_PROJECT) {
            // 本地投影会议
            mInMeetingHelper.getProjectionConfHelper().checkEndOrStartConf();
        } else {
            // 离开会议
            mInMeetingHelper.getConfHelper().leaveConf();
        }
    }
}
