/*
 * Turns conference-state events from the native SDK into updates of the in-meeting screen. Each
 * overridden callback either updates one widget, passes the event to the strategy returned by
 * ConfRoleStrategyFactory, or calls one of the public helper methods, which read the current state
 * back from NativeSDK. Those helpers can also be called on their own, so several of them (share
 * button, chat button, interpretation bar) are reached from more than one event. The helpers share
 * the mutable singletons ConfUIConfig and ConfUIState, which hold one-shot flags such as the
 * invite bubble, recall and interpretation reminder, so the order of steps inside a handler
 * decides which value a later step reads. Most methods do nothing when the view is null, but a few
 * of them rely on the caller to check the view first.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatMessageRemindType;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.constant.LanguageManager;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.model.BubbleUsageType;
import com.huawei.hwmconf.presentation.model.LanguageModel;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.CloudLiveStatus;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Subclass of the SDK's simple state callback that overrides only the events this screen reacts
 * to; all UI changes go through the single InMeetingView held in mInMeetingView.
 */
public class ConfHelperStateNotifyCallback extends ConfStateNotifyCallback {

    /**
     * Log tag used by every HCLog call in this class.
     */
    public static final String TAG = "ConfHelperStateNotifyCallback";

    /**
     * Target of every UI update. It is public and may be null, so most handlers check it first;
     * refreshToInConfToolbar, refreshToAttendeeWaitingRoom, resetHowlingMuteState,
     * setChatRemindMethod and handleRollCall dereference it directly and depend on their caller
     * having checked it.
     */
    public InMeetingView mInMeetingView;

    /**
     * Stores the view as given; a null view is accepted, and the handlers that check for null then
     * skip their UI work.
     */
    public ConfHelperStateNotifyCallback(InMeetingView inMeetingView) {
        mInMeetingView = inMeetingView;
    }

    /**
     * 发言者列表发生变化
     *
     * @param speakerList 发言人列表
     */
    @Override
    public void onSpeakerListChanged(SpeakerList speakerList) {
        // A null list clears the speaker tip instead of being ignored; see
        // handleSpeakersListNotify.
        handleSpeakersListNotify(speakerList);
    }

    /**
     * 自己举手状态变化
     *
     * @param isSelfHandsUp true举手了，false放下
     */
    @Override
    public void onSelfHandupChanged(boolean isSelfHandsUp) {
        handleSelfHandsStatusChanged(isSelfHandsUp);
    }

    /**
     * 自己会议角色发生变化
     *
     * @param confRole 自己当前会议角色
     */
    @Override
    public void onSelfRoleChanged(ConfRole confRole) {
        // Order matters: handleSelfRoleChanged updates the chairman flag in ConfUIConfig before
        // handleConfRoleChanged rebuilds the webinar toolbar, so the rebuild sees the new role. In
        // a webinar, initShareBtn runs twice, once in each call.
        handleSelfRoleChanged(confRole);
        handleConfRoleChanged(confRole);
    }

    /**
     * 自己允许发言状态变更
     *
     * @param isSelfAllowSpeak true 允许发言，false 禁止发言
     */
    @Override
    public void onSelfAllowSpeakChanged(boolean isSelfAllowSpeak) {
        // The role strategy is fetched again on each event, so whichever strategy the factory
        // currently returns handles the change.
        ConfRoleStrategyFactory.getStrategy().handleSelfSpeakStateChanged(mInMeetingView, isSelfAllowSpeak);
    }

    /**
     * 会议锁定状态发生变化
     *
     * @param isLocked true锁定，false非锁定
     */
    @Override
    public void onConfIsLockedChanged(boolean isLocked) {
        handleConfLockStateChanged(isLocked);
    }

    /**
     * 共享锁定状态发生变化
     *
     * @param isShareLocked true共享锁定，false非锁定
     */
    @Override
    public void onConfIsShareLockedChanged(boolean isShareLocked) {
        handleShareLockStateChanged(isShareLocked);
    }

    /**
     * 举手信息变化
     *
     * @param handupInfo 与会者当前举手信息
     */
    @Override
    public void onConfHandupInfoChanged(ConfHandupInfo handupInfo) {
        handleHandsUpChanged(handupInfo);
    }

    /**
     * 会议暂停状态发生变化
     *
     * @param isPaused true暂停，false未暂停
     */
    @Override
    public void onConfIsPausedChanged(boolean isPaused) {
        ConfRoleStrategyFactory.getStrategy().handleWebinarStateChanged(mInMeetingView, isPaused);
    }

    /**
     * 旁听主画面变化回调
     *
     * @param audienceLayoutType 旁听主画面
     */
    @Override
    public void onConfAudienceVideoLayoutChanged(AudienceLayoutType audienceLayoutType) {
        ConfRoleStrategyFactory.getStrategy().handleLayoutTypeChanged(mInMeetingView, audienceLayoutType);
    }

    /**
     * 接收到自己监听通道发生变化时的回调。
     *
     * @param interpreterInfo 传声人信息
     */
    @Override
    public void onSelfInterpreterChanged(InterpreterInfo interpreterInfo) {
        // Interpretation events are dropped while simultaneous interpretation is off, so the
        // interpretation bar is only redrawn while the feature is open.
        if (!NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened() || interpreterInfo == null) {
            HCLog.e(TAG, "getConfIsSimuInterpretOpened false or selfInterpreterInfo is null");
            return;
        }
        HCLog.i(TAG, "onSelfListenChannelChanged: " + interpreterInfo.getListenChannel());
        // The channel in the event is only logged; processInterpretBar reads the self interpreter
        // again from the state API, so it draws from the stored state.
        processInterpretBar();
    }

    @Override
    public void onConfIsAllowAudienceJoinChanged(boolean isAllowAttendeeJoin) {
        ConfRoleStrategyFactory.getStrategy().handleAllowAudienceJoinStateChanged(mInMeetingView, isAllowAttendeeJoin);
    }

    @Override
    public void onConfModeTypeChanged(ConfModeType confModeType) {
        HCLog.i(TAG, "onConfModeTypeChanged " + confModeType);
        if (confModeType == ConfModeType.MODE_TYPE_ROLLCALL) {
            // Roll call and broadcast data are not in this event, so they are read from the state
            // API at the moment the mode changes; any other mode value besides the three checked
            // here is only logged.
            handleOnConfRollCallInfoChanged(NativeSDK.getConfStateApi().getConfRollCallInfo());
        } else if (confModeType == ConfModeType.MODE_TYPE_BROADCAST) {
            handleOnConfBroadcastInfoChanged(NativeSDK.getConfStateApi().getConfBroadcastInfo());
        } else if (confModeType == ConfModeType.MODE_TYPE_FREE) {
            ConfRoleStrategyFactory.getStrategy().handleFreeConfMode(mInMeetingView);
        }
    }

    @Override
    public void onServerMultiPicChanged(ServerMultiPicInfo serverMultiPicInfo) {
        // The parent implementation runs first, before the null check below.
        super.onServerMultiPicChanged(serverMultiPicInfo);
        if (serverMultiPicInfo == null) {
            HCLog.e(TAG, "serverMultiPicInfo is null");
            return;
        }
        HCLog.i(TAG, " onServerMultiPicChanged userId: " +
                serverMultiPicInfo.getParticipantID() + "; state:" + serverMultiPicInfo.getServerMultiPicState());
        // Only the state is passed on; the participant id is logged but not used here.
        ConfRoleStrategyFactory.getStrategy().handleServerMultiPicChanged(serverMultiPicInfo.getServerMultiPicState(), mInMeetingView);
    }

    public void handleOnConfBroadcastInfoChanged(BroadcastInfo broadcastInfo) {
        // A null info is only logged, so the screen keeps whatever tip it had before.
        if (broadcastInfo != null) {
            // The display name is resolved here from the user id, and the resolved name and the
            // ids go to handleBroadcastChangeNotify.
            String broadcastName = NameUtil.getName(broadcastInfo.getBroadcastedUserId());
            handleBroadcastChangeNotify(broadcastInfo.getBroadcastedUserId(), broadcastName, broadcastInfo.getWatchUserId());
        } else {
            HCLog.i(TAG, "handleOnConfBroadcastInfoChanged broadcastInfo null");
        }
    }

    public void handleOnConfRollCallInfoChanged(RollCallInfo rollCallInfo) {
        // Same pattern as the broadcast handler: a null info is logged and ignored, otherwise the
        // name is resolved from the id before the notify method runs.
        if (rollCallInfo != null) {
            String rollCallName = NameUtil.getName(rollCallInfo.getRollCalledUserId());
            handleRollCallChangeNotify(rollCallInfo.getRollCalledUserId(), rollCallName, rollCallInfo.getWatchUserId());
        } else {
            HCLog.i(TAG, "handleOnConfRollCallInfoChanged rollCallInfo null");
        }
    }

    @Override
    public void onConfIsSimuInterpretOpenedChanged(boolean isAllowAttendeeJoin) {
        HCLog.i(TAG, "onConfIsSimuInterpretOpenedChanged: " + isAllowAttendeeJoin);
        // The parameter carries the interpretation open/closed state despite its name; it is
        // passed straight through as that flag.
        handleLanguageInterpretationStatusChanged(isAllowAttendeeJoin);
    }

    @Override
    public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
        // Chat button and chat layout go first, then conference details; the share button is
        // refreshed last because its state can change with the meeting info.
        initChatBtn();
        initChatMessageLayout();
        handleConfDetailNotify(meetingInfo);
        refreshShareButton();
    }

    @Override
    public void onAttendeeListChanged(AttendeeList attendeeList) {
        // Only used for the one-time invite bubble; see processAttendee.
        processAttendee(attendeeList);
    }

    @Override
    public void onVideoAttendeeListChanged(AttendeeList attendeeList) {
        // While the user is in the waiting room, video attendee lists are ignored, so the gallery
        // is not redrawn behind the waiting-room screen.
        if (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            HCLog.i(TAG, "do not process onVideoAttendeeListChanged isInWaitingRoom");
            return;
        }
        processOnlineAttendee(attendeeList);
    }

    @Override
    public void onSelfIsInviteShareChanged(boolean isInviteShare) {
        // 共享权限状态变化后，如果当前没有共享中，需要根据新的共享权限状态更新共享按钮的状态
        HCLog.i(TAG, "onSelfInviteShareStateChanged refresh shareLockStatus, isInviteShare: " + isInviteShare);
        refreshShareButton();
    }

    public final void refreshShareButton() {
        // During an active share the button is left alone, so the sharing state is not
        // overwritten; otherwise it is redrawn as not sharing with the status computed by
        // ConfShareUtil.
        if (!NativeSDK.getConfShareApi().getSharingInfo().getIsSharing() && mInMeetingView != null) {
            mInMeetingView.updateShareBtn(false, ConfShareUtil.checkShareButtonStatus());
        }
    }

    /**
     * 商业化状态变化提示
     *
     * @param commercialStatusType {@link CommercialStatusType} 商业化状态变化抽象
     */
    @Override
    public void onCommercialStatusChanged(CommercialStatusType commercialStatusType) {
        HCLog.i(TAG, "onCommercialStatusChanged: " + commercialStatusType);
        //仅webinar模式下主持人可控制资源不足提示
        if (mInMeetingView != null && ConfUIConfig.getInstance().isWebinarHost()) {
            mInMeetingView.updateResourceInactivePromptStatus(
                    CommercialStatusType.COMMERCIAL_STATUS_ACTIVATE == commercialStatusType);
        }
    }

    @Override
    public void onAudienceInfoSizeChanged(ShowAudienceSizeInfo showAudienceSizeInfo) {
        // A null size info is dropped without a log.
        if (showAudienceSizeInfo != null) {
            handleAudienceInfoSizeChanged(showAudienceSizeInfo);
        }
    }

    /**
     * 加入状态改变通知
     *
     * @param joinStatus {@link JoinStatusType} 会议加入状态
     */
    @Override
    public void onJoinStatusChanged(final JoinStatusType joinStatus) {
        // Both guards return before anything changes, so a null status or a null view leaves the
        // whole UI as it was.
        if (joinStatus == null) {
            HCLog.e(TAG, " onJoinStatusChanged joinStatus is null, return! ");
            return;
        }

        if (mInMeetingView == null) {
            HCLog.e(TAG, " onJoinStatusChanged mInMeetingView is null, return! ");
            return;
        }

        HCLog.i(TAG, " onJoinStatusChanged joinStatus: " + joinStatus.getDescription());

        // Statuses without a case here (for example JOIN_STATUS_AUDIENCE_PAUSE_INCONF) skip the
        // toolbar switch but still go through the visibility block below.
        switch (joinStatus) {
            case JOIN_STATUS_INCONF:
                refreshToInConfToolbar();
                break;
            case JOIN_STATUS_WAITINGROOM:
                // The howling mute tip is hidden before the waiting-room layout is applied, so it
                // does not stay on top of the waiting room.
                resetHowlingMuteState();
                refreshToAttendeeWaitingRoom();
                break;
            case JOIN_STATUS_AUDIENCE_WAITING:
                // Audience waiting keeps the normal toolbar but switches the video area through
                // the role strategy, hides the bullet screen, keeps exit enabled and shows the
                // current meeting info.
                ConfRoleStrategyFactory.getStrategy().switchVideoView(mInMeetingView);
                mInMeetingView.setBulletScreenLayoutVisibility(View.GONE);
                mInMeetingView.setExitBtnEnable(true);
                mInMeetingView.updateConfInfo(NativeSDK.getConfStateApi().getMeetingInfo());
                break;
            default:
                break;
        }

        // Four waiting or paused statuses hide rotate, breakout and subtitles; every other status,
        // including in-conference, shows them. For example, JOIN_STATUS_INCONF with an encrypted
        // call shows breakout but hides rotate.
        if (joinStatus != JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING &&
                joinStatus != JoinStatusType.JOIN_STATUS_AUDIENCE_PAUSE_INCONF &&
                joinStatus != JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF &&
                joinStatus != JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            mInMeetingView.setRotateScreenVisibility(ConfUIConfig.getInstance().isEncryptCall() ? View.GONE : View.VISIBLE);
            mInMeetingView.setBreakoutBtnVisibility(View.VISIBLE);
            // Subtitles need both the user's subtitle setting and the main-conference UI mode; in
            // any other UI mode they stay hidden even when enabled.
            mInMeetingView.setSubtitleComponentVisibility(
                SubtitlesManager.getInstance().isShowSubtitles() && ConfUiStrategyFactory.getCurrentConfUiMode() == ConfUiMode.MODE_MAIN_CONF ? View.VISIBLE : View.GONE);
        } else {
            mInMeetingView.setRotateScreenVisibility(View.GONE);
            mInMeetingView.setBreakoutBtnVisibility(View.GONE);
            mInMeetingView.setSubtitleComponentVisibility(View.GONE);
        }
    }

    /**
     * Leaves the waiting toolbar, shows the normal toolbar, and redraws the share button from the
     * live sharing state. Precondition: mInMeetingView is not null, which onJoinStatusChanged
     * checks.
     */
    public final void refreshToInConfToolbar() {
        mInMeetingView.switchAttendeeWaitingBeforeConfOrWaitingRoomToolbar(false);
        mInMeetingView.setToolbarVisibility(View.VISIBLE);
        mInMeetingView.updateShareBtn(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing(), ConfShareUtil.checkShareButtonStatus());
    }

    public final void refreshToAttendeeWaitingRoom() {
        // Switches to the waiting-room-only layout, resets paging to the first page, clears the
        // bottom tips with type 0, and closes the overlays (QoS, popups, detail page, vote tip,
        // waiting-room dialog) that belong to the in-meeting screen.
        mInMeetingView.switchOnlyAttendeeWaitingRoom();
        mInMeetingView.refreshPageIndex(0);
        mInMeetingView.switchAttendeeWaitingBeforeConfOrWaitingRoomToolbar(true);
        mInMeetingView.setToolbarVisibility(View.GONE);
        mInMeetingView.setBottomTipsParams("", 0);
        mInMeetingView.setQosVisibility(View.GONE);
        mInMeetingView.setBulletScreenLayoutVisibility(View.GONE);
        mInMeetingView.setPopupDialogHidden();
        mInMeetingView.setDetailPageVisibility(View.GONE);
        mInMeetingView.hideInMeetingTopDialog(DialogUsageType.MEETING_VOTE_TIPS);
        mInMeetingView.dismissInWaitingRoomDialog();
    }

    /**
     * 重置啸叫静音状态UI
     */
    public final void resetHowlingMuteState() {
        // Only hides the tip while ConfUIState still reports the howling mute state, so calling
        // this at other times has no effect.
        if (ConfUIState.getInstance().isOnHowlingMuteState()) {
            mInMeetingView.hideInMeetingTopDialog(DialogUsageType.MEETING_HOWLING_MUTE_TIPS);
        }
    }

    public final void handleSpeakersListNotify(SpeakerList speakerList) {
        // 发言人列表不为空，底部提示发言人信息
        if (speakerList != null) {
            // The speaker list is forwarded as is; setSpeakerBottomTips copes with a null or empty
            // list inside it.
            setSpeakerBottomTips(speakerList.getSpeakers());
        } else {
            // 发言人列表为空，底部不显示tips
            setSpeakerBottomTips(Collections.emptyList());
        }
    }

    public final void setSpeakerBottomTips(List<ConfSpeaker> speakers) {
        // An empty name means no speaker tip; it stays empty for an empty list and is forced empty
        // while someone else is sharing.
        String speakerNames = "";
        if (speakers != null && !speakers.isEmpty()) {
            // 目前只显示Speaker列表中的第一个
            ConfSpeaker speaker = speakers.get(0);
            speakerNames = NameUtil.getName(speaker);
        }

        // This check runs after the name lookup, so while another participant shares, the tip is
        // cleared whoever is speaking.
        if (ConfShareUtil.isOtherSharing()) {
            speakerNames = "";
        }

        if (mInMeetingView != null) {
            // Speaker tips use type 1 and a width cap from getMaxWidthOfBottomTips, so a long name
            // is limited to that width.
            mInMeetingView.setBottomTipsParams(speakerNames, 1, getMaxWidthOfBottomTips());
        }
    }

    public final int getMaxWidthOfBottomTips(){
        // Width = screen short edge minus 236 dp in pixels. Example: a 1080 px short edge where
        // dp2px(236f) gives 708 results in 372 px. On a short edge below the dp amount the result
        // is negative.
        int screenShortSide = LayoutUtil.getScreenShortEdge(Utils.getResContext());
        int width = screenShortSide - DensityUtil.dp2px(236f);
        return width;
    }

    public final void handleSelfHandsStatusChanged(boolean isHandsUp) {
        HCLog.i(TAG, " handleSelfHandsStatusChanged " + isHandsUp);
        if (mInMeetingView != null) {
            // Only the view's hand button is updated; the hand-up tip that hosts see comes from
            // handleHandsUpChanged.
            mInMeetingView.updateHandsBtn(isHandsUp);
        }
    }

    public final void handleSelfRoleChanged(ConfRole confRole) {
        // Returns before ConfUIConfig.setChairMan, so with no view the stored chairman flag also
        // stays unchanged.
        if (mInMeetingView == null) {
            HCLog.e(TAG, "handleSelfRoleChanged mInMeetingView is null");
            return;
        }

        HCLog.i(TAG, " handleSelfRoleChanged confRole: " + confRole);

        // 主持人或联席主持人显示举手提示
        if (confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST) {
            // Hosts and co-hosts read the current hand-up info so that pending raised hands show
            // at once; other roles clear the type 3 tip instead.
            handleHandsUpChanged(NativeSDK.getConfStateApi().getConfHandupInfo());
            mInMeetingView.hideInMeetingTopDialog(DialogUsageType.MEETING_VOTE_TIPS);
        } else {
            mInMeetingView.setBottomTipsParams("", 3);
        }
        // 根据新角色更新资源不足提示，非主持人时主动关闭
        CommercialStatusType commercialStatusType = NativeSDK.getConfStateApi().getCommercialStatus();
        // In a webinar the resource prompt follows the role: a new host gets it from the current
        // commercial status, and a non-host has the dialog closed only when the status is
        // inactive.
        boolean isWebinar = (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR);
        if (confRole == ConfRole.ROLE_HOST) {
            if (isWebinar) {
                mInMeetingView.updateResourceInactivePromptStatus(
                        CommercialStatusType.COMMERCIAL_STATUS_ACTIVATE == commercialStatusType);
            }
        } else {
            // isChairMan still holds the previous role here because setChairMan runs below, so the
            // toast appears when a host with share lock on loses the host role. The text depends
            // on whether invite-to-share is supported, and it shows for 2000 ms centred.
            if (ConfUIConfig.getInstance().isChairMan() && ConfUIConfig.getInstance().isShareLocked()) {
                String content = NativeSDK.getConfStateApi().getConfSupportInviteShare() ?
                        Utils.getResContext().getString(R.string.hwmconf_unallow_share_success) :
                        Utils.getResContext().getString(R.string.hwmconf_unallow_share_success_nosupprot_inviteshare);
                mInMeetingView.showToast(content, 2000, Gravity.CENTER);
            }
            if (isWebinar && commercialStatusType == CommercialStatusType.COMMERCIAL_STATUS_INACTIVE) {
                mInMeetingView.dismissResourceInactivePromptDialog();
            }
        }
        // The stored flag is true only for ROLE_HOST; a co-host counts as not chairman.
        ConfUIConfig.getInstance().setChairMan(confRole == ConfRole.ROLE_HOST);
        // Runs after the flag is updated so the tip layout and share button that follow are drawn
        // for the new role.
        hideExtraDialog();
        initTipsLayout();
        initShareBtn();
    }

    public final void handleHandsUpChanged(ConfHandupInfo handupInfo) {
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        // Hand-up tips are only for host or co-host; for anyone else the event is dropped, and the
        // existing tip stays.
        boolean isSelfHost = (selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST);
        if (!isSelfHost) {
            return;
        }
        setHandsUpBottomTips(handupInfo);
    }

    public final void setHandsUpBottomTips(final ConfHandupInfo handupInfo) {
        int handupNum = 0;
        String handupName = "";
        // A null info or a count of 0 clears the type 3 tip and returns.
        if (handupInfo != null && handupInfo.getHandupCount() != 0) {
            handupNum = handupInfo.getHandupCount();
            handupName = NameUtil.getName(handupInfo.getHandupUserId());
            HCLog.i(TAG, " setHandsUpBottomTips num: " + handupNum + " name: " + SecurityUtils.maskName(handupName));
        } else {
            if (mInMeetingView != null) {
                mInMeetingView.setBottomTipsParams(handupName, 3);
            }
            HCLog.e(TAG, "handupInfo is null or handupInfo.getHandupCount() is 0");
            return;
        }

        if (mInMeetingView != null) {
            if (handupNum <= 0) {
                handupName = "";
            } else if (handupNum > 1) {
                handupName = String.format(
                        Locale.ROOT, Utils.getResContext().getString(R.string.hwmconf_hand_up_tips_two), handupNum);
            }
            mInMeetingView.setBottomTipsParams(handupName, 3,
                    handupNum > 1? ViewGroup.LayoutParams.WRAP_CONTENT :getMaxWidthOfBottomTips());
        }
    }

    public final void processInterpretBar() {
        if (mInMeetingView == null) {
            HCLog.i(TAG, "mInMeetingView is null");
            return;
        }

        // With no interpreter info the channel defaults to the original language, which hides the
        // bar.
        ConfSupportLanguageType listenChannel = ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
        if (interpreterInfo != null) {
            listenChannel = interpreterInfo.getListenChannel();
        }

        boolean isOnListeningState = listenChannel != ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        HCLog.i(TAG, "self listen channel: " + listenChannel);
        if (isOnListeningState) {
            LanguageModel language = LanguageManager.findLanguageByCode(listenChannel);
            // A language code LanguageManager does not know returns early and leaves the tip's
            // visibility as it was.
            if (language == null) {
                return;
            }
            // Custom languages pass their abbreviation as text; built-in ones pass null and rely
            // on the image id alone.
            mInMeetingView.setInterpretingTip(language.isCustom() ? language.getAbbreviation() : null, language.getInMeetingImageId());
            mInMeetingView.setInterpretingTipVisibility(View.VISIBLE);
        } else {
            mInMeetingView.setInterpretingTipVisibility(View.GONE);
        }
    }

    /**
     * Closes the QoS panel, popups and detail page so none of them stays open after a role change.
     */
    public final void hideExtraDialog() {
        if (mInMeetingView != null) {
            mInMeetingView.setQosVisibility(View.GONE);
            mInMeetingView.setPopupDialogHidden();
            mInMeetingView.setDetailPageVisibility(View.GONE);
        }
    }

    public final void initTipsLayout() {
        if (mInMeetingView != null) {
            // The recording view is refreshed first; the interpretation bar is redrawn only while
            // interpretation is open, otherwise it is hidden.
            mInMeetingView.setRecordingView();
            if (NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened()) {
                processInterpretBar();
            } else {
                mInMeetingView.setInterpretingTipVisibility(View.GONE);
            }
        }
    }

    public final void handleConfRoleChanged(ConfRole confRole) {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " handleConfRoleChanged mInMeetingView is null ");
            return;
        }

        HCLog.i(TAG, " handleConfRoleChanged confRole: " + confRole);

        // Only webinars rebuild the toolbar here; for other conference types this method only
        // logs.
        if (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR) {
            mInMeetingView.reloadToolbarMenu();
            // The argument is the negation of getMicState(), so the mic button gets the opposite
            // of the value the device API reports.
            mInMeetingView.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
            initCameraBtn();
            initAudienceJoinBtn();
            initShareBtn();
            initChatBtn();
            // Meeting info is redrawn only when the user can switch to audience, and the view is
            // rebuilt only when ConfUIConfig asks for a view switch.
            if (NativeSDK.getConfStateApi().getSelfCanSwitchToAudience()) {
                mInMeetingView.updateConfInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            }
            if (ConfUIConfig.getInstance().isNeedSwitchView()) {
                ConfRoleStrategyFactory.getStrategy().initView(mInMeetingView, false);
            }
            // Audience size is pushed again after the rebuild so the count does not stay empty or
            // stale for the new role.
            ShowAudienceSizeInfo showAudienceSizeInfo = NativeSDK.getConfStateApi().getAudienceSizeInfo();
            ConfRoleStrategyFactory.getStrategy().updateBeforeConfAudienceSize(mInMeetingView, showAudienceSizeInfo);
        }
    }

    @Override
    public void onChatPermissionChanged(ChatPermission chatPermission) {
        // The event value is not read; initChatBtn takes the chat state from ImChatManager and
        // PrivateChatManager instead.
        initChatBtn();
    }

    public final void handleConfLockStateChanged(boolean isLocked) {
        HCLog.i(TAG, " handleConfLockStateChanged " + isLocked);
        if (mInMeetingView != null) {
            // Locked shows the lock icon; unlocked removes it from the layout with GONE.
            mInMeetingView.updateLockImageVisibility(isLocked ? View.VISIBLE : View.GONE);
        }
    }

    public final void handleShareLockStateChanged(boolean isLock) {
        HCLog.i(TAG, " handleShareLockStateChanged isLock: " + isLock);
        if (mInMeetingView != null) {
            // Redraws the share button for the new lock state, then forces it enabled when the
            // share connection has already succeeded, overriding any disabled state set just
            // before.
            mInMeetingView.updateShareBtn(
                    NativeSDK.getConfShareApi().getSharingInfo().getIsSharing(), ConfShareUtil.checkShareButtonStatus());
            if (ShareConnectStatus.SHARE_CONNECTED_SUCCESS
                    == NativeSDK.getConfShareApi().getShareConnectStatus()) {
                mInMeetingView.setShareBtnEnable(true);
            }
        }
    }

    public final void handleBroadcastChangeNotify(int broadcastUserId, String broadcastName, int watchUserId) {
        HCLog.i(TAG, " handleBroadcastChangeNotify isBroadcast broadcastUserId: " +
                broadcastUserId + " broadcastName: " + SecurityUtils.maskName(broadcastName) + " watchUserId: " + watchUserId);

        if (mInMeetingView == null) {
            HCLog.e(TAG, " handleBroadcastChangeNotify mInMeetingView is null ");
            return;
        }

        // Audience members get no broadcast tip; everyone else gets a type 5 tip with the
        // broadcast user's name, while the strategy runs for every role.
        if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_AUDIENCE) {
            mInMeetingView.setBottomTipsParams(broadcastName, 5,getMaxWidthOfBottomTips());
        }
        ConfRoleStrategyFactory.getStrategy().handleBroadcastChanged(mInMeetingView);
    }

    public final void handleRollCallChangeNotify(int rollCalledUserId, String rollCalledName, int watchUserId) {
        HCLog.i(TAG, " handleRollCallChangeNotify isRollCalling rollCalledUserId: " +
                rollCalledUserId + " rollCalledName: " + SecurityUtils.maskName(rollCalledName) + " watchUserId: " + watchUserId);

        if (mInMeetingView == null) {
            HCLog.e(TAG, " handleRollCallChangeNotify mInMeetingView is null ");
            return;
        }

        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        // A missing self info counts as not self, so the tip names the called user.
        boolean isSelf = (selfConstantInfo != null && selfConstantInfo.getUserId() == rollCalledUserId);
        ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();

        // Audience members see no roll-call tip; the strategy below still runs for every role.
        if (confRole != ConfRole.ROLE_AUDIENCE) {
            handleRollCall(confRole, isSelf, rollCalledName);
        }
        ConfRoleStrategyFactory.getStrategy().handleRollCallChanged(mInMeetingView);
    }

    public final void handleRollCall(ConfRole confRole, boolean isSelf, String rollCalledName) {
        String bottomTipsStr;
        // Only others' roll calls produce a type 7 tip with the name filled into the
        // called-by-host string; a roll call of oneself leaves the tip unchanged.
        if (!isSelf) {
            bottomTipsStr = String.format(Utils.getResContext().getString(R.string.hwmconf_call_by_host),
                    StringUtil.formatContent(rollCalledName));
            mInMeetingView.setBottomTipsParams(bottomTipsStr, 7,getMaxWidthOfBottomTips());
        }
    }

    public final void handleAudienceInfoSizeChanged(ShowAudienceSizeInfo showAudienceSizeInfo) {
        if (mInMeetingView != null) {
            // The strategy is passed the size info as given; the callback has already filtered out
            // null.
            ConfRoleStrategyFactory.getStrategy().updateBeforeConfAudienceSize(mInMeetingView, showAudienceSizeInfo);
        }
    }

    public final void processAttendee(AttendeeList attendeeList) {
        // The invite bubble shows at most once per ConfUIConfig lifetime: skipped for P2P calls or
        // after it has been shown, and set as shown right after showing.
        if (mInMeetingView != null && attendeeList != null
            && !ConfUIConfig.getInstance().isP2PConf() && !ConfUIConfig.getInstance().isHasInviteBubbleShowed()) {
            int attendeeSize = attendeeList.getAttendeeSize();
            boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
            // Shown only when the host is the sole attendee; for example, a size of 2, or a
            // co-host alone, does not show it.
            if (attendeeSize == 1 && isHost) {
                HCLog.i(TAG, " processAttendee isHost and attendeeSize is 1");
                mInMeetingView.showParticipantInviteBubble();
                ConfUIConfig.getInstance().setHasInviteBubbleShowed(true);
            }
        }
    }

    public final void processOnlineAttendee(AttendeeList attendeeList) {
        // The strategy gets the list even when the view is null; the recall branch below checks
        // the view itself.
        ConfRoleStrategyFactory.getStrategy().processOnlineAttendee(mInMeetingView, attendeeList);
        // After a recall, the first online list starts one multi-stream scan for the current page
        // and clears the flag, so later lists do not scan again.
        if (ConfUIConfig.getInstance().isRecall() && mInMeetingView != null) {
            HCLog.i(TAG, " processOnlineAttendee now is Recall ");
            mInMeetingView.startMultiStreamScanRequest(mInMeetingView.getViewPageCurrentItem());
            ConfUIConfig.getInstance().setRecall(false);
        }
    }

    public final void setChatRemindMethod(int chatMessageRemindId) {
        // Bullet screen and chat bubble are exclusive; any other id, including an unknown stored
        // value, hides both.
        if (chatMessageRemindId == ChatMessageRemindType.BULLET_SCREEN.getId()) {
            mInMeetingView.setBulletScreenLayoutVisibility(View.VISIBLE);
            mInMeetingView.setBottomChatShow(false);
        } else if (chatMessageRemindId == ChatMessageRemindType.CHAT_BUBBLE.getId()) {
            mInMeetingView.setBulletScreenLayoutVisibility(View.GONE);
            mInMeetingView.setBottomChatShow(true);
        } else {
            mInMeetingView.setBulletScreenLayoutVisibility(View.GONE);
            mInMeetingView.setBottomChatShow(false);
        }
    }

    public final void handleConfDetailNotify(MeetingInfo meetingInfo) {
        HCLog.i(TAG, " handleConfDetailNotify ");
        // Nothing is logged or drawn when either the view or the info is null.
        if (mInMeetingView == null || meetingInfo == null) {
            return;
        }

        String customMsg = meetingInfo.getOpenCustomPara();
        if (!TextUtils.isEmpty(customMsg)) {
            // Only the length of the custom parameter is logged, never its content.
            HCLog.i(TAG, "CustomMsg size : " + customMsg.length());
        }
        mInMeetingView.updateConfInfo(meetingInfo);
        // Audio-only meetings also get the subject as the audio title; video meetings only get the
        // info update above.
        if (meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_AUDIO) {
            mInMeetingView.setAudioConfTitle(meetingInfo.getConfSubject());
        }
    }

    public final void handleLanguageInterpretationStatusChanged(boolean isLanguageInterpretationOpen) {
        if (mInMeetingView == null) {
            return;
        }
        if (isLanguageInterpretationOpen) {
            // The red dot is set on every open event, but the bubble shows only the first time,
            // because the reminded flag is set before the menu check and stays set even when no
            // bubble is shown.
            ConfUIConfig.getInstance().setShowInterpretRedDot(true);
            if (!ConfUIConfig.getInstance().isLanguageInterpretationReminded()) {
                ConfUIConfig.getInstance().setLanguageInterpretationReminded(true);
                if (isContainSimulInterpret()) {
                    mInMeetingView.showBubbleTips(Utils.getResContext().getString(
                            R.string.hwmconf_simultaneous_interpretation_in_multiple_language),
                            BubbleUsageType.LANGUAGE_INTERPRETATION);
                }
            }
        } else {
            // Closing clears the dot, hides the interpretation bar and removes any bubble that is
            // still showing.
            ConfUIConfig.getInstance().setShowInterpretRedDot(false);
            mInMeetingView.setInterpretingTipVisibility(View.GONE);
            mInMeetingView.hideBubbleTips();
        }
    }

    public final boolean isContainSimulInterpret() {
        if (mInMeetingView == null) {
            return false;
        }

        boolean isContain = false;
        // A new helper is built on each call to get the current more-menu items; the answer is
        // true only when that list holds the simultaneous-interpretation item.
        CommonHelperImpl helper = new CommonHelperImpl(mInMeetingView);
        List<PopWindowItem> moreItemList = helper.getMoreItemList();
        for (PopWindowItem item : moreItemList) {
            if (item.getId() == R.id.hwmconf_inmeeting_simul_interpret) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    public void initShareBtn() {
        HCLog.i(TAG, " initShareBtn ");
        if (mInMeetingView != null) {
            mInMeetingView.setShareBtnVisibility(View.VISIBLE);
            // Shows the button, redraws it from the live sharing state and enables it when the
            // share connection has succeeded; any other connection status only logs.
            mInMeetingView.updateShareBtn(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing(),
                    ConfShareUtil.checkShareButtonStatus());
            if (ShareConnectStatus.SHARE_CONNECTED_SUCCESS
                    == NativeSDK.getConfShareApi().getShareConnectStatus()) {
                mInMeetingView.setShareBtnEnable(true);
            } else {
                HCLog.i(TAG, " initShareBtn run else");
            }
        }
    }

    public void initAudienceJoinBtn() {
        HCLog.i(TAG, " initAudienceJoinBtn ");
        if (mInMeetingView != null) {
            boolean confIsAllowAudienceJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
            boolean confIsPaused = NativeSDK.getConfStateApi().getConfIsPaused();
            // Enabled only when audience join is allowed and the conference is not paused; for
            // example, allowed but paused disables it.
            mInMeetingView.updateAudienceJoinBtn(confIsAllowAudienceJoin && !confIsPaused);
        }
    }

    public void initChatBtn() {
        HCLog.i(TAG, " initChatBtn ");
        if (mInMeetingView != null) {
            // Enabling follows conference IM support, and the menu state follows whether self is
            // muted in private chat.
            mInMeetingView.setChatBtnEnable(ImChatManager.getInstance().isSupportConfIm());
            mInMeetingView.updateChatMenuStatus(PrivateChatManager.isSelfInMute());
        }
    }

    public void initCameraBtn() {
        HCLog.i(TAG, " initCameraBtn ");
        if (mInMeetingView != null) {
            // 无会议信息时按视频会议处理
            boolean isVideo = true;
            // With no meeting info the button is treated as video, so it stays visible; with info,
            // only CONF_MEDIA_VIDEO shows it.
            ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (confBaseInfo != null) {
                isVideo = confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            }
            if (isVideo){
                mInMeetingView.setCameraBtnVisibility(View.VISIBLE);
                mInMeetingView.updateCameraBtn(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
                // The camera button is visible but disabled while ConfUIConfig reports low video
                // bandwidth.
                mInMeetingView.setCameraBtnEnable(!ConfUIConfig.getInstance().isLowVideoBw());
            } else {
                mInMeetingView.setCameraBtnVisibility(View.GONE);
            }
        }
    }

    public void initChatMessageLayout(){
        if (mInMeetingView == null) {
            HCLog.e(TAG, " mInMeetingView is null ");
            return;
        }

        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        // Both the normal waiting room and audience waiting count as waiting here; either one, no
        // IM support or an encrypted call hides both chat displays.
        boolean isInWaitingRoom = (joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM || joinStatusType == JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING);
        HCLog.i(TAG, "isInWaitingRoom joinStatusType : " + joinStatusType);
        if (isInWaitingRoom || !ImChatManager.getInstance().isSupportConfIm()
            || ConfUIConfig.getInstance().isEncryptCall()) {
            mInMeetingView.setBulletScreenLayoutVisibility(View.GONE);
            mInMeetingView.setBottomChatShow(false);
        } else {
            // The stored remind choice is read with bullet screen as the default, so a user who
            // never picked one gets the bullet screen.
            int chatMessageRemindId = PreferenceUtils.read(
                    "mjet_preferences", "chat_message_remind",
                    ChatMessageRemindType.BULLET_SCREEN.getId(), mInMeetingView.getActivity());
            HCLog.i(TAG, "chatMessageRemindId: " + chatMessageRemindId);
            setChatRemindMethod(chatMessageRemindId);
        }
    }

    @Override
    public void onConfCloudLiveChanged(CloudLiveStatus cloudLiveStatus) {
        // The parent implementation runs before this class's view work.
        super.onConfCloudLiveChanged(cloudLiveStatus);

        HCLog.i(TAG, "onConfCloudLiveChanged:" + cloudLiveStatus);

        if (mInMeetingView == null) {
            HCLog.e(TAG, " onConfCloudLiveChanged mInMeetingView is null, return! ");
            return;
        }

        // Only CLOUD_LIVE_RUNNING shows the indicator; every other status hides it.
        mInMeetingView.setCloudLiveVisibility(cloudLiveStatus == CloudLiveStatus.CLOUD_LIVE_RUNNING ? View.VISIBLE : View.GONE);
    }
}
