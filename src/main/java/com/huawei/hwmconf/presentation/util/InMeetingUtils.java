/*
 * Static helpers for the in-meeting screens. They read meeting, call and device state from the
 * native SDK singletons and from UI state holders, and from it they decide screen orientation,
 * vote menu visibility and rotation direction. They also build popups and edit dialogs, launch the
 * vote page and find the activity that should own in-meeting dialogs. Nothing is kept in this
 * class; each method reads shared singletons such as ConfUIState, ConfUIConfig, the SDK APIs and
 * HCActivityManager when it is called. handleVoteDisplay stores the vote info in ConfUIState, and
 * startVoteActivity later reads it to build the page address.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.presenter.CallObserverV2;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.activity.VoteActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.AntiHijackingUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.AICapability;
import com.huawei.hwmsdk.model.result.VoteInfo;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InMeetingUtils {

    public static final String TAG = "InMeetingUtils";

    public static final int VOTE_BUBBLE_KEEP_MILLIS = 5 * 1000;

    /**
     * 非平板设备在会议呼入、呼叫呼入或非视频通话中时强制竖屏显示
     *
     * @return true 强制竖屏
     */
    public static boolean forcePortrait() {
        // Tablets are never forced. On other devices portrait is forced while a conference or call
        // invitation is incoming, or while a call that is not video is in progress; a video call
        // on a phone returns false.
        return !LayoutUtil.isTablet(Utils.getApp()) && (ConfUIConfig.getInstance().isConfIncoming()
                || ConfUIConfig.getInstance().isCallIncoming() || (PrivateNativeSDK.getPrivateCallApi().isInCall()
                && !PrivateNativeSDK.getPrivateCallApi().isVideoCall()));
    }

    /**
     * MateX 设备上报展开或折叠状态
     *
     * @param activity  当前界面
     */
    public static void handleMateX(Activity activity) {
        // Non-MateX devices report nothing. On MateX the large-screen layout is reported as
        // unfolded and any other layout as folded, so calling this on each configuration change
        // keeps the SDK fold state in step with the screen.
        if (LayoutUtil.isMatex()) {
            if (LayoutUtil.isMatexLargeScreen(activity)) {
                HCLog.i(TAG, "On inMeetingActivity configurationChaned setDevFoledState 0");
                PrivateNativeSDK.getPrivateDeviceMgrApi().setDeviceFoldedState(
                        DeviceFoldedStateType.DEVICE_FOLDED_STATE_UNFOLDED);
            } else {
                HCLog.i(TAG, "On inMeetingActivity configurationChaned setDevFoledState 1");
                PrivateNativeSDK.getPrivateDeviceMgrApi().setDeviceFoldedState(
                        DeviceFoldedStateType.DEVICE_FOLDED_STATE_FOLDED);
            }
        }
    }

    public static void createLeavePopupWindow(List<PopWindowItem> popWindowItemList, String head,
                                              boolean hasRootLayout, PopupWindowItemCallBack popupWindowItemCallBack,
                                              Activity context) {
        // The popup fills the window and is anchored at the bottom of the decor view, so the
        // activity window must already be attached. Root and head layouts are always enabled with
        // the given head text, and the hasRootLayout argument only switches the large-title style.
        new PopupWindowBuilder(context).setItemList(popWindowItemList)
                .setPopupWindowItemCallBack(popupWindowItemCallBack).setmWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setmHeight(ViewGroup.LayoutParams.MATCH_PARENT).setHasHeadLayout(true).setHeadStr(head)
                .setHasRootLayout(true).setOutsideDark(true).setOutsideGray(true).setLargeTitle(hasRootLayout)
                .showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 启动投票相关的WebActivity
     *
     * @param nonce  投票界面使用参数
     * @param role 与会者角色
     * @param lang  语言
     * @param context context
     */
    public static void startVoteActivity(String nonce, int role, String lang, Activity context) {
        // The vote info is stored by handleVoteDisplay; without it there is no page URL, so the
        // launch is skipped and an error is logged.
        VoteInfo voteInfo = ConfUIState.getInstance().getVoteInfo();

        if (voteInfo == null) {
            HCLog.e(TAG, "voteInfo is null when start Vote Activity");
            return;
        }
        Intent intent = new Intent(context, VoteActivity.class);

        // The query is appended directly to the stored page URL. For example, page URL P, nonce n,
        // role 1 and lang en give P?confuuId=(current conference uuid)&nonce=n&role=1&lang=en.
        StringBuilder sb = new StringBuilder(voteInfo.getPageUrl());
        sb.append("?confuuId=").append(NativeSDK.getConfStateApi().getMeetingInfo().getConfUuid());
        sb.append("&nonce=").append(nonce);
        sb.append("&role=").append(role);
        sb.append("&lang=").append(lang);

        // The whole address travels to VoteActivity in the requestUrl extra of the intent.
        intent.putExtra("requestUrl", sb.toString());
        SecurityUtils.safeStartActivity(context, intent);
    }

    /**
     * 【支持多语言】
     */
    public static EditDialogBuilder buildEditDialog(ButtonParams.OnDialogButtonClick confirmButtonClick,
                                                    Activity context) {
        // The dialog is configured but not shown, so the caller must show it. Input is capped at
        // 64 characters, Cancel only dismisses, and Confirm runs the supplied callback; both
        // buttons carry the fixed rename view ids.
        EditDialogBuilder builder = new EditDialogBuilder(context);
        builder.setTitle(Utils.getResContext().getString(R.string.hwmconf_joinconf_your_new_nickname))
                .setTitlePosition(Gravity.CENTER)
                .setTitleColor(R.color.hwmconf_dialog_title_gray)
                .setTitleSize(R.dimen.hwmconf_sp_20)
                .setMaxLength(64)
                .setHint(Utils.getResContext().getString(R.string.hwmconf_change_nick_name_hint_new_name))
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                        R.style.hwmconf_ClBtnTransBgGrayTxt,
                        R.id.hwmconf_participant_item_rename_cancel,
                        (dialog, bt, action) -> dialog.dismiss())
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), -1,
                        R.id.hwmconf_participant_item_rename_confirm, confirmButtonClick);
        return builder;
    }

    /**
     * 创建密码输入框
     *
     * @param buttonStr 标题
     * @param hint hint
     * @param rightButtonClick 确认按钮点击回调
     * @param context context
     * @return 密码输入框
     */
    public static EditDialogBuilder createPwdEditDialog(String buttonStr, String hint,
                                                        ButtonParams.OnDialogButtonClick rightButtonClick, Activity context) {
        // Unlike buildEditDialog, this one calls show() itself and returns a builder whose dialog
        // is already on screen. Input is masked with a show/hide toggle, screenshots are blocked,
        // and Cancel only dismisses.
        EditDialogBuilder editDialogBuilder = new EditDialogBuilder(context);
        editDialogBuilder.setTitle(buttonStr)
                .setHint(hint)
                .setInputTypePassword()
                .setAntiScreenshot(true)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                        (dialog, btn, action) -> dialog.dismiss())
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                        rightButtonClick)
                .supportShowAndHideToggle(true)
                .setAntiScreenshot(true)
                .show();
        return editDialogBuilder;
    }

    /**
     * sdk层对话界面准备
     *
     * @param context 当前上下文
     */
    public static void prepareForCall(Activity context) {
        if (PrivateNativeSDK.getPrivateCallApi().isCallConnected() || NativeSDK.getConfStateApi().getConfIsConnected()) {
            // 通话或会议已连接时直接做准备
            ConfUI.getInMeetingDifferenceHandle().prepareForCall(context);
        } else {
            // 未连接时，仅在 isReflectScreen 为 false 时做准备
            boolean isReflectScreen = AntiHijackingUtil.isReflectScreen(Utils.getApp());
            if (!isReflectScreen) {
                ConfUI.getInMeetingDifferenceHandle().prepareForCall(context);
            }
        }
    }

    /**
     * 支持背景处理时初始化虚拟背景
     */
    public static void handleAiCapability() {
        AICapability aiCapability = PrivateNativeSDK.getPrivateDeviceMgrApi().getAICapability();
        // A null capability from the device manager counts as no background processing, so the
        // virtual background is not initialised.
        boolean supportBackgroundProcess = (aiCapability == null ? false : aiCapability.getSupportBackgroundProcess());
        if (supportBackgroundProcess) {
            VirtualBackgroundUtils.initVirtualBackground();
        }
    }

    public static boolean isInConf() {
        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        HCLog.e(TAG, "joinStatusType is : " + joinStatusType);
        // Both in-conference and returning-to-main-conference count as being in the conference;
        // any other join status, null included, gives false.
        return joinStatusType == JoinStatusType.JOIN_STATUS_INCONF
                || joinStatusType == JoinStatusType.JOIN_STATUS_RETURN_TO_MAIN_CONF;
    }

    /**
     * 移除所有浮窗，若有添加视频提示则处理添加视频请求
     */
    public static void doFloatWindowLogic() {
        // Floating windows are removed first, and only then is a pending add-video prompt passed
        // on to CallObserverV2 as an add-video request.
        FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
        if (FloatWindowsManager.getInstance().hadAddVideoPrompt()) {
            CallObserverV2.handleAddVideoRequest();
        }
    }

    /**
     * 根据VoteInfo判断投票按钮是否需要显示，然后更新界面
     * @param info 投票信息
     * @return 是否展示投票菜单
     */
    public static boolean handleVoteDisplay(VoteInfo info) {
        // The info is stored before any check, so startVoteActivity can use it even when the menu
        // ends up hidden. info must not be null, because getPageUrl is called on it.
        ConfUIState.getInstance().setVoteInfo(info);

        boolean hasUrl = !TextUtils.isEmpty(info.getPageUrl());
        boolean voteEnable;
        ConfRole voteRole = NativeSDK.getConfStateApi().getSelfRole();
        HCLog.i(TAG, "voteEnable:" + info.getVoteEnable() + ";hasVote:" + info.getHasVote()
                + "; hasUrl:" + hasUrl + "; vote role:" + voteRole);
        // Hosts and cohosts only need voting enabled and a page URL; attendees also need hasVote.
        // For audience the menu flag is set to false, yet the return value is computed as for
        // attendees. Other roles return false and leave the flag untouched. Example: an attendee
        // with voteEnable true, hasVote false and a URL gets false both ways.
        switch (voteRole) {
            case ROLE_HOST:
            case ROLE_COHOST:
                voteEnable = info.getVoteEnable() && hasUrl;
                ConfUIState.getInstance().setDisplayVoteMenu(voteEnable);
                break;
            case ROLE_ATTENDEE:
                voteEnable = info.getVoteEnable() && info.getHasVote() && hasUrl;
                ConfUIState.getInstance().setDisplayVoteMenu(voteEnable);
                break;
            case ROLE_AUDIENCE:
                ConfUIState.getInstance().setDisplayVoteMenu(false);
                voteEnable = info.getVoteEnable() && info.getHasVote() && hasUrl;
                break;
            default:
                voteEnable = false;
                break;
        }
        return voteEnable;
    }

    public static int checkRotation(int prevState, int currState) {
        int state;
        // The states are treated as a cycle of four, so the difference wraps. Example: prev 0 and
        // curr 1 give -1, and prev 3 and curr 0 give 3, both anticlockwise. Prev 1 and curr 0 give
        // 1, and prev 0 and curr 3 give -3, both clockwise. A difference of 0 or 2 yields unknown.
        int value = prevState - currState;

        if (value == -1 || value == 3) {
            // 逆时针
            state = Constants.RotationOrientationType.SCREEN_ROTATION_ANTICLOCKWISE.getTypeCode();
        } else if (value == 1 || value == -3) {
            // 顺时针
            state = Constants.RotationOrientationType.SCREEN_ROTATION_CLOCKWISE.getTypeCode();
        } else {
            state = Constants.RotationOrientationType.SCREEN_ROTATION_UNKNOWN.getTypeCode();
        }

        return state;
    }

    public static boolean isConfToolbarVisible() {
        //判断工具栏的显示与隐藏
        ToolbarState conf = EventBus.getDefault().getStickyEvent(ToolbarState.class);
        // ToolbarState is a sticky event, so the last posted value is read. If none was posted, or
        // if it marks the activity as destroyed, the toolbar counts as hidden.
        return conf != null && conf.isShow() && !conf.isActivityDestroyed();
    }

    /**
     * 是否是横屏
     *
     * @return true 横屏
     */
    public static boolean isLandscape() {
        // Reads the application's current configuration, not that of a particular activity.
        return Utils.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 是否显示视频Surface
     *
     * @param isViewEnable 视图是否可见
     * @return 可显示
     */
    public static boolean isShowVideoConfView(boolean isViewEnable) {
        // Encrypted calls never show the video view, whatever isViewEnable says.
        return isViewEnable && !ConfUIConfig.getInstance().isEncryptCall();
    }

    /**
     * 获取会议中需要显示dialog 的activity
     *
     * @return activity
     */
    public static InMeetingBaseActivity getInMeetingDialogOwnerActivity() {
        InMeetingBaseActivity inMeetingBaseActivity = null;

        // In UI SDK mode the activity stack is scanned and the first InMeetingBaseActivity in
        // iteration order is taken, even if it is not the current one. Otherwise only the current
        // activity is accepted.
        if (ConfUI.isUiSdk()) {
            // 约束获取activity的范围
            if (HCActivityManager.getActivityStack() != null) {
                Iterator<Activity> iterator = HCActivityManager.getActivityStack().iterator();
                while (iterator.hasNext()) {
                    Activity activity = iterator.next();
                    if (activity instanceof InMeetingBaseActivity) {
                        inMeetingBaseActivity = (InMeetingBaseActivity) activity;
                        break;
                    }
                }
            }

        } else {
            Activity tempActivity = HCActivityManager.getInstance().getCurActivity();
            if (tempActivity instanceof InMeetingBaseActivity) {
                inMeetingBaseActivity = (InMeetingBaseActivity) tempActivity;
            }
        }

        // Whatever was found, null included, is returned only if HCActivityManager reports it as
        // surviving; in any other case callers get null and must handle it.
        boolean isActivitySurvival = HCActivityManager.getInstance().isActivitySurviving(inMeetingBaseActivity);
        if (isActivitySurvival) {
            HCLog.i(TAG, " getInMeetingDialogOwnerActivity isUiSdk : " + ConfUI.isUiSdk()
                    + " , inMeetingBaseActivity : " + inMeetingBaseActivity);
            return inMeetingBaseActivity;
        } else {
            HCLog.i(TAG, " getInMeetingDialogOwnerActivity isUiSdk : " + ConfUI.isUiSdk()
                    + " , activity is dead or null ");
            return null;
        }

    }
}
