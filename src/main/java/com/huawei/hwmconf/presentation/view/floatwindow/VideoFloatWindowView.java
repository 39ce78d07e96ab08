/*
 * Shows a draggable floating conference window whose main container holds one surface view at a
 * time: the remote major video, the local preview, the shared-data view, or a placeholder for a
 * paused conference, a waiting audience or a conference with no attendees. The constructor
 * inflates the layout and picks the first content from the given view type. SDK callbacks and
 * EventBus events then switch the content and the avatar overlay. They share state through
 * isShowDataInFloatWindow, onlineAttendeeAmount and viewType. addListener must be called before
 * events can arrive, and removeListener and onRelease undo it; setParams supplies the window
 * params used by touch handling.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hwmbiz.eventbus.HeadPortraitUpdatePath;
import com.huawei.hwmchat.util.CameraUtils;
import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.interactor.RemoteViewWatchStrategy;
import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ConfViewUtils;
import com.huawei.hwmconf.presentation.util.ServerMultiPicUtil;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataRenderModel;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFloatWindowView extends LinearLayout implements FloatWindowInterface {

    public static final String TAG = VideoFloatWindowView.class.getSimpleName();

    /**
     * Static, so it is shared by all instances; each constructor call overwrites it with the app's
     * status bar height.
     */
    public static int mStatusBarHeight;

    /**
     * Width and height are read from the declared layout params of the inflated root child rather
     * than a measured size. addViewToContain and the data handlers lay surfaces out with them
     * directly, and getViewWidth/getViewHeight report them.
     */
    public int mViewWidth;

    public int mViewHeight;

    /**
     * Avatar overlay, shown over the video area when the watched stream carries no live video.
     */
    public RelativeLayout defaultCameraContainer;

    public CircleImageView defaultCameraAvatar;

    /**
     * Video attendee count: seeded from the conference attendee size in the constructor and
     * updated by the attendee-list callbacks. processOnlineAttendee compares the previous value
     * before overwriting it, and setAvatar shows the zero view when it is 0 for an audience
     * member.
     */
    public int onlineAttendeeAmount;

    public WindowManager mWindowManager;

    /**
     * Null until setParams is called; it is passed as-is to FloatWindowUtils.handleTouchEvent
     * together with mWindowManager.
     */
    public WindowManager.LayoutParams mParams;

    public float xDownInScreen;

    public float xInScreen;

    public float xInView;

    public float yDownInScreen;

    public float yInScreen;

    public float yInView;

    /**
     * True while the shared-data view occupies remoteVideoLayout. addDataView and the DATA branch
     * of addAvcOrP2pView set it; handleStopData and onRelease clear it. Most video and avatar
     * callbacks return early while it is set, so they do not replace the share view.
     */
    public boolean isShowDataInFloatWindow = false;

    /**
     * Hint image and its blink animation, driven only by setInviteOperateImageVisibility.
     */
    public View inviteOperateImage;

    public Animation blinkAnimation;

    /**
     * Main container; every surface shown in the window is moved in here through addViewToContain,
     * which keeps it to a single child.
     */
    public FrameLayout remoteVideoLayout;

    /**
     * Placeholder made visible by addWaitRoomView, which runs for an audience member when the
     * conference is paused.
     */
    public FrameLayout remoteHalfConfLayout;

    public FrameLayout zeroAttendeesViewLayout;

    public FrameLayout waitBeforeConfViewLayout;

    /**
     * Holds the local hidden render view attached by handleRefreshLocalView, separate from the
     * main container.
     */
    public FrameLayout localVideoLayout;

    /**
     * Fixed at construction. handleStopData restores viewType to it, and restartWatchRequest only
     * rescans when the window was created in WAIT_BEFORE_CONF or WAIT_ROOM.
     */
    public final Constants.ViewType initialViewType;

    /**
     * Current mode, passed to the touch handler. It changes on the audience-waiting join status
     * and on data share start and stop.
     */
    public Constants.ViewType viewType;

    /**
     * Registered as the major-video info callback: a stream type change of the watched video
     * re-evaluates the avatar overlay unless data is being shown.
     */
    public VideoInfoNotifyCallback mVideoInfoNotifyCallback = new VideoInfoNotifyCallback() {

        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            HCLog.i(TAG, " onVideoStreamTypeChanged userId: " + userId + " streamType: " + streamType);
            if (isShowDataInFloatWindow) {
                HCLog.i(TAG, "now isShowDataInFloatWindow, do not prepareAvatar");
                return;
            }
            prepareAvatar();
        }
    };

    /**
     * Registered as the local-video callback; prepareSelfAvatar only acts when the local user is
     * the sole video attendee.
     */
    public VideoInfoNotifyCallback mLocalVideoInfoNotifyCallback = new VideoInfoNotifyCallback() {

        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            HCLog.i(TAG, " onVideoStreamTypeChanged userId: " + userId + " streamType: " + streamType);
            prepareSelfAvatar();
        }
    };

    public ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {

        @Override
        public void onConfIsPausedChanged(boolean isPaused) {
            HCLog.i(TAG, " onWebinarStateChanged isPaused: " + isPaused);
            if (!ConfUIConfig.getInstance().isAudience()) {
                HCLog.i(TAG, " only audience need process ");
                return;
            }
            if (isPaused) {
                addWaitRoomView();
            } else {
                restartWatchRequest();
                addAudienceVideoView();
            }
        }

        @Override
        public void onConfIsAllowAudienceJoinChanged(boolean isAllowAudience) {
            HCLog.i(TAG, " onConfIsAllowAudienceJoinChanged ");
            if (!ConfUIConfig.getInstance().isAudience()) {
                HCLog.i(TAG, " only audience need process ");
                return;
            }
            // Only a change to allowed is handled; a change to disallowed leaves the current
            // content in place.
            if (isAllowAudience) {
                addAudienceVideoView();
            }
        }

        @Override
        public void onConfModeTypeChanged(ConfModeType confModeType) {
            HCLog.i(TAG, "onConfModeTypeChanged " + confModeType);
            // Only roll call and broadcast modes are handled; for them the current info is pulled
            // from the SDK and a fuzz-resolution watch is restarted. Other modes are ignored.
            if (confModeType == ConfModeType.MODE_TYPE_ROLLCALL) {
                handleOnConfRollCallInfoChanged(NativeSDK.getConfStateApi().getConfRollCallInfo());
            } else if (confModeType == ConfModeType.MODE_TYPE_BROADCAST) {
                handleOnConfBroadcastInfoChanged(NativeSDK.getConfStateApi().getConfBroadcastInfo());
            }
        }

        // Identical to the roll-call handler below: both do nothing while data is shown or when
        // the info is null, and otherwise restart the fuzz-resolution watch.
        public void handleOnConfBroadcastInfoChanged(BroadcastInfo broadcastInfo) {
            if (isShowDataInFloatWindow) {
                return;
            }
            if (broadcastInfo == null) {
                return;
            }
            RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
        }

        public void handleOnConfRollCallInfoChanged(RollCallInfo rollCallInfo) {
            if (isShowDataInFloatWindow) {
                return;
            }
            if (rollCallInfo == null) {
                return;
            }
            RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
        }

        @Override
        public void onJoinStatusChanged(JoinStatusType joinStatusType) {
            // Only the audience-waiting status is handled. viewType is updated first so the touch
            // handler sees the new mode, then the wait-before-conference placeholder is shown.
            if (joinStatusType == JoinStatusType.JOIN_STATUS_AUDIENCE_WAITING) {
                viewType = Constants.ViewType.WAIT_BEFORE_CONF;
                addSvcView(viewType);
            }
        }

        @Override
        public void onVideoAttendeeListChanged(AttendeeList attendeeList) {
            // A null list is ignored here; a null inner attendee list is passed on, and each
            // role-specific handler treats it in its own way.
            if (attendeeList == null) {
                return;
            }
            List<AttendeeInfo> attendeeInfos = attendeeList.getAttendeeInfos();
            if (ConfUIConfig.getInstance().isAudience()) {
                audienceProcessOnlineAttendee(attendeeInfos);
            } else {
                processOnlineAttendee(attendeeInfos);
            }
        }

        @Override
        public void onMainVideoUserIdChanged(int mainVideoUserId) {
            if (isShowDataInFloatWindow) {
                return;
            }
            prepareAvatar();
        }

        @Override
        public void onServerMultiPicChanged(ServerMultiPicInfo serverMultiPicInfo) {
            super.onServerMultiPicChanged(serverMultiPicInfo);
            if (serverMultiPicInfo == null) {
                HCLog.e(TAG, "serverMultiPicInfo is null");
                return;
            }
            if (isShowDataInFloatWindow) {
                return;
            }
            if (serverMultiPicInfo.getServerMultiPicState() == ServerMultiPicState.SERVER_MULTIPIC_STATE_START) {
                RemoteViewWatchStrategy.startAvcWatchRequest();
            } else {
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
            }
        }
    };

    /**
     * The count is stored before the gate checks, so a later setAvatar sees the new count even
     * when audience join is disallowed or the conference is paused. Video is only reattached when
     * join is allowed, the conference is not paused and no data is shown; a null list means zero
     * attendees and shows the zero view.
     */
    public final void audienceProcessOnlineAttendee(final List<AttendeeInfo> attendeeInfos) {
        if (attendeeInfos == null) {
            onlineAttendeeAmount = 0;
            addZeroView();
            HCLog.i(TAG, " audienceProcessOnlineAttendee: attendeeInfos is null");
            return;
        }
        HCLog.i(TAG, " audienceProcessOnlineAttendee: " + attendeeInfos.toString());
        boolean isAudienceAllowedJoin = NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin();
        boolean isConfPaused = NativeSDK.getConfStateApi().getConfIsPaused();
        onlineAttendeeAmount = attendeeInfos.size();
        if (!isAudienceAllowedJoin) {
            return;
        }
        if (isConfPaused) {
            return;
        }
        if (isShowDataInFloatWindow) {
            return;
        }
        restartWatchRequest();
        addAudienceVideoView();
    }

    /**
     * All three guards must pass: the user is an audience member, at least one attendee is online,
     * and the window started in a waiting type. For example, a window created with VIDEO never
     * rescans from here.
     */
    public final void restartWatchRequest() {
        if (!ConfUIConfig.getInstance().isAudience()) {
            return;
        }
        if (onlineAttendeeAmount == 0) {
            return;
        }
        if (initialViewType != Constants.ViewType.WAIT_BEFORE_CONF
                && initialViewType != Constants.ViewType.WAIT_ROOM) {
            return;
        }
        startMultiStreamScanRequest();
    }

    /**
     * Hides the three placeholders but not the avatar container, attaches the remote major view,
     * and lets prepareAvatar decide the overlay.
     */
    public final void addAudienceVideoView() {
        if (remoteHalfConfLayout != null) {
            remoteHalfConfLayout.setVisibility(View.GONE);
        }
        if (zeroAttendeesViewLayout != null) {
            zeroAttendeesViewLayout.setVisibility(View.GONE);
        }
        if (waitBeforeConfViewLayout != null) {
            waitBeforeConfViewLayout.setVisibility(View.GONE);
        }
        SurfaceView videoView = NativeSDK.getRenderApi().getRemoteMajorView();
        addViewToContain(videoView, remoteVideoLayout);
        prepareAvatar();
    }

    /**
     * Fewer than two attendees means the user is alone, so the local preview goes into the main
     * container with a high-resolution local watch. Otherwise the view reacts only to the
     * transition from at most one to two or more, because onlineAttendeeAmount still holds the
     * previous count. For example, 1→3 rescans and switches to video, while 3→4 does nothing. The
     * count is updated at the end in every non-null case.
     */
    public final void processOnlineAttendee(final List<AttendeeInfo> attendeeInfos) {
        if (attendeeInfos == null) {
            HCLog.i(TAG, " processOnlineAttendee: attendeeInfos is null");
            return;
        }
        HCLog.i(TAG, " processOnlineAttendee: " + attendeeInfos.size());
        if (attendeeInfos.size() < 2) {
            SurfaceView videoView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
            if (videoView != null) {
                addViewToContain(videoView, remoteVideoLayout);
                RemoteViewWatchStrategy.startLocalWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            }
            prepareSelfAvatar();
        } else if (onlineAttendeeAmount <= 1) {
            startMultiStreamScanRequest();
            if (!isShowDataInFloatWindow) {
                addSvcView(Constants.ViewType.VIDEO);
            }
        }
        onlineAttendeeAmount = attendeeInfos.size();
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * VIDEO is split by role; unknown types are only logged and leave the current content.
     */
    public final void addSvcView(Constants.ViewType viewType) {
        HCLog.i(TAG, "enter addSvcView viewType: " + viewType);
        if (viewType == Constants.ViewType.VIDEO) {
            if (ConfUIConfig.getInstance().isAudience()) {
                addAudienceVideoView();
            } else {
                addVideoView();
            }
        } else if (viewType == Constants.ViewType.DATA) {
            addDataView();
        } else if (viewType == Constants.ViewType.WAIT_ROOM) {
            HCLog.i(TAG, "addSvcView view type: WAIT_ROOM ");
            addWaitRoomView();
        } else if (viewType == Constants.ViewType.WAIT_BEFORE_CONF) {
            addWaitBeforeConfView();
        } else {
            HCLog.e(TAG, "addSvcView unknown view type ");
        }
    }

    /**
     * Placeholders become GONE, while the avatar container and the video container become
     * INVISIBLE and keep their space. addViewToContain makes the video container visible again
     * when content returns.
     */
    public final void hideAllView() {
        if (remoteHalfConfLayout != null) {
            remoteHalfConfLayout.setVisibility(View.GONE);
        }
        if (zeroAttendeesViewLayout != null) {
            zeroAttendeesViewLayout.setVisibility(View.GONE);
        }
        if (defaultCameraContainer != null) {
            defaultCameraContainer.setVisibility(View.INVISIBLE);
        }
        if (remoteVideoLayout != null) {
            remoteVideoLayout.setVisibility(View.INVISIBLE);
        }
        if (waitBeforeConfViewLayout != null) {
            waitBeforeConfViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Falls back to the local surface with a high-resolution local watch when there is no remote
     * major view or at most one video attendee. A null attendee size counts as 0, so it also takes
     * the local path.
     */
    public final void addVideoView() {
        if (remoteHalfConfLayout != null) {
            remoteHalfConfLayout.setVisibility(View.GONE);
        }
        if (zeroAttendeesViewLayout != null) {
            zeroAttendeesViewLayout.setVisibility(View.GONE);
        }
        SurfaceView videoView = NativeSDK.getRenderApi().getRemoteMajorView();
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        int attendeeSize = attendeeSizeInfo == null ? 0 : attendeeSizeInfo.getVideoAttendeeSize();
        if (videoView == null || attendeeSize <= 1) {
            videoView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
            RemoteViewWatchStrategy.startLocalWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        }
        addViewToContain(videoView, remoteVideoLayout);
        prepareAvatar();
    }

    /**
     * The flag is set before the swap so callbacks arriving meanwhile skip their video and avatar
     * updates. The container is emptied, the low-speed share view is attached, and
     * setEnabled(false) is then called on the share view object.
     */
    public final void addDataView() {
        isShowDataInFloatWindow = true;
        remoteVideoLayout.removeAllViews();
        SurfaceView shareView = NativeSDK.getConfShareApi().getShareView().getView(DataRenderModel.RENDER_MODE_LOW_SPEED);
        addViewToContain(shareView, remoteVideoLayout);
        NativeSDK.getConfShareApi().getShareView().setEnabled(false);
    }

    /**
     * Hides everything, then shows only the paused-conference placeholder.
     */
    public final void addWaitRoomView() {
        HCLog.i(TAG, " addWaitRoomView ");
        hideAllView();
        if (remoteHalfConfLayout != null) {
            remoteHalfConfLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides everything, then shows only the waiting-before-conference placeholder.
     */
    public final void addWaitBeforeConfView() {
        hideAllView();
        if (waitBeforeConfViewLayout != null) {
            waitBeforeConfViewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides everything, then shows only the no-attendee placeholder.
     */
    public final void addZeroView() {
        HCLog.i(TAG, " addZeroView ");
        hideAllView();
        if (zeroAttendeesViewLayout != null) {
            zeroAttendeesViewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * add avc/p2p的视频和数据视图
     */
    public final void addAvcOrP2pView(Constants.ViewType viewType) {
        // For DATA, a data change notice with a fixed code is sent and the data flag is set before
        // the share view is fetched. An unknown type yields null, which addViewToContain ignores,
        // so the previous content stays.
        HCLog.i(TAG, "enter addAvcOrP2pView viewType: " + viewType);
        SurfaceView shareView;
        if (viewType == Constants.ViewType.DATA) {
            ConfMsgHandler.getInstance().noticeDataChange(200006, null);
            isShowDataInFloatWindow = true;
            shareView = NativeSDK.getConfShareApi().getShareView().getView(DataRenderModel.RENDER_MODE_LOW_SPEED);
            NativeSDK.getConfShareApi().getShareView().setEnabled(false);
        } else if (viewType == Constants.ViewType.VIDEO) {
            shareView = NativeSDK.getRenderApi().getRemoteMajorView();
        } else {
            shareView = null;
            HCLog.e(TAG, "addAvcOrP2pView unknown view type ");
        }
        addViewToContain(shareView, remoteVideoLayout);

    }

    public VideoFloatWindowView(Context context, boolean isLandscape, boolean isSvc,
                                Constants.ViewType viewType) {
        super(context);
        HCLog.i(TAG, "create VideoFloatWindowView " + this);
        // Both the current and the initial type start from the argument; only viewType changes
        // afterwards.
        this.viewType = viewType;
        this.initialViewType = viewType;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A stored value of 0 forces the horizontal layout. The default of 1 means that, without
        // the preference, the horizontal layout is used only for landscape non-SVC windows.
        int floatWindowInitialOrientation = PreferenceUtils.read("mjet_preferences", "floating_window_initial_orientation",
                1, context);
        if (floatWindowInitialOrientation == 0) {
            HCLog.i(TAG, "show float window horizontally since customized");
            LayoutInflater.from(context).inflate(R.layout.hwmconf_video_float_layout_h, this);
        } else if (isLandscape && !isSvc) {
            LayoutInflater.from(context).inflate(R.layout.hwmconf_video_float_layout_h, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.hwmconf_video_float_layout, this);
        }
        inviteOperateImage = findViewById(R.id.hwmconf_video_invite_operate_image);
        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_blink_anim);
        localVideoLayout = (FrameLayout) findViewById(R.id.video_small_hide_float_win);
        remoteVideoLayout = (FrameLayout) findViewById(R.id.remote_video_view);
        remoteHalfConfLayout = (FrameLayout) findViewById(R.id.remote_half_time_view);
        zeroAttendeesViewLayout = (FrameLayout) findViewById(R.id.audience_zero_view);
        waitBeforeConfViewLayout = (FrameLayout) findViewById(R.id.wait_before_conf_view);
        View localView = findViewById(R.id.video_flow_window_layout);

        // The constructor runs before measurement, so the declared layout params are the only size
        // available here.
        mViewWidth = localView.getLayoutParams().width;
        mViewHeight = localView.getLayoutParams().height;
        defaultCameraContainer = (RelativeLayout) findViewById(R.id.float_default_camera_container);
        defaultCameraAvatar = (CircleImageView) findViewById(R.id.float_default_camera_avatar);
        mStatusBarHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
        // Seeds the count used by restartWatchRequest, processOnlineAttendee and setAvatar; a
        // missing size info counts as zero attendees.
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (attendeeSizeInfo != null) {
            onlineAttendeeAmount = attendeeSizeInfo.getVideoAttendeeSize();
        } else {
            onlineAttendeeAmount = 0;
        }

        // The two render manager calls bracket the initial attachment of content:
        // controlRenderVideo(1, false) runs before it and controlRender(1, true) after it.
        RenderManager.getIns().controlRenderVideo(1, false);
        if (isSvc) {
            addSvcView(viewType);
        } else {
            addAvcOrP2pView(viewType);
        }

        RenderManager.getIns().controlRender(1, true);

        if (LayoutUtil.isUseMagicWindow(Utils.getApp())) {
            CameraUtils.modifyCameraOrient(0);
        }
        // The night mode at creation is kept so onConfigurationChanged can compare against it.
        final UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        mOriginNightMode = uiModeManager.getNightMode();
    }

    /**
     * True only for a list with exactly one non-null entry that is the local user; null or empty
     * lists give false.
     */
    public final boolean onlyHasSelf(List<AttendeeInfo> attendeeInfos) {
        return attendeeInfos != null && attendeeInfos.size() == 1
                && attendeeInfos.get(0) != null
                && attendeeInfos.get(0).getIsSelf();
    }

    /**
     * Evaluated in order. A self-only list shows the local user's avatar when the local video is a
     * cover image. A major user id of 0 during server multi-picture hides the avatar. Otherwise
     * the major user's stream type decides: NONE or PICTURE shows that user's avatar,
     * AUDIO_PICTURE shows the phone icon, and any other type hides the overlay.
     */
    public final void prepareAvatar() {
        List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getVideoAttendeeList();
        if (onlyHasSelf(attendeeList)) {
            HCLog.i(TAG, "[prepareAvatar]: attendee list only has one person.");
            if (NativeSDK.getConfStateApi().getLocalVideoIsCoverImage()) {
                showAvatar(attendeeList.get(0).getUserId());
            } else {
                hideAvatar();
            }
            return;
        }

        int remoteBigVideoUserId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        if (remoteBigVideoUserId == 0 && ServerMultiPicUtil.isInServerMultiPic()) {
            HCLog.i(TAG, "[prepareAvatar]: is in server multi picture.");
            hideAvatar();
            return;
        }

        StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(remoteBigVideoUserId, true);
        HCLog.i(TAG, "[prepareAvatar]: remoteBigVideoUserId: " + remoteBigVideoUserId
                + " streamType:" + streamType.getValue());

        if (streamType == StreamType.STREAM_TYPE_NONE
                || streamType == StreamType.STREAM_TYPE_PICTURE) {
            showAvatar(remoteBigVideoUserId);
        } else {
            if (streamType == StreamType.STREAM_TYPE_AUDIO_PICTURE) {
                showPSTNAvatar();
                return;
            }
            hideAvatar();
        }
    }

    /**
     * Unlike prepareAvatar, this leaves the overlay untouched unless the local user is the only
     * video attendee.
     */
    public final void prepareSelfAvatar() {
        List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getVideoAttendeeList();
        if (!onlyHasSelf(attendeeList)) {
            return;
        }
        HCLog.i(TAG, "[prepareAvatar]: attendee list only has one person.");
        if (NativeSDK.getConfStateApi().getLocalVideoIsCoverImage()) {
            showAvatar(attendeeList.get(0).getUserId());
        } else {
            hideAvatar();
        }
    }

    /**
     * Goes through setAvatar with isShow false, so the audience zero-attendee check still takes
     * precedence over hiding.
     */
    public final void hideAvatar() {
        HCLog.i(TAG, " hideAvatar ");
        setAvatar(false, "", "", "");
    }

    /**
     * Maps the attendee's user UUID, third account and number onto the three avatar query
     * arguments. An unknown or anonymous attendee keeps the initial values, and setAvatar then
     * shows the default portrait.
     */
    public final void showAvatar(int userId) {
        HCLog.i(TAG, " setAvatar userId: " + userId);
        String avatarUrl = "";
        String avatarHash = "";
        String avatarVersion = "";
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        if (attendeeInfo != null && !attendeeInfo.getIsAnonymous()) {
            avatarUrl = attendeeInfo.getUserUuid();
            avatarHash = attendeeInfo.getThirdAccount();
            avatarVersion = attendeeInfo.getNumber();
        }
        setAvatar(true, avatarUrl, avatarHash, avatarVersion);
    }

    /**
     * 切换成电话入会
     */
    public final void showPSTNAvatar() {
        // Sets the overlay directly instead of through setAvatar, so the zero-attendee check is
        // not applied on this path.
        defaultCameraContainer.setVisibility(View.VISIBLE);
        defaultCameraAvatar.setImageResource(R.drawable.hwnconf_pstn_avatar);
        requestLayout();
    }

    public final void setAvatar(boolean isShow, String headUuid, String ldapHash, String version) {
        // An audience member with no attendees always gets the zero view, whatever isShow says.
        if (onlineAttendeeAmount == 0 && ConfUIConfig.getInstance().isAudience()) {
            addZeroView();
        } else if (isShow) {
            defaultCameraContainer.setVisibility(View.VISIBLE);
            boolean isAnonymousConf = ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF);
            // An anonymous join, or all three identifiers empty, uses the bundled default portrait
            // without querying.
            if (isAnonymousConf || (StringUtil.isEmpty(headUuid) && StringUtil.isEmpty(ldapHash)
                    && StringUtil.isEmpty(version))) {
                defaultCameraAvatar.setImageResource(R.drawable.hwmconf_default_headportrait);
            } else {
                // The download type is set before the query. The lookup runs on the foundation
                // sub-thread scheduler, the bitmap is applied on the main thread, and any error
                // falls back to the default portrait.
                ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
                Observable.fromCallable(() -> ConfUI.getQueryContactInfoStrategy()
                        .queryContactAvatar(headUuid, ldapHash, version))
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
                    if (defaultCameraAvatar != null) {
                        defaultCameraAvatar.setImageBitmap(bitmap);
                    }
                }, throwable -> defaultCameraAvatar.setImageResource(R.drawable.hwmconf_default_headportrait));
            }
        } else {
            defaultCameraContainer.setVisibility(View.INVISIBLE);
        }

        requestLayout();
    }

    /**
     * Delivered on the main thread, and only while registered between addListener and
     * removeListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitUpdatePath headPortraitUpdatePath) {
        prepareAvatar();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Dragging and clicks are handled by FloatWindowUtils with the current viewType. Returning
     * true consumes every event so the rest of the gesture keeps arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        FloatWindowUtils.handleTouchEvent(VideoFloatWindowView.this, event, mWindowManager, mParams, viewType);
        return true;
    }

    /**
     * Detaches the surfaces so they can be reattached elsewhere and clears the data flag.
     * Listeners stay registered until removeListener is called.
     */
    @Override
    public void onRelease() {
        if (remoteVideoLayout.getChildCount() > 0) {
            remoteVideoLayout.removeAllViews();
        } else {
            HCLog.i(TAG, "no need clearData");
        }
        localVideoLayout.removeAllViews();
        isShowDataInFloatWindow = false;
    }

    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        EventBus.getDefault().register(this);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfStateApi().addMajorVideoInfoNotifyCallback(mVideoInfoNotifyCallback);
        NativeSDK.getConfCtrlApi().addConfCtrlNotifyCallback(mConfCtrlNotifyCallback);
        NativeSDK.getConfStateApi().addLocalVideoInfoNotifyCallback(mLocalVideoInfoNotifyCallback);
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        EventBus.getDefault().unregister(VideoFloatWindowView.this);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfStateApi().removeMajorVideoInfoNotifyCallback(mVideoInfoNotifyCallback);
        NativeSDK.getConfCtrlApi().removeConfCtrlNotifyCallback(mConfCtrlNotifyCallback);
        NativeSDK.getConfStateApi().removeLocalVideoInfoNotifyCallback(mLocalVideoInfoNotifyCallback);
    }

    /**
     * 添加本地视图
     */
    public final void handleRefreshLocalView(boolean showVideo) {
        // Passing false does nothing; an already attached local view is not removed.
        HCLog.i(TAG, " call handleRefreshLocalView isAdd: " + showVideo);
        SurfaceView localHideVV = RenderManager.getIns().getLocalHideView();
        if (localHideVV == null) {
            HCLog.e(TAG, " localHideVV is null ");
            return;
        }
        if (showVideo) {
            addViewToContain(localHideVV, localVideoLayout);
        }
    }

    /**
     * refreshLocalView  远端容器正在显示本地视图时，换成当前的本地视图
     */
    public void refreshLocalView() {
        // Acts only when the first child of the main container is a surface that the render
        // manager reports as self-rendering and differs from the strategy's current local surface.
        if (null == remoteVideoLayout || !(remoteVideoLayout.getChildAt(0) instanceof SurfaceView)) {
            return;
        }
        SurfaceView playingLocalVideo = (SurfaceView) remoteVideoLayout.getChildAt(0);
        if (RenderManager.getIns().isRenderSelfSurfaceView(playingLocalVideo)) {

            SurfaceView localVideo = LocalWindowStrategyFactory.getStrategy().getSurfaceView();

            if (localVideo != playingLocalVideo) {
                addViewToContain(localVideo, remoteVideoLayout);
            }
        }
    }

    /**
     * Replaces the content with the remote major view only if the strategy's local surface
     * currently sits in the main container. If the major view is null, addViewToContain ignores it
     * and nothing changes.
     */
    public void refreshView() {
        SurfaceView localView = LocalWindowStrategyFactory.getStrategy().getSurfaceView();
        if (localView == null || localView.getParent() == null || !remoteVideoLayout.equals(localView.getParent())) {
            return;
        }
        addViewToContain(NativeSDK.getRenderApi().getRemoteMajorView(), remoteVideoLayout);
    }

    /**
     * Moves a view into a container and leaves it as the single child. With no parent, the
     * container is cleared and the view added. With a different parent, the container is cleared,
     * the view detached from the old parent and then added. Already inside the container, it is
     * left in place. The view is GONE during the move, then the container and view become visible
     * and are laid out to the stored size because they may not be measured yet. The cast assumes a
     * SurfaceView.
     */
    public final void addViewToContain(View videoView, ViewGroup videoContain) {
        HCLog.i(TAG, "enter addViewToContain videoView: " + videoView + " videoContain: " + videoContain);
        if (videoView == null || videoContain == null) {
            HCLog.i(TAG, "Some Is Null");
            return;
        }
        // These id comparisons only choose a log message; they do not affect the move.
        if (videoContain.getId() == remoteVideoLayout.getId()) {
            HCLog.i(TAG, "do addViewToContain container is remoteVideoLayout");
        } else if (videoContain.getId() == localVideoLayout.getId()) {
            HCLog.i(TAG, "do addViewToContain container is localVideoLayout");
        } else {
            HCLog.i(TAG, "do addViewToContain container is unknown.");
        }
        ViewGroup container = (ViewGroup) videoView.getParent();
        videoView.setVisibility(View.GONE);
        if (null == container) {
            HCLog.d(TAG, "null == container ");
            videoContain.removeAllViews();
            videoContain.addView(videoView);
        } else if (!container.equals(videoContain)) {
            HCLog.d(TAG, "container is not equal videoContain ");
            videoContain.removeAllViews();
            container.removeView(videoView);
            videoContain.addView(videoView);
        } else {
            HCLog.d(TAG, "addViewToContain container else");
        }

        LayoutUtil.setSurfaceOutlineRound((SurfaceView) videoView, true);
        videoContain.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        HCLog.i(TAG, "leave addViewToContain ");
        videoView.layout(0, 0, mViewWidth, mViewHeight);

        postInvalidate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState event) {
        // START swaps in the data view and hides the overlay; STOP restores video and re-evaluates
        // the avatar. Any other state is only logged.
        if (event.getState() == DataShareState.State.START) {
            handleStartData();
            hideAvatar();
        } else if (event.getState() == DataShareState.State.STOP) {
            handleStopData();
            prepareAvatar();
        } else {
            HCLog.i(TAG, " subscribeDataShareState else");
        }
    }

    /**
     * After the share view is laid out at the stored size, generalWatch is called with an empty
     * list so no attendee video is requested while data is shown, and viewType becomes DATA for
     * touch handling.
     */
    public final void handleStartData() {
        addDataView();
        View remoteVideowLayout = remoteVideoLayout.getChildAt(0);
        if (remoteVideowLayout instanceof SurfaceView) {
            remoteVideowLayout.layout(0, 0, mViewWidth, mViewHeight);
        }
        postInvalidate();
        NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
        viewType = Constants.ViewType.DATA;
    }

    /**
     * The watch request comes first. The flag is then cleared before the remote major view is
     * reattached, so later callbacks resume updating video and avatar. Finally viewType returns to
     * the type the window was created with.
     */
    public final void handleStopData() {
        HCLog.i(TAG, "handleStopData startSpeakerModeScanRequest");
        RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
        isShowDataInFloatWindow = false;
        addViewToContain(NativeSDK.getRenderApi().getRemoteMajorView(), remoteVideoLayout);
        View remoteVideowLayout = remoteVideoLayout.getChildAt(0);
        if (remoteVideowLayout instanceof SurfaceView) {
            remoteVideowLayout.layout(0, 0, mViewWidth, mViewHeight);
        }
        postInvalidate();
        viewType = initialViewType;
    }

    @Override
    public int getViewWidth() {
        return mViewWidth;
    }

    @Override
    public int getViewHeight() {
        return mViewHeight;
    }

    /**
     * Uses the same self-only test as onlyHasSelf: when the local user is the sole video attendee,
     * no fuzz-resolution watch is requested.
     */
    public void startMultiStreamScanRequest() {
        /* 只有自己在上线时，不调用multistream_scan接口 */
        boolean onlyMySelfOnline = false;
        List<AttendeeInfo> onlineAttendees = NativeSDK.getConfStateApi().getVideoAttendeeList();
        if (onlineAttendees != null && onlineAttendees.size() == 1) {
            AttendeeBaseInfo attendee = onlineAttendees.get(0);
            if (null != attendee && attendee.getIsSelf()) {
                onlyMySelfOnline = true;
                HCLog.i(TAG, "only myself online, do not startMultiStreamScanRequest");
            }
        }
        if (!onlyMySelfOnline) {
            RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
        }
    }

    public boolean isShowDataInFloatWindow() {
        return isShowDataInFloatWindow;
    }

    /**
     * 设置远程控制提示布局的可见性
     *
     * @param isVisible 可见性，取值同View#setVisibility，为View.VISIBLE时播放闪烁动画
     */
    public void setInviteOperateImageVisibility(int isVisible) {
        if (null == inviteOperateImage) {
            return;
        }
        inviteOperateImage.setVisibility(isVisible);
        if (null != blinkAnimation) {
            // The animation only runs if it loaded; any value other than VISIBLE, including
            // INVISIBLE, clears it.
            if (isVisible == View.VISIBLE) {
                inviteOperateImage.startAnimation(blinkAnimation);
            } else {
                inviteOperateImage.clearAnimation();
            }
        }
    }

    /**
     * 被锁定观看的与会者离会时，清除锁定并重新选看
     */
    public ConfCtrlNotifyCallback mConfCtrlNotifyCallback = new ConfCtrlNotifyCallback() {

        @Override
        public void onSpecifiedAttendeeLeaveNotify(int attendeeId) {
            HCLog.i(TAG, "Specified Attendee Leave in float window mode");
            // The lock id is reset to 0 before the rescan, so the new watch request is not tied to
            // the departed attendee.
            ConfUIConfig.getInstance().setWatchLockUserId(0);
            startMultiStreamScanRequest();
        }

    };

    /**
     * Captured once in the constructor and not updated afterwards, so later theme changes are
     * always compared against the mode at creation.
     */
    public int mOriginNightMode;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The theme handler runs with the creation-time night mode before the superclass processes
        // the new configuration.
        ConfViewUtils.handleThemeChange(newConfig, mOriginNightMode);
        super.onConfigurationChanged(newConfig);
    }
}
