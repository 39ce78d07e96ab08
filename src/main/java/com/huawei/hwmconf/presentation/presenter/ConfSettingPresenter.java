/*
 * Drives the in-meeting settings screen: it fills each switch, menu row and bottom sheet from live
 * conference state, and turns user choices into conference-control, device and config calls. The
 * view calls in through the ConfSetting.Listener methods, and switch and menu ids route to a
 * per-setting handler. Most remote changes are async, so handlers either revert the switch or show
 * a toast when the callback reports failure. Two notify callbacks, registered in the constructor
 * and removed in onDestroy, keep the rows in step with changes made by other participants or the
 * server. Role changes re-run initViews so that host-only rows appear or disappear.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatMessageRemindType;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmcommonui.ui.popup.popupwindows.BasePopupWindow;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.model.AnnotationHelper;
import com.huawei.hwmconf.presentation.util.AutoMuteCapability;
import com.huawei.hwmconf.presentation.util.CameraRestrictionUtils;
import com.huawei.hwmconf.presentation.util.RecordUtils;
import com.huawei.hwmconf.presentation.util.VideoMirrorUtil;
import com.huawei.hwmconf.presentation.view.ConfSettingView;
import com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity;
import com.huawei.hwmconf.presentation.view.component.AutoMutePopupWindow;
import com.huawei.hwmconf.presentation.view.component.ConfSetting;
import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.OnlyOpenCameraPermission;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.TerminalType;
import com.huawei.hwmsdk.enums.VideoResolutionMode;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfSettingPresenter extends InMeetingBasePresenter implements ConfSetting.Listener {

    /**
     * Log tag shared by every log line in this presenter and its anonymous callbacks.
     */
    public static final String TAG = ConfSettingPresenter.class.getSimpleName();

    /**
     * Set in the constructor and cleared in onDestroy. The null checks on it guard against SDK and
     * Rx callbacks that arrive after the screen has been destroyed.
     */
    public ConfSettingView mConfSettingView;

    /**
     * Last allow-join type that was shown, starting at anyone. handleSelectAllowJoinUserType
     * writes it. getSelectedAllowJoinUserType returns it when a sheet item id is not recognised,
     * so an unknown pick re-sends the current type.
     */
    public ConfAllowJoinUserType mConfAllowJoinUserType = ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE;

    /**
     * Null until the first handleAutoMuteClicked, and replaced by a new popup on each click. It is
     * kept in a field so that initAutoMuteView can dismiss an open popup when the user loses the
     * host role.
     */
    public AutoMutePopupWindow mAutoMutePopupWindow;

    /**
     * Display mode the render manager reported after the last setPictureRatioType.
     * getSelectedDisplayMode falls back to it for unknown item ids.
     */
    public VideoWndDisplayMode mVideoWndDisplayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT;

    /**
     * Created once, while the fields are initialised, and handed to every AutoMutePopupWindow this
     * presenter opens, so all popups share the same soft and hard terminal handlers.
     */
    public AutoMutePopupWindow.OnMuteSwitchListener mOnMuteSwitchListener = getAutoMutePopupWindowOnMuteSwitchListener();

    /**
     * Field initialisers run before the constructor body, so both callback objects declared
     * further down already exist when they are registered here. onDestroy removes them again, and
     * the two calls must stay paired so the SDK does not keep calling a destroyed presenter.
     */
    public ConfSettingPresenter(ConfSettingView mView) {
        super(mView);
        this.mConfSettingView = mView;
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        PrivateNativeSDK.getPrivateConfStateApi().addPrivateConfStateNotifyCallback(privateConfStateNotifyCallback);
    }

    @Override
    public void onResume() {
        HCLog.i(TAG,"start onResume");
        // The settings screen has no meaning outside a call or a meeting. If both checks say there
        // is no active session, the view is asked to close before the base class resumes.
        if (!PrivateNativeSDK.getPrivateCallApi().isInCall() && !NativeSDK.getConfMgrApi().isInConf()) {
            mConfSettingView.finishUi();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The SDK callbacks are removed before the view reference is cleared, which narrows the
        // window in which a notification can reach a presenter with no view.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        PrivateNativeSDK.getPrivateConfStateApi().removePrivateConfStateNotifyCallback(privateConfStateNotifyCallback);
        mConfSettingView = null;
        EventBus.getDefault().unregister(this);
    }

    public void onBackPressed() {
        // Back navigation is left to the view; once onDestroy has cleared the view, a late back
        // press does nothing.
        if (mConfSettingView != null) {
            mConfSettingView.leaveConfSettingActivity();
        }
    }

    public void initDataWithIntent(Intent intent) {
        // The intent's contents are not read. Every row is rebuilt from current SDK and config
        // state.
        initViews();
    }

    /**
     * Reads live SDK state on every call, with no cached role, so handleSelfRoleChanged can call
     * it again to redraw all role-dependent rows. It returns early only when the view is gone.
     */
    public final void initViews() {
        if (null == mConfSettingView) {
            HCLog.e(TAG, "mConfSettingView == null");
            return;
        }

        // Despite its name, this flag is true only when the user is host or co-host and the
        // meeting supports a waiting room. It is not the bare host check that isHostOrCoHost
        // performs.
        boolean isHost = isShowWaitingRoom();
        HCLog.i(TAG, "initDataWithIntent, isHost = " + isHost + ", IsOpenWaitingRoom = " + NativeSDK.getConfStateApi().getConfIsOpenWaitingRoom());

        boolean isHostOrCoHost = isHostOrCoHost();
        mConfSettingView.setAllowJoinConfAreaVisibility(isHostOrCoHost ? View.VISIBLE : View.GONE);
        mConfSettingView.setEnableWaitingRoomAreaVisibility(isHost ? View.VISIBLE : View.GONE);
        mConfSettingView.setEnableWaitingRoomSwitchChecked(NativeSDK.getConfStateApi().getConfIsOpenWaitingRoom());
        // The SDK value may be null. The log line prints an empty name in that case, and
        // handleSelectAllowJoinUserType falls back to the "everyone" label.
        ConfAllowJoinUserType allowJoinUserType = NativeSDK.getConfStateApi().getConfAllowJoinUserType();
        HCLog.i(TAG, "initDataWithIntent, ConfAllowJoinUserType = " + (allowJoinUserType != null ? allowJoinUserType.name() : ""));
        handleSelectAllowJoinUserType(allowJoinUserType);

        // The chat-permission row needs two things: a host role, and conference IM support from
        // the chat manager. The row's right-hand text is filled in separately by
        // handleChatPermissionView, even while the row is hidden.
        boolean isShowChatPermission = isHostOrCoHost() && ImChatManager.getInstance().isSupportConfIm();
        HCLog.i(TAG, "initDataWithIntent, isShowChatPermission = " + isShowChatPermission);
        mConfSettingView.setChatPermissionVisibility(isShowChatPermission ? View.VISIBLE : View.GONE);

        handleChatPermissionView();
        // These initialisers do not depend on one another. Several of them read stored config
        // through Rx and update their switch later on the main thread, so the screen can show
        // default states for a moment.
        initHighResSwitchUI();
        initEnableBrightenSwitchUi();
        initPictureRatioMenuUI();
        initNoiseReductionUI();
        initAutoMuteView();
    }

    /**
     * Shows the auto-mute row only to a host or co-host, and only when auto-mute is supported.
     * When either condition fails, the row is hidden and any auto-mute popup that is still open is
     * closed as well, so a demoted user cannot keep changing the setting.
     */
    public final void initAutoMuteView() {
        if (mConfSettingView == null) {
            HCLog.e(TAG, "initAutoMuteView mConfSettingView is null");
            return;
        }
        if (isHostOrCoHost() && AutoMuteCapability.isSupportAutoMute()) {
            mConfSettingView.setAutoMuteAreaVisibility(View.VISIBLE);
        } else {
            mConfSettingView.setAutoMuteAreaVisibility(View.GONE);
            if (mAutoMutePopupWindow != null && mAutoMutePopupWindow.isShowing()) {
                mAutoMutePopupWindow.dismiss();
            }
        }
    }

    public final void initEnableBrightenSwitchUi() {
        if (mConfSettingView == null) {
            HCLog.e(TAG, "initEnableBrightenSwitchUi mConfSettingView is null");
            return;
        }
        // With no meeting info there is no way to tell whether the meeting runs on MMR, so the
        // brighten switch is hidden.
        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confInfo != null) {
            // 增强功能只在MMR会议显示，并且在匿名会议中，仅控制本地显示关闭和开启的UI逻辑
            if (confInfo.getConfServerType() == ConfServerType.MMR) {
                mConfSettingView.setEnableBrightenSwitchVisibility(View.VISIBLE);
                boolean isSelfAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                HCLog.i(TAG, "isSelfAnonymous:" + isSelfAnonymous);
                // Where the stored value is read depends on anonymity: anonymous users use a local
                // preference, and others use the private config API. handleEnableBrighten writes
                // to the same place on the same rule, so the switch comes back in the state the
                // user left it.
                if (isSelfAnonymous) {
                    boolean isEnableBrighten = PreferenceUtils.read("mjet_preferences", "enable_brighten", false, Utils.getApp());
                    mConfSettingView.setEnableBrightenSwitchChecked(isEnableBrighten);
                } else {
                    // The result is moved to the main thread because it updates a switch. A read
                    // error is only logged, and the switch keeps whatever state the view gave it.
                    HWMBizSdk.getPrivateConfigApi().isEnableBrighten()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    result -> mConfSettingView.setEnableBrightenSwitchChecked(result),
                                    throwable -> HCLog.e(TAG, "get isHighResolution error: " + throwable.toString())
                            );
                }
            } else {
                mConfSettingView.setEnableBrightenSwitchVisibility(View.GONE);
            }
        } else {
            HCLog.e(TAG, "Meeting info is null when initEnableBrightenSwitchUi");
            mConfSettingView.setEnableBrightenSwitchVisibility(View.GONE);
        }

    }

    /**
     * Logs and returns whether the waiting-room controls may be shown. That requires the user to
     * be host or co-host and the meeting to report waiting-room support.
     */
    public final boolean isShowWaitingRoom() {
        boolean isHostOrCoHost = isHostOrCoHost();
        boolean isSupportWaitingRoom = NativeSDK.getConfStateApi().getConfSupportWaitingRoom();
        boolean enableRoom = isHostOrCoHost && isSupportWaitingRoom;
        HCLog.i(TAG, " isShowWaitingRoom : " + enableRoom);
        return enableRoom;
    }

    public final boolean isHostOrCoHost() {
        // Reads the role from the SDK, querying it up to twice, instead of caching it, so the
        // answer is always current even right after a role-change notification. The result is
        // logged on every call.
        boolean isHostOrCoHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST
                || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
        HCLog.i(TAG, " isHostOrCoHost : " + isHostOrCoHost);
        return isHostOrCoHost;
    }

    /**
     * Runs only while a view exists. The view is told about the role change first, then initViews
     * redraws every row whose visibility depends on the role.
     */
    public final void handleSelfRoleChanged(ConfRole confRole) {
        if (mConfSettingView != null) {
            HCLog.i(TAG, " handleSelfRoleChanged confRole: " + confRole);
            mConfSettingView.setSelfRoleChanged();
            initViews();
        }
    }

    @Override
    public void onSwitchCheckedChanged(ConfSettingSwitch confSettingSwitch, boolean isChecked) {
        // Only changes made while the switch is pressed, that is by the user's touch, reach the
        // handlers. Programmatic setChecked calls, used below to revert failed requests and to
        // mirror remote state, return here, so they never start another SDK request.
        if (!confSettingSwitch.isPressed()) {
            return;
        }
        int id = confSettingSwitch.getId();
        if (id == R.id.hwmconf_confsetting_whistle_detection) {
            handleHowlDitect(confSettingSwitch, isChecked);
        } else if (id == R.id.hwmconf_confsetting_enable_brighten) {
            handleEnableBrighten(isChecked);
        } else if (id == R.id.hwmconf_confsetting_beauty) {
            handleOpenOrCloseBeauty(confSettingSwitch, isChecked);
        } else if (id == R.id.hwmconf_confsetting_video_mirror) {
            handleVideoMirrorSwitch(confSettingSwitch, isChecked);
        } else if (id == R.id.hwmconf_confsetting_high_resolution) {
            handleOpenOrCloseHighRes(confSettingSwitch, isChecked);
        } else if (id == R.id.hwmconf_confsetting_noise_reduction) {
            handleOpenOrCloseNoiseReduction(confSettingSwitch, isChecked);
        } else if (id == R.id.hwmconf_confsetting_hide_self) {
            handleOpenOrClosePip(isChecked);
        } else if (id == R.id.hwmconf_confsetting_lock_meeting) {
            handleLockConf(confSettingSwitch, isChecked);
        } else if (id == R.id.hwmconf_confsetting_allow_unmute) {
            handleAllowAttendeeUnMute(confSettingSwitch, isChecked);
        } else if (id == R.id.hwmconf_confsetting_allow_open_camera) {
            handleAllowOpenCamera(confSettingSwitch, isChecked);
        } else if (id == R.id.hwmconf_confsetting_allow_sharing) {
            // The switch means "allow sharing" while the SDK call means "lock sharing", so the
            // value is inverted. Example: turning the switch off passes true, which locks sharing.
            handleLockShare(confSettingSwitch, !isChecked);
        } else {
            onSwitchCheckedChangedExtend(confSettingSwitch, isChecked);
        }
    }

    /**
     * Handles the switch ids that the main dispatcher does not. Any id that is still unmatched is
     * treated as a custom menu item and forwarded, with a ConfInfo built from the current meeting
     * info, to the listener registered on ConfUI. If no listener is registered, nothing happens.
     */
    public final void onSwitchCheckedChangedExtend(ConfSettingSwitch confSettingSwitch, boolean isChecked) {
        int id = confSettingSwitch.getId();
        if (id == R.id.hwmconf_confsetting_enable_waiting_room) {
            handleOpenWaitingRoom(confSettingSwitch, isChecked);
        } else if (id == R.id.hwmconf_confsetting_allow_rename) {
            handleAllowRename(confSettingSwitch, isChecked);
        } else if (id == R.id.hwmconf_confsetting_allow_annotation) {
            handleAllowAnnotation(confSettingSwitch, isChecked);
        } else {
            HCLog.i(TAG, "switch menu id: " + id);
            ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
            OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
            if (onMenuItemClickListener != null) {
                onMenuItemClickListener.onCustomMenuItemClick(confSettingSwitch, confInfo);
            }
        }
    }

    @Override
    public void goRouteOtherActivity(int menuId, String via) {
        if (menuId == R.id.hwmconf_confsetting_feedback_btn) {
            goRouteFeedBackActivity(via);
        } else if (menuId == R.id.hwmconf_confsetting_network_detect) {
            goRouteNetworkDetectionActivity(via);
        } else if (menuId == R.id.hwmconf_confsetting_camera_direction) {
            goRouteCameraDirectionActivity(via);
        } else {
            HCLog.i(TAG, "route menu id: " + menuId);
        }
    }

    public final List<PopWindowItem> getAllowRecordItemList() {
        // A fixed-size list, so it must not have items added or removed. Each item's type string
        // is the enum name, which handleRecordPermissionItemClicked compares against to recover
        // the chosen mode.
        List<PopWindowItem> cmList = Arrays.asList(
                getRecordPopWindowItem(R.string.hwmconf_record_onlyone, ClientRecordMode.ALLOW_ONLY_CHAIR),
                getRecordPopWindowItem(R.string.hwmconf_record_everyone, ClientRecordMode.ALLOW_ALL_ATTENDEE),
                getRecordPopWindowItem(R.string.hwmconf_record_partuser, ClientRecordMode.ALLOW_PART_ATTENDEE));
        return cmList;
    }

    public final List<PopWindowItem> getCameraRestrictionItemList() {
        // The order here is the order shown in the sheet: forbid opening, no restriction, then
        // force everyone's camera on. The last choice goes through a confirmation dialog before
        // any SDK call is made.
        List<PopWindowItem> cmList = Arrays.asList(
                getCameraRestrictPopWindowItem(R.string.hwmconf_banish_opening_camera,
                        OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_FORBIDDEN_FOR_SELF),
                getCameraRestrictPopWindowItem(R.string.hwmconf_no_restriction_for_camera,
                        OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_ALLOWED_FOR_SELF),
                getCameraRestrictPopWindowItem(R.string.hwmconf_banish_closing_camera,
                        OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_FORCE_FOR_ALL));
        return cmList;
    }

    public final PopWindowItem getRecordPopWindowItem(int menuNameId, ClientRecordMode clientRecordMode) {
        // The item id comes from RecordUtils for the mode, and the item type is set to the mode's
        // enum name. The type string, not the id, is what the click handler compares.
        PopWindowItem openRecordPopWindowItem = new PopWindowItem(Utils.getApp(),
                Utils.getResContext().getString(menuNameId),
                RecordUtils.getLocalRecordPopWindowItemId(clientRecordMode));
        openRecordPopWindowItem.setPopWindowItemType(clientRecordMode.name());
        return openRecordPopWindowItem;
    }

    public final PopWindowItem getCameraRestrictPopWindowItem(int menuNameId, OnlyOpenCameraPermission onlyOpenCameraPermission) {
        // Built the same way as the record items, but with the id from CameraRestrictionUtils. The
        // enum name stored as the item type is what handleCameraRestrictionItemClicked matches on.
        PopWindowItem openRecordPopWindowItem = new PopWindowItem(Utils.getApp(),
                Utils.getResContext().getString(menuNameId),
                CameraRestrictionUtils.getCameraRestrictionPopWindowItemId(onlyOpenCameraPermission));
        openRecordPopWindowItem.setPopWindowItemType(onlyOpenCameraPermission.name());
        return openRecordPopWindowItem;
    }

    @Override
    public void switchRecordPermissionChange(TextView confSettingTextMenu, int maxMineUserNameWidth,
                                             Context context) {
        // Opens a bottom sheet of record-permission choices. The row's TextView, width limit and
        // context are passed to the click handler, so the row label can be rewrapped once the
        // server accepts the change.
        List<PopWindowItem> cmList = getAllowRecordItemList();
        if (cmList.size() == 0) {
            return;
        }

        if (null != mConfSettingView) {
            mConfSettingView.showBottomSheet(cmList, Utils.getResContext().getString(R.string.hwmconf_allow_record),
                    new BasePopupWindow.OnItemClickListener() {
                        @Override
                        public void onItemClicked(PopWindowItem popWindowItem) {
                            handleRecordPermissionItemClicked(popWindowItem, confSettingTextMenu, maxMineUserNameWidth,
                                    context);

                        }
                    }, null);
        }
    }

    @Override
    public void switchCameraRestrictionChange(TextView confTextMenuItem, int maxUserNameWidth,
                                              Context context) {
        // The usage event is recorded when the row is tapped, before the sheet opens and whatever
        // the user then picks.
        Foundation.getUTHandle().addUTUiUserClick("ConfSetting",
                "camera_permission", null);

        List<PopWindowItem> cmList = getCameraRestrictionItemList();
        if (cmList.size() == 0) {
            return;
        }

        if (null != mConfSettingView) {
            mConfSettingView.showBottomSheet(cmList,
                    Utils.getResContext().getString(R.string.hwmconf_camera_restriction),
                    new BasePopupWindow.OnItemClickListener() {
                        @Override
                        public void onItemClicked(PopWindowItem popWindowItem) {
                            handleCameraRestrictionItemClicked(popWindowItem, confTextMenuItem, maxUserNameWidth,
                                    context);
                        }
                    }, null);
        }
    }

    public final void processCameraRestrictionItemClicked(int contentId, OnlyOpenCameraPermission onlyOpenCameraPermission,
                                                     TextView confTextMenuItem, int maxUserNameWidth,
                                                     Context context) {
        // Sends the camera permission to conference control. The row label changes only in
        // onSuccess, so a rejected or timed-out request leaves the old label on screen.
        NativeSDK.getConfCtrlApi()
                .setCameraPermission(onlyOpenCameraPermission,
                        new SdkCallbackWrapper<>(
                                new RemindableSdkCallback<OnlyOpenCameraPermission>() {
                                    @Override
                                    public void onRemind(SDKERR sdkerr) {
                                        String errorMessage =
                                                ErrorMessageFactory.create(sdkerr);
                                        // A timeout, or an error with no mapped message, gets the
                                        // generic "timed out, try again" text filled with the
                                        // camera-restriction name. Other errors show the message
                                        // from ErrorMessageFactory.
                                        if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT
                                                || TextUtils.isEmpty(errorMessage)) {
                                            errorMessage =
                                                    Utils.getResContext()
                                                            .getString(R.string.hwmconf_operation_time_out_try_again,
                                                                    Utils.getResContext().getString(R.string.hwmconf_camera_restriction));
                                        }
                                        showToast(errorMessage);
                                    }

                                    @Override
                                    public void onFailed(SDKERR error) {
                                        HCLog.i(TAG, "camera restriction mode change failed retCode: " + error);
                                    }

                                    @Override
                                    public void onSuccess(OnlyOpenCameraPermission cameraPermission) {
                                        HCLog.i(TAG, "camera restriction mode success");
                                        // contentId is the string resource of the choice that was
                                        // sent, so the label matches the permission the server
                                        // accepted.
                                        String text =
                                                Utils.getResContext().getString(contentId);
                                        TextViewUtil.dealMaxWidthAndTextWordWrap(confTextMenuItem, text,
                                                maxUserNameWidth, context);
                                    }
                                }));
    }

    public final void processForceOpenCameraItemClicked(int forceOpenCameraContentId, TextView confTextMenuItem, int maxUserNameWidth,
                                                   Context context) {
        HCLog.i(TAG, "processForceOpenCameraItemClicked ");
        // The confirmation dialog is a method of ConfSettingActivity. If another activity is on
        // top, the force-open request is dropped without a dialog or an SDK call.
        Activity curActivity = HCActivityManager.getInstance().getCurActivity();
        if (!(curActivity instanceof ConfSettingActivity)) {
            HCLog.i(TAG, "skip processForceOpenCameraItemClicked not in ConfSettingActivity");
            return;
        }

        ConfSettingActivity confSettingActivity = (ConfSettingActivity) curActivity;
        // A second tap while the dialog is open keeps the existing dialog instead of stacking
        // another. Otherwise any stale dialog is hidden before the new one is shown.
        if (confSettingActivity.isConfirmForceInviteOpenCameraDialogShowing()) {
            HCLog.i(TAG, "remain showing processForceOpenCameraItemClicked Dialog");
            return;
        }
        confSettingActivity.hideConfirmForceInviteOpenCameraDialog();
        confSettingActivity.showConfirmForceInviteOpenCamera(Utils.getResContext().getString(R.string.hwmconf_force_open_camera_confirm_title)
        , Utils.getResContext().getString(R.string.hwmconf_force_open_camera_confirm_content),
                Utils.getResContext().getString(R.string.hwmconf_app_cancel),
                (dialog, button, whichBnt) -> {
                    HCLog.i(TAG, "cancel force open camera");
                    Foundation.getUTHandle()
                            .addUTUiUserClick("ConfSetting", "camera_permission_cancel", null);
                    confSettingActivity.hideConfirmForceInviteOpenCameraDialog();
                }, Utils.getResContext().getString(R.string.hwmconf_app_sure),
                (dialog, button, whichBnt) -> {
                    HCLog.i(TAG, "confirm force open camera");
                    Foundation.getUTHandle().addUTUiUserClick("ConfSetting",
                            "camera_permission_force_all_open", null);
                    confSettingActivity.hideConfirmForceInviteOpenCameraDialog();
                    processCameraRestrictionItemClicked(forceOpenCameraContentId,
                            OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_FORCE_FOR_ALL, confTextMenuItem, maxUserNameWidth,
                            context);
                });
    }

    public final void handleCameraRestrictionItemClicked(PopWindowItem popWindowItem, TextView confTextMenuItem, int maxUserNameWidth,
                                                    Context context) {
        HCLog.i(TAG, " onItemClicked type: " + popWindowItem.getPopWindowItemType());
        // Matches on the type string set in getCameraRestrictPopWindowItem. The force choice goes
        // through the confirmation dialog, while the other two call the SDK directly and record
        // their own usage event.
        if (popWindowItem.getPopWindowItemType().equals(
                OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_FORBIDDEN_FOR_SELF.name())) {
            Foundation.getUTHandle()
                    .addUTUiUserClick("ConfSetting", "camera_permission_disable_all", null);
            processCameraRestrictionItemClicked(R.string.hwmconf_banish_opening_camera,
                    OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_FORBIDDEN_FOR_SELF, confTextMenuItem, maxUserNameWidth,
                    context);
        } else if (popWindowItem.getPopWindowItemType().equals(
                OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_FORCE_FOR_ALL.name())) {
            processForceOpenCameraItemClicked(R.string.hwmconf_banish_closing_camera, confTextMenuItem, maxUserNameWidth,
                    context);
        } else {
            Foundation.getUTHandle()
                    .addUTUiUserClick("ConfSetting", "camera_permission_allow_all", null);
            processCameraRestrictionItemClicked(R.string.hwmconf_no_restriction_for_camera,
                    OnlyOpenCameraPermission.ONLY_OPEN_CAMERA_APPLY_ALLOWED_FOR_SELF, confTextMenuItem, maxUserNameWidth,
                    context);
        }
    }

    public final void handleRecordPermissionItemClicked(PopWindowItem popWindowItem, TextView recordPermissionTextMenu,
                                                   int maxUserNameWidth, Context context) {
        HCLog.i(TAG, " onItemClicked type: " + popWindowItem.getPopWindowItemType());
        // Starts from "only host" and its label, so an item whose type matches neither of the
        // other two modes is sent as ALLOW_ONLY_CHAIR.
        ClientRecordMode clientRecordMode = ClientRecordMode.ALLOW_ONLY_CHAIR;
        String text = Utils.getResContext().getString(R.string.hwmconf_record_onlyone);
        if (popWindowItem.getPopWindowItemType().equals(ClientRecordMode.ALLOW_ALL_ATTENDEE.name())) {
            text = Utils.getResContext().getString(R.string.hwmconf_record_everyone);
            clientRecordMode = ClientRecordMode.ALLOW_ALL_ATTENDEE;
        } else if (popWindowItem.getPopWindowItemType()
                .equals(ClientRecordMode.ALLOW_PART_ATTENDEE.name())) {
            text = Utils.getResContext().getString(R.string.hwmconf_record_partuser);
            clientRecordMode = ClientRecordMode.ALLOW_PART_ATTENDEE;
        }

        // The anonymous callback below may only capture effectively final locals, and text is
        // reassigned above, so a final copy is taken.
        final String finalText = text;
        NativeSDK.getConfCtrlApi()
                .setLocalRecordMode(clientRecordMode,
                        new SdkCallbackWrapper<>(
                                new RemindableSdkCallback<ClientRecordMode>() {
                                    @Override
                                    public void onRemind(SDKERR error) {
                                        // The only reminder shown is the shared rate-limit toast
                                        // for HTTP 429. Other reminder errors produce no message,
                                        // and the label stays as it was.
                                        if (ServerException.isHttpError429(error)) {
                                            ToastBuilder.getInstance().toast429();
                                        }
                                    }

                                    @Override
                                    public void onFailed(SDKERR error) {
                                        HCLog.i(TAG, "local record mode failed retCode: " + error);
                                    }

                                    @Override
                                    public void onSuccess(ClientRecordMode clientRecordPermission) {
                                        HCLog.i(TAG, "local record mode success");
                                        TextViewUtil.dealMaxWidthAndTextWordWrap(recordPermissionTextMenu, finalText, maxUserNameWidth,
                                                context);
                                    }
                                }));
    }

    @Override
    public void onClickTextMenu(int menuId, String via) {
        if (menuId == R.id.hwmconf_confsetting_allow_join_conf) {
            handleSettingAllowIncomingUser();
        } else if (menuId == R.id.hwmconf_confsetting_subtitles_language) {
            handleSettingSubtitlesLanguage();
        } else if (menuId == R.id.hwmconf_confsetting_chat_message_remind) {
            handleSettingChatMessageRemind();
        } else if (menuId == R.id.hwmconf_confsetting_chat_permission) {
            handleChatPermissionItemClick();
        } else if (menuId == R.id.hwmconf_confsetting_picture_ratio) {
            handlePictureRatioTypeChange();
        } else if (menuId == R.id.hwmconf_confsetting_preempt_share_type) {
            handlePreemptShareTypeChange();
        }
    }

    @Override
    public void onClickWaitingRoomHelp() {
        if (mConfSettingView != null) {
            ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            String message;
            // Reads meeting info without a null check to pick the webinar or standard help text.
            // The usage event after the block is recorded even when the view is already gone and
            // no dialog was shown.
            if (meetingInfo.getIsWebinar()) {
                message = Utils.getResContext().getString(R.string.hwmconf_enable_waiting_room_help_in_web);
            } else {
                message = Utils.getResContext().getString(R.string.hwmconf_enable_waiting_room_help);
            }
            mConfSettingView.confirmAlertDialog(message, Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                    Gravity.START, (dialog, button, whichBtn) -> {
                        dialog.dismiss();
                        Foundation.getUTHandle().addUTUiUserClick("ConfSetting",
                                "waiting_room_help_confirm",
                                null);
                    });
        }
        Foundation.getUTHandle().addUTUiUserClick("ConfSetting",
                "waiting_room_help",
                null);
    }

    @Override
    public void handleAutoMuteClicked() {
        if (mConfSettingView == null) {
            HCLog.e(TAG, "onAutoMuteClicked failed, mConfSettingView is null");
            return;
        }

        // Each click builds a new popup with the shared listener and stores it, so
        // initAutoMuteView always sees the popup opened most recently.
        mAutoMutePopupWindow = new AutoMutePopupWindow(Utils.getResContext(), true,
                mOnMuteSwitchListener);
        mAutoMutePopupWindow.show();
    }

    public List<PopWindowItem> getPictureRatioTypeItemList() {
        // The item ids set here are the ones getSelectedDisplayMode maps back to a
        // VideoWndDisplayMode, so the two methods must use the same ids.
        PopWindowItem item1 = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(R.string.hwmconf_picture_ratio_original_size));
        item1.setId(R.id.hwmconf_picture_ratio_original_size);
        PopWindowItem item2 = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(R.string.hwmconf_picture_ratio_adaptive_display));
        item2.setId(R.id.hwmconf_picture_ratio_adaptive_display);

        List<PopWindowItem> pictureRatioTypeItemList = new ArrayList<>();
        pictureRatioTypeItemList.add(item1);
        pictureRatioTypeItemList.add(item2);

        return pictureRatioTypeItemList;
    }

    /**
     * 获取抢占共享权限模式
     * @return item list
     */
    public List<PopWindowItem> getPreemptShareTypeItemList() {
        // getSelectedPreemptShareMode maps these two ids back to an InterruptSharePermission. Any
        // other id would make the click handler ignore the pick.
        PopWindowItem onlyHostShareItem = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(R.string.hwmconf_preempt_share_only_host));
        onlyHostShareItem.setId(R.id.hwmconf_preempt_share_only_host);

        PopWindowItem allAttendeeShareItem = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(R.string.hwmconf_preempt_share_all_attendee));
        allAttendeeShareItem.setId(R.id.hwmconf_preempt_share_all_attendee);

        return Arrays.asList(onlyHostShareItem, allAttendeeShareItem);
    }

    public List<PopWindowItem> getAllowJoinUserTypeItemList() {
        // The three ids set below are exactly those recognised by getSelectedAllowJoinUserType,
        // which turns the picked id back into a ConfAllowJoinUserType.
        PopWindowItem allUserItem = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(R.string.hwmconf_everyone));
        allUserItem.setId(R.id.hwmconf_createconf_all_users);

        PopWindowItem leaguerItem = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(R.string.hwmconf_enterprise_user));
        leaguerItem.setId(R.id.hwmconf_createconf_enterprise_users);

        PopWindowItem invitePeopleItem = new PopWindowItem(Utils.getApp(), Utils.getResContext().getString(R.string.hwmconf_invited_user));
        invitePeopleItem.setId(R.id.hwmconf_createconf_invited_users);

        List<PopWindowItem> mItems = new ArrayList<>();
        mItems.add(allUserItem);
        mItems.add(leaguerItem);
        mItems.add(invitePeopleItem);

        return mItems;
    }

    public final void handleEnableBrighten(boolean isChecked) {
        HCLog.i(TAG, "isEnableBrighten: " + isChecked);
        // The device SDK is switched first, and the choice is stored only if that succeeds. A
        // failure leaves the switch showing the new state but stores nothing, so the next
        // initEnableBrightenSwitchUi shows the previous value.
        SDKERR errCode = NativeSDK.getDeviceMgrApi().enableBrighten(isChecked);
        if (errCode == SDKERR.SDKERR_SUCCESS) {
            boolean isSelfAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
            if (isSelfAnonymous) {
                // Anonymous users have no account config, so their choice goes to the local
                // preference that initEnableBrightenSwitchUi reads for them.
                PreferenceUtils.asyncSave("mjet_preferences", "enable_brighten", isChecked, Utils.getApp());
            } else {
                HWMBizSdk.getPrivateConfigApi().setEnableBrighten(isChecked)
                        .subscribe(
                                result -> HCLog.i(TAG, "setEnableBrighten to db: " + result),
                                throwable -> HCLog.e(TAG, throwable.toString()));
            }
        } else {
            HCLog.e(TAG, "open EnableBrighten failed in sdk");
        }
        // The usage event, status 1 for on and 0 for off, is recorded whether or not the SDK call
        // succeeded.
        try {
            Foundation.getUTHandle().addUTUiUserClick(
                    "ConfSetting",
                    "enable_brighten",
                    new JSONObject().put("status", isChecked ? 1 : 0));
        } catch (JSONException e) {
            HCLog.e(TAG, "addUTUiUserClick JSONException");
        }
    }

    public final void handleHowlDitect(ConfSettingSwitch confSettingSwitch, boolean isChecked) {
        HCLog.i(TAG, "isHowlAutoMute: " + isChecked);
        // Turns howling detection on or off in the device SDK and, only when that succeeds,
        // persists the choice. After the value is stored, the howling notice flag is set to true
        // whichever way the switch moved. If the SDK refuses, the switch is flipped back, and
        // because that setChecked is not pressed, the dispatcher ignores it.
        if (NativeSDK.getDeviceMgrApi().enableHowlingDetection(isChecked) == SDKERR.SDKERR_SUCCESS) {
            HWMBizSdk.getPrivateConfigApi().setHowlAutoMute(isChecked)
                    .subscribe(
                            (result) -> {
                                HCLog.i(TAG, "handleHowlDitect result: " + result);
                                ConfUIConfig.getInstance().setEnableHowlingNotice(true);
                            },
                            (error) -> {
                                HCLog.e(TAG, error.toString());
                            });
        } else {
            confSettingSwitch.setChecked(!isChecked);
        }
    }

    public final void handleOpenOrCloseBeauty(ConfSettingSwitch confSettingSwitch, boolean isChecked) {
        HCLog.i(TAG, "isOpenBeauty: " + isChecked);
        // The device SDK must accept the beauty change before it is persisted. If it refuses, the
        // switch goes back to its previous position, and storage errors are only logged.
        if (NativeSDK.getDeviceMgrApi().enableBeauty(isChecked) == SDKERR.SDKERR_SUCCESS) {
            HWMBizSdk.getPrivateConfigApi().setOpenBeauty(isChecked)
                    .subscribe(
                            result -> HCLog.i(TAG, "setOpenBeauty result: " + result),
                            throwable -> HCLog.e(TAG, throwable.toString()));
        } else {
            confSettingSwitch.setChecked(!isChecked);
        }
    }

    public final void handleVideoMirrorSwitch(ConfSettingSwitch confSettingSwitch, boolean isChecked) {
        HCLog.i(TAG, "isEnableMirror: " + isChecked);
        // The mirror state is saved to a local preference, not the account config, and only when
        // VideoMirrorUtil reports success. Otherwise the switch is reverted.
        if (VideoMirrorUtil.controlCameraMirrorType(isChecked) == SDKERR.SDKERR_SUCCESS) {
            PreferenceUtils.save("mjet_preferences", "ENABLE_OR_DISABLE_MIRROR", isChecked, Utils.getApp());
        } else {
            confSettingSwitch.setChecked(!isChecked);
        }
    }

    public final void handleOpenOrCloseHighRes(ConfSettingSwitch confSettingSwitch, boolean isChecked) {
        HCLog.i(TAG, "isOpenHighRes: " + isChecked);
        // Neither the config write nor the resolution call is checked, and the switch is set to
        // the requested value. Example: checked selects VIDEO_RESOLUTION_MODE_720, unchecked
        // selects VIDEO_RESOLUTION_MODE_360.
        HWMBizSdk.getPrivateConfigApi().setHighResolution(isChecked)
                .subscribe(
                        result -> HCLog.i(TAG, "setHighResolution open: " + isChecked),
                        throwable -> HCLog.e(TAG, throwable.toString())
                );
        PrivateNativeSDK.getPrivateDeviceMgrApi().setVideoResolutionMode(isChecked ? VideoResolutionMode.VIDEO_RESOLUTION_MODE_720 : VideoResolutionMode.VIDEO_RESOLUTION_MODE_360);

        confSettingSwitch.setChecked(isChecked);
    }

    public final void handleOpenOrCloseNoiseReduction(ConfSettingSwitch confSettingSwitch, boolean isChecked) {
        HCLog.i(TAG, "handleOpenOrCloseNoiseReduction: " + isChecked);
        // Works the same way as high resolution: the config write is fire-and-forget, audio noise
        // reduction is applied straight away, and the switch keeps the requested state.
        HWMBizSdk.getPrivateConfigApi().setOpenNoiseReduction(isChecked)
                .subscribe(
                        result -> HCLog.i(TAG, "setOpenNoiseReduction open: " + isChecked),
                        throwable -> HCLog.e(TAG, "setOpenNoiseReduction error: " + throwable.toString())
                );
        PrivateNativeSDK.getPrivateDeviceMgrApi().setUpAudioTnr(isChecked);
        confSettingSwitch.setChecked(isChecked);
    }

    public final void handlePictureRatioTypeChange() {
        // Shows the two picture-ratio items. The click listener is built with a reference to this
        // presenter, so it can reach the presenter's methods when an item is picked.
        List<PopWindowItem> pictureRatioTypeItemList = getPictureRatioTypeItemList();
        if (pictureRatioTypeItemList.size() == 0) {
            return;
        }

        if (null != mConfSettingView) {
            mConfSettingView.showBottomSheet(pictureRatioTypeItemList, Utils.getResContext().getString(R.string.hwmconf_picture_ratio),
                    new ConfSettingPresenter$7(this), null);
        }
    }

    public final void handlePreemptShareTypeChange() {
        // The usage event for opening the picker is recorded before the view null check, so it is
        // counted even when no sheet can be shown.
        addUTPreemptShareTypeChange("preempt_share_permission");
        List<PopWindowItem> preemptShareTypeItemList = getPreemptShareTypeItemList();
        if (preemptShareTypeItemList.size() == 0 || null == mConfSettingView) {
            return;
        }
        // Dismissing the sheet without a pick records its own usage event, separate from the
        // success events.
        BasePopupWindow.OnCancelListener cancelListener = () -> addUTPreemptShareTypeChange("preempt_share_cancel");
        mConfSettingView.showBottomSheet(preemptShareTypeItemList, Utils.getResContext().getString(R.string.hwmconf_preempt_share_permission),
                popWindowItem -> {
                    // A null permission means the id was not one of the two built by
                    // getPreemptShareTypeItemList, and the pick is ignored.
                    InterruptSharePermission newPreemptSharePermission = getSelectedPreemptShareMode(popWindowItem.getId());
                    if (null == newPreemptSharePermission) {
                        return;
                    }
                    PrivateNativeSDK.getPrivateConfCtrlApi().setInterruptSharePermission(newPreemptSharePermission,
                            (new SdkCallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    HCLog.i(TAG, "set new preemptShare mode success " + newPreemptSharePermission);
                                    // The event name is built from the result. Example: HOST_ONLY
                                    // gives "preempt_share_only_host", and any other value gives
                                    // "preempt_share_all_attendee". The success toast inserts the
                                    // same label into its format string.
                                    addUTPreemptShareTypeChange("preempt_share_" +
                                            (newPreemptSharePermission == InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_HOST_ONLY ? "only_host" : "all_attendee"));
                                    String title = newPreemptSharePermission == InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_HOST_ONLY
                                            ? Utils.getResContext().getString(R.string.hwmconf_preempt_share_only_host)
                                            : Utils.getResContext().getString(R.string.hwmconf_preempt_share_all_attendee);
                                    showToast(Utils.getResContext().getString(R.string.hwmconf_change_preempt_share_success, title));
                                }

                                @Override
                                public void onFailed(SDKERR error) {
                                    HCLog.e(TAG, "set new preemptShare mode failed: " + error);
                                    showToast(Utils.getResContext().getString(R.string.hwmconf_change_preempt_share_fail));
                                }
                            }));
                }, cancelListener);
    }

    public final void showToast(String toastStr) {
        // Drops the toast when the view is gone or the text is null or empty. Callers such as the
        // camera-restriction reminder rely on this instead of checking first.
        if (null != mConfSettingView && !TextUtils.isEmpty(toastStr)) {
            mConfSettingView.showToast(toastStr, 2000, Gravity.CENTER);
        }
    }

    public final void addUTPreemptShareTypeChange(String type) {
        // Empty event names are skipped, so no blank usage event is ever sent.
        if (!TextUtils.isEmpty(type)) {
            Foundation.getUTHandle().addUTUiUserClick("ConfSetting", type, null);
        }
    }

    public final void handleSettingAllowIncomingUser() {
        List<PopWindowItem> allowJoinUserTypeItemList = getAllowJoinUserTypeItemList();
        // The usage event below is recorded even when no sheet is shown, for example after the
        // view has been destroyed.
        if (null != allowJoinUserTypeItemList && allowJoinUserTypeItemList.size() != 0) {
            if (mConfSettingView != null) {
                mConfSettingView.showBottomSheet(allowJoinUserTypeItemList,
                        Utils.getResContext().getString(R.string.hwmconf_allow_incoming_call),
                        new BasePopupWindow.OnItemClickListener() {
                            @Override
                            public void onItemClicked(PopWindowItem popWindowItem) {
                                HCLog.i(TAG, " onItemClicked id: " + popWindowItem.getId());
                                // An unrecognised item id resolves to the current
                                // mConfAllowJoinUserType, so the request re-sends the existing
                                // type.
                                setAllowJoinUserType(getSelectedAllowJoinUserType(popWindowItem.getId()));
                            }
                        }, null);
            }
        }
        Foundation.getUTHandle().addUTUiUserClick("ConfSetting", "participants_allowed",
                null);
    }

    public final void setAllowJoinUserType(ConfAllowJoinUserType allowJoinUserType) {
        NativeSDK.getConfCtrlApi()
                .updateAllowJoinUserType(allowJoinUserType, new SdkCallbackWrapper<>(
                        new RemindableSdkCallback<ConfAllowJoinUserType>() {
                            @Override
                            public void onSuccess(ConfAllowJoinUserType allowJoinType) {
                                HCLog.i(TAG, "setAllowJoinUserType Success.");
                                // Uses the value that was requested, captured from the enclosing
                                // call, not the value passed to the callback.
                                handleSelectAllowJoinUserType(allowJoinUserType);
                            }

                            @Override
                            public void onFailed(SDKERR error) {
                                HCLog.i(TAG, "setAllowJoinUserType Failed, retCode = " + error);
                            }

                            @Override
                            public void onRemind(SDKERR error) {
                                String errorMessage = ErrorMessageFactory.create(error);
                                // A timeout and an empty mapped message both fall back to the same
                                // "failed to modify user scope" text. Any other error shows the
                                // ErrorMessageFactory message.
                                if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                    errorMessage = Utils.getResContext().getString(R.string.hwmconf_waiting_room_fail_to_modify_scope_of_user);
                                } else if (TextUtils.isEmpty(errorMessage)) {
                                    errorMessage = Utils.getResContext().getString(R.string.hwmconf_waiting_room_fail_to_modify_scope_of_user);
                                }
                                if (mConfSettingView != null) {
                                    mConfSettingView.showToast(errorMessage,
                                            2000, Gravity.CENTER);
                                }
                            }
                        }));
    }

    public final void handleSettingSubtitlesLanguage() {
        // The language list comes from SubtitlesManager with false as its argument, and an empty
        // or null list opens no sheet.
        List<PopWindowItem> settingSubtitlesLanguageItemList = SubtitlesManager.getInstance().getSettingSubtitlesLanguageItemList(false);
        if (null != settingSubtitlesLanguageItemList && settingSubtitlesLanguageItemList.size() != 0) {
            if (mConfSettingView != null) {
                mConfSettingView.showBottomSheet(settingSubtitlesLanguageItemList,
                        Utils.getResContext().getString(R.string.hwmconf_translation_language),
                        new BasePopupWindow.OnItemClickListener() {
                            @Override
                            public void onItemClicked(PopWindowItem popWindowItem) {
                                // The picked item is not read here. The view is asked to fetch the
                                // subtitle language again after any pick.
                                mConfSettingView.getSubtitlesLanguage();
                            }
                        }, null);
            }
        }
    }

    public final void handleSettingChatMessageRemind() {
        List<PopWindowItem> settingChatMessageItemList = getSettingChatMessageItemList();
        if (null != settingChatMessageItemList && settingChatMessageItemList.size() != 0) {
            if (mConfSettingView != null) {
                mConfSettingView.showBottomSheet(settingChatMessageItemList,
                        Utils.getResContext().getString(R.string.hwmconf_message_notify_mode),
                        new BasePopupWindow.OnItemClickListener() {
                            @Override
                            public void onItemClicked(PopWindowItem popWindowItem) {
                                // The picked item id is turned into a remind type and applied to
                                // the chat manager at once, with no server call. The row then
                                // shows the picked item's own name.
                                ChatMessageRemindType selectedType =
                                        getSelectMessageRemindType(popWindowItem.getId()
                                        );
                                ImChatManager.getInstance().setMessageRemindType(selectedType);
                                mConfSettingView.setTextMenuRightText(R.id.hwmconf_confsetting_chat_message_remind,
                                        popWindowItem.getName());
                            }
                        }, null);
            }
        }
    }

    public final void handleChatPermissionItemClick() {
        List<PopWindowItem> chatPermissionItemList = getChatPermissionItemList();
        // The list always has four entries, but the empty check keeps the sheet from opening if
        // that ever changes.
        if (chatPermissionItemList.isEmpty()) {
            return;
        }

        if (null != mConfSettingView) {
            mConfSettingView.showBottomSheet(chatPermissionItemList,
                    Utils.getResContext().getString(R.string.hwmconf_chat_settings),
                    new BasePopupWindow.OnItemClickListener() {
                        @Override
                        public void onItemClicked(PopWindowItem popWindowItem) {
                            // The tag carries the ChatPermission enum. instanceof is also false
                            // for a null tag, so an item without a permission never reaches
                            // setChatPermission.
                            if (popWindowItem.getTag() instanceof ChatPermission) {
                                setChatPermission((ChatPermission) popWindowItem.getTag());
                            }
                        }
                    }, null);
        }
    }

    public ChatMessageRemindType getSelectMessageRemindType(int messageRemindId) {
        // Compares the id against each type's own getId value. Any id that matches neither
        // BULLET_SCREEN nor CHAT_BUBBLE gives NOT_REMIND.
        ChatMessageRemindType notifyMode = ChatMessageRemindType.NOT_REMIND;
        if (messageRemindId == ChatMessageRemindType.BULLET_SCREEN.getId()) {
            notifyMode = ChatMessageRemindType.BULLET_SCREEN;
        } else if (messageRemindId == ChatMessageRemindType.CHAT_BUBBLE.getId()) {
            notifyMode = ChatMessageRemindType.CHAT_BUBBLE;
        }
        return notifyMode;
    }

    public List<PopWindowItem> getSettingChatMessageItemList() {
        // Three items: the bubble-mode label with the bullet-screen id, the bullet-mode label with
        // the bubble id, and the silence label with the not-remind id. setTextMenuRightText pairs
        // remind types with labels in the same way.
        PopWindowItem item1 = new PopWindowItem(Utils.getApp(),
                Utils.getResContext().getString(R.string.hwmconf_bubble_message_mode));
        item1.setId(R.id.hwmconf_chat_bullet_screen);
        PopWindowItem item2 = new PopWindowItem(Utils.getApp(),
                Utils.getResContext().getString(R.string.hwmconf_bullet_message_mode));
        item2.setId(R.id.hwmconf_chat_bubble);
        PopWindowItem item3 = new PopWindowItem(Utils.getApp(),
                Utils.getResContext().getString(R.string.hwmconf_silence_message_mode));
        item3.setId(R.id.hwmconf_not_remind);

        List<PopWindowItem> settingChatMessageItemList = new ArrayList<>();
        settingChatMessageItemList.add(item1);
        settingChatMessageItemList.add(item2);
        settingChatMessageItemList.add(item3);
        return settingChatMessageItemList;
    }

    public final List<PopWindowItem> getChatPermissionItemList() {
        // Four choices in display order, from free talk to no chat. Each stores its ChatPermission
        // as the item tag, because the click handler reads the tag and not the id.
        PopWindowItem freeTalkItem = new PopWindowItem(Utils.getApp(),
            Utils.getResContext().getString(R.string.hwmconf_private_chat_free));
        freeTalkItem.setTag(ChatPermission.CHAT_PERMISSION_FREE_TALK);
        PopWindowItem publicOnlyItem = new PopWindowItem(Utils.getApp(),
            Utils.getResContext().getString(R.string.hwmconf_no_private_chat));
        publicOnlyItem.setTag(ChatPermission.CHAT_PERMISSION_PUBLIC_ONLY);
        PopWindowItem privateOnlyItem = new PopWindowItem(Utils.getApp(),
            Utils.getResContext().getString(R.string.hwmconf_private_chat_host));
        privateOnlyItem.setTag(ChatPermission.CHAT_PERMISSION_PRIVATE_ONLY);
        PopWindowItem forbiddenAllItem = new PopWindowItem(Utils.getApp(),
            Utils.getResContext().getString(R.string.hwmconf_not_allow_chat));
        forbiddenAllItem.setTag(ChatPermission.CHAT_PERMISSION_FORBIDDEN_ALL);

        List<PopWindowItem> chatPermissionItemList = new ArrayList<>();
        chatPermissionItemList.add(freeTalkItem);
        chatPermissionItemList.add(publicOnlyItem);
        chatPermissionItemList.add(privateOnlyItem);
        chatPermissionItemList.add(forbiddenAllItem);
        return chatPermissionItemList;
    }

    public final void setTextMenuRightText(ChatMessageRemindType remindType) {
        if (null != mConfSettingView) {
            // Labels follow the pairing in getSettingChatMessageItemList: BULLET_SCREEN gets the
            // bubble-mode string, CHAT_BUBBLE gets the bullet-mode string, and anything else,
            // including null, gets the silence string.
            if (remindType == ChatMessageRemindType.BULLET_SCREEN) {
                mConfSettingView.setTextMenuRightText(R.id.hwmconf_confsetting_chat_message_remind
                        , Utils.getResContext().getString(R.string.hwmconf_bubble_message_mode));
            } else if (remindType == ChatMessageRemindType.CHAT_BUBBLE) {
                mConfSettingView.setTextMenuRightText(R.id.hwmconf_confsetting_chat_message_remind
                        , Utils.getResContext().getString(R.string.hwmconf_bullet_message_mode));
            } else {
                mConfSettingView.setTextMenuRightText(R.id.hwmconf_confsetting_chat_message_remind
                        , Utils.getResContext().getString(R.string.hwmconf_silence_message_mode));
            }
        }
    }

    public final void handleChatPermissionView() {
        if (null != mConfSettingView) {
            // The description resource comes from the chat manager's current permission, not from
            // a value passed in, so this method also serves as the refresh after remote changes.
            int chatPermissionTitleResId = PrivateChatManager.getChatPermissionDesc();
            mConfSettingView.setTextMenuRightText(R.id.hwmconf_confsetting_chat_permission,
                Utils.getResContext().getString(chatPermissionTitleResId));
        }
    }

    public final void initHighResSwitchUI() {
        if (mConfSettingView != null) {
            // 检查硬件性能并设置开关显隐，如果显示则设置开关开或关
            CpuLevel cpuLevel = CpuLevelUtil.getCpuLevelSafe();
            // Only devices rated high CPU level see the switch. Every other level hides it, and
            // the stored value is not read.
            if (cpuLevel == CpuLevel.CALL_CPU_LEVEL_HIGH) {
                mConfSettingView.setHighResolutionSwitchVisibility(View.VISIBLE);
                HWMBizSdk.getPrivateConfigApi().isHighResolution()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    // 初始值设置
                                    int highRes = result;
                                    // A stored value of -1 means the user never chose, so the
                                    // server switch config provides the default.
                                    if (highRes == -1) {
                                        highRes = USGConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getEnableHighResolution();
                                    }

                                    // Only 1 means on. Example: stored -1 with a config value of 1
                                    // turns the switch on, while a stored 0 turns it off whatever
                                    // the config says.
                                    final boolean isOpenHighRes = highRes == 1;
                                    mConfSettingView.setHighResolutionSwitchChecked(isOpenHighRes);
                                },
                                throwable -> HCLog.e(TAG, "get isHighResolution error: " + throwable.toString())
                        );

            } else {
                mConfSettingView.setHighResolutionSwitchVisibility(View.GONE);
                HCLog.i(TAG, "Device not support HD resolution");
            }
        }
    }

    public final void initPictureRatioMenuUI() {
        // Runs even when the view is null, because setPictureRatioType applies the mode to the
        // render manager and only guards the label update.
        HWMBizSdk.getPrivateConfigApi().getPictureRatio()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            int pictureRatio = result;
                            // As with high resolution, -1 means no saved choice, and the server
                            // switch config supplies the ratio.
                            if (pictureRatio == -1) {
                                pictureRatio = USGConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getPictureRatio();
                            }

                            setPictureRatioType(pictureRatio);
                        },
                        throwable -> HCLog.e(TAG, "getPictureRatio error: " + throwable.toString())
                );
    }

    public final void initNoiseReductionUI() {
        if (mConfSettingView != null) {
            // 检查硬件性能并设置开关显隐，如果显示则设置开关开或关
            CpuLevel cpuLevel = CpuLevelUtil.getCpuLevelSafe();
            // Low-level devices never see the switch. Every other level goes on to check the
            // meeting type and model availability.
            if (cpuLevel == CpuLevel.CALL_CPU_LEVEL_LOW) {
                HCLog.i(TAG, "Low level device not support NR, hide noise reduction switch");
                mConfSettingView.setNoiseReductionSwitchVisibility(View.GONE);
            } else {
                // 只有MMR会议需要显示降噪开关
                if (NativeSDK.getConfStateApi().getMeetingInfo() != null
                        && NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.MMR) {
                    // When the AI model fails to load, the switch is greyed instead of hidden, and
                    // the stored preference is not read.
                    if (DynamicModelManager.loadAiNoiseReductionModel() != SDKERR.SDKERR_SUCCESS) {
                        HCLog.i(TAG, "setAiModelParam failed");
                        mConfSettingView.setNoiseReductionSwitchGrey();
                    } else {
                        HWMBizSdk.getPrivateConfigApi().isOpenNoiseReduction()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        result -> {
                                            // 初始值设置
                                            int noiseReduction = result;
                                            // -1 means no saved choice. The model is then loaded
                                            // from config, and the switch is on only when the
                                            // config's close-noise-reduction value is 0. Example:
                                            // 0 gives on, 1 gives off.
                                            if (noiseReduction == -1) {
                                                HCLog.i(TAG, "loadAiNoiseReductionModelByConfig");
                                                SDKERR ret = DynamicModelManager.loadAiNoiseReductionModelByConfig();
                                                HCLog.i(TAG, "loadAiNoiseReductionModelResult: " + ret);
                                                mConfSettingView.setNoiseReductionSwitchChecked(USGConfigCache.getInstance(Utils.getApp())
                                                        .getSwitchConfig().getCloseNoiseReductionSwitch() == 0);
                                            } else {
                                                final boolean isOpenNoiseReduction = result == 1;
                                                mConfSettingView.setNoiseReductionSwitchChecked(isOpenNoiseReduction);
                                            }
                                        },
                                        throwable -> {
                                            // On a read error the model is still loaded from
                                            // config, but the switch is left in whatever state the
                                            // view gave it.
                                            HCLog.e(TAG, "get isOpenNoiseReduction failed, error: " + throwable.toString());
                                            SDKERR ret = DynamicModelManager.loadAiNoiseReductionModelByConfig();
                                            HCLog.i(TAG, "loadAiNoiseReductionModelResult: " + ret);
                                        }
                                );
                    }
                } else {
                    HCLog.i(TAG, "Not MMR conf, hide noise reduction switch");
                    mConfSettingView.setNoiseReductionSwitchVisibility(View.GONE);
                }
            }
        }
    }

    public final void handleSelectAllowJoinUserType(ConfAllowJoinUserType confAllowJoinUserType) {
        HCLog.i(TAG, " handleSelectAllowJoinUserType userType: " + confAllowJoinUserType);
        // Stored before the view check, so getSelectedAllowJoinUserType sees the newest value even
        // when no view exists.
        this.mConfAllowJoinUserType = confAllowJoinUserType;
        if (mConfSettingView != null) {

            // map type to text
            Map<ConfAllowJoinUserType, Integer> typeMap = new HashMap<>();
            typeMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE, R.string.hwmconf_everyone);
            typeMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER, R.string.hwmconf_enterprise_user);
            typeMap.put(ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER, R.string.hwmconf_invited_user);
            if (typeMap.get(this.mConfAllowJoinUserType) != null) {
                mConfSettingView.setTextMenuRightText(R.id.hwmconf_confsetting_allow_join_conf, Utils.getResContext()
                        .getString(typeMap.get(this.mConfAllowJoinUserType)));
            } else {
                mConfSettingView.setTextMenuRightText(R.id.hwmconf_confsetting_allow_join_conf, Utils.getResContext()
                        .getString(R.string.hwmconf_everyone));
            }
        }
    }

    /**
     * Receives conference state changes from the SDK. Most handlers touch the view only for a host
     * or co-host and only while the view exists, so a demoted user's rows are not redrawn with
     * host-only data.
     */
    public ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            // handleSelfRoleChanged already redraws every row. The extra visibility and label
            // update below uses the role passed to the callback instead of querying the SDK again.
            handleSelfRoleChanged(confRole);
            boolean isHostOrCoHost = confRole == ConfRole.ROLE_HOST
                || confRole == ConfRole.ROLE_COHOST;
            mConfSettingView.setAllowJoinConfAreaVisibility(isHostOrCoHost ? View.VISIBLE : View.GONE);
            ConfAllowJoinUserType allowJoinType = NativeSDK.getConfStateApi().getConfAllowJoinUserType();
            handleSelectAllowJoinUserType(allowJoinType);
        }

        @Override
        public void onConfIsLockedChanged(boolean isLocked) {
            if (mConfSettingView != null) {
                // The lock state is copied into the shared UI config, so other screens see it, and
                // only while this view is still alive.
                ConfUIConfig.getInstance().setConfLocked(isLocked);
                mConfSettingView.setConfLocked(isLocked);
            }
        }

        @Override
        public void onConfSupportWaitingRoomChanged(boolean supportWaitingRoom) {
            HCLog.i(TAG, "onConfSupportWaitingRoomChanged, supportWaitingRoom = " + supportWaitingRoom);
            // 再次检查当前用户是否主持人或联席主持人
            boolean isHost = supportWaitingRoom && isHostOrCoHost();
            mConfSettingView.setEnableWaitingRoomAreaVisibility(isHost ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onConfIsOpenWaitingRoomChanged(boolean waitingRoomState) {
            HCLog.i(TAG, "onConfIsOpenWaitingRoomChanged, waitingRoomState = " + waitingRoomState);
            // Mirrors the server's waiting-room state onto the switch. The change is not pressed,
            // so it does not start another openWaitingRoom request.
            mConfSettingView.setEnableWaitingRoomSwitchChecked(waitingRoomState);
        }

        @Override
        public void onConfAllowJoinTypeChanged(ConfAllowJoinUserType allowJoinType) {
            HCLog.i(TAG, "onConfAllowJoinTypeChanged, allowJoinType = " + allowJoinType.name());
            handleSelectAllowJoinUserType(allowJoinType);
        }

        @Override
        public void onConfIsAllowUnmuteChanged(boolean allowUnmute) {
            HCLog.i(TAG, "onConfIsAllowUnmuteChanged, allowUnmute = " + allowUnmute);
            // Only the host's view shows this switch, so other roles ignore the update.
            if (isHostOrCoHost() && mConfSettingView != null) {
                mConfSettingView.setAllowUnMuteSwitchChecked(allowUnmute);
            }
        }

        @Override
        public void onConfIsShareLockedChanged(boolean isShareLocked) {
            HCLog.i(TAG, "onConfIsShareLockedChanged, isShareLocked = " + isShareLocked);
            if (isHostOrCoHost() && mConfSettingView != null) {
                // A locked share means the "allow sharing" switch is off, and the preempt-share
                // row can only be tapped while sharing is unlocked.
                mConfSettingView.setShareLockedSwitchChecked(!isShareLocked);
                mConfSettingView.setTextMenuClickable(R.id.hwmconf_confsetting_preempt_share_type, !isShareLocked);
            }
        }

        @Override
        public void onChatPermissionChanged(ChatPermission chatPermission) {
            // A null permission is only skipped in the log. The row is still refreshed from the
            // chat manager's current value.
            if (chatPermission != null) {
                HCLog.i(TAG, "onChatPermissionChanged, chatPermission = " + chatPermission.getDescription());
            }
            if (isHostOrCoHost() && mConfSettingView != null) {
                handleChatPermissionView();
            }
        }

        @Override
        public void onConfIsAllowRenameChanged(boolean isAllowRename) {
            HCLog.i(TAG, "onConfIsAllowRenameChanged, isAllow = " + isAllowRename);
            if (isHostOrCoHost() && mConfSettingView != null) {
                mConfSettingView.setAllowRenameSwitchChecked(isAllowRename);
            }
        }

        @Override
        public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo) {
            if (localRecordInfo == null) {
                HCLog.e(TAG, "onConfLocalRecordChanged, localRecordInfo is null.");
                return;
            }
            // Only the mode in the info is logged. The view refreshes the record row itself when
            // asked.
            HCLog.i(TAG, "onConfLocalRecordChanged, clientRecMode = " + localRecordInfo.getClientRecMode());
            if (isHostOrCoHost() && mConfSettingView != null) {
                mConfSettingView.setClientRecMode();
            }
        }

        @Override
        public void onIsAllowOpenCameraChanged(boolean isAllow) {
            HCLog.i(TAG, "onIsAllowOpenCameraChanged, isAllow = " + isAllow);
            if (isHostOrCoHost() && mConfSettingView != null) {
                mConfSettingView.setAllowOpenCameraSwitchChecked(isAllow);
            }
        }

        @Override
        public void onInterruptSharePermissionChanged(InterruptSharePermission permission) {
            // Relabels the preempt-share row for every role, whatever the user's current role.
            updatePreemptShareMenu(permission);
        }
    };

    /**
     * Separate registration for the private SDK. It only forwards annotation permission changes to
     * updateAllowAnnotationMenu.
     */
    public PrivateConfStateNotifyCallback privateConfStateNotifyCallback = new PrivateConfStateNotifyCallback() {
        @Override
        public void onAnnotationPermissionChanged(AnnotationPermission permission) {
            updateAllowAnnotationMenu(permission);
        }
    };

    public VideoWndDisplayMode getSelectedDisplayMode(int id) {
        // Maps a picture-ratio item id to a display mode. An id from neither item keeps the mode
        // that was last applied, so the render state does not change.
        VideoWndDisplayMode mode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_BLACK_BORDER;
        if (id == R.id.hwmconf_picture_ratio_original_size) {
            mode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_BLACK_BORDER;
        } else if (id == R.id.hwmconf_picture_ratio_adaptive_display) {
            mode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT;
        } else {
            mode = mVideoWndDisplayMode;
        }

        return mode;
    }

    public InterruptSharePermission getSelectedPreemptShareMode(int id) {
        // Returns null for any other id, which the preempt-share click handler treats as "ignore
        // this pick".
        if (id == R.id.hwmconf_preempt_share_only_host) {
            return InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_HOST_ONLY;
        } else if (id == R.id.hwmconf_preempt_share_all_attendee) {
            return InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_ALL;
        }
        return null;
    }

    public ConfAllowJoinUserType getSelectedAllowJoinUserType(int id) {
        // Starts from the current type, so an unrecognised id keeps the present scope instead of
        // widening or narrowing it.
        ConfAllowJoinUserType type = mConfAllowJoinUserType;
        if (id == R.id.hwmconf_createconf_all_users) {
            type = ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE;
        } else if (id == R.id.hwmconf_createconf_enterprise_users) {
            type = ConfAllowJoinUserType.CONF_ALLOW_JOIN_IN_COMPANY_USER;
        } else if (id == R.id.hwmconf_createconf_invited_users) {
            type = ConfAllowJoinUserType.CONF_ALLOW_JOIN_INVITED_USER;
        }

        return type;
    }

    public final void handleAllowRename(ConfSettingSwitch confSettingSwitch, boolean isChecked) {
        HCLog.i(TAG, "handleAllowRename isChecked = " + isChecked);
        // Sends the rename permission to conference control. The switch stays in its new position
        // unless onFailed reverts it. Reminders show a toast: the timeout text for a timeout,
        // otherwise the generic rename-failed text.
        NativeSDK.getConfCtrlApi()
                .allowAttendeeRename(isChecked, new SdkCallbackWrapper<>(
                        new RemindableSdkCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean t) {
                                HCLog.i(TAG, "allowAttendeeRename Success");
                            }

                            @Override
                            public void onFailed(SDKERR error) {
                                HCLog.e(TAG, "allowAttendeeRename Failed, retCode = " + error);
                                confSettingSwitch.setChecked(!isChecked);
                            }

                            @Override
                            public void onRemind(SDKERR error) {
                                String toastMessage = Utils.getResContext().getString(R.string.hwmconf_set_allow_rename_fail);
                                if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                    toastMessage = Utils.getResContext().getString(R.string.hwmconf_set_allow_rename_time_out);
                                }
                                if (mConfSettingView != null) {
                                    mConfSettingView.showToast(toastMessage, 2000, Gravity.CENTER);
                                }
                            }
                        }));
    }

    public final void handleAllowAnnotation(ConfSettingSwitch confSettingSwitch, boolean isChecked) {
        HCLog.i(TAG, "handleAllowAnnotation isChecked = " + isChecked);
        // Switch按钮开关含义固定，按钮开为全员可标注，按钮关为共享者和控制者可标注
        AnnotationPermission newAnnotationPermission = isChecked ? AnnotationPermission.ANNOTATION_PERMISSION_ALL : AnnotationPermission.ANNOTATION_PERMISSION_SHARER_AND_HOST;
        PrivateNativeSDK.getPrivateConfCtrlApi()
                .setAnnotationPermission(newAnnotationPermission, new SdkCallbackWrapper<>(
                        new RemindableSdkCallback<Void>() {
                            @Override
                            public void onSuccess(Void t) {
                                HCLog.i(TAG, "setAnnotationPermission success, new Permission is " + newAnnotationPermission);
                            }

                            @Override
                            public void onFailed(SDKERR error) {
                                HCLog.e(TAG, "setAnnotationPermission failed: " + error);
                            }

                            @Override
                            public void onRemind(SDKERR error) {
                                if (mConfSettingView == null) {
                                    return;
                                }
                                // Non-timeout reminders show the projection-control failure text,
                                // and a timeout shows the general error tip.
                                String errorMessage = Utils.getResContext().getString(R.string.hwmconf_projection_control_fail);
                                if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                    errorMessage = Utils.getResContext().getString(R.string.hwmconf_general_errors_tips);
                                }
                                mConfSettingView.showToast(errorMessage, 2000, Gravity.CENTER);
                            }
                        }));
    }

    public final void handleOpenWaitingRoom(ConfSettingSwitch confSettingSwitch, boolean isChecked) {
        HCLog.i(TAG, "handleOpenWaitingRoom isOpen = " + isChecked);
        // Asks conference control to open or close the waiting room. On success the switch is set
        // to the requested state and, when opening, an explanatory toast is shown.
        NativeSDK.getConfCtrlApi()
                .openWaitingRoom(isChecked, new SdkCallbackWrapper<>(
                        new RemindableSdkCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean t) {
                                HCLog.i(TAG, "handleOpenWaitingRoom Success.");
                                confSettingSwitch.setChecked(isChecked);
                                if (isChecked) {
                                    // 开启时弹出提示
                                    if (mConfSettingView != null) {
                                        mConfSettingView.showToast((String)Utils.getResContext().getText(R.string.hwmconf_enable_waiting_room_toast), 2000, Gravity.CENTER);
                                    }
                                }
                            }

                            @Override
                            public void onFailed(SDKERR error) {
                                HCLog.i(TAG, "handleOpenWaitingRoom Failed, retCode = " + error);
                            }

                            @Override
                            public void onRemind(SDKERR error) {
                                String errorMessage = ErrorMessageFactory.create(error);
                                // A timeout or an empty mapped message falls back to an enable or
                                // disable failure text, chosen by the direction requested.
                                if (error == SDKERR.SDK_CONFCTRL_TIMEOUT || TextUtils.isEmpty(errorMessage)) {
                                    errorMessage = Utils.getResContext().getString(isChecked
                                            ? R.string.hwmconf_waiting_room_fail_to_enable_waiting_room
                                            : R.string.hwmconf_waiting_room_fail_to_disable_waiting_room);
                                }
                                if (mConfSettingView != null) {
                                    mConfSettingView.showToast(errorMessage, 2000, Gravity.CENTER);
                                }
                            }
                        }));
        // The usage event is recorded right after the request is sent, before its result is known.
        try {
            Foundation.getUTHandle().addUTUiUserClick(
                    "ConfSetting", "waiting_room",
                    new JSONObject().put("waiting_room_status", isChecked ? 1 : 0));
        } catch (JSONException e) {
            HCLog.e(TAG, "addUTUiUserClick JSONException");
        }
    }

    /**
     * Callers pass a picture-ratio value, stored or mapped from a bottom-sheet item. The label is
     * drawn from the mode the render manager reports back, not from the argument, so it always
     * shows what actually took effect.
     */
    public final void setPictureRatioType(int displayMode) {
        RenderManager.getIns().setRenderDisPlayMode(displayMode);
        mVideoWndDisplayMode = RenderManager.getIns().getRemoteRenderDisPlayMode();
        // Only AUTO_ADAPT gets the adaptive label. Every other reported mode, including
        // BLACK_BORDER, is labelled as original size.
        if (mConfSettingView != null) {
            mConfSettingView.setTextMenuRightText(R.id.hwmconf_confsetting_picture_ratio,
                    mVideoWndDisplayMode == VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT ?
                    Utils.getResContext().getString(R.string.hwmconf_picture_ratio_adaptive_display) :
                    Utils.getResContext().getString(R.string.hwmconf_picture_ratio_original_size));
        }
    }

    public final void updatePreemptShareMenu(InterruptSharePermission allowInterruptShare) {
        if (mConfSettingView != null) {
            // Any value other than HOST_ONLY, including null, is labelled "all attendees".
            mConfSettingView.setTextMenuRightText(R.id.hwmconf_confsetting_preempt_share_type, allowInterruptShare == InterruptSharePermission.INTERRUPT_SHARE_PERMISSION_HOST_ONLY
                    ? Utils.getResContext().getString(R.string.hwmconf_preempt_share_only_host)
                    : Utils.getResContext().getString(R.string.hwmconf_preempt_share_all_attendee));
        }
    }

    public final void updateAllowAnnotationMenu(AnnotationPermission annotationPermission) {
        HCLog.i(TAG, "OnAnnotationPermissionChanged " + annotationPermission);
        // Pages without annotation-permission support never update the switch, even while the view
        // exists.
        if (mConfSettingView == null || !AnnotationHelper.isSupportAnnotationPermissionOnSettingPage()) {
            return;
        }

        // 可标注开关打开表示的含义是所有参会方可标注
        mConfSettingView.setAllowAnnotationSwitchChecked(annotationPermission == AnnotationPermission.ANNOTATION_PERMISSION_ALL);
    }

    public final void setChatPermission(ChatPermission newChatPermission) {
        // Sends the chat permission through the private conference-control API, and the row label
        // changes only after success.
        PrivateNativeSDK.getPrivateConfCtrlApi()
            .setChatPermission(newChatPermission,
                new SdkCallbackWrapper<>(
                    new RemindableSdkCallback<ChatPermission>() {
                        @Override
                        public void onSuccess(ChatPermission chatPermission) {
                            HCLog.i(TAG, " set new ChatPermission success" + newChatPermission.getDescription());
                            if (mConfSettingView != null) {
                                // The label comes from the permission that was requested, not from
                                // the value passed to the callback.
                                int chatPermissionTitleResId = PrivateChatManager.getChatPermissionDesc(newChatPermission);
                                mConfSettingView.setTextMenuRightText(R.id.hwmconf_confsetting_chat_permission,
                                    Utils.getResContext().getString(chatPermissionTitleResId));
                            }
                        }

                        @Override
                        public void onFailed(SDKERR error) {
                            HCLog.i(TAG, " set new ChatPermission onFailed retCode: " + error);
                        }

                        @Override
                        public void onRemind(SDKERR errNo) {

                            // Only a timeout produces a message. Every other reminder leaves the
                            // text empty, so no toast is shown.
                            String toastMessage = "";
                            if (errNo == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                toastMessage = Utils.getResContext().getString(R.string.hwmconf_general_errors_tips);
                            }
                            if (mConfSettingView != null && !TextUtils.isEmpty(toastMessage)) {
                                mConfSettingView.showToast(toastMessage, 2000, Gravity.CENTER);
                            }
                        }
                    }));
    }

    public final void handleOpenOrClosePip(boolean isChecked) {
        HCLog.i(TAG, "isOpenPip: " + isChecked);
        // Only the shared UI config flag changes; no SDK call is made, so nothing here can fail or
        // need reverting.
        ConfUIConfig.getInstance().setOpenPip(isChecked);
    }

    public final void handleLockConf(ConfSettingSwitch confSettingSwitch, boolean isChecked) {
        // Asks conference control to lock or unlock the meeting, and the shared config is updated
        // only after the server confirms.
        NativeSDK.getConfCtrlApi()
                .lockConf(isChecked, new SdkCallbackWrapper<>(
                        new RemindableSdkCallback<Void>() {
                            @Override
                            public void onSuccess(Void t) {
                                HCLog.i(TAG, "lockConf success");
                                ConfUIConfig.getInstance().setConfLocked(isChecked);
                                if (null != mConfSettingView) {
                                    // The unlock toast depends on whether the user is host or
                                    // co-host, while every successful lock shows the same
                                    // lock-success text.
                                    String unLockSuccessStr = ConfRoleUtil.isHostOrCoHostSelf()
                                        ? Utils.getResContext().getString(R.string.hwmconf_been_unlock_success)
                                        : Utils.getResContext().getString(R.string.hwmconf_unlock_success);
                                    mConfSettingView.showToast(isChecked
                                            ? Utils.getResContext().getString(R.string.hwmconf_lock_success)
                                            : unLockSuccessStr,
                                        2000, Gravity.CENTER);
                                }
                            }

                            @Override
                            public void onFailed(SDKERR error) {
                                HCLog.i(TAG, "lockConf failed");
                                confSettingSwitch.setChecked(!isChecked);
                            }

                            @Override
                            public void onRemind(SDKERR errNo) {

                                if (null != mConfSettingView) {
                                    // Reminders map to three toasts: a timeout fills the "try
                                    // again" format with the lock or unlock word,
                                    // CMS_CONF_EXCEPTION shows the frequent-operations text, and
                                    // anything else shows a plain lock or unlock failure.
                                    if (errNo == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                                        String toastMessage = String.format(
                                                Utils.getResContext().getString(R.string.hwmconf_operation_time_out_try_again)
                                                , isChecked
                                                        ? Utils.getResContext().getString(R.string.hwmconf_lock)
                                                        : Utils.getResContext().getString(R.string.hwmconf_unlock));
                                        mConfSettingView.showToast(toastMessage, 2000, Gravity.CENTER);
                                    } else if (errNo == SDKERR.CMS_CONF_EXCEPTION) {
                                        String toastMessage = Utils.getResContext().getString(R.string.hwmconf_conf_frequent_operations);
                                        mConfSettingView.showToast(toastMessage, 2000, Gravity.CENTER);
                                    } else {
                                        mConfSettingView.showToast(isChecked
                                                ? Utils.getResContext().getString(R.string.hwmconf_lock_failed)
                                                : Utils.getResContext().getString(R.string.hwmconf_unlock_failed),
                                            2000, Gravity.CENTER);
                                    }
                                }

                            }
                        }));
    }

    public final void handleAllowAttendeeUnMute(ConfSettingSwitch confSettingSwitch, boolean isChecked) {
        // Uses a plain SdkCallback with no reminder path. Success needs no action because the
        // switch already shows the new state.
        NativeSDK.getConfCtrlApi()
                .allowAttendeeUnMute(isChecked, new SdkCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean state) {
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                        // Reverting with setChecked is not a press, so the dispatcher does not
                        // send a second request. A rate-limited failure also gets the shared 429
                        // toast.
                        confSettingSwitch.setChecked(!isChecked);
                        if (ServerException.isHttpError429(error)) {
                            ToastBuilder.getInstance().toast429();
                        }
                    }
                });
    }

    public final void handleAllowOpenCamera(ConfSettingSwitch confSettingSwitch, boolean isChecked) {
        // Failures revert the switch, skipping the revert when the switch reference is null, and
        // reminders show only the 429 toast. The usage event follows the request whatever its
        // outcome.
        NativeSDK.getConfCtrlApi()
                .allowAttendeeOpenCamera(isChecked, new SdkCallbackWrapper<>(
                        new RemindableSdkCallback<Void>() {
                            @Override
                            public void onSuccess(Void errNo) {
                                HCLog.i(TAG, "allowAttendeeOpenCamera onSuccess " );
                            }

                            @Override
                            public void onFailed(SDKERR error) {
                                HCLog.e(TAG, "allowAttendeeOpenCamera onFailed " + error);
                                if (confSettingSwitch != null) {
                                    confSettingSwitch.setChecked(!isChecked);
                                }
                            }

                            @Override
                            public void onRemind(SDKERR errNo) {
                                if (ServerException.isHttpError429(errNo)) {
                                    ToastBuilder.getInstance().toast429();
                                }
                            }
                        }));
        try {
            Foundation.getUTHandle().addUTUiUserClick(
                    "ConfSetting", "allow_open_camera",
                    new JSONObject().put("status", isChecked ? 1 : 0));
        } catch (JSONException e) {
            HCLog.e(TAG, "[handleAllowOpenCamera] ");
        }
    }

    /**
     * isChecked here means "lock sharing", which is the inverse of the allow-sharing switch. See
     * the inversion in onSwitchCheckedChanged.
     */
    public final void handleLockShare(ConfSettingSwitch lockShareSwitch, boolean isChecked) {
        if (mConfSettingView == null) {
            HCLog.i(TAG, "handleLockShare mConfSettingView is null");
            return;
        }
        //正在共享时弹窗确认
        if (isChecked && ConfShareUtil.isOtherSharing() && !ScreenShareManager.getInstance().isScreenSharing()) {
            mConfSettingView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_unallow_share_dialog_tips),
            Utils.getResContext().getString(R.string.hwmconf_cancel_text),  (dialog, index1, whichBtn) -> {
                    // Cancelling puts the allow-sharing switch back on and leaves the
                    // preempt-share row tappable, undoing the user's toggle without any SDK call.
                    lockShareSwitch.setChecked(true);
                    dialog.dismiss();
                    mConfSettingView.setTextMenuClickable(R.id.hwmconf_confsetting_preempt_share_type, true);
                },  Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, index1, whichBtn) -> {
                    dialog.dismiss();
                    doLockShare(lockShareSwitch, isChecked);
                });
            return;
        }
        doLockShare(lockShareSwitch, isChecked);
    }

    public final void doLockShare(ConfSettingSwitch lockShareSwitch, boolean isChecked) {
        // Sends the lock or unlock request. On success the state is copied into the shared config,
        // and the preempt-share row is made tappable only while sharing is unlocked.
        NativeSDK.getConfCtrlApi()
                .lockShare(isChecked, new SdkCallbackWrapper<>(new RemindableSdkCallback<Boolean>() {
                    @Override
                    public void onRemind(SDKERR error) {
                        if (mConfSettingView == null) {
                            HCLog.w(TAG, "mConfSettingView is null");
                            return;
                        }
                        // A timeout gets a text specific to the direction that was tried. Any
                        // other reminder gets the matching generic failure text.
                        if (error == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            String toastMessage =
                                isChecked ? Utils.getResContext().getString(R.string.hwmconf_unallow_share_timeout_tips) :
                                    Utils.getResContext().getString(R.string.hwmconf_allow_share_timeout_tips);
                            mConfSettingView.showToast(toastMessage, 1, Gravity.CENTER);
                            return;
                        }
                        String toastMessage =
                            isChecked ? Utils.getResContext().getString(R.string.hwmconf_unallow_share_fail_tips) :
                                Utils.getResContext().getString(R.string.hwmconf_allow_share_fail_tips);
                        mConfSettingView.showToast(toastMessage, 1, Gravity.CENTER);
                    }

                    @Override
                    public void onFailed(SDKERR error) {
                        HCLog.i(TAG, "lockShare failed");
                        // Setting the switch to the lock flag undoes the toggle. Example: the user
                        // turned "allow" off, isChecked is true, and the switch is put back on.
                        lockShareSwitch.setChecked(isChecked);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        HCLog.i(TAG, "lockShare success");
                        ConfUIConfig.getInstance().setShareLocked(isChecked);
                        if (mConfSettingView == null) {
                            HCLog.w(TAG, "mConfSettingView is null");
                            return;
                        }
                        mConfSettingView.setTextMenuClickable(R.id.hwmconf_confsetting_preempt_share_type, !isChecked);
                    }
                }));
    }

    public final void goRouteFeedBackActivity(String via) {
        // The three routing helpers only forward to the view and do nothing once the view has been
        // cleared.
        if (null != mConfSettingView) {
            mConfSettingView.goRouteFeedBackActivity(via);
        }
    }

    public final void goRouteNetworkDetectionActivity(String via) {
        if (null != mConfSettingView) {
            mConfSettingView.goRouteNetworkDetectionActivity(via);
        }
    }

    public final void goRouteCameraDirectionActivity(String via) {
        if (null != mConfSettingView) {
            mConfSettingView.goRouteCameraDirectionActivity(via);
        }
    }

    public final AutoMutePopupWindow.OnMuteSwitchListener getAutoMutePopupWindowOnMuteSwitchListener() {
        // Handles the two auto-mute switches in the popup: personal clients map to the soft
        // terminal type and meeting-room devices map to the hard terminal type.
        return new AutoMutePopupWindow.OnMuteSwitchListener() {
            @Override
            public void onPersonalClientSwitch(Switch personalClientSwitch, boolean isChecked) {
                // Sends the personal-client auto-mute flag. A reminder or a failure flips the
                // popup switch back, and a reminder also shows the operation-timeout toast.
                NativeSDK.getConfCtrlApi().setAutoMute(TerminalType.TERMINAL_TYPE_SOFT, isChecked,
                        new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                            @Override
                            public void onRemind(SDKERR sdkerr) {
                                if (personalClientSwitch != null) {
                                    personalClientSwitch.setChecked(!isChecked);
                                }
                                showToast(Utils.getResContext().getString(R.string.hwmconf_operation_timeout));
                            }

                            @Override
                            public void onFailed(SDKERR sdkerr) {
                                HCLog.e(TAG, "onPersonalClientSwitch setAutoMute failed: " + sdkerr);
                                if (personalClientSwitch != null) {
                                    personalClientSwitch.setChecked(!isChecked);
                                }
                            }

                            @Override
                            public void onSuccess(Void result) {
                                HCLog.i(TAG, "onPersonalClientSwitch setAutoMute success ");
                            }
                        }));
            }

            @Override
            public void onMeetingRoomDeviceSwitch(Switch meetingRoomDeviceSwitch, boolean isChecked) {
                // Same handling for meeting-room devices. Both reminder and failure revert the
                // switch, and only the reminder shows a toast.
                NativeSDK.getConfCtrlApi().setAutoMute(TerminalType.TERMINAL_TYPE_HARD, isChecked,
                        new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
                            @Override
                            public void onRemind(SDKERR sdkerr) {
                                if (meetingRoomDeviceSwitch != null) {
                                    meetingRoomDeviceSwitch.setChecked(!isChecked);
                                }
                                showToast(Utils.getResContext().getString(R.string.hwmconf_operation_timeout));
                            }

                            @Override
                            public void onFailed(SDKERR sdkerr) {
                                HCLog.e(TAG, "onMeetingRoomDeviceSwitch setAutoMute failed: " + sdkerr);
                                if (meetingRoomDeviceSwitch != null) {
                                    meetingRoomDeviceSwitch.setChecked(!isChecked);
                                }
                            }

                            @Override
                            public void onSuccess(Void result) {
                                HCLog.i(TAG, "onMeetingRoomDeviceSwitch setAutoMute success ");
                            }
                        }));
            }
        };
    }
}
