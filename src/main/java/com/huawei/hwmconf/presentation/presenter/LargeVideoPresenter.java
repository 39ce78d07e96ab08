/*
 * Drives the large-video screen of a conference: it keeps a large window and a small window filled
 * with the right remote or local video, avatar, name label and loading spinner. Native SDK
 * callbacks, numbered ConfMsgHandler messages and EventBus events feed into the inherited display
 * strategy as factor events. The strategy reports back through onDisplayModeChanged, and updateUI
 * compares the previous and current layered modes so it only rebuilds what changed. Watch requests
 * depend on whether more than one video attendee is online, tracked by isAttendeeCountOnlyOne.
 * addListener runs at the end of onCreateView and removeListener at the end of onDestroyView, so
 * every subscription here lives between those two calls.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hwmbiz.eventbus.HeadPortraitUpdatePath;
import com.huawei.hwmbiz.virtualbackground.VirtualBackgroundManager;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.eventbus.ExperienceConfVideoPlayEvent;
import com.huawei.hwmconf.presentation.eventbus.ExperienceConfVideoUrlChangedState;
import com.huawei.hwmconf.presentation.eventbus.LocalScreenShareState;
import com.huawei.hwmconf.presentation.eventbus.SpeakerState;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.eventbus.VideoPlayerTipClickState;
import com.huawei.hwmconf.presentation.interactor.DisplayModeChangeCallBack;
import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategy;
import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategyImpl;
import com.huawei.hwmconf.presentation.interactor.RemoteViewWatchStrategy;
import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmconf.presentation.model.LargeViewDisplayMode;
import com.huawei.hwmconf.presentation.model.WatchInfoModel;
import com.huawei.hwmconf.presentation.util.ConfViewUtils;
import com.huawei.hwmconf.presentation.util.ServerMultiPicUtil;
import com.huawei.hwmconf.presentation.view.LargeVideoView;
import com.huawei.hwmconf.presentation.view.component.experienceconf.ExperienceConfVideoManager;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.TimerUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * It observes ConfMsgHandler messages through viewDataChanged and receives computed layouts
 * through onDisplayModeChanged; the mode changes themselves come from mDisplayStrategy, which this
 * class only feeds with events.
 */
public class LargeVideoPresenter extends BaseFragmentPresenter implements IViewDataObserver, DisplayModeChangeCallBack {
    public static final String TAG = LargeVideoPresenter.class.getSimpleName();

    /**
     * Works as an edge detector for the attendee count. It starts true and turns false once the
     * count reaches 2 in initViews or handleOnlineAttendeeUpdate, so the scan request fires only
     * on the step from one to two or more. It is set back to true on rejoin, in a one-person
     * waiting room, when the count drops to exactly 1, or when the speaker stops being an audience
     * member.
     */
    public boolean isAttendeeCountOnlyOne = true;

    /**
     * Pending delayed check for the local spinner; null when none is scheduled, and each start
     * replaces the previous one.
     */
    public TimerUtil mLocalProcessCircleTimer = null;

    /**
     * Same as the local timer but for the remote major view; it is managed only by the start/stop
     * remote methods.
     */
    public TimerUtil mRemoteProcessCircleTimer = null;

    public LargeVideoView mLargeVideoView;

    /**
     * One rotation animator per SurfaceView whose spinner is showing; an entry is added when the
     * spinner first appears and removed when it is hidden, so a later show builds a fresh
     * animator.
     */
    public Map<SurfaceView, ObjectAnimator> mAnimatorMap = new HashMap<>();

    /**
     * Holds the audience speaker picked in onSpeakerListChanged. It is reset to 0 whenever the
     * main video user changes, and addRemoteAvatar falls back to it when the major video user id
     * is 0.
     */
    public int mRemoteAudienceSpeakerUserId = 0; // 保存观众发言人的用户ID

    /**
     * Read once in onCreate; resetLocalViewSizeByOrientation swaps this with defaultViewHeight in
     * landscape.
     */
    public int defaultViewWidth;

    public int defaultViewHeight;

    /**
     * Container that addLocalVideo last placed the local surface in. updateLocalVideoContainer
     * moves the surface back here, and onDestroyView hides the surface only if it still sits here.
     */
    public ViewGroup localVideoContainer;

    /**
     * 会议事件回调函数
     *
     */
    public ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR reason, String message, ConfEndInfo info) {
            // Any experience-video playback is reset when the conference ends.
            mLargeVideoView.resetPlayVideo();
        }

        @Override
        public void onStartReJoinConfNotify(LeaveConfMode leaveConfMode) {
            // A rejoin restores the single-attendee state, so the next count of two or more
            // triggers a fresh scan request.
            isAttendeeCountOnlyOne = true;
        }

        @Override
        public void onNoStreamLeaveConfNotify() {

        }

    };


    /**
     * 本地视频
     *
     */
    public VideoInfoNotifyCallback mLocalVideoInfoNotifyCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoIsMuteChanged(int userId, boolean isMute, AudioState audioState) {
            HCLog.i(TAG, " LocalBigVideo onVideoIsMuteChanged userId: " + userId + " isMute: " + isMute);
            // Mute and name changes of the local stream only refresh the bottom-left label; they
            // do not go through the display strategy.
            setLargeVideoInfoWhenDisplayModeUpdate();
        }

        @Override
        public void onVideoNameChanged(int userId, String name) {
            String displayName = NameUtil.getName(userId);
            HCLog.i(TAG, " LocalBigVideo onVideoNameChanged userId: " + userId + " name: "
                    + SecurityUtils.maskName(displayName));
            setLargeVideoInfoWhenDisplayModeUpdate();
        }

        @Override
        public void onVideoIsLoadingChanged(int userId, boolean isProcess) {
            HCLog.i(TAG, " LocalVideo onVideoIsLoadingChanged userId: " + userId + " isProcess: " + isProcess);
            // A loading flag from the SDK starts the 10-second spinner timer, and a cleared flag
            // hides the spinner at once.
            updateLocalProcessCircleLayout(isProcess);
        }

        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            HCLog.i(TAG, " LocalVideo onVideoHasCameraStreamChanged userId: " + userId + " streamType: " + streamType);
            if (mDisplayStrategy != null) {
                // Local events pass null as the user id, while the remote callbacks below pass the
                // reporting user's id.
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_COVER_IMAGE_CHANGED, null);
            }
        }
    };

    /**
     * 远端视频
     *
     */
    public VideoInfoNotifyCallback mMajorVideoInfoNotifyCallback = new VideoInfoNotifyCallback() {

        @Override
        public void onVideoNameChanged(int userId, String name) {
            String displayName = NameUtil.getName(userId);
            HCLog.i(TAG, " RemoteBigVideo onVideoNameChanged userId: " + userId + " name: "
                    + SecurityUtils.maskName(displayName));
            if (mDisplayStrategy != null) {
                // The remote name is not written to the label here; the strategy recomputes the
                // mode and updateUI then refreshes the label.
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_REMOTE_NAME_CHANGED, userId);
            }
        }

        @Override
        public void onVideoIsMuteChanged(int userId, boolean isMute, AudioState audioState) {
            HCLog.i(TAG, " RemoteBigVideo onVideoIsMuteChanged userId: " + userId + " isMute: " + isMute);
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_REMOTE_MUTE_CHANGED, userId);
            }
        }

        @Override
        public void onVideoIsLoadingChanged(int userId, boolean isProcess) {
            HCLog.i(TAG, " RemoteBigVideo onVideoIsLoadingChanged userId: " + userId + " isProcess: " + isProcess);
            // Unlike the local path, there is no cloud-surface check, so remote spinner updates
            // always run.
            updateRemoteProcessCircleLayout(isProcess);
        }

        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            HCLog.i(TAG, " RemoteBigVideo onVideoHasCameraStreamChanged userId: " + userId + " streamType: " + streamType);
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_COVER_IMAGE_CHANGED, userId);
            }
        }

    };

    /**
     * 会控状态回调函数
     *
     */
    public ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        /**
         * 与会者列表变化通知
         *
         */
        @Override
        public void onVideoAttendeeListChanged(AttendeeList attendeeList) {
            // 等待室只有一个人 是需要 startLocalWatchRequest
            if (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM &&
                    attendeeList != null && attendeeList.getAttendeeInfos() != null && attendeeList.getAttendeeInfos().size() == 1) {
                // Only a waiting-room state with exactly one listed attendee sets the flag; any
                // other list leaves it unchanged.
                isAttendeeCountOnlyOne = true;
            }
        }

        /**
         * 主视频源用户ID变更通知
         *
         */
        @Override
        public void onMainVideoUserIdChanged(int userId) {
            HCLog.i(TAG, " OnMainVideoUserIdChanged userId: " + userId);
            if (mDisplayStrategy != null) {
                // Clears the saved audience speaker so the new main video source takes over the
                // avatar in addRemoteAvatar.
                mRemoteAudienceSpeakerUserId = 0;
                // 远端视频源变化
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_WATCH_NOTIFY, userId);
            }
        }

        /**
         * 主讲人列表更新通知
         *
         */
        @Override
        public void onSpeakerListChanged(SpeakerList speakerList) {
            // Handled only when the sole video attendee is the local user.
            // getAudienceSpeakerUserId returns -1 when no speaker is an audience member, which
            // sets the speaker-audience flag to false. For example, a speaker list whose only
            // audience member has id 7 sets the flag to true and saves 7.
            if (isOnlyMyselfOnline()) {
                int mSpeakerAudienceUserId = getAudienceSpeakerUserId(speakerList);
                ConfUIConfig.getInstance().setSpeakerAudience(mSpeakerAudienceUserId != -1);
                // The config flag has already been updated above, so this check reads the value
                // just set.
                if (mDisplayStrategy != null && ConfUIConfig.getInstance().isSpeakerAudience()) {
                    mRemoteAudienceSpeakerUserId = mSpeakerAudienceUserId;
                    mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_RTC_SPEAK_AUDIENCE_STATUS_CHANGED,
                            mSpeakerAudienceUserId);
                }
            }
        }

        /**
         * 服务器合屏状态变化通知
         *
         */
        @Override
        public void onServerMultiPicChanged(ServerMultiPicInfo serverMultiPicInfo) {
            // The parent handler runs first; the null check below applies only to this class's own
            // work.
            super.onServerMultiPicChanged(serverMultiPicInfo);
            HCLog.i(TAG, "onServerMultiPicChanged in LargeVideoPresenter");
            if (serverMultiPicInfo == null) {
                HCLog.e(TAG, "serverMultiPicInfo is null");
                return;
            }

            // Other multi-picture states leave the window-switch flag untouched.
            if (serverMultiPicInfo.getServerMultiPicState() == ServerMultiPicState.SERVER_MULTIPIC_STATE_START) {
                // 合屏时重置为非切屏状态
                ConfUIConfig.getInstance().setWindowSwitched(false);
                if (mDisplayStrategy != null) {
                    // Passes -1 as the user id because the switch is reset rather than toggled by
                    // a user click.
                    mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_WINDOW_SWITCH, -1);
                }
            }
        }
    };

    public LargeVideoPresenter(LargeVideoView largeVideoView) {
        HCLog.i(TAG, " new " + this);
        this.mLargeVideoView = largeVideoView;
    }

    /**
     * Purges and cancels the pending task and drops the reference; it does nothing when no timer
     * is pending.
     */
    public final void stopLocalProcessCircleTimer() {
        HCLog.i(TAG, " enter stopLocalProcessCircleTimer ");
        if (mLocalProcessCircleTimer != null) {
            mLocalProcessCircleTimer.purge();
            mLocalProcessCircleTimer.cancel();
            mLocalProcessCircleTimer = null;
        }
    }

    /**
     * Any previous timer is stopped first, so only one delayed check is ever pending. After 10000
     * ms it reads the SDK loading state again, so the spinner appears only if loading is still
     * going on. For example, if loading starts at 0 s and ends at 4 s, the stop call cancels the
     * task and no spinner is shown.
     */
    public final void startLocalProcessCircleTimer() {
        HCLog.i(TAG, " enter startLocalProcessCircleTimer ");
        stopLocalProcessCircleTimer();
        mLocalProcessCircleTimer = new TimerUtil("process_circle");
        // 超过10s 转菊花处理
        mLocalProcessCircleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer's thread, and the view work has to happen on the main
                // thread.
                HwmContext.getInstance().runOnMainThread(() -> {
                    boolean localVideoIsLoading = NativeSDK.getConfStateApi().getLocalVideoIsLoading();
                    showOrHideLoadingBar(NativeSDK.getRenderApi().getLocalView(), localVideoIsLoading);
                });
            }
        }, 10000L);

    }

    public final void stopRemoteProcessCircleTimer() {
        HCLog.i(TAG, " enter stopRemoteProcessCircleTimer ");
        if (mRemoteProcessCircleTimer != null) {
            mRemoteProcessCircleTimer.purge();
            mRemoteProcessCircleTimer.cancel();
            mRemoteProcessCircleTimer = null;
        }
    }

    /**
     * Mirrors startLocalProcessCircleTimer but reads the major video user id when the timer fires,
     * not when it is scheduled, so a source change during the 10 s is taken into account.
     */
    public final void startRemoteProcessCircleTimer() {
        HCLog.i(TAG, " enter startRemoteProcessCircleTimer ");
        stopRemoteProcessCircleTimer();
        mRemoteProcessCircleTimer = new TimerUtil("process_circle");
        // 超过10s 转菊花处理
        mRemoteProcessCircleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                HwmContext.getInstance().runOnMainThread(() -> {
                    int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
                    boolean remoteVideoIsLoading = NativeSDK.getConfStateApi().getVideoIsLoadingByUserId(userId, true);
                    showOrHideLoadingBar(NativeSDK.getRenderApi().getRemoteMajorView(), remoteVideoIsLoading);
                });
            }
        }, 10000L);
    }

    /**
     * 本地视频转菊花处理逻辑
     *
     */
    public void updateLocalProcessCircleLayout(boolean isProcess) {
        HCLog.i(TAG, " updateLocalProcessCircleLayout isProcess: " + isProcess);
        // While the cloud surface view is shown, local spinner changes are ignored entirely,
        // including hiding.
        if (VirtualBackgroundManager.getInstance().isShowCloudSurfaceView()) {
            return;
        }

        if (isProcess) {
            startLocalProcessCircleTimer();
        } else {
            stopLocalProcessCircleTimer();
            showOrHideLoadingBar(NativeSDK.getRenderApi().getLocalView(), false);
        }
    }

    /**
     * 远端视频转菊花处理逻辑
     *
     */
    public void updateRemoteProcessCircleLayout(boolean isProcess) {
        HCLog.i(TAG, " updateRemoteProcessCircleLayout isProcess: " + isProcess);
        if (isProcess) {
            startRemoteProcessCircleTimer();
        } else {
            stopRemoteProcessCircleTimer();
            showOrHideLoadingBar(NativeSDK.getRenderApi().getRemoteMajorView(), false);
        }
    }

    /**
     * 工具栏显示与隐藏
     *
     */
    public final void onToolbarVisibilityChanged(boolean isVisible){
        if(mLargeVideoView == null){
            return;
        }

        mLargeVideoView.updateNamePosition(isVisible);
        //小窗口没有被拖动时，跟随正常规则显示
        if (!mLargeVideoView.isSmallWindowDragged()) {
            mLargeVideoView.resetLocalViewLayoutPosition();
        }
    }

    /**
     * 显示或隐藏加载图标
     *
     */
    public final void showOrHideLoadingBar(SurfaceView surfaceView, boolean isShow) {
        HCLog.i(TAG, " showOrHideLoadingBar start: surfaceView = " + surfaceView + ", show = " + isShow);

        // Validation has to pass before the grandparent is cast to ViewGroup below.
        if (!ConfViewUtils.validateViewForShowOrHideLoadingBar(surfaceView)) {
            return;
        }
        // 加载图标位于视频父布局的上一层
        ViewGroup boxContainer = (ViewGroup) surfaceView.getParent().getParent();
        for (int i = 0; i < boxContainer.getChildCount(); i++) {
            View view = boxContainer.getChildAt(i);
            if (view instanceof ImageView) {
                view.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (isShow) {
                    if (mAnimatorMap.containsKey(surfaceView)) {
                        ObjectAnimator animator = mAnimatorMap.get(surfaceView);
                        animator.start();
                    } else {
                        //没有则创建
                        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
                        animator.setRepeatCount(ObjectAnimator.INFINITE);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.setDuration(2000);
                        animator.start();
                        mAnimatorMap.put(surfaceView, animator);
                    }
                } else {
                    if (mAnimatorMap.containsKey(surfaceView)) {
                        ObjectAnimator animator = mAnimatorMap.get(surfaceView);
                        animator.cancel();
                        mAnimatorMap.remove(surfaceView);
                    }
                }
                break;
            }
        }
    }

    /**
     * Prepares the large view and returns true only when two or more video attendees are counted,
     * which tells onCreateView that a scan request is due. It returns false early when video
     * rendering is not initialised or no view is attached.
     */
    public final boolean initViews() {
        HCLog.i(TAG, " enter initViews ");
        if (!RenderManager.getIns().isVideoInit()) {
            HCLog.e(TAG, "video is not init");
            return false;
        }
        if (mLargeVideoView == null) {
            return false;
        }
        boolean canStartWatchRequest = false;
        int attendCount = getAttendCount();
        HCLog.i(TAG, "initViews attendCount : " + attendCount + " mDisplayStrategy : "
                + mDisplayStrategy);
        if (attendCount >= 2) {
            isAttendeeCountOnlyOne = false;
            canStartWatchRequest = true;
        }

        // With a single attendee only the local stream is watched, at high resolution.
        if (isAttendeeCountOnlyOne) {
            RemoteViewWatchStrategy.startLocalWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        }

        if (mDisplayStrategy != null) {
            //界面初始化时，清除缓存的preMode
            mDisplayStrategy.clearPreMode();
            // In server multi-picture mode the locked watch user is sent when it is positive,
            // otherwise -1; for example, a lock id of 0 sends -1.
            if (ServerMultiPicUtil.isInServerMultiPic()) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_WATCH_NOTIFY,
                        (ConfUIConfig.getInstance().getWatchLockUserId() > 0 ?
                                ConfUIConfig.getInstance().getWatchLockUserId() : -1));
            } else {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_VIEW_INIT, null);
            }
        }
        // Broadcasts message 900003 with true to the other registered observers.
        ConfMsgHandler.getInstance().noticeDataChange(900003, true);
        // Brings both spinners in line with the current SDK loading flags.
        updateCircleStatus();
        return canStartWatchRequest;
    }

    /**
     * Starts from the SDK video attendee size, using 1 when size info is null, and adds 1 for an
     * audience speaker. For example, a size of 1 with an audience speaker gives 2.
     */
    public final int getAttendCount() {
        AttendeeSizeInfo confAttendeeSize = NativeSDK.getConfStateApi().getConfAttendeeSize();
        int attendeeCount = confAttendeeSize == null ? 1 : confAttendeeSize.getVideoAttendeeSize();
        if (ConfUIConfig.getInstance().isSpeakerAudience()) {
            attendeeCount++;
        }
        return attendeeCount;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 切到后台需要重置转菊花逻辑
        if (!isRealVisibleToUser()) {
            // 切前后台重置转菊花
            updateLocalProcessCircleLayout(false);
            updateRemoteProcessCircleLayout(false);
        }

        HCLog.i(TAG, " setUserVisibleHint isViewInitFinished : " + isViewInitFinished
                + " isVisibleToUser: " + isVisibleToUser + " isCreateViewFinished = " + isCreateViewFinished + " foreground : " + ConfUIConfig.getInstance().isForeground());

        if ((isViewInitFinished && mUserVisibleHint) || (isCreateViewFinished && mUserVisibleHint)) {
            initViews();
        }

        LargeVideoView largeView = mLargeVideoView;
        if (largeView == null) {
            HCLog.e(TAG, "mLargeVideoView is null");
            return;
        }

        // 小窗口没有被拖动时，跟随正常规则显示
        if (!largeView.isSmallWindowDragged() && mUserVisibleHint && isViewInitFinished && isCreateViewFinished) {
            largeView.resetLocalViewLayoutPosition();
        }
    }

    public void onActivityCreated(Bundle bundle) {
        HCLog.i(TAG, " enter onActivityCreated ");
        // One of the two flags that let setUserVisibleHint run initViews.
        isViewInitFinished = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Loaded once from resources; orientation changes reuse these values.
        defaultViewWidth = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_80);
        defaultViewHeight = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_140);
    }

    @Override
    public void onCreateView() {
        HCLog.i(TAG, " enter onCreateView mUserVisibleHint: " + mUserVisibleHint);
        // The scan request starts only when the fragment is visible and initViews reports two or
        // more attendees.
        if (mUserVisibleHint && initViews()) { // 同时处于显示状态
            startMultiStreamScanRequest();
        }
        // Listeners are added after the first initViews, and removeListener in onDestroyView is
        // the matching teardown.
        isCreateViewFinished = true;
        addListener();
    }

    public void onConfigurationChanged(Configuration configuration) {
        HCLog.i(TAG, " onConfigurationChanged orientation: " + configuration.orientation);
        // The size is set before the position reset, so the position is computed from the new
        // dimensions.
        resetLocalViewSizeByOrientation(configuration.orientation);
        if(mLargeVideoView!=null){
            mLargeVideoView.resetLocalViewLayoutPosition();
        }
    }

    /**
     * Portrait uses defaultViewWidth by defaultViewHeight and landscape swaps them. For example, a
     * W wide by H tall window in portrait becomes H wide by W tall in landscape. Nothing changes
     * when the view returns no layout params.
     */
    public void resetLocalViewSizeByOrientation(int orientation) {
        if (mLargeVideoView == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLargeVideoView.getLocalVideoLayoutParams();
        if (layoutParams != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.height = defaultViewWidth;
                layoutParams.width = defaultViewHeight;
            } else {
                layoutParams.height = defaultViewHeight;
                layoutParams.width = defaultViewWidth;
            }
            mLargeVideoView.setLocalVideoLayoutParams(layoutParams);
        }
    }

    @Override
    public void onResume() {
        if (mLargeVideoView == null) {
            return;
        }

        // super.onResume runs only when a view is attached.
        super.onResume();
    }

    /**
     * Stops both spinner timers and hides both spinners before listeners are removed. The local
     * surface is hidden only while its parent is the container this presenter last filled, so a
     * surface hosted elsewhere keeps its visibility.
     */
    public void onDestroyView() {
        updateLocalProcessCircleLayout(false);
        updateRemoteProcessCircleLayout(false);
        SurfaceView currentView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
        if (currentView != null) {
            ViewGroup parentView = (ViewGroup) currentView.getParent();
            if (parentView != null && localVideoContainer == parentView) {
                currentView.setVisibility(View.GONE);
                HCLog.i(TAG, "onDestroyView, set surfaceView GONE.");
            }
        }
        removeListener();
    }

    @Override
    public void showOrHideToolbar() {
        // Forwards the toolbar toggle as message 900002 without data.
        ConfMsgHandler.getInstance().noticeDataChange(900002, null);
    }

    @Override
    public void viewDataChanged(int msgID, Object data) {
        switch (msgID) {
            case 400009:
                if (data instanceof Integer) {
                    // Message 400009 carries an Integer that is treated as the online attendee
                    // count. It is applied only while the large-video fragment is the current one.
                    if (this.mLargeVideoView != null && this.mLargeVideoView.getCurrentFragment() instanceof LargeVideoFragment) {
                        handleOnlineAttendeeUpdate((Integer) data);
                    }
                }
                break;
            case 400001:
                // Message 400001 stops both spinners and then removes the surface views from the
                // view.
                updateLocalProcessCircleLayout(false);
                updateRemoteProcessCircleLayout(false);
                if(mLargeVideoView!=null) {
                    mLargeVideoView.removeSurfaceView();
                }
                break;
            case 400012:
                HCLog.i(TAG, "call connected or switched to video, showVideoFrame");
                if (mDisplayStrategy != null) {
                    // Message 400012 only forwards a factor event; the UI change comes back
                    // through onDisplayModeChanged.
                    mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_P2P_OR_VIDEO_SWITCHED, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Has to be paired with removeListener. EventBus throws if the same subscriber registers
     * twice, and sticky events such as ToolbarState are delivered as soon as register runs.
     */
    public final void addListener() {
        HCLog.i(TAG, " addListener ");
        EventBus.getDefault().register(this);
        registerListenerService();
        NativeSDK.getConfStateApi().addLocalVideoInfoNotifyCallback(mLocalVideoInfoNotifyCallback);
        NativeSDK.getConfStateApi().addMajorVideoInfoNotifyCallback(mMajorVideoInfoNotifyCallback);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    public final void removeListener() {
        HCLog.i(TAG, " removeListener ");
        EventBus.getDefault().unregister(this);
        unRegisterListenService();
        NativeSDK.getConfStateApi().removeLocalVideoInfoNotifyCallback(mLocalVideoInfoNotifyCallback);
        NativeSDK.getConfStateApi().removeMajorVideoInfoNotifyCallback(mMajorVideoInfoNotifyCallback);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        // Removes this observer from every message id it registered for.
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        // All three ids are routed to viewDataChanged.
        ConfMsgHandler.getInstance().registerObserver(400001, this);

        ConfMsgHandler.getInstance().registerObserver(400009, this);

        ConfMsgHandler.getInstance().registerObserver(400012, this);
    }

    /**
     * Acts only while a watch lock user is set. It sends message 400011 with mode 0 to stop the
     * locked video and, in server multi-picture mode, also tells the strategy to watch -1.
     */
    public void onDoubleTap() {
        // 是否存在固定视频源
        if (ConfUIConfig.getInstance().getWatchLockUserId() != 0) {
            WatchInfoModel watchInfoModel = new WatchInfoModel();
            watchInfoModel.setMode(0);
            //停止固定视频
            ConfMsgHandler.getInstance().noticeDataChange(400011, watchInfoModel);
            if (mDisplayStrategy != null && ServerMultiPicUtil.isInServerMultiPic()) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_WATCH_NOTIFY, -1);
            }
        }
    }

    /**
     * The window switch toggles only in a point-to-point call or when more than one attendee is
     * counted; with a single attendee a click does nothing. isConfExist is only logged.
     */
    public void onLocalVideoClick() {
        // P2P呼叫
        boolean isCallExist = PrivateNativeSDK.getPrivateCallApi().isInCall();

        // 存在会议
        boolean isConfExist = NativeSDK.getConfMgrApi().isInConf();
        HCLog.i(TAG, "onLocalVideoClick, isCallExist:" + isCallExist + ",isConfExist:" + isConfExist);

        int attendCount = getAttendCount();
        if (isCallExist || attendCount > 1) {
            ConfUIConfig.getInstance().setWindowSwitched(!ConfUIConfig.getInstance().isWindowSwitched());
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_WINDOW_SWITCH, null);
            }
            // 上报切换窗口埋点
            switchVideoViewTrack(isCallExist ? 2 : attendCount);
            // 处理画面请求
            startMultiStreamScanRequest();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ToolbarState toolbarState) {
        // Sticky delivery means the toolbar state current at registration is applied immediately.
        onToolbarVisibilityChanged(toolbarState.isShow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeSpeakerState(SpeakerState speakerState) {
        HCLog.i(TAG, " receive speaker state: " + speakerState.isSpeakerAudience());
        // Reacts only when the speaker is no longer an audience member and exactly one video
        // attendee remains; every other combination is ignored.
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (!speakerState.isSpeakerAudience() && attendeeSizeInfo != null
                && attendeeSizeInfo.getVideoAttendeeSize() == 1) {
            HCLog.i(TAG, "speaker is not audience, online participants is only 1");
            isAttendeeCountOnlyOne = true;
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_RTC_SPEAK_AUDIENCE_STATUS_CHANGED, null);
            }
        }
    }

    /**
     * Picks the watch request from the switch and picture-in-picture state. Switched with
     * picture-in-picture asks for a remote fuzz-level stream. Switched without it asks for the
     * local stream at high resolution and makes the local surface visible. Not switched asks for a
     * remote high stream, unless the local user is alone, in which case only the local stream is
     * watched.
     */
    public void startMultiStreamScanRequest() {
        HCLog.i(TAG, "GeneralWatch LargeVideoFragment isWindowSwitched: "
                + ConfUIConfig.getInstance().isWindowSwitched() + " isOpenPip: " + ConfUIConfig.getInstance().isOpenPip());
        // The local surface is moved back into its remembered container before any request is
        // made.
        updateLocalVideoContainer();
        if (ConfUIConfig.getInstance().isWindowSwitched()) {
            // 切屏状态下，画中画开启时请求低分辨率画面
            if (ConfUIConfig.getInstance().isOpenPip()) {
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
            } else {
                RemoteViewWatchStrategy.startLocalWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
                //设置摄像头画面可见
                SurfaceView localSurfaceView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
                if (localSurfaceView != null) {
                    localSurfaceView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (!isOnlyMyselfOnline()) {
                // 不处于切屏状态
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            } else {
                // 主会场只有自己 不进行watch请求
                HCLog.i(TAG, "only myself online, do not startWatchRequest.");
                RemoteViewWatchStrategy.startLocalWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            }
        }
        // Runs after every branch, setting the data-share watch parameters to false at fuzz level.
        PrivateNativeSDK.getPrivateConfCtrlApi().setDataShareWatchParam(false, GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
    }

    /**
     * Puts the local surface back into localVideoContainer. It does nothing when either is null or
     * the surface is already there.
     */
    public void updateLocalVideoContainer() {
        if (localVideoContainer == null) {
            return;
        }
        SurfaceView localSurfaceView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
        if (localSurfaceView == null) {
            return;
        }
        if (localVideoContainer.equals(localSurfaceView.getParent())) {
            return;
        }
        LayoutUtil.addViewToContain(localSurfaceView, localVideoContainer);
    }

    /**
     * 处理在线与会者数量变化
     * 逻辑说明：
     * 1. 首次进入会议，如果在线与会者数量大于1，发送watch请求，置isAttendeeCountOnlyOne=false。
     * 2. 首次进入会议，在线与会者=1，直接图标等待，置isAttendeeCountOnlyOne=true
     * 3. 会中状态下，离开与会者，在线人数=1的时候isAttendeeCountOnlyOne=true。
     * 4. 判断只剩一人时，调用startLocalWatchRequest()。
     *
     */

    public final void handleOnlineAttendeeUpdate(int onlineAttendeeCount) {
        HCLog.i(TAG, " handleOnlineAttendeeUpdate attendCount : " + onlineAttendeeCount
                + " isAttendeeCountOnlyOne: " + isAttendeeCountOnlyOne);
        if (mLargeVideoView == null) {
            return;
        }
        // An audience speaker counts as one extra attendee, the same rule getAttendCount uses.
        int attendCount = ConfUIConfig.getInstance().isSpeakerAudience() ? onlineAttendeeCount + 1
                : onlineAttendeeCount;

        if (isAttendeeCountOnlyOne && attendCount >= 2) {
            HCLog.i(TAG, " firstly attendCount >= 2, sendLargeVideoScanRequest is called");
            startMultiStreamScanRequest();
            isAttendeeCountOnlyOne = false;
        } else if (!isAttendeeCountOnlyOne && attendCount < 2) {
            // 本地窗口策略不需要general watch时才清空
            if (!LocalWindowStrategyFactory.getStrategy().needGeneralWatch()) {
                HCLog.i(TAG, " generalWatch size: 0");
                //等于1时，进行general watch清空操作
                NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
            }
        }

        if (attendCount == 1) {
            isAttendeeCountOnlyOne = true;
            // 只剩一人，只观看本端
            RemoteViewWatchStrategy.startLocalWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        }

        // The strategy is notified on every count update, including ones that change no watch
        // request.
        if (mDisplayStrategy != null) {
            mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_ONLINE_ATTENDEE_UPDATE, null);
        }
    }

    /**
     * 视频区域的用户名及静音信息
     *
     */
    public final void setLargeVideoInfoWhenDisplayModeUpdate() {
        int attendCount = getAttendCount();
        if (attendCount == 1 || PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            HCLog.i(TAG, "setLargeVideoInfoWhenDisplayModeUpdate return when attendCount is only 1 or isInCall");
            if (mLargeVideoView != null) {
                mLargeVideoView.setNameVisibility(View.GONE);
            }
            return;
        }
        setLargeVideoInfoBySwitchStatus();
    }

    /**
     * 根据是否处于切屏状态，显示不同的名字和静音信息
     *
     */
    public final void setLargeVideoInfoBySwitchStatus() {
        String name = "";
        boolean isMute = true;
        if (ConfUIConfig.getInstance().isWindowSwitched()) {
            isMute = !NativeSDK.getDeviceMgrApi().getMicState();
            NameInfo nameModel = NativeSDK.getConfStateApi().getSelfName();
            String displayName = NameUtil.getName(nameModel);
            if (nameModel != null) {
                name = displayName + " " + Utils.getResContext().getString(R.string.hwmconf_me_fixed);
            } else {
                name = " " + Utils.getResContext().getString(R.string.hwmconf_me_fixed);
            }
        } else {
            int videoId = NativeSDK.getConfStateApi().getMajorVideoUserId();
            AttendeeBaseInfo majorVideoAttendee = NativeSDK.getConfStateApi().getAttendeeByUserId(videoId);
            if (majorVideoAttendee != null) {
                isMute = majorVideoAttendee.getIsMute();
                String displayName = NameUtil.getName(majorVideoAttendee);
                name = displayName + (majorVideoAttendee.getIsSelf() ? " "
                        + Utils.getResContext().getString(R.string.hwmconf_me_fixed) : "");
            }
        }
        setLeftBottomLargeVideoInfo(name, isMute);
    }

    /**
     * 通知UI更新视频区域的用户名及静音信息
     *
     */
    public final void setLeftBottomLargeVideoInfo(String nameModel, boolean isMute) {
        LargeVideoView largeView = mLargeVideoView;
        if (largeView != null) {
            HCLog.i(TAG, " setLeftBottomLargeVideoInfo confName: " + SecurityUtils.maskName(nameModel));

            //在服务器合屏中处理
            if (ServerMultiPicUtil.isInServerMultiPic() && !ConfUIConfig.getInstance().isWindowSwitched()
                    && ConfUIConfig.getInstance().getWatchLockUserId() == 0) {
                HCLog.i(TAG, "In server multi pic, hide name and mute btn");
                largeView.setNameVisibility(View.GONE);
                largeView.setMuteVisibility(View.GONE);
                return;
            }

            // An empty name hides the label instead of showing a blank.
            if (TextUtils.isEmpty(nameModel)) {
                largeView.setNameVisibility(View.GONE);
            } else {
                largeView.setConfName(nameModel);
                largeView.setNameVisibility(View.VISIBLE);
            }

            largeView.setMuteVisibility(isMute ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sends a window_switch click report with the participant count and the current switch state
     * as 1 or 0; a JSON error is only logged and the report is skipped.
     */
    public final void switchVideoViewTrack(int attendCnt) {
        try {
            Foundation.getUTHandle().addUTUiUserClick("InMeeting", "window_switch",
                    new JSONObject().put("participant_count", attendCnt)
                            .put("status", ConfUIConfig.getInstance().isWindowSwitched() ? 1 : 0));
            HCLog.i(TAG, "[switchVideoViewTrack]"
                    + " participant_count:" + attendCnt
                    + " status:" + ConfUIConfig.getInstance().isWindowSwitched());
        } catch (JSONException e) {
            HCLog.e(TAG, "[switchVideoViewTrack]: " + e.toString());
        }
    }

    /**
     * Reads the remote major user's loading flag and the local loading flag together and passes
     * each to its update method. A true flag starts a 10-second timer and a false flag hides the
     * spinner at once.
     */
    public synchronized void updateCircleStatus() {
        int remoteUserId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        boolean isRemoteProcessCircle = NativeSDK.getConfStateApi().getVideoIsLoadingByUserId(remoteUserId, true);
        boolean isLocalProcessCircle = NativeSDK.getConfStateApi().getLocalVideoIsLoading();
        HCLog.i(TAG, " updateCircleStatus remoteUserId: " + remoteUserId + " isRemoteProcessCircle: "
                + isRemoteProcessCircle + " isLocalProcessCircle: " + isLocalProcessCircle);
        updateLocalProcessCircleLayout(isLocalProcessCircle);
        updateRemoteProcessCircleLayout(isRemoteProcessCircle);
    }

    @Override
    public void onDisplayModeChanged(LargeViewDisplayMode preMode, LargeViewDisplayMode curMode) {
        // The callback may arrive off the main thread, so the update is posted. Modes that arrive
        // while another fragment is current are dropped, not queued.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (this.mLargeVideoView != null && this.mLargeVideoView.getCurrentFragment() instanceof LargeVideoFragment) {
                // 在大视频fragment下进行UI更新操作
                updateUI(preMode, curMode);
            }
        });
    }

    /**
     * 根据模式进行UI展示，更新UI接口
     *
     */
    public final void updateUI(LargeViewDisplayMode preMode, LargeViewDisplayMode curMode) {
        boolean secondLayerSmallChanged = false;
        boolean secondLayerLargeChanged = false;
        HCLog.i(TAG, "updateUI preMode : " + (preMode == null ? "null" : preMode.toString()));
        HCLog.i(TAG, "updateUI curMode : " + curMode.toString());
        // With no previous mode both windows are filled and both avatar states are set
        // unconditionally.
        if (preMode == null) {
            // 隐藏小窗口摄像头
            confirmSmallWindowVisibility(curMode.getFirstLayerMode());
            // 填充远端视频（或拍照）及本端视频（或拍照）
            confirmContentInLargeWindow(curMode);
            confirmContentInSmallWindow(curMode);
            // 添加视频或头像
            confirmVideoAndAvatar(true, curMode.getSecondLayerMode().getLargeViewMode(), true,
                    curMode.getSecondLayerMode().getSmallViewMode());
        } else {

            //第一层，隐藏小窗口
            boolean firstLayerChanged = false;
            // A change in the first layer also forces the small window to refresh, since it may
            // have just appeared.
            if (preMode.getFirstLayerMode() != curMode.getFirstLayerMode()) {
                confirmSmallWindowVisibility(curMode.getFirstLayerMode());
                firstLayerChanged = true;
            }

            //大窗口视频状态发生改变
            if (preMode.getSecondLayerMode().getLargeViewMode() != curMode.getSecondLayerMode().getLargeViewMode()) {
                secondLayerLargeChanged = true;
            }
            //小窗口显隐或视频状态发生改变
            if (firstLayerChanged || preMode.getSecondLayerMode().getSmallViewMode() != curMode.getSecondLayerMode().getSmallViewMode()) {
                secondLayerSmallChanged = true;
            }

            //第三层大画面附属画面发生改变
            if (secondLayerLargeChanged || preMode.getThirdLayerMode().getLargeViewMode() != curMode.getThirdLayerMode().getLargeViewMode() ||
                    curMode.getFourthLayerMode().getLargeViewMode() == LargeViewDisplayStrategyImpl.FourthLayerMode.MODE_CHANGE) {

                confirmContentInLargeWindow(curMode);
            }

            //第四层小画面附属画面发生改变
            if (secondLayerSmallChanged || preMode.getThirdLayerMode().getSmallViewMode() != curMode.getThirdLayerMode().getSmallViewMode() ||
                    curMode.getFourthLayerMode().getSmallViewMode() == LargeViewDisplayStrategyImpl.FourthLayerMode.MODE_CHANGE) {
                confirmContentInSmallWindow(curMode);
            }

            // 添加视频或头像
            confirmVideoAndAvatar(secondLayerLargeChanged, curMode.getSecondLayerMode().getLargeViewMode(),
                    secondLayerSmallChanged, curMode.getSecondLayerMode().getSmallViewMode());

            // 统一处理转菊花（大小窗口交换时）
            confirmCirclesWhenDisplayModeChanged(preMode.getThirdLayerMode().getLargeViewMode(),
                    curMode.getThirdLayerMode().getLargeViewMode());
        }

        // 当显示名字变化，小窗口区域会和名字重叠，需重新调整小窗口位置
        resetSmallWindowWhenUpdateUI();

        // 设置大窗口显示名字
        setLargeVideoInfoWhenDisplayModeUpdate();
    }

    /**
     * A small window the user has dragged keeps its position.
     */
    public final void resetSmallWindowWhenUpdateUI() {
        LargeVideoView largeView = mLargeVideoView;
        if (largeView != null && !largeView.isSmallWindowDragged()) {
            largeView.resetLocalViewLayoutPosition();
        }
    }

    /**
     * Avatar visibility is updated only for windows whose video/avatar state changed.
     */
    public final void confirmVideoAndAvatar(boolean secondLayerLargeChanged, LargeViewDisplayStrategyImpl.SecondLayerMode secondLargeLayerMode,
                                       boolean secondLayerSmallChanged, LargeViewDisplayStrategyImpl.SecondLayerMode secondSmallLayerMode) {
        // 视频状态发生改变时，更新对应窗口的头像显示
        if (secondLayerLargeChanged) {
            confirmVideoOrAvatarInLargeWindow(secondLargeLayerMode);
        }

        if (secondLayerSmallChanged) {
            confirmVideoOrAvatarInSmallWindow(secondSmallLayerMode);
        }
    }

    /**
     * MODE_ONLY_LARGE hides the small window. Any other mode shows it and also makes the local
     * surface visible, since onDestroyView or startMultiStreamScanRequest paths may have changed
     * its visibility.
     */
    public final void confirmSmallWindowVisibility(LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode) {
        HCLog.i(TAG, "updateUIByFirstLayerMode : " + firstLayerMode);
        if (mLargeVideoView != null) {
            if (firstLayerMode == LargeViewDisplayStrategyImpl.FirstLayerMode.MODE_ONLY_LARGE) {
                // 隐藏小窗口显示
                mLargeVideoView.setSmallWindowVisibility(View.GONE);
            } else {
                // 小窗口显示
                mLargeVideoView.setSmallWindowVisibility(View.VISIBLE);
                SurfaceView localSurfaceView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
                if (localSurfaceView != null) {
                    localSurfaceView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The avatar is shown only for MODE_DISPLAY_AVATAR; every other mode hides it so the video
     * shows.
     */
    public final void confirmVideoOrAvatarInLargeWindow(LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerMode) {
        if (mLargeVideoView != null) {
            HCLog.i(TAG, "confirmVideoOrAvatarInLargeWindow secondLayerMode : " + secondLayerMode);
            if (secondLayerMode == LargeViewDisplayStrategyImpl.SecondLayerMode.MODE_DISPLAY_AVATAR) {
                mLargeVideoView.setAvatarVisibilityInLargeWindow(View.VISIBLE);
            } else {
                mLargeVideoView.setAvatarVisibilityInLargeWindow(View.GONE);
            }
        }
    }

    public final void confirmVideoOrAvatarInSmallWindow(LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerMode) {
        if (mLargeVideoView != null) {
            HCLog.i(TAG, "confirmVideoOrAvatarInSmallWindow secondLayerMode : " + secondLayerMode);
            if (secondLayerMode == LargeViewDisplayStrategyImpl.SecondLayerMode.MODE_DISPLAY_AVATAR) {
                mLargeVideoView.setAvatarVisibilityInSmallWindow(View.VISIBLE);
            } else {
                mLargeVideoView.setAvatarVisibilityInSmallWindow(View.GONE);
            }
        }
    }

    /**
     * 大窗口填充，有头像，本端，远端三种内容
     *
     */
    public final void confirmContentInLargeWindow(LargeViewDisplayMode displayMode) {
        LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode = displayMode.getFirstLayerMode();
        LargeViewDisplayStrategyImpl.SecondLayerMode largeSecondLayerMode = displayMode.getSecondLayerMode().getLargeViewMode();
        LargeViewDisplayStrategyImpl.ContentDisplayMode largeThirdLayerMode = displayMode.getThirdLayerMode().getLargeViewMode();
        HCLog.i(TAG, "confirmContentInLargeWindow secondLayerMode : " + largeSecondLayerMode + " ,thirdLayerMode : " + largeThirdLayerMode);
        if (largeThirdLayerMode == LargeViewDisplayStrategyImpl.ContentDisplayMode.MODE_REMOTE) {
            addRemoteVideo(firstLayerMode, largeSecondLayerMode, true);
            addRemoteAvatar(true);
        } else if (largeThirdLayerMode == LargeViewDisplayStrategyImpl.ContentDisplayMode.MODE_LOCAL) {
            addLocalVideo(firstLayerMode, largeSecondLayerMode, false);
            addLocalAvatar(false);
        } else {
            HCLog.i(TAG, "confirmContentInLargeWindow thirdLayerMode : MODE_DISPLAY_NULL");
        }
    }

    /**
     * 小窗口填充，有头像，本端，远端，隐藏四种内容
     *
     */
    public final void confirmContentInSmallWindow(LargeViewDisplayMode displayMode) {
        LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode = displayMode.getFirstLayerMode();
        LargeViewDisplayStrategyImpl.SecondLayerMode smallSecondLayerMode = displayMode.getSecondLayerMode().getSmallViewMode();
        LargeViewDisplayStrategyImpl.ContentDisplayMode smallThirdLayerMode = displayMode.getThirdLayerMode().getSmallViewMode();
        HCLog.i(TAG, "confirmContentInSmallWindow secondLayerMode : " + smallSecondLayerMode + " thirdLayerMode : " + smallThirdLayerMode);

        if (smallThirdLayerMode == LargeViewDisplayStrategyImpl.ContentDisplayMode.MODE_REMOTE) {
            addRemoteVideo(firstLayerMode, smallSecondLayerMode, false);
            addRemoteAvatar(false);
        } else if (smallThirdLayerMode == LargeViewDisplayStrategyImpl.ContentDisplayMode.MODE_LOCAL) {
            addLocalVideo(firstLayerMode, smallSecondLayerMode, true);
            addLocalAvatar(true);
        } else {
            HCLog.i(TAG, "confirmContentInSmallWindow thirdLayerMode : MODE_DISPLAY_NULL");
            hideSurfaceInSmallWindow();
        }
    }

    // 隐藏本地摄像头视频
    public final void hideSurfaceInSmallWindow() {
        LargeVideoView largeView = mLargeVideoView;
        if (largeView == null) {
            return;
        }

        ViewGroup smallWindowContainer = largeView.getLocalVideoContainer();
        if (smallWindowContainer != null) {
            View smallLandscape = smallWindowContainer.getChildAt(0);
            if (smallLandscape != null) {
                HCLog.i(TAG, "hideSurfaceInSmallWindow success");
                smallLandscape.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Moves the remote major surface into the large or small container. Outside MODE_ONLY_LARGE it
     * is a media overlay only in the small window, so it draws above the large surface. The
     * rounded outline is applied only in the small window.
     */
    public final void addRemoteVideo(LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode, LargeViewDisplayStrategyImpl.SecondLayerMode smallSecondLayerMode, boolean isInLargeWindow) {
        HCLog.i(TAG, "showRemoteVideo in largeWindow: " + isInLargeWindow);
        SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
        ViewGroup layoutFrame;
        if (isInLargeWindow) {
            layoutFrame = mLargeVideoView.getRemoteVideoContainer();
        } else {
            layoutFrame = mLargeVideoView.getLocalVideoContainer();
        }
        if (remoteVV == null){
            HCLog.e(TAG, "remoteVV is null");
            return;
        }

        // A surface already in the target container is not re-added, and its z-order and outline
        // are left as they are.
        if (layoutFrame != null && !layoutFrame.equals(remoteVV.getParent())) {
            if (firstLayerMode == LargeViewDisplayStrategyImpl.FirstLayerMode.MODE_ONLY_LARGE) {
                remoteVV.setZOrderMediaOverlay(false);
            } else {
                remoteVV.setZOrderMediaOverlay(!isInLargeWindow);
            }
            LayoutUtil.addViewToContain(remoteVV, layoutFrame);
            LayoutUtil.setSurfaceOutlineRound(remoteVV, !isInLargeWindow);
        }
    }

    /**
     * Chooses the avatar for the major video user, falling back to the saved audience speaker when
     * that id is 0 and the speaker is an audience member. An audio-picture stream gets a fixed
     * drawable. Otherwise uuid, third-party account and number are used, each left empty when the
     * attendee is unknown.
     */
    public final void addRemoteAvatar(boolean isInLargeWindow) {
        HCLog.i(TAG, "showRemoteAvatar in largeWindow: " + isInLargeWindow);
        if (mLargeVideoView == null) {
            HCLog.w(TAG, " addRemoteAvatar mLargeVideoView is null ");
            return;
        }
        // 给头像添加数据
        int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        if (userId == 0 && ConfUIConfig.getInstance().isSpeakerAudience()) {
            userId = mRemoteAudienceSpeakerUserId;
        }
        HCLog.i(TAG, "showRemoteAvatar userId: " + userId);
        StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(userId, true);
        if (streamType == StreamType.STREAM_TYPE_AUDIO_PICTURE) {
            mLargeVideoView.setRemoteAvatarImage(R.drawable.hwnconf_pstn_avatar);
        } else {
            AttendeeBaseInfo remoteInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
            String uuid = "";
            String account = "";
            String number = "";
            if (remoteInfo != null) {
                uuid = remoteInfo.getUserUuid();
                account = remoteInfo.getThirdAccount();
                number = remoteInfo.getNumber();
            }

            mLargeVideoView.setRemoteAvatar(uuid, account, number, false);
        }

        if (isInLargeWindow) {
            mLargeVideoView.addRemoteAvatarInLargeWindow();
        } else {
            mLargeVideoView.addRemoteAvatarInSmallWindow();
        }
    }

    /**
     * The local counterpart of addRemoteVideo: outside MODE_ONLY_LARGE the local surface is an
     * overlay only in the small window. The chosen container is remembered in localVideoContainer
     * for later restores and teardown.
     */
    public final void addLocalVideo(LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode, LargeViewDisplayStrategyImpl.SecondLayerMode smallSecondLayerMode, boolean isInSmallWindow) {
        HCLog.i(TAG, "showLocalVideo in smallWindow: " + isInSmallWindow);
        SurfaceView localVV =  LocalWindowStrategyFactory.getStrategy().getSurfaceView();
        ViewGroup layoutFrame;
        if (isInSmallWindow) {
            layoutFrame = mLargeVideoView.getLocalVideoContainer();
        } else {
            layoutFrame = mLargeVideoView.getRemoteVideoContainer();
        }
        // The container is chosen first, but a missing local surface ends the call before any
        // reparenting.
        if (localVV == null){
            HCLog.e(TAG, "localVV is null");
            return;
        }
        if (layoutFrame != null && !layoutFrame.equals(localVV.getParent())) {
            if (firstLayerMode == LargeViewDisplayStrategyImpl.FirstLayerMode.MODE_ONLY_LARGE) {
                localVV.setZOrderMediaOverlay(false);
            } else {
                localVV.setZOrderMediaOverlay(isInSmallWindow);
            }

            LayoutUtil.addViewToContain(localVV, layoutFrame);
            localVideoContainer = layoutFrame;
            LayoutUtil.setSurfaceOutlineRound(localVV, isInSmallWindow);
        }
    }

    /**
     * Resets the local avatar data, then attaches the avatar to the small or large window.
     */
    public final void addLocalAvatar(boolean isInSmallWindow) {
        HCLog.i(TAG, "showLocalAvatar in smallWindow: " + isInSmallWindow);
        mLargeVideoView.setLocalAvatar(false);

        if (isInSmallWindow) {
            mLargeVideoView.addLocalAvatarInSmallWindow();
        } else {
            mLargeVideoView.addLocalAvatarInLargeWindow();
        }
    }

    /**
     * Swaps the two spinners only when the large window's content source changed, since that means
     * the two surfaces traded places.
     */
    public final void confirmCirclesWhenDisplayModeChanged(LargeViewDisplayStrategyImpl.ContentDisplayMode preMode, LargeViewDisplayStrategyImpl.ContentDisplayMode curMode) {
        if (mLargeVideoView == null) {
            HCLog.i(TAG, "confirmCirclesWhenDisplayModeChanged mLargeVideoView is null, so return");
            return;
        }

        if (preMode == curMode) {
            HCLog.i(TAG, "confirmCirclesWhenDisplayModeChanged local and remote status is not changed, so return");
            return;
        }

        HCLog.i(TAG, "confirmCirclesWhenDisplayModeChanged, execute switch");
        mLargeVideoView.switchCircles();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeExperienceConfVideoPlayState(ExperienceConfVideoPlayEvent event) {
        processExperienceConfVideoPlayState(event);
    }

    /**
     * Plays only when nothing is being shared and no player tip is showing; the pause flag turns
     * play into prepare. In any other state the video is hidden. The sticky event is removed in
     * every branch, so it is not delivered again on the next registration.
     */
    public final void processExperienceConfVideoPlayState(ExperienceConfVideoPlayEvent event) {
        if (event == null) {
            return;
        }
        if (!NativeSDK.getConfShareApi().getSharingInfo().getIsSharing() && !ConfUIState.getInstance().isShowVideoPlayerTip()) {
            if (ConfUIState.getInstance().isShowVideoPlayerPause()) {
                mLargeVideoView.prepareVideo(ExperienceConfVideoManager.getInstance().getVideoUrl(), event.isContinuePlay());
            } else {
                mLargeVideoView.playVideo(ExperienceConfVideoManager.getInstance().getVideoUrl(), event.isContinuePlay());
            }
        } else {
            mLargeVideoView.hideVideo();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeVideoPlayerTipClickState(VideoPlayerTipClickState state) {
        if (state == null) {
            return;
        }
        // A tap on the tip always resumes playback from the manager's current URL.
        mLargeVideoView.playVideo(ExperienceConfVideoManager.getInstance().getVideoUrl(), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeExperienceConfVideoUrlChangedState(ExperienceConfVideoUrlChangedState state) {
        if (state == null) {
            return;
        }
        // Only the URL is swapped; play or pause state is left to the view.
        mLargeVideoView.changeVideoUrl(ExperienceConfVideoManager.getInstance().getVideoUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeLocalScreenShareState(LocalScreenShareState state) {
        if (state == null) {
            return;
        }
        // Only the START state hides the video; other share states are ignored here.
        if (state.getState() == LocalScreenShareState.State.START) {
            mLargeVideoView.hideVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitUpdatePath path) {
        HCLog.i(TAG, "refresh avatar in large fragment");
        LargeVideoView largeView = mLargeVideoView;
        if (largeView != null) {
            largeView.refreshAvatar();
        }
    }

    /**
     * True only when the video attendee list has exactly one entry and that entry is the local
     * user; a null, empty or larger list gives false.
     */
    public final boolean isOnlyMyselfOnline(){
        List<AttendeeInfo> attendeeInfoList = NativeSDK.getConfStateApi().getVideoAttendeeList();

        boolean isOnly = false;
        if (attendeeInfoList != null && attendeeInfoList.size() == 1) {
            // 主会场只有自己
            AttendeeBaseInfo attendee = attendeeInfoList.get(0);
            if (attendee != null && attendee.getIsSelf()) {
                isOnly = true;
            }
        }
        return isOnly;
    }

    /**
     * Returns the user id of the first non-null speaker whose attendee role is ROLE_AUDIENCE, or
     * -1 when there is none or the list is null. For example, speakers [3, 9] where only 9 is an
     * audience member return 9.
     */
    public final int getAudienceSpeakerUserId(SpeakerList speakerList) {
        int audienceUserId = -1;
        if (speakerList != null && speakerList.getSpeakers() != null) {
            for (ConfSpeaker speaker : speakerList.getSpeakers()) {
                if(speaker == null){
                    continue;
                }
                AttendeeBaseInfo attendeeBaseInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(speaker.getUserId());
                if (attendeeBaseInfo != null && attendeeBaseInfo.getRole() == ConfRole.ROLE_AUDIENCE) {
                    audienceUserId = speaker.getUserId();
                    break;
                }
            }
        } else {
            HCLog.i(TAG, " onSpeakerListChanged speakerList is null! ");
        }
        return audienceUserId;
    }
}
