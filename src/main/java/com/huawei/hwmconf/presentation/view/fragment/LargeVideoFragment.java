/*
 * Shows the in-meeting large video page: a full-size remote video area, a draggable small window
 * for the local video, avatar images placed in either area, name and mute overlays, and an
 * embedded video player for experience conferences. Android lifecycle callbacks and user gestures
 * are forwarded to LargeVideoPresenter, which drives the view back through the LargeVideoView
 * methods. The view tree is inflated once and kept in `parent`, so a later onCreateView reuses the
 * same views and only reapplies orientation settings. Player state is cached by a listener into
 * playerState and combined with pausedBySystem and the visibility hint to decide when playback
 * pauses or resumes.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hwmbiz.util.ConfInfoUtil;
import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.dependency.ILargeVideoStrategy;
import com.huawei.hwmconf.presentation.eventbus.ExperienceConfVideoPlayerState;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.presenter.LargeVideoPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.MathUtil;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.LargeVideoView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.DragRelativeLayout;
import com.huawei.hwmconf.presentation.view.component.experienceconf.VideoPlayerView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FastClickJudge;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class LargeVideoFragment extends BaseFragment implements
        LargeVideoView, GestureDetector.OnDoubleTapListener, View.OnTouchListener {
    public static final String TAG = LargeVideoFragment.class.getSimpleName();

    /**
     * Root view built on the first onCreateView; it is inflated only while null, so later calls
     * return this same tree with its listeners still attached.
     */
    public View parent;

    public DragRelativeLayout localDragLayout;

    public ViewGroup localAvatarContainer;

    public ViewGroup remoteAvatarContainer;

    public ViewGroup remoteContainer;

    public ImageView localAvatarImg;

    public ImageView remoteAvatarImg;

    /**
     * Pixel sizes computed in onCreateView from 40, 80, 28 and 58 dp; avatars and circles in the
     * small window take the local sizes and those in the large window take the remote sizes.
     */
    public int localAvatarSize;

    public int remoteAvatarSize;

    public int localCircleSize;

    public int remoteCircleSize;

    public ImageView imageMute;

    /**
     * Last value passed to setUserVisibleHint; resumePlayVideo restarts playback only while this
     * is true.
     */
    public boolean isVisibleToUser;

    public GestureDetector gestureDetector;

    public TextView textName;

    public LinearLayout textNameLayout;

    /**
     * Last toolbar state passed to updateNamePosition; setNameVisibility and
     * resetLocalViewLayoutPosition reuse it when they have no toolbar state of their own.
     */
    public boolean isToolbarShow;

    /**
     * Set to null by clearData; every forwarding method checks for null, and onCreateView creates
     * a new presenter if it is missing.
     */
    public LargeVideoPresenter mLargeVideoPresenter;

    /**
     * Created in onCreate and used without a null check in onCreateView, so onCreate must run
     * before the view is built.
     */
    public ILargeVideoStrategy largeVideoDifferenceHandle;

    public FrameLayout localVideoContainer;

    public FrameLayout remoteVideoContainer;

    public VideoPlayerView videoPlayerView;

    /**
     * True only after pauseVideo paused a playing video; cleared when playback resumes or whenever
     * the visibility hint changes.
     */
    public boolean pausedBySystem;

    /**
     * Latest state reported by videoPlayerStateListener, also refreshed in setUserVisibleHint;
     * changeVideoUrl and stopVideoPlay read this cached value instead of asking the player.
     */
    public VideoPlayerView.PlayerState playerState;

    public static LargeVideoFragment newInstance() {
        LargeVideoFragment frag = new LargeVideoFragment();
        // The presenter is created right away, so onCreate and any visibility hint delivered
        // before the view exists can already forward to it.
        frag.setPresenter();

        return frag;
    }

    public LargeVideoFragment() {
        HCLog.i(TAG, " new LargeVideoFragment " + this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate start " + this);
        super.onCreate(savedInstanceState);

        // The strategy reads and writes localDragLayout at call time, so before the view is built
        // it returns null and ignores new params.
        largeVideoDifferenceHandle = new ILargeVideoStrategy() {
            @Override
            public ViewGroup.LayoutParams getLocalVideoLayoutParams() {
                if (localDragLayout != null) {
                    return localDragLayout.getLayoutParams();
                }
                return null;
            }

            @Override
            public void setLocalVideoLayoutParams(ViewGroup.LayoutParams params) {
                if (localDragLayout != null) {
                    localDragLayout.setLayoutParams(params);
                }
            }

            @Override
            public void addAvatarView(Context context, RelativeLayout parent, int id, boolean isRemote) {
                AppCompatImageView circleView = new CircleImageView(context);
                circleView.setAdjustViewBounds(true);
                circleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                circleView.setId(id);

                // Remote avatars get an 80 dp square and local ones a 40 dp square, both centred;
                // the given id lets onCreateView look the new view up again.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        isRemote ? LayoutUtil.dip2px(getActivity(), 80) : LayoutUtil.dip2px(getActivity(), 40),
                        isRemote ? LayoutUtil.dip2px(getActivity(), 80) : LayoutUtil.dip2px(getActivity(), 40));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                parent.addView(circleView, layoutParams);
            }
        };

        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView start ");
        setIsPositionChanged(-1);
        if (parent == null) {
            parent = inflater.inflate(R.layout.hwmconf_fragment_large_video_layout, container, false);
            videoPlayerView = parent.findViewById(R.id.video_player_view);
            // Aspect ratio, background, cover image and state listener are set once, when the
            // player view is first found.
            videoPlayerView.setCustomAspectRatio(1.8213333F);
            int resId = ConfUI.getiThmeHandle().getExperienceConfVideoBackgroundRes();
            HCLog.i(TAG, "getExperienceConfVideoBackgroundRes " + resId);
            videoPlayerView.setBackgroundImg(resId);
            videoPlayerView.setVideoCoverResId(R.drawable.hwmconf_play_cover_img);
            videoPlayerView.setVideoPlayerStateListener(videoPlayerStateListener);
            localVideoContainer = parent.findViewById(R.id.video_local_view);
            localDragLayout = parent.findViewById(R.id.video_local_view_layout);
            // Wires the drag layout's click and drag callbacks right after it is found, before any
            // other setup touches it.
            initLocalDragLayout();
            localAvatarContainer = parent.findViewById(R.id.video_local_view_camera);
            // The avatar view is created in code and added to the container, so it must be added
            // before the next line looks it up by id.
            largeVideoDifferenceHandle.addAvatarView(getActivity(), (RelativeLayout) localAvatarContainer,
                    R.id.hwmconf_large_video_local_image, false);
            localAvatarImg = parent.findViewById(R.id.hwmconf_large_video_local_image);
            remoteVideoContainer = parent.findViewById(R.id.video_remote_view);
            remoteAvatarContainer = parent.findViewById(R.id.large_default_camera);
            largeVideoDifferenceHandle.addAvatarView(getActivity(), (RelativeLayout) remoteAvatarContainer,
                    R.id.hwmconf_large_video_remote_image, true);
            remoteAvatarImg = parent.findViewById(R.id.hwmconf_large_video_remote_image);
            imageMute = parent.findViewById(R.id.conf_mute_status);
            textName = parent.findViewById(R.id.text_name);
            // Caps the name width at two thirds of the screen's short edge; for example a 1080 px
            // short edge gives a 720 px maximum.
            textName.setMaxWidth(LayoutUtil.getScreenShortEdge(getContext()) * 2 / 3);
            textNameLayout = parent.findViewById(R.id.text_name_wrapper);
            // Starts hidden; the presenter decides later when the name is shown.
            setNameVisibility(View.GONE);
            // The detector gets an empty gesture listener; only the double-tap listener (this
            // fragment) reacts, and touches reach it through onTouch on the remote video
            // container.
            gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener());
            gestureDetector.setOnDoubleTapListener(this);
            remoteVideoContainer.setOnTouchListener(this);
            localAvatarSize = LayoutUtil.dip2px(getContext(), 40);
            remoteAvatarSize = LayoutUtil.dip2px(getContext(), 80);
            localCircleSize = LayoutUtil.dip2px(getContext(), 28);
            remoteCircleSize = LayoutUtil.dip2px(getContext(), 58);
            remoteContainer = parent.findViewById(R.id.remote_container);
        }
        // Runs on every view creation, outside the inflate-once block, so the presenter and the
        // device folded state follow the current orientation each time.
        int orientation = LayoutUtil.getOrientation(getActivity());
        HCLog.i(TAG, "orientation: " + orientation);
        // Recreates the presenter when clearData removed it before this view was built again.
        if (mLargeVideoPresenter == null) {
            setPresenter();
        }
        if (mLargeVideoPresenter != null) {
            // Portrait maps to the unfolded device state and any other orientation to the
            // parallel-horizon state, with the matching local view size reset.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mLargeVideoPresenter.resetLocalViewSizeByOrientation(Configuration.ORIENTATION_PORTRAIT);
                PrivateNativeSDK.getPrivateDeviceMgrApi().setDeviceFoldedState(
                        DeviceFoldedStateType.DEVICE_FOLDED_STATE_UNFOLDED);
            } else {
                mLargeVideoPresenter.resetLocalViewSizeByOrientation(Configuration.ORIENTATION_LANDSCAPE);
                PrivateNativeSDK.getPrivateDeviceMgrApi().setDeviceFoldedState(
                        DeviceFoldedStateType.DEVICE_FOLDED_STATE_PARALLEL_HORIZON);
            }
            mLargeVideoPresenter.onCreateView();
        }
        return parent;
    }

    public final void initLocalDragLayout() {
        // A click on the small window is dropped while there is no presenter or when it follows
        // the last accepted click within 1000 ms.
        localDragLayout.setClickListener(() -> {
            if (mLargeVideoPresenter == null) {
                return;
            }
            if (FastClickJudge.isFastClick(1000)) {
                HCLog.i(TAG, " onLocalVideoClick isFastClick");
                return;
            }
            mLargeVideoPresenter.onLocalVideoClick();
        });
        localDragLayout.setDragCallback(new DragRelativeLayout.DragRelativeLayoutCallback() {
            @Override
            public void onShowOrDismissAnimationCallback(boolean show) {
                // Lets the hosting meeting activity run its mask animation while the small window
                // shows or hides; other hosts get no effect.
                FragmentActivity activity = getActivity();
                if (activity instanceof InMeetingActivity) {
                    ((InMeetingActivity) activity).maskAnimation(show);
                }
            }

            @Override
            public void onOutCallback() {
                // Dragging the window out turns picture-in-picture off in the shared config,
                // restarts the multi-stream scan, hides the window and shows a centred toast for
                // 2000 ms.
                Foundation.getUTHandle().addUTActionCounter("ut_event_close_pip_window", "Video");
                ConfUIConfig.getInstance().setOpenPip(false);
                startMultiStreamScanRequest();
                setSmallWindowVisibility(View.GONE);
                FragmentActivity activity = getActivity();
                if (activity instanceof InMeetingActivity) {
                    ((InMeetingActivity) activity).showToast(
                            Utils.getResContext().getString(R.string.hwmconf_tips_move_small_screen),
                            2000, Gravity.CENTER);
                }
            }
        });
        // Removed again in onDestroy.
        localDragLayout.addParentLayoutChangeListener();
    }

    public final void setDragViewLayoutParams() {
        // Fixed 240 x 135 dp window (a 16:9 shape), anchored to the top end of the parent with 32
        // dp top and right margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutUtil.dip2px(getActivity(), 240), LayoutUtil.dip2px(getActivity(), 135));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        layoutParams.topMargin = LayoutUtil.dip2px(getActivity(), 32);
        layoutParams.rightMargin = LayoutUtil.dip2px(getActivity(), 32);
        localDragLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes before the presenter's onResume runs; it only restarts if pauseVideo
        // had paused it.
        resumePlayVideo();
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused on every pause but pausedBySystem is set only when something was
        // actually playing, which is what onResume checks.
        pauseVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        HCLog.i(TAG, " enter onDestroyView " + this);
        super.onDestroyView();
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " enter onDestroy " + this);
        super.onDestroy();
        // Uses the cached playerState, so the player is stopped only if the listener last reported
        // preparing, playing or paused.
        stopVideoPlay();
        // Drops the parent layout listener added in initLocalDragLayout.
        if (localDragLayout != null) {
            localDragLayout.removeParentLayoutChangeListener();
        }
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onDestroy();
        }
    }

    public void setPresenter() {
        mLargeVideoPresenter = new LargeVideoPresenter(this);
    }

    @Override
    public void removeSurfaceView() {
        HCLog.i(TAG, " enter remove surfaceview ");
        if (localVideoContainer != null) {
            localVideoContainer.removeAllViews();
        }
        if (remoteVideoContainer != null) {
            remoteVideoContainer.removeAllViews();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // A confirmed single tap (one not followed by a second tap) toggles the toolbar.
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.showOrHideToolbar();
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        // Returning false leaves the events inside a double tap unhandled; the double tap itself
        // is handled in onDoubleTap.
        return false;
    }

    @Override
    public void updateNamePosition(boolean toolbarShow) {
        // The state is stored before the isAdded check, so a later call that does get through
        // still knows the latest toolbar state.
        isToolbarShow = toolbarShow;
        if (!isAdded()) {
            HCLog.e(TAG, "[updateNamePosition] fragment not added");
            return;
        }
        if (textNameLayout == null || textName == null) {
            return;
        }
        // With the toolbar shown the name sits 52 dp above the bottom so it clears the bar;
        // otherwise 8 dp.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textNameLayout.getLayoutParams();
        if (toolbarShow) {
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_52);
        } else {
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
        }
        textNameLayout.setLayoutParams(params);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        HCLog.i(TAG, " double tap change largeModeStatus ");
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onDoubleTap();
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every touch on the remote container is fed to the detector, which turns the sequence
        // into single and double taps.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        // Returns true for every event so the container keeps receiving the whole gesture,
        // including the second tap.
        return true;
    }

    @Override
    public void resetLocalViewLayoutPosition() {
        if (localDragLayout == null) {
            return;
        }
        // A hidden small window keeps its old position.
        if (localDragLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // Waits for the next layout pass so the position is computed from final sizes; the
        // listener removes itself first, so it runs once per call.
        localDragLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                localDragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The first two entries of the computed array are passed to resetPosition, and the
                // toolbar state is part of the calculation.
                int[] result = MathUtil.calculateSmallViewPosition(localDragLayout, isToolbarShow);

                localDragLayout.resetPosition(result[0], result[1]);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        HCLog.i(TAG, " setUserVisibleHint isVisibleToUser: " + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.setUserVisibleHint(isVisibleToUser);
        }
        if (null != videoPlayerView) {
            // Any visibility change cancels a pending system resume, so a later onResume will not
            // restart playback on its own.
            pausedBySystem = false;
            // The state is read before pausing; the cached value is updated again later by the
            // player listener.
            playerState = videoPlayerView.getPlayState();
            // Leaving the page while the video plays pauses it; returning plays it again from
            // paused or stopped unless the user had pressed the player's pause menu.
            if (!isVisibleToUser && playerState == VideoPlayerView.PlayerState.STATE_PLAYING) {
                videoPlayerView.pause();
            }
            // 预览播放为暂停或停止状态，暂停按钮未点击的，继续播放
            if (isVisibleToUser && (playerState == VideoPlayerView.PlayerState.STATE_PAUSE
                    || playerState == VideoPlayerView.PlayerState.STATE_STOP)
                    && !ConfUIState.getInstance().isShowVideoPlayerPause()) {
                videoPlayerView.play();
            }
        }
    }

    @Override
    public void pauseVideo() {
        // 正在播放时暂停，并记为系统暂停
        if (videoPlayerView.getPlayState() == VideoPlayerView.PlayerState.STATE_PLAYING) {
            videoPlayerView.pause();
            pausedBySystem = true;
        }
    }

    @Override
    public void hideVideo() {
        // Looks up the full conference info by the current meeting's id to check the
        // experience-conference and creator flags.
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        ConfBaseInfo confBaseInfo = PrivateNativeSDK.getPrivateConfMgrApi()
                .getConfBaseInfo(meetingInfo.getConfId());
        // Only the creator of an experience conference has the player hidden; in every other case
        // this returns without changes.
        if (!confBaseInfo.getIsExperienceConf() || !ConfInfoUtil.isCreator(confBaseInfo)) {
            return;
        }
        if (videoPlayerView.getPlayState() == VideoPlayerView.PlayerState.STATE_PLAYING) {
            videoPlayerView.stop();
        }
        // Shows the activity's player tip view in place of the hidden player.
        if (getActivity() != null && getActivity() instanceof InMeetingActivity) {
            ((InMeetingActivity) getActivity()).setVideoPlayerTipViewVisibility(View.VISIBLE);
        }
        videoPlayerView.setVisibility(View.GONE);
    }

    @Override
    public void resumePlayVideo() {
        // 仅在可见且曾被系统暂停时恢复播放
        if (isVisibleToUser && pausedBySystem) {
            videoPlayerView.play();
            pausedBySystem = false;
        }
    }

    @Override
    public void setAvatarVisibilityInLargeWindow(int visibility) {
        if (remoteAvatarContainer != null) {
            HCLog.i(TAG, "setRemoteAvatarVisibility:" + visibility);
            remoteAvatarContainer.setVisibility(visibility);
        }
    }

    @Override
    public void setAvatarVisibilityInSmallWindow(int visibility) {
        if (localAvatarContainer != null) {
            HCLog.i(TAG, "setLocalAvatarVisibility:" + visibility);
            localAvatarContainer.setVisibility(visibility);
        }
    }

    @Override
    public void setLocalAvatar(boolean notDownloadWhenGetFail) {
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        // Falls back to user id 0 when the self info is missing.
        int localPreViewUserId = 0;
        if (selfConstantInfo != null) {
            localPreViewUserId = selfConstantInfo.getUserId();
        }
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(localPreViewUserId);
        String userAccount = "";
        String phoneNo = "";
        String telNumber = "";
        // Anonymous or unknown attendees leave all three identifiers empty, which makes setAvatar
        // show the default head portrait.
        if (attendeeInfo != null && !attendeeInfo.getIsAnonymous()) {
            userAccount = attendeeInfo.getUserUuid();
            phoneNo = attendeeInfo.getThirdAccount();
            telNumber = attendeeInfo.getNumber();
        }
        setAvatar(localAvatarImg, userAccount, phoneNo, telNumber, notDownloadWhenGetFail);
    }

    @Override
    public void setRemoteAvatar(String userAccount, String phoneNo, String telNumber, boolean notDownloadWhenGetFail) {
        setAvatar(remoteAvatarImg, userAccount, phoneNo, telNumber, notDownloadWhenGetFail);
    }

    @Override
    public void setRemoteAvatarImage(int resId) {
        remoteAvatarImg.setImageResource(resId);
    }

    /**
     * Shared by the local and remote avatar paths; the image is filled in later on the main
     * thread, after an asynchronous contact lookup.
     */
    public final void setAvatar(ImageView imageView, String userAccount, String phoneNo, String telNumber,
                           boolean notDownloadWhenGetFail) {
        if (imageView == null) {
            return;
        }
        // Since && binds tighter than ||, the default image is used when joining anonymously or
        // when all three identifiers are empty; for example an empty account with a non-empty
        // phone number still triggers a lookup.
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)
                || StringUtil.isEmpty(userAccount)
                && StringUtil.isEmpty(phoneNo)
                && StringUtil.isEmpty(telNumber)) {
            imageView.setImageResource(R.drawable.hwmconf_default_headportrait);
            return;
        }
        // The download mode is a global setting on ConfUI, set before the lookup starts: true
        // means no download, false means download when nothing is cached.
        if (notDownloadWhenGetFail) {
            ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.NOT_DOWNLOAD);
        } else {
            ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
        }
        // The lookup runs on the foundation sub-thread scheduler and the result is applied on the
        // main thread; any error shows the default head portrait.
        Observable.fromCallable(() -> ConfUI.getQueryContactInfoStrategy().queryContactAvatar(userAccount,
                        phoneNo, telNumber))
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }, throwable -> imageView.setImageResource(R.drawable.hwmconf_default_headportrait));
    }

    @Override
    public ViewGroup getLocalVideoContainer() {
        return localVideoContainer;
    }

    @Override
    public ViewGroup getRemoteVideoContainer() {
        return remoteVideoContainer;
    }

    @Override
    public void setNameVisibility(int visibility) {
        if (textName == null || textNameLayout == null) {
            return;
        }
        textName.setVisibility(visibility);
        textNameLayout.setVisibility(visibility);
        // Changing visibility also reapplies the bottom margin and asks the meeting activity to
        // re-lay out the subtitles, since both depend on the name row.
        updateNamePosition(isToolbarShow);
        if (getActivity() instanceof InMeetingActivity) {
            ((InMeetingActivity) getActivity()).updateSubtitlesComponentLayout();
        }
    }

    @Override
    public void setMuteVisibility(int visibility) {
        if (imageMute == null) {
            return;
        }
        imageMute.setVisibility(visibility);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HCLog.i(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void startMultiStreamScanRequest() {
        HCLog.i(TAG, " startMultiStreamScanRequest ");
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.startMultiStreamScanRequest();
        }
    }

    @Override
    public void onPageSelected() {
        AttendeeSizeInfo sizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        // Missing size info counts as 0 video attendees.
        int attendeeSize = sizeInfo == null ? 0 : sizeInfo.getVideoAttendeeSize();
        // The small window shows only when picture-in-picture is enabled and at least 2 attendees
        // have video; with 1 attendee or none it is hidden.
        setSmallWindowVisibility(ConfUIConfig.getInstance().isOpenPip() && attendeeSize >= 2
                ? View.VISIBLE : View.GONE);

        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onPageSelected();
        }
    }

    @Override
    public void setSmallWindowVisibility(int visibility) {
        if (localDragLayout != null) {
            HCLog.i(TAG, "setLocalVideoVisibility: " + visibility + " (0: VISIBLE 8: GONE) ");
            localDragLayout.setVisibility(visibility);
        }

        // The first child of the local container is taken as the render view and is hidden or
        // shown along with its window.
        if (localVideoContainer != null) {
            View surfaceView = localVideoContainer.getChildAt(0);
            if (surfaceView != null) {
                HCLog.i(TAG, "set surfaceView Visibility: " + visibility + " (0: VISIBLE 8: GONE) ");
                surfaceView.setVisibility(visibility);
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams getLocalVideoLayoutParams() {
        // Both layout-param calls go through the strategy built in onCreate, which acts on the
        // draggable small window.
        return largeVideoDifferenceHandle.getLocalVideoLayoutParams();
    }

    @Override
    public void setLocalVideoLayoutParams(ViewGroup.LayoutParams params) {
        largeVideoDifferenceHandle.setLocalVideoLayoutParams(params);
    }

    @Override
    public void setConfName(String name) {
        // The tag holds the last name applied, so an unchanged name skips setting the text and
        // re-ellipsizing; a null name while no tag is set is also skipped.
        if (textName == null || Objects.equals(name, textName.getTag())) {
            return;
        }
        textName.setText(name);
        textName.setTag(name);
        // Reapplies the text with emoji-aware ellipsizing within the width cap set in
        // onCreateView.
        TextViewUtil.ellipsizeEmoji(textName, name);
    }

    @Override
    public Fragment getCurrentFragment() {
        if (getActivity() != null) {
            // The host activity must implement InMeetingView, otherwise this cast throws.
            return ((InMeetingView) getActivity()).getCurrentFragment();
        }
        return null;
    }

    public void clearData() {
        // Drops the presenter so forwarding calls do nothing until onCreateView creates a new one,
        // and empties both video containers.
        mLargeVideoPresenter = null;
        if (localVideoContainer != null) {
            localVideoContainer.removeAllViews();
        }
        if (remoteVideoContainer != null) {
            remoteVideoContainer.removeAllViews();
        }
    }

    @Override
    public boolean isSmallWindowDragged() {
        // Reports false while the view has not been built.
        if (localDragLayout == null) {
            return false;
        }
        return localDragLayout.isDragged();
    }

    @Override
    public void addLocalAvatarInLargeWindow() {
        HCLog.i(TAG, "addLocalAvatarInLargeWindow");
        // Each of these four methods moves an avatar into the large or small container and resizes
        // it to that window's size: 80 dp in the large window and 40 dp in the small one.
        LayoutUtil.addViewToContainNotSetVisibility(localAvatarImg, remoteAvatarContainer);
        setAvatarSize(localAvatarImg, false);
    }

    @Override
    public void addLocalAvatarInSmallWindow() {
        HCLog.i(TAG, "addLocalAvatarInSmallWindow");
        LayoutUtil.addViewToContainNotSetVisibility(localAvatarImg, localAvatarContainer);
        setAvatarSize(localAvatarImg, true);
    }

    @Override
    public void addRemoteAvatarInLargeWindow() {
        HCLog.i(TAG, "addRemoteAvatarInLargeWindow");
        LayoutUtil.addViewToContainNotSetVisibility(remoteAvatarImg, remoteAvatarContainer);
        setAvatarSize(remoteAvatarImg, false);
    }

    @Override
    public void addRemoteAvatarInSmallWindow() {
        HCLog.i(TAG, "addRemoteAvatarInSmallWindow");
        LayoutUtil.addViewToContainNotSetVisibility(remoteAvatarImg, localAvatarContainer);
        setAvatarSize(remoteAvatarImg, true);
    }

    public final void setAvatarSize(ImageView img, boolean isLocal) {
        // isLocal means the small window here: true picks the 40 dp size, false the 80 dp size.
        int size = isLocal ? localAvatarSize : remoteAvatarSize;
        LayoutUtil.setViewSize(img, size);
    }

    @Override
    public void switchCircles() {
        // The circle is expected at child index 2 of the remote container and of the small
        // window's first child; if either is not an ImageView nothing is swapped.
        View remoteCircle = remoteContainer.getChildAt(2);
        if (!(remoteCircle instanceof ImageView)) {
            HCLog.e(TAG, "switchCircles remote circle is not ImageView\uff0c so return");
            return;
        }
        ViewGroup localLayout = (ViewGroup) localDragLayout.getChildAt(0);
        View localCircle = localLayout.getChildAt(2);
        if (!(localCircle instanceof ImageView)) {
            HCLog.e(TAG, "switchCircles local circle is not ImageView\uff0c so return");
            return;
        }
        // Both circles are removed before being re-added, since a view can have only one parent;
        // addView appends, so each lands at the end of its new container.
        remoteContainer.removeView(remoteCircle);
        localLayout.removeView(localCircle);
        remoteContainer.addView(localCircle);
        localLayout.addView(remoteCircle);
        // The circle moved into the small window gets 28 dp and the one moved into the large
        // window gets 58 dp.
        setCircleSize(remoteCircle, true);
        setCircleSize(localCircle, false);
        HCLog.i(TAG, "switchCircles end");
    }

    public final void setCircleSize(View circle, boolean isLocal) {
        // As with avatars, true picks the small-window size.
        int size = isLocal ? localCircleSize : remoteCircleSize;
        LayoutUtil.setViewSize(circle, size);
    }

    // 播放url对应的视频
    @Override
    public void playVideo(String url, boolean startAtDefaultPosition) {
        // With startAtDefaultPosition false playback starts at position 0; the player is made
        // visible either way.
        if (startAtDefaultPosition) {
            videoPlayerView.play(url);
        } else {
            videoPlayerView.play(url, 0);
        }
        videoPlayerView.setVisibility(View.VISIBLE);
        HCLog.i(TAG, "playVideo " + StringUtil.formatString(url));
    }

    // 停止当前视频播放之后，播放最新url对应的视频
    @Override
    public void changeVideoUrl(String url) {
        // Uses the cached state, so a video that is not playing keeps its old url and is left
        // untouched.
        if (playerState == VideoPlayerView.PlayerState.STATE_PLAYING) {
            videoPlayerView.stop();
            videoPlayerView.play(url, 0);
        }
    }

    @Override
    public void prepareVideo(String url, boolean startAtDefaultPosition) {
        // Loads the url like playVideo but without starting playback, and shows the player.
        if (startAtDefaultPosition) {
            videoPlayerView.prepare(url);
        } else {
            videoPlayerView.prepare(url, 0);
        }
        videoPlayerView.setVisibility(View.VISIBLE);
        HCLog.i(TAG, "prepareVideo " + StringUtil.formatString(url));
    }

    @Override
    public void resetPlayVideo() {
        // Stops, rewinds and hides the player, so the next play starts from a clean state.
        videoPlayerView.stop();
        videoPlayerView.resetPosition();
        videoPlayerView.setVisibility(View.GONE);
        HCLog.i(TAG, "resetPlayVideo");
    }

    public final void stopVideoPlay() {
        // Idle or already stopped players are left alone; only the preparing, playing and paused
        // states lead to a stop.
        if (playerState == VideoPlayerView.PlayerState.STATE_PREPARING
                || playerState == VideoPlayerView.PlayerState.STATE_PLAYING
                || playerState == VideoPlayerView.PlayerState.STATE_PAUSE) {
            videoPlayerView.stop();
        }
    }

    @Override
    public void refreshAvatar() {
        // The remote avatar follows the attendee currently holding the major video; anonymous or
        // unknown attendees give empty identifiers.
        int mainVideoId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        String userAccount = "";
        String phoneNo = "";
        String telNumber = "";
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(mainVideoId);
        if (attendeeInfo != null && !attendeeInfo.getIsAnonymous()) {
            userAccount = attendeeInfo.getUserUuid();
            phoneNo = attendeeInfo.getThirdAccount();
            telNumber = attendeeInfo.getNumber();
        }
        // Both avatars are refreshed with true, so a cache miss does not start a download.
        setRemoteAvatar(userAccount, phoneNo, telNumber, true);
        setLocalAvatar(true);
    }

    // 视频播放监听
    public VideoPlayerView.VideoPlayerStateListener videoPlayerStateListener =
            new VideoPlayerView.VideoPlayerStateListener() {
                @Override
                public void onStateChanged(VideoPlayerView.PlayerState state) {
                    // Every state change is cached for the methods above and posted on the default
                    // EventBus for other listeners.
                    playerState = state;
                    EventBus.getDefault().post(new ExperienceConfVideoPlayerState(state));
                }

                @Override
                public void onError(int what, int extra, String errorMsg) {
                    // Failures and finished playback are only counted as UT events; the player
                    // state is left unchanged here.
                    Foundation.getUTHandle().addUTActionCounter("ut_event_experience_conf_video_play_failed",
                            null, errorMsg);
                }

                @Override
                public void onPlayFinished() {
                    Foundation.getUTHandle().addUTActionCounter(
                            "ut_event_experience_conf_video_play_finished", null);
                }

                @Override
                public void onMenuClicked(VideoPlayerView.PlayerMenuType type) {
                    // Records whether the user paused via the menu; setUserVisibleHint reads this
                    // flag to avoid resuming a video the user paused.
                    if (type == VideoPlayerView.PlayerMenuType.MENU_PAUSE) {
                        ConfUIState.getInstance().setShowVideoPlayerPause(true);
                    } else if (type == VideoPlayerView.PlayerMenuType.MENU_PLAY) {
                        ConfUIState.getInstance().setShowVideoPlayerPause(false);
                    }
                }
            };
}
