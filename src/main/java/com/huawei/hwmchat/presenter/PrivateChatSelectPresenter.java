/*
 * Decides which tabs the chat-target selection screen shows and reacts when the chosen target
 * becomes unusable. attachView registers a conference-state callback and adds this presenter as a
 * PrivateChatManager observer; detachView removes both. Waiting-room, role, join-status and
 * waiting-list events re-run updateTabLayout. Permission changes close the page for muted
 * non-hosts and reset the target. Target-change notices show a toast when a real target is dropped
 * because it left the meeting.
 */
package com.huawei.hwmchat.presenter;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.huawei.hwmbiz.im.WaitingRoomChatConfig;
import com.huawei.hwmchat.model.PrivateChatTarget;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmchat.util.PrivateChatTargetTypeUtil;
import com.huawei.hwmchat.view.ChatTargetObserver;
import com.huawei.hwmchat.view.PrivateChatSelectView;
import com.huawei.hwmcommonui.ui.presenter.BasePresenter;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.jni.IHwmConfState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;

import java.util.List;

/**
 * 聊天tab选择Presenter
 *
 */
public class PrivateChatSelectPresenter extends BasePresenter<PrivateChatSelectView> implements ChatTargetObserver {

    public static final String TAG = "PrivateChatSelectPresenter";

    @Override
    public void attachView(PrivateChatSelectView privateChatSelectView) {
        super.attachView(privateChatSelectView);
        HCLog.i(TAG, "attachView.");
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        PrivateChatManager.INSTANCE.addObserver(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        HCLog.i(TAG, "detachView.");
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        PrivateChatManager.INSTANCE.removeObserver(this);
    }

    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onChatPermissionChanged(ChatPermission newChatPermission) {
            HCLog.i(TAG, "onChatPermissionChanged.");
            // Hosts and co-hosts keep their page and target when the permission changes.
            if (ConfRoleUtil.isHostOrCoHostSelf()) {
                return;
            } else {
                if (PrivateChatManager.isSelfInMute()) {
                    //如果自己被禁言，那么关闭页面
                    closePage();
                }
                //重新设置私聊对象
                resetChatTarget();
            }
        }

        @Override
        public void onConfIsOpenWaitingRoomChanged(boolean isOpenWaitingRoom) {
            HCLog.i(TAG, "onConfIsOpenWaitingRoomChanged.");
            updateTabLayout();
        }

        @Override
        public void onSelfRoleChanged(ConfRole newRole) {
            HCLog.i(TAG, "onSelfRoleChanged.");
            updateTabLayout();
        }

        @Override
        public void onJoinStatusChanged(JoinStatusType newStatus) {
            HCLog.i(TAG, "onJoinStatusChanged.");
            updateTabLayout();
        }

        @Override
        public void onWaitingListChanged(AttendeeList waitingList) {
            HCLog.i(TAG, "onWaitingListChanged.");
            updateTabLayout();
        }
    };

    /**
     * 更新选项卡
     */
    public void updateTabLayout() {
        HCLog.i(TAG, " updateTabLayout.");
        if (!isViewAttached()) {
            HCLog.w(TAG, " is View not Attach!");
            return;
        }
        // 当前为等候室角色
        if (ConfRoleUtil.isWaitingRoleSelf()) {
            // A user in the waiting room sees only the waiting tab, or the page closes if
            // waiting-room chat is disabled.
            if (WaitingRoomChatConfig.isEnabled()) {
                getView().showWaitingListTab();
            } else {
                closePage();
            }
            return;
        }

        if (!isSupportWaitingRoom()) {
            HCLog.w(TAG, " is not support waiting room!");
            getView().showMeetingListTab();
            return;
        }

        if (isOpenWaitingRoom()) {
            // With the waiting room open, a non-host, or a host with waiting-room chat disabled,
            // sees only the meeting tab even if people are waiting.
            if (!ConfRoleUtil.isHostOrCoHostSelf() || !WaitingRoomChatConfig.isEnabled()) {
                getView().showMeetingListTab();
                return;
            }
        }

        // Also reached when the waiting room is not open; then only the waiting list decides
        // between the combined tabs and the meeting tab.
        if (hasAttendeeInWaitingRoom()) {
            getView().showMeetingAndWaitingListTab();
        } else {
            getView().showMeetingListTab();
        }
    }

    public final void closePage() {
        if (isViewAttached()) {
            getView().closePage();
        }
    }

    /**
     * Uses the same rule as MeetingPrivateListPresenter: a muted user's target is reset; otherwise
     * a target the current permission disallows becomes the "none" target.
     */
    public final void resetChatTarget() {
        if (PrivateChatManager.isSelfInMute()) {
            PrivateChatManager.INSTANCE.resetChatTarget();
        } else if (!PrivateChatManager.INSTANCE.isValidityTargetInPermission(PrivateChatManager.INSTANCE.getPrivateChatTarget())) {
            PrivateChatManager.INSTANCE.setPrivateChatTarget(PrivateChatManager.INSTANCE.getNone());
        }
    }

    public final boolean hasAttendeeInWaitingRoom() {
        List<AttendeeInfo> waitingList = NativeSDK.getConfStateApi().getWaitingList();
        // A null or empty waiting list both count as nobody waiting.
        return waitingList != null && waitingList.size() > 0;
    }

    public final boolean isOpenWaitingRoom() {
        return IHwmConfState.getInstance().getConfIsOpenWaitingRoom();
    }

    /**
     * 返回是否支持等候室功能
     *
     * @return 是否支持等候室功能
     */
    public final boolean isSupportWaitingRoom() {
        // Stays 0 when meeting info is missing or the server type is MCU. Example: a non-MCU
        // meeting whose SDK reports waiting-room support returns true; an MCU meeting returns
        // false whatever the SDK reports.
        int isSupportCloud = 0;
        if (NativeSDK.getConfStateApi().getMeetingInfo() != null) {
            isSupportCloud = NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.MCU ? 0 : 1;
        }
        boolean isSupportWaitingRoom = NativeSDK.getConfStateApi().getConfSupportWaitingRoom();
        return isSupportCloud != 0 && isSupportWaitingRoom ? true : false;
    }

    /**
     * 当前选中的是否是等候室Target
     *
     * @return 结果
     */
    public boolean isWaitingRoomTargetTab() {
        // The waiting-room tab counts as selected when the current private-chat target has the
        // waiting role.
        return ConfRoleUtil.isWaitingRole(PrivateChatManager.INSTANCE.getPrivateChatTarget());
    }

    @Override
    public void ChatTargetChanged(PrivateChatTarget oldTarget, PrivateChatTarget newTarget) {
        if (!isViewAttached()) {
            return;
        }

        // Only a change from a real target to one that is not real is handled. Every other change
        // is ignored here.
        if (PrivateChatTargetTypeUtil.isRealPrivateChatTarget(oldTarget)
            && !PrivateChatTargetTypeUtil.isRealPrivateChatTarget(newTarget)) {
            handleChatTargetLeaveToast(oldTarget);
            return;
        }

    }

    /**
     * 处理聊天对象离开toast
     *
     * @param oldAttendeeInfo 旧的AttendeeInfo
     */
    public final void handleChatTargetLeaveToast(AttendeeInfo oldAttendeeInfo) {
        // 聊天对象在当前权限下仍有效则不提示
        boolean validityTarget = PrivateChatManager.INSTANCE.isValidityTargetInPermission(oldAttendeeInfo);
        // A target that the current permission still allows is not reported.
        if (validityTarget) {
            return;
        }
        //toast结果
        String msg = "";
        //是否离开会议
        boolean leaveMeeting = PrivateChatManager.hasLeftMeeting(oldAttendeeInfo);
        String targetName = NameUtil.getName(oldAttendeeInfo);
        // If the old target has not left the meeting, msg stays empty and no toast appears.
        if (leaveMeeting) {
            // The message wording depends on whether the departed target was in the waiting room
            // or in the meeting.
            if (ConfRoleUtil.isWaitingRole(oldAttendeeInfo)) {
                // 等候室成员离开提示
                msg = Utils.getResContext().getString(R.string.hwmconf_chat_waitingroom_no_x, targetName);
            } else {
                // 会中成员离开提示
                msg = Utils.getResContext().getString(R.string.hwmconf_waitingroom_chat_no_x_host, targetName);
            }
        }

        if (!TextUtils.isEmpty(msg)) {
            getView().showToast(msg, Toast.LENGTH_SHORT, Gravity.CENTER);
        }
    }
}
