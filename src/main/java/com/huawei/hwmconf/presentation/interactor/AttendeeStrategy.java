/*
 * Handles conference events for the attendee role by choosing which remote video to subscribe to
 * and at what resolution, moving the meeting view pager, and updating audience and waiting-room
 * controls. Handlers read live state from NativeSDK's conf-state API and window-switch flags from
 * ConfUIConfig. They then call RemoteViewWatchStrategy or the InMeetingView. Where item 0 of the
 * pager is a DataFragment, the first video page is item 1, so several handlers pick index 1 or 0
 * on that basis. The only state kept here is the last server multi-picture state, which decides
 * whether a start toast is shown; resetServerMultiPicState puts it back to STOP.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.presentation.view.fragment.GalleryVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Attendee implementation of ConfRoleStrategy; one instance carries the multi-picture state across
 * calls, so it should live as long as the meeting it serves.
 */
public class AttendeeStrategy implements ConfRoleStrategy {
    public static final String TAG = "AttendeeStrategy";
    // 画廊视频数目，加上自己，一个画廊最多展示4个视频
    public static final int SHOW_GALLERY_VIDEO_NUM = 3;

    /**
     * Last state passed to handleServerMultiPicChanged; starting at STOP means the first START
     * event always shows its toast.
     */
    public ServerMultiPicState serverMultiPicState = ServerMultiPicState.SERVER_MULTIPIC_STATE_STOP;

    /**
     * Re-subscribes video after a roll call: on the large-video page it asks for SMOOTH when the
     * window is switched and HIGH otherwise, and on the data page it always asks for HIGH. On any
     * other page it sends no watch request and only moves the pager.
     */
    @Override
    public void handleRollCallChanged(InMeetingView inMeetingView) {
        if (inMeetingView == null) {
            HCLog.w(TAG, " handleRollCallChanged inMeetingView is null ");
            return;
        }
        if (inMeetingView.getCurrentFragment() instanceof LargeVideoFragment) {
            boolean isWindowSwitched = ConfUIConfig.getInstance().isWindowSwitched();
            HCLog.i(TAG, " handleRollCallChanged currLargeVideo watchMode= 2 number= ");
            RemoteViewWatchStrategy.startWatchRequest(isWindowSwitched ? GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH : GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        } else if (inMeetingView.getCurrentFragment() instanceof DataFragment) {
            RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        } else {
            // Jumps to the first video page: item 1 when item 0 is the data page, else item 0.
            inMeetingView.setViewPageCurrentItem(inMeetingView.getFragmentItem(0) instanceof DataFragment ? 1 : 0);
        }
    }

    @Override
    public void handleSelfSpeakStateChanged(InMeetingView inMeetingView, boolean selfSpeaking) {
        HCLog.i(TAG, " handleSelfSpeakStateChanged " + selfSpeaking + " attendee do nothing ");
    }

    /**
     * The join button is enabled only when audience joining is allowed and the conference is not
     * paused. For example, allowed true and paused true disables the button, while the watch tips
     * still receive both flags.
     */
    @Override
    public void handleAllowAudienceJoinStateChanged(InMeetingView inMeetingView, boolean isAllowJoin) {
        HCLog.i(TAG, " handleAllowAudienceJoinStateChanged isAllow: " + isAllowJoin);
        if (inMeetingView != null) {
            boolean confIsPaused = NativeSDK.getConfStateApi().getConfIsPaused();
            inMeetingView.updateAudienceJoinBtn(isAllowJoin && !confIsPaused);
            inMeetingView.updateConfInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            inMeetingView.updateAudienceWatchTips(isAllowJoin, confIsPaused);
        }
    }

    /**
     * Same join-button rule as the allow-join handler, but paused comes from the event and
     * allow-join is read from the SDK; watch tips are refreshed only when the local role is not
     * audience.
     */
    @Override
    public void handleWebinarStateChanged(InMeetingView inMeetingView, boolean isPaused) {
        HCLog.i(TAG, " handleWebinarStateChanged isPaused: " + isPaused);
        if (inMeetingView != null) {
            boolean isAllowJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
            inMeetingView.updateAudienceJoinBtn(isAllowJoin && !isPaused);
            if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_AUDIENCE) {
                inMeetingView.updateAudienceWatchTips(isAllowJoin, isPaused);
            }
        }
    }

    @Override
    public void handleLayoutTypeChanged(InMeetingView inMeetingView, AudienceLayoutType layoutType) {
        HCLog.i(TAG, " handleLayoutTypeChanged " + layoutType + " attendee do nothing ");
    }

    @Override
    public void startData(InMeetingView inMeetingView) {
        if (inMeetingView != null) {
            // The pager is switched before item 0 is selected and the index refreshed, so that
            // both steps apply to the switched page set.
            inMeetingView.switchViewPage(2);
            inMeetingView.setViewPageCurrentItem(0);
            inMeetingView.refreshPageIndex(0);
            // Orientation follows the sensor while data is shown.
            inMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void stopData(InMeetingView inMeetingView) {
        if (inMeetingView != null) {
            inMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // Read before switchViewPage(0), because the switch changes which fragment is current.
            boolean isLargeVideo = inMeetingView.getCurrentFragment() instanceof LargeVideoFragment;
            inMeetingView.switchViewPage(0);
            if (isLargeVideo) {
                inMeetingView.setViewPageCurrentItem(0);
            }
            // Refreshes the index with whatever item is current after the switch, which is 0 only
            // if the large-video page was current.
            inMeetingView.refreshPageIndex(inMeetingView.getViewPageCurrentItem());
        }
    }

    /**
     * Same resolution and pager choice as handleRollCallChanged, applied when the broadcast target
     * changes.
     */
    @Override
    public void handleBroadcastChanged(InMeetingView inMeetingView) {
        if (inMeetingView == null) {
            HCLog.w(TAG, " handleBroadcastChanged inMeetingView is null ");
            return;
        }

        if (inMeetingView.getCurrentFragment() instanceof LargeVideoFragment) {
            boolean isWindowSwitched = ConfUIConfig.getInstance().isWindowSwitched();
            HCLog.i(TAG, " handleBroadcastChanged currLargeVideo watchMode= 2 number= ");
            RemoteViewWatchStrategy.startWatchRequest(isWindowSwitched ? GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH : GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        } else if (inMeetingView.getCurrentFragment() instanceof DataFragment) {
            RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        } else {
            inMeetingView.setViewPageCurrentItem(inMeetingView.getFragmentItem(0) instanceof DataFragment ? 1 : 0);
        }
    }

    @Override
    public void handleServerMultiPicChanged(ServerMultiPicState serverMultiPicState, InMeetingView inMeetingView) {
        if (inMeetingView == null) {
            HCLog.w(TAG, " handleServerMultiPicChanged inMeetingView is null ");
            return;
        }
        // START case: large-video page clears the window-switch flag and asks for HIGH. The data
        // page asks for the max speaker at HIGH when the share window is switched, otherwise FUZZ,
        // and uses a data-specific toast text. Any other page clears the flag, subscribes to an
        // empty list and moves the pager.
        if (serverMultiPicState == ServerMultiPicState.SERVER_MULTIPIC_STATE_START) {
            String toastMessage = Utils.getResContext().getString(R.string.hwmconf_multi_server_avc_start);
            if (inMeetingView.getCurrentFragment() instanceof LargeVideoFragment) {
                HCLog.i(TAG, " handleServerMultiPicChanged startWatchRequest");
                ConfUIConfig.getInstance().setWindowSwitched(false);
                // 下发订阅大流 非共享场景修改成高清分辨率
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            } else if (inMeetingView.getCurrentFragment() instanceof DataFragment) {
                boolean isShareWindowSwitched = ConfUIConfig.getInstance().isShareWindowSwitched();
                // 下发共享时订阅大流 共享窗口全屏修改成高清 共享小窗模糊分辨率
                RemoteViewWatchStrategy.startMaxSpeakerWatchRequest(isShareWindowSwitched ? GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH : GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
                toastMessage = Utils.getResContext().getString(R.string.hwmconf_multi_server_avc_start_in_data_conf);
            } else {
                ConfUIConfig.getInstance().setWindowSwitched(false);
                // 下发订阅纯音频
                NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
                inMeetingView.setViewPageCurrentItem(inMeetingView.getFragmentItem(0) instanceof DataFragment ? 1 : 0);
            }
            // The toast appears only on a transition. For example, STOP then START shows it, but a
            // second START in a row does not.
            if (this.serverMultiPicState != serverMultiPicState) {
                inMeetingView.showToast(toastMessage, Toast.LENGTH_LONG, Gravity.CENTER);
            }
        } else {
            // Every non-START state shows the cancel toast, without comparing against the stored
            // state.
            String toastMessage = Utils.getResContext().getString(R.string.hwmconf_multi_server_avc_cancel);
            inMeetingView.showToast(toastMessage, Toast.LENGTH_LONG, Gravity.CENTER);
        }
        // Stored after the toast decision so the comparison above sees the previous value.
        this.serverMultiPicState = serverMultiPicState;
    }

    @Override
    public void resetServerMultiPicState() {
        this.serverMultiPicState = ServerMultiPicState.SERVER_MULTIPIC_STATE_STOP;
    }

    @Override
    public boolean isNeedSwitchToGalleryLayout() {
        // Attendees always ask for the gallery layout.
        return true;
    }

    /**
     * Expects a non-null view. It uses the same resolution choice as the roll-call handler, but
     * leaves the pager alone when the page is neither large video nor data.
     */
    @Override
    public void handleFreeConfMode(InMeetingView inMeetingView) {
        if (inMeetingView.getCurrentFragment() instanceof LargeVideoFragment) {
            boolean isWindowSwitched = ConfUIConfig.getInstance().isWindowSwitched();
            RemoteViewWatchStrategy.startWatchRequest(isWindowSwitched ? GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH : GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        } else if (inMeetingView.getCurrentFragment() instanceof DataFragment) {
            RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        }
    }

    @Override
    public void processOnlineAttendee(InMeetingView inMeetingView, AttendeeList attendeeAllSet) {
        if (inMeetingView == null) {
            HCLog.w(TAG, " processOnlineAttendee inMeetingView is null ");
            return;
        }
        if (attendeeAllSet == null) {
            HCLog.w(TAG, " processOnlineAttendee attendeeSet is empty ");
            return;
        }

        // A list without attendee infos counts as zero attendees rather than failing.
        int attendeeCount = attendeeAllSet.getAttendeeInfos() == null ? 0 : attendeeAllSet.getAttendeeInfos().size();

        // Publishes the attendee count before any pager work, so listeners get it even when the
        // gallery is cleared.
        ConfMsgHandler.getInstance().noticeDataChange(400009, attendeeCount);

        // With fewer than 3 attendees, for example 2, the gallery gets an empty page list. From 3
        // upward the attendee list is split into pages by the FOUR_VIDEO_CONTAINS_SELF strategy.
        if (attendeeCount < SHOW_GALLERY_VIDEO_NUM) {
            HCLog.i(TAG, " processOnlineAttendee attendee num is < " + SHOW_GALLERY_VIDEO_NUM);
            inMeetingView.refreshViewPager(Collections.emptyList(), GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF);
            inMeetingView.refreshPageIndex(inMeetingView.getViewPageCurrentItem());
            return;
        }

        GalleryVideoMode mode = GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF;
        // The result may be null; only the log below is guarded, and the list is passed to
        // refreshViewPager as returned.
        List galleryVideoPagerList = GalleryVideoStrategyFactory.getStrategy(mode).getGalleryVideoPagerEntities(attendeeAllSet.getAttendeeInfos());
        if (galleryVideoPagerList != null) {
            HCLog.i(TAG, " processOnlineAttendee divide pagers mGalleryVideoPagerList number : " + galleryVideoPagerList.size());
        }
        inMeetingView.refreshViewPager(galleryVideoPagerList, mode);
        // Refreshed after the pager rebuild because the page count, and so the valid indices, may
        // have changed.
        inMeetingView.refreshPageIndex(inMeetingView.getViewPageCurrentItem());
    }

    @Override
    public void updateBeforeConfAudienceSize(InMeetingView inMeetingView, ShowAudienceSizeInfo showAudienceSizeInfo) {
        if (inMeetingView != null) {
            // showAudienceSizeInfo is dereferenced without a null check, so callers must pass a
            // value.
            inMeetingView.updateWaitingAudienceSize(showAudienceSizeInfo.getActualAudienceSize());
            inMeetingView.updateAudienceWatchTips(NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin(), NativeSDK.getConfStateApi().getConfIsPaused());
        }
    }

    /**
     * Builds the first layout. With no join status it does nothing, and in a waiting-room status
     * it builds the waiting page. Otherwise it creates gallery pages from the SDK's video attendee
     * list.
     */
    @Override
    public void initView(InMeetingView inMeetingView, boolean isShareJoin) {
        HCLog.i(TAG, " initView isWatch: " + isShareJoin);
        if (inMeetingView == null) {
            HCLog.e(TAG, " initView mInMeetingView is null ");
            return;
        }

        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        if (joinStatusType == null) {
            HCLog.e(TAG, " joinStatusType is null.");
            return;
        }
        HCLog.i(TAG, "isInWaitingRoom joinStatusType : " + joinStatusType.getDescription());
        if (joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM || joinStatusType == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF) {
            refreshWholePageByJoinStatus(inMeetingView, joinStatusType);
        } else {
            List<AttendeeInfo> attendeeAllSet = NativeSDK.getConfStateApi().getVideoAttendeeList();
            // The SDK list is used directly, so it must not be null here.
            int currentAttendeeSize = attendeeAllSet.size();

            HCLog.i(TAG, " currentAttendeeSize = " + currentAttendeeSize);

            // Unlike processOnlineAttendee, this path passes null rather than an empty list and
            // returns without refreshing the page index.
            if (currentAttendeeSize < SHOW_GALLERY_VIDEO_NUM) {
                HCLog.i(TAG, " processOnlineAttendee attendee num is < " + SHOW_GALLERY_VIDEO_NUM);
                inMeetingView.initViewPager(null, GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF);
                return;
            }
            GalleryVideoMode mode = GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF;
            List galleryVideoPagerList = GalleryVideoStrategyFactory.getStrategy(mode).getGalleryVideoPagerEntities(attendeeAllSet);
            inMeetingView.initViewPager(galleryVideoPagerList, mode);
            // When joining through a share, the view lands on item 1 if someone else is already
            // sharing, else item 0.
            if (isShareJoin) {
                inMeetingView.setViewPageCurrentItem(ConfShareUtil.isOtherSharing() ? 1 : 0);
            }
            inMeetingView.refreshPageIndex(inMeetingView.getViewPageCurrentItem());
        }
    }

    /**
     * Switches the whole screen to the waiting-room view or the before-conference waiting view.
     * Any status other than JOIN_STATUS_WAITINGROOM takes the before-conference branch, which also
     * hides the exit button. It then resets the index to 0, shows the waiting toolbar and hides
     * the bullet-screen, rotate, breakout and subtitle controls.
     */
    public final void refreshWholePageByJoinStatus(InMeetingView inMeetingView, JoinStatusType joinStatusType) {
        inMeetingView.updateMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
        if (joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            inMeetingView.switchOnlyAttendeeWaitingRoom();
        } else {
            inMeetingView.setExitBtnVisibility(View.GONE);
            inMeetingView.switchOnlyAttendeeWaitingBeforeConf();
        }
        inMeetingView.refreshPageIndex(0);
        inMeetingView.switchAttendeeWaitingBeforeConfOrWaitingRoomToolbar(true);
        inMeetingView.setBulletScreenLayoutVisibility(View.GONE);
        inMeetingView.setRotateScreenVisibility(View.GONE);
        inMeetingView.setBreakoutBtnVisibility(View.GONE);
        inMeetingView.setSubtitleComponentVisibility(View.GONE);
    }

    @Override
    public void restoreView(InMeetingView inMeetingView) {
        HCLog.i(TAG, "enter restoreView ");
        if (inMeetingView == null) {
            HCLog.e(TAG, " restoreView mInMeetingView is null ");
            return;
        }
        BaseFragment curFragment = inMeetingView.getCurrentFragment();
        if (curFragment == null) {
            HCLog.i(TAG, "restoreView curFragment == null ");
            return;
        }
        int pageCount = inMeetingView.getViewPageItemCount();
        // Clamps the saved index to the last page. For example, saved 5 with 3 pages gives 2; with
        // 0 pages the result is -1, which isNeedRestore does not treat as page 0 or 1.
        int curPageIndex = Math.min(ConfUIConfig.getInstance().getRestorePageIndex(), pageCount - 1);
        boolean isNeedRestore = isNeedRestore(inMeetingView, curPageIndex);
        if (isNeedRestore) {
            HCLog.i(TAG, " restoreSvcView ");
            curFragment.restoreView();
        }
    }

    /**
     * Waiting-room statuses rebuild the whole page; every other join status shows the large video
     * alone.
     */
    @Override
    public void switchVideoView(InMeetingView inMeetingView) {
        HCLog.i(TAG, " switchVideoView ");
        if (inMeetingView != null) {
            JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
            if (joinStatusType == null) {
                HCLog.e(TAG, " joinStatusType is null.");
                return;
            }
            HCLog.i(TAG, "isInWaitingRoom joinStatusType : " + joinStatusType.getDescription());
            if (joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM || joinStatusType == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF) {
                refreshWholePageByJoinStatus(inMeetingView, joinStatusType);
            } else {
                inMeetingView.switchOnlyLargeVideo();
            }
        }
    }

    @Override
    public void createVideoFloatWindow(Constants.ViewType viewType) {
        HCLog.i(TAG, " createVideoFloatWindow viewType: " + viewType);
        // Uses the application context from Utils, so the window can be created without an
        // activity reference.
        FloatWindowsManager.getInstance().createVideoFloatWindow(Utils.getApp(), true, true, viewType);
    }

    /**
     * True when the current fragment is a data or gallery fragment, when the index is 0, or when
     * the index is 1 and item 0 is the data page. For example, index 2 with a large-video fragment
     * current returns false, so restoreView skips the restore.
     */
    public final boolean isNeedRestore(InMeetingView inMeetingView, int pageIndex) {
        if (inMeetingView == null) {
            HCLog.i(TAG, " isNeedRestore inMeetingView is null ");
            return false;
        }
        BaseFragment curFragment = inMeetingView.getCurrentFragment();
        boolean isNeedRestore =
                curFragment instanceof DataFragment
                        || (inMeetingView.getFragmentItem(0) instanceof DataFragment && pageIndex == 1)
                        || pageIndex == 0
                        || curFragment instanceof GalleryVideoFragment;
        if (!isNeedRestore) {
            HCLog.i(TAG, " isNeedRestore curFragment else");
        }
        return isNeedRestore;
    }
}
