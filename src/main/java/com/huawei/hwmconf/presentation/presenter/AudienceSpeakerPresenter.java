/*
 * Drives the audience speaker screen: it decides which SDK SurfaceView, the remote major video or
 * the shared content, sits in the view's large and small containers. It also decides which video
 * streams to subscribe to, and at which resolution. Listeners are registered in onCreateView and
 * removed in onDestroyView. While registered, EventBus events and NativeSDK conference callbacks
 * feed mAttendCount and mScreenShareName. They then trigger re-layout, avatar, name and
 * loading-circle updates. Most decisions branch on whether another party is sharing, whether the
 * share and video windows are switched, whether picture-in-picture is on, and whether the video
 * float mode is active.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.huawei.hwmbiz.eventbus.HeadPortraitUpdatePath;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.ShareNameState;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.interactor.ConfRoleStrategyFactory;
import com.huawei.hwmconf.presentation.interactor.RemoteViewWatchStrategy;
import com.huawei.hwmconf.presentation.model.LargeViewDisplayMode;
import com.huawei.hwmconf.presentation.util.ConfShareUtils;
import com.huawei.hwmconf.presentation.util.ConfViewUtils;
import com.huawei.hwmconf.presentation.util.ServerMultiPicUtil;
import com.huawei.hwmconf.presentation.util.WaterMarkStrategy;
import com.huawei.hwmconf.presentation.view.AudienceSpeakerView;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataRenderModel;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.ServerMultiPicState;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudienceSpeakerPresenter extends BaseFragmentPresenter {
    public static final String TAG = AudienceSpeakerPresenter.class.getSimpleName();

    /**
     * The view this presenter drives. Most methods return early when it is null, but the avatar
     * helpers and cancelGeneralWatch use it directly.
     */
    public AudienceSpeakerView mAudienceSpeakerView;

    /**
     * Held across addRenderToContain's remove-and-re-add of surfaces, so two callers cannot
     * interleave container changes.
     */
    public final Object mRenderLock = new Object(); // 渲染资源的线程锁

    /**
     * An empty value means no share name is known. It is filled from the sticky ShareNameState
     * event or from ConfUIConfig in initViews. It falls back to the device string while another
     * party shares, and handleStopData clears it.
     */
    public String mScreenShareName = "";

    /**
     * The number of video attendees last seen. Zero means nobody is sending video.
     * processOnlineAttendee compares it with each new list to spot a change from zero to some, or
     * from some to zero.
     */
    public int mAttendCount = 0;

    /**
     * Lazy cache for getShareSurfaceView. Setting it to null forces the next call to fetch the
     * view from the SDK again; handleStartData and restoreView do this before re-adding the share
     * view.
     */
    public SurfaceView shareSurfaceView = null;

    public AudienceSpeakerPresenter(AudienceSpeakerView audienceSpeakerView) {
        HCLog.i(TAG, " new AudienceSpeakerPresenter: " + this);
        this.mAudienceSpeakerView = audienceSpeakerView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onActivityCreated ");
        isViewInitFinished = true;
    }

    /**
     * Fetches the SDK share view in medium-speed render mode on the first call after the cache is
     * cleared, and returns the cached view after that.
     */
    public final SurfaceView getShareSurfaceView() {
        if (shareSurfaceView == null) {
            shareSurfaceView = NativeSDK.getConfShareApi().getShareView().getView(DataRenderModel.RENDER_MODE_MEDIUM_SPEED);
        }
         return shareSurfaceView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onCreate: " + this);
    }

    @Override
    public void onCreateView() {
        HCLog.i(TAG, " enter onCreateView mUserVisibleHint: " + mUserVisibleHint);
        addListener();
        if (mUserVisibleHint) {
            initViews();
            if (mAttendCount >= 1) {
                startMultiStreamScanRequest();
            }
        }
        isCreateViewFinished = true;
    }

    /**
     * Must be balanced by removeListener; EventBus rejects registering the same subscriber twice.
     * Registering delivers the latest sticky ShareNameState and ToolbarState to this presenter
     * straight away.
     */
    public final void addListener() {
        HCLog.i(TAG, " addListener ");
        EventBus.getDefault().register(this);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfStateApi().addMajorVideoInfoNotifyCallback(mMajorVideoInfoNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    /**
     * Undoes addListener; onDestroyView calls it.
     */
    public final void removeListener() {
        HCLog.i(TAG, " removeListener ");
        EventBus.getDefault().unregister(this);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfStateApi().removeMajorVideoInfoNotifyCallback(mMajorVideoInfoNotifyCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        HCLog.i(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);
        onOrientationChange();
    }

    /**
     * Only the small window's position depends on orientation here.
     */
    public void onOrientationChange() {
        resetSmallViewLayout();
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, "enter onDestroy: " + this);
        isViewInitFinished = false;
    }

    @Override
    public void onStop() {
        HCLog.i(TAG, "enter onStop: " + this);

        /**
         * 置为null，在需要的时候重新获取SurfaceView
         */
        shareSurfaceView = null;
    }

    /**
     * Clearing isCreateViewFinished stops setUserVisibleHint from calling initViews on a torn-down
     * view. It also drops the cached share surface so it is fetched again later.
     */
    public void onDestroyView() {
        HCLog.i(TAG, "enter onDestroyView: " + this);
        shareSurfaceView = null;
        removeListener();
        isCreateViewFinished = false;
    }

    @Override
    public void showOrHideToolbar() {
        ConfMsgHandler.getInstance().noticeDataChange(900002, null);
    }

    /**
     * Sets the video subscriptions. While another party shares, remote video is watched at a level
     * chosen by handleGeneralWatch if picture-in-picture is open or the windows are switched.
     * Otherwise an empty watch list is sent. The share stream is also enabled at super resolution.
     * Without a share, remote video is watched at high resolution and the share-stream watch is
     * turned off.
     */
    public void startMultiStreamScanRequest() {
        boolean isOtherSharing = ConfShareUtil.isOtherSharing();
        HCLog.i(TAG, "GeneralWatch AudienceSpeakerPresenter isOpenPip: "
            + ConfUIConfig.getInstance().isOpenPip() + " isOtherSharing: " + isOtherSharing
            + "; isInServerMultiPic:" + ServerMultiPicUtil.isInServerMultiPic());
        if (isOtherSharing) { // 是否为共享模式
            if (ConfUIConfig.getInstance().isOpenPip() || ConfUIConfig.getInstance().isShareWindowSwitched()) {
                handleGeneralWatch();
            } else {
                NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
            }
            PrivateNativeSDK.getPrivateConfCtrlApi().setDataShareWatchParam(true,
                GeneralWatchResolutionLevel.WATCH_RESOLUTION_SUPER);   // 设置开启分享时候订阅分享用的视频流
        } else {   // 普通模式
            RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            PrivateNativeSDK.getPrivateConfCtrlApi().setDataShareWatchParam(false,
                GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);   // 设置关闭分享时候订阅分享用的视频流
        }
    }

    /**
     * Chooses the resolution by which window the remote video fills. When switched, the video is
     * in the large window and gets HIGH; otherwise it only fills the small window and gets FUZZ.
     * In server multi-picture the max-speaker request is used instead. For example, not switched
     * and not in multi-picture gives startWatchRequest(FUZZ).
     */
    public final void handleGeneralWatch() {
        // 切换主画面
        if (ConfUIConfig.getInstance().isShareWindowSwitched()) {
            // 内容画面切焦状态
            if (ServerMultiPicUtil.isInServerMultiPic()) {
                // 服务器多画面下使用最大发言人订阅接口
                RemoteViewWatchStrategy.startMaxSpeakerWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            } else {
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            }
        } else {
            // 本端画面切焦状态
            if (ServerMultiPicUtil.isInServerMultiPic()) {
                RemoteViewWatchStrategy.startMaxSpeakerWatchRequest(
                    GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
            } else {
                RemoteViewWatchStrategy.startWatchRequest(
                    GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
        HCLog.i(TAG, " setUserVisibleHint isViewInitFinished : " + isViewInitFinished + " isVisibleToUser: " + isVisibleToUser
            + " isCreateViewFinished = " + isCreateViewFinished);

        // 视图已经初始化且应该可见，则可刷新视图
        if (isCreateViewFinished && mUserVisibleHint) {
            initViews();
        }

        if (mAudienceSpeakerView != null && !mAudienceSpeakerView.isSmallWindowDragged() && mUserVisibleHint
            && isViewInitFinished && isCreateViewFinished) {
            resetSmallViewLayout();
        }
    }

    /**
     * Used to put the surfaces back. During a share, the cached share view is dropped so it is
     * fetched fresh into the large container, and the remote video goes to the small one.
     * Otherwise the remote major view goes back into the large container.
     */
    public void restoreView() {
        //分享中，需要主动查看发言人的数据源
        if (ConfShareUtil.isOtherSharing()) {
            shareSurfaceView = null;
            reloadConfGLView();
            reloadSmallSurfaceViewOnShare();
        } else {
            if (mAudienceSpeakerView != null) {
                SurfaceView remoteMajorView = NativeSDK.getRenderApi().getRemoteMajorView();
                LayoutUtil.addViewToContain(remoteMajorView, mAudienceSpeakerView.getLargeView());
                LayoutUtil.setSurfaceOutlineRound(remoteMajorView, false);
                updateVideoAvatarInfo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState dataShareState) {
        boolean isRestoreRequest = false;
        if (dataShareState.getState() == DataShareState.State.START) {
            handleStartData();
        } else if (dataShareState.getState() == DataShareState.State.STOP) {
            handleStopData();
            isRestoreRequest = true;
        } else {
            HCLog.i(TAG, " subscribeDataShareState unSupport type ");
        }

        /**
         * 观众画廊布局下结束共享时，仅在服务器多画面中重新发起订阅
         */
        if (NativeSDK.getConfStateApi().getConfAudienceVideoLayout() == AudienceLayoutType.AUDIENCE_GALLERY
            && isRestoreRequest) {
            if (ServerMultiPicUtil.isInServerMultiPic()) {
                RemoteViewWatchStrategy.startAvcWatchRequest();
            }
        } else {
            startMultiStreamScanRequest();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberShareNameChanged(final ShareNameState shareNameState) {
        HCLog.i(TAG, " subscriberShareNameChanged name: " + SecurityUtils.maskName(shareNameState.getName()));
        mScreenShareName = shareNameState.getName();
        if (ConfShareUtil.isOtherSharing()) {
            if (TextUtils.isEmpty(mScreenShareName)) {
                mScreenShareName = Utils.getResContext().getString(R.string.hwmconf_device);
            }
            showShareName();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ToolbarState toolbarState) {
        onToolbarVisibilityChanged(toolbarState.isShow());
    }

    /**
     * The name label is moved for the new toolbar state. An undragged small window is also
     * repositioned so it is not left under or away from the toolbar.
     */
    public final void onToolbarVisibilityChanged(boolean enable) {
        if (mAudienceSpeakerView == null) {
            return;
        }
        mAudienceSpeakerView.updateNamePosition(enable);
        if (!mAudienceSpeakerView.isSmallWindowDragged()) {
            resetSmallViewLayout();
        }
    }

    /**
     * Rebuilds the whole screen from SDK state. It reads the video attendee count and the share
     * name first, then takes one of two paths. The sharing path returns early with the share view
     * in the large container. The non-sharing path attaches remote video or shows the
     * zero-attendee layout. It then updates the loading circle and hides the small window.
     */
    public final void initViews() {
        HCLog.i(TAG, " enter initViews ");

        if (mAudienceSpeakerView == null) {
            HCLog.e(TAG, " initViews mAudienceSpeakerView is null ");
            return;
        }

        // 初始化名称和mAttendCount
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        // A missing size info counts as no video attendees.
        mAttendCount = attendeeSizeInfo == null ? 0 : attendeeSizeInfo.getVideoAttendeeSize();
        mScreenShareName = ConfUIConfig.getInstance().getShareName();

        SurfaceView remoteMajorView = NativeSDK.getRenderApi().getRemoteMajorView();
        if (ConfShareUtil.isOtherSharing()) { // 是否为共享模式
            if (TextUtils.isEmpty(mScreenShareName)) {
                mScreenShareName = Utils.getResContext().getString(R.string.hwmconf_device);
            }

            reloadConfGLView();
            resetSmallViewLayout();
            reloadSmallSurfaceViewOnShare();

            // During a share the small window holding the remote video is shown only with
            // picture-in-picture on.
            if (ConfUIConfig.getInstance().isOpenPip()) {
                mAudienceSpeakerView.setSmallViewLayoutVisibility(View.VISIBLE);
            } else {
                mAudienceSpeakerView.setSmallViewLayoutVisibility(View.GONE);
            }

            // 设置视频大图是否可见
            mAudienceSpeakerView.setLargeViewImgLayoutVisibility(View.GONE);
            mAudienceSpeakerView.setZeroAttendeesLayoutVisibility(View.GONE);
            // 更新头像信息
            updateVideoAvatarInfo();
            // 分享状态下设置分享名称
            showShareName();

            // Returning here skips the loading-circle update and the small-window hiding at the
            // end, which apply only to the non-sharing layout.
            return;
        }

        if (mAttendCount == 0) {
            HCLog.i(TAG, "initViews mAttendCount == 0");
            mAudienceSpeakerView.setNameVisibility(View.GONE);
            // The zero-attendee layout is shown only when there is an audience to show it to. With
            // no audience at all, only the name is hidden.
            if (NativeSDK.getConfStateApi().getConfAudienceSize() != 0) {
                mAudienceSpeakerView.setZeroAttendeesLayoutVisibility(View.VISIBLE);
                mAudienceSpeakerView.setNameVisibility(View.GONE);
            }
        } else {

            // In video float mode the major view is not moved into this view's large container.
            if (!FloatWindowsManager.getInstance().isVideoFloatMode()) {
                // mLiteView添加远端的SurfaceView，并设置RemoteView显示
                LayoutUtil.addViewToContain(remoteMajorView, mAudienceSpeakerView.getLargeView());
                LayoutUtil.setSurfaceOutlineRound(remoteMajorView, false);
            } else {
                HCLog.i(TAG, "init view, do not use major view in floating mode");
            }

            // 设置头像
            updateVideoAvatarInfo();

            // 设置视频名称
            updateLargeVideoInfo();

            if (NativeSDK.getConfStateApi().getConfAudienceSize() != 0) {
                mAudienceSpeakerView.setZeroAttendeesLayoutVisibility(View.GONE);
                mAudienceSpeakerView.setNameVisibility(View.VISIBLE);
            }
        }

        // 更新圆圈状态
        updateCircleStatus();

        // Without a share the small window has nothing to show, so it is always hidden here.
        mAudienceSpeakerView.setSmallViewLayoutVisibility(View.GONE);
    }

    public final void handleRecallNotify() {
        // Resetting to zero makes the next non-empty attendee list count as a change from none to
        // some. That change re-attaches the major view and restarts the watch request.
        mAttendCount = 0;
    }

    @Override
    public void onDisplayModeChanged(LargeViewDisplayMode oldMode, LargeViewDisplayMode newMode) {
    }

    /**
     * Acts only on changes in the online video attendee count. For example, with mAttendCount 0
     * and a list of 3, it starts watching, attaches the video and stores 3. A second list of 3
     * returns at once. A list of 0 then cancels the watch, refreshes the name and stores 0. A null
     * list just stores 0 without touching the view.
     */
    public final void processOnlineAttendee(List<AttendeeInfo> attendeeInfoList) {
        if (attendeeInfoList == null) {
            HCLog.i(TAG, " processOnlineAttendee attendeeInfoList is null");
            mAttendCount = 0;
            return;
        }

        // While a switch to the gallery layout is pending, the list is ignored and mAttendCount
        // stays as it was.
        if (ConfRoleStrategyFactory.getStrategy().isNeedSwitchToGalleryLayout()) {
            HCLog.i(TAG, " isNeedSwitchToGalleryLayout not process online attendee ");
            return;
        }

        int count = attendeeInfoList.size();
        HCLog.i(TAG, "processOnlineAttendee count: " + count + " mAttendCount: " + mAttendCount);

        // An empty list is never skipped here even when the count is already zero, so it reaches
        // cancelGeneralWatch again.
        if (mAttendCount == count && count != 0) {
            return;
        }
        if (mAudienceSpeakerView == null) {
            HCLog.e(TAG, " processOnlineAttendee mAudienceSpeakerView is null ");
            return;
        }

        SurfaceView remoteMajorView = NativeSDK.getRenderApi().getRemoteMajorView();
        if (mAttendCount == 0 && count != 0) {
            startMultiStreamScanRequest();

            if (ConfShareUtil.isOtherSharing()) {
                resetSmallViewLayout();
                reloadSmallSurfaceViewOnShare();
                if (ConfUIConfig.getInstance().isOpenPip()) {
                    mAudienceSpeakerView.setSmallViewLayoutVisibility(View.VISIBLE);
                }
            } else {
                if (!FloatWindowsManager.getInstance().isVideoFloatMode()) {
                    // mLiteView添加远端的SurfaceView，并设置RemoteView显示
                    LayoutUtil.addViewToContain(remoteMajorView, mAudienceSpeakerView.getLargeView());
                    LayoutUtil.setSurfaceOutlineRound(remoteMajorView, false);
                } else {
                    HCLog.i(TAG, "process attendee, do not use major view in floating mode");
                }
                // Video is about to show in the large window, so the avatar covering it is hidden.
                setAvatarLayoutVisibility(View.GONE);
            }
        } else if (count == 0) {
            cancelGeneralWatch();
            updateLargeVideoInfo();
        } else {
            HCLog.d(TAG, " processOnlineAttendee do nothing");
        }

        // Updated only after the branches, because they compare the new size with the old count.
        mAttendCount = count;

        // 更新远程视频的loading状态
        updateCircleStatus();
    }

    /**
     * The caller passes audio plus video attendees. For example, 2 audio and 0 video gives 2, so
     * the name shows and the zero-attendee layout hides.
     */
    public final void processAttendeeCountChanged(int attendeeCount) {
        if (mAudienceSpeakerView == null) {
            HCLog.e(TAG, " processAttendeeCountChanged mAudienceSpeakerView is null ");
            return;
        }

        if (attendeeCount == 0) {
            HCLog.i(TAG, "processAttendeeCountChanged count: " + attendeeCount);
            mAudienceSpeakerView.setZeroAttendeesLayoutVisibility(View.VISIBLE);
            mAudienceSpeakerView.setNameVisibility(View.GONE);
        } else {
            mAudienceSpeakerView.setZeroAttendeesLayoutVisibility(View.GONE);
            mAudienceSpeakerView.setNameVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a non-empty audience list acts. When no video attendee is known yet, the zero-attendee
     * layout is deferred rather than shown at once.
     */
    public final void processAudienceListChanged(List<AttendeeInfo> attendeeInfoList) {
        if (mAudienceSpeakerView == null) {
            HCLog.e(TAG, " processAudienceListChanged mAudienceSpeakerView is null ");
            return;
        }

        if (attendeeInfoList != null && !attendeeInfoList.isEmpty()) {
            if (mAttendCount == 0) {
                HCLog.i(TAG, "processAudienceListChanged delayShowZeroAttendeeLayout");
                delayShowZeroAttendeeLayout();
            } else {
                mAudienceSpeakerView.setZeroAttendeesLayoutVisibility(View.GONE);
                mAudienceSpeakerView.setNameVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 延时显示无参会人布局
     */
    public final void delayShowZeroAttendeeLayout() {
        // After 500 ms on the main thread, mAttendCount is checked again. A video attendee
        // arriving in the meantime stops the layout from showing.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (mAttendCount == 0 && mAudienceSpeakerView != null) {
                HCLog.i(TAG, "do delayShowZeroAttendeeLayout and mAttendCount == 0");
                mAudienceSpeakerView.setZeroAttendeesLayoutVisibility(View.VISIBLE);
                mAudienceSpeakerView.setNameVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * 处理开始共享
     */
    public final void handleStartData() {
        HCLog.i(TAG, " enter handleStartData ");
        if (mAudienceSpeakerView == null) {
            HCLog.e(TAG, " handleStartData mAudienceSpeakerView is null ");
            return;
        }

        mAudienceSpeakerView.setLargeViewImgLayoutVisibility(View.GONE);
        resetSmallViewLayout();

        if (ConfUIConfig.getInstance().isOpenPip()) {
            mAudienceSpeakerView.setSmallViewLayoutVisibility(View.VISIBLE);
        }

        // Cleared before getShareSurfaceView is called below, so a fresh share view is placed
        // rather than a cached one from an earlier share.
        shareSurfaceView = null;
        if (!FloatWindowsManager.getInstance().isVideoFloatMode()) {
            // 将远端渲染View添加到小窗口，ShareView添加到大窗口
            addRenderToContain(mAudienceSpeakerView.getSmallView(),
                    NativeSDK.getRenderApi().getRemoteMajorView(),
                    mAudienceSpeakerView.getLargeView(), getShareSurfaceView());
        } else {
            HCLog.i(TAG, "start data, do not use major view in floating mode");
        }

        // Clicks on the share view toggle the toolbar.
        NativeSDK.getConfShareApi().getShareView().setOnClickListener(new AudienceSpeakerPresenter$4(this));

        // 设置水印
        WaterMarkStrategy.setWaterMark(mAudienceSpeakerView.getActivity(),
            mAudienceSpeakerView.getWatermarkImg());

        showShareName();
        updateVideoAvatarInfo();
        mAudienceSpeakerView.onStartData();
    }

    /**
     * Clears all share surfaces and the share name. The name label then shows the major speaker,
     * or hides when no name resolves, and the remote major view goes back into the large
     * container. checkAndResetWindow runs last, after the layout change.
     */
    public final void handleStopData() {
        HCLog.i(TAG, " enter handleStopData ");
        SurfaceView remoteMajorView = NativeSDK.getRenderApi().getRemoteMajorView();
        if (mAudienceSpeakerView != null) {
            // 结束共享，移除ShareView和远端SurfaceView，添加远端SurfaceView到大窗口
            mAudienceSpeakerView.removeAllLargeViews();
            mAudienceSpeakerView.setSmallViewLayoutVisibility(View.GONE);
            mScreenShareName = "";
            mAudienceSpeakerView.setWatermarkImgVisibility(View.GONE);
            String name = getLargeVideoName();
            if (!TextUtils.isEmpty(name)) {
                mAudienceSpeakerView.setVideoName(name);
                mAudienceSpeakerView.setNameVisibility(View.VISIBLE);
            } else {
                mAudienceSpeakerView.setNameVisibility(View.GONE);
            }
            if (!FloatWindowsManager.getInstance().isVideoFloatMode()) {
                LayoutUtil.addViewToContain(remoteMajorView, mAudienceSpeakerView.getLargeView());
                LayoutUtil.setSurfaceOutlineRound(remoteMajorView, false);
            } else {
                HCLog.i(TAG, "stop data, do not use major view in floating mode");
            }
            // 更新头像信息
            updateVideoAvatarInfo();
            mAudienceSpeakerView.checkAndResetWindow();
        }
    }

    /**
     * Resolves the major video user's display name, with the "me" suffix added for the local user.
     * For example, a self attendee named X gives "X " followed by that string. When the SDK has no
     * attendee for the id, the result is empty, whatever NameUtil returned.
     */
    public final String getLargeVideoName() {
        int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        HCLog.i(TAG, " getLargeVideoName userId: " + userId);
        AttendeeBaseInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        String name = NameUtil.getName(attendeeInfo);
        if (attendeeInfo != null) {
            if (attendeeInfo.getIsSelf()) {
                name += " " + Utils.getResContext().getString(R.string.hwmconf_me_fixed);
            }
        } else {
            name = "";
        }
        return name;
    }

    /**
     * 将共享的SurfaceView重新添加到大窗口
     */
    public final void reloadConfGLView() {
        if (mAudienceSpeakerView != null) {
            mAudienceSpeakerView.removeAllLargeViews();
            SurfaceView shareView = getShareSurfaceView();
            shareView.getHolder().setFormat(PixelFormat.OPAQUE);
            shareView.setZOrderMediaOverlay(ConfUIConfig.getInstance().isShareWindowSwitched());
            LayoutUtil.addViewToContain(shareView, mAudienceSpeakerView.getLargeView());
            NativeSDK.getConfShareApi().getShareView().setOnClickListener(new AudienceSpeakerPresenter$5(this));
            // 设置水印
            WaterMarkStrategy.setWaterMark(mAudienceSpeakerView.getActivity(),
                mAudienceSpeakerView.getWatermarkImg());
        }
    }

    /**
     * Conference state callbacks. Each one ignores a null payload before calling into the
     * presenter.
     */
    public ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {

        @Override
        public void onVideoAttendeeListChanged(AttendeeList attendeeList) { // 收到在线视频参会人列表
            if (attendeeList != null) {
                processOnlineAttendee(attendeeList.getAttendeeInfos());
            }
        }

        @Override
        public void onConfAttendeeSizeChanged(AttendeeSizeInfo attendeeSizeInfo) {
            if (attendeeSizeInfo != null) {
                processAttendeeCountChanged(
                    attendeeSizeInfo.getAudioAttendeeSize() + attendeeSizeInfo.getVideoAttendeeSize());
            }
        }

        @Override
        public void onAudienceListChanged(AttendeeList attendeeList) {
            if (attendeeList != null) {
                processAudienceListChanged(attendeeList.getAttendeeInfos());
            }
        }

        @Override
        public void onMainVideoUserIdChanged(int userId) { // 主流画面用户id回调
            updateVideoAvatarInfo();
        }

        @Override
        public void onServerMultiPicChanged(ServerMultiPicInfo serverMultiPicInfo) {
            // Entering server multi-picture without a share hides the large-window avatar, because
            // the composed picture replaces it. Other states change nothing here.
            super.onServerMultiPicChanged(serverMultiPicInfo);

            HCLog.i(TAG, "onServerMultiPicChanged in AudienceSpeakerPresenter");
            if (serverMultiPicInfo == null) {
                HCLog.e(TAG, "serverMultiPicInfo is null");
                return;
            }

            // 进入服务器多画面且非共享时，隐藏大窗口头像布局
            if (serverMultiPicInfo.getServerMultiPicState() == ServerMultiPicState.SERVER_MULTIPIC_STATE_START
                && !ConfShareUtil.isOtherSharing()) {
                mAudienceSpeakerView.setLargeViewImgLayoutVisibility(View.GONE);
            }
        }
    };

    /**
     * A rejoin start resets the video attendee count; the no-stream leave notice is ignored.
     */
    public ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onStartReJoinConfNotify(LeaveConfMode leaveConfMode) {
            handleRecallNotify();
        }

        @Override
        public void onNoStreamLeaveConfNotify() {

        }
    };

    /**
     * Major video callbacks. The userId arguments are ignored, and each handler reads the current
     * major user again itself.
     */
    public VideoInfoNotifyCallback mMajorVideoInfoNotifyCallback = new VideoInfoNotifyCallback() {

        @Override
        public void onVideoNameChanged(int userId, String nameUTF8) {
            updateLargeVideoInfo();
        }

        @Override
        public void onVideoIsLoadingChanged(int userId, boolean isLoading) {
            updateCircleStatus();
        }

        @Override
        public void onVideoStreamTypeChanged(int userId, final StreamType steamType) {
            updateVideoAvatarInfo();
        }
    };

    /**
     * Because && binds tighter than ||, the test is (no share and no share name) or windows
     * switched. For example, during a share that is not switched nothing changes, so the share
     * name stays on the label. Once switched, the label shows the speaker's name.
     */
    public final void updateLargeVideoInfo() {
        HCLog.i(TAG, " updateLargeVideoInfo ");

        // 非共享状态或已切换窗口时设置名称
        if (!ConfShareUtil.isOtherSharing() && TextUtils.isEmpty(mScreenShareName)
            || ConfUIConfig.getInstance().isShareWindowSwitched()) {
            if (mAudienceSpeakerView != null) {
                HCLog.i(TAG, " setLargeVideoInfo userId: " + NativeSDK.getConfStateApi().getMajorVideoUserId());
                String name = getLargeVideoName();
                mAudienceSpeakerView.setVideoName(name);
                mAudienceSpeakerView.setNameVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * While switched the label belongs to the speaker's name, so the share name is written only
     * when the windows are not switched. An empty name is never shown.
     */
    public final void showShareName() {
        boolean isShareWindowSwitched = ConfUIConfig.getInstance().isShareWindowSwitched();
        HCLog.i(TAG, " showShareName mScreenShareName: " + SecurityUtils.maskName(mScreenShareName) +
            " window changed " + isShareWindowSwitched);
        if (mAudienceSpeakerView != null && !TextUtils.isEmpty(mScreenShareName)) {
            if (!isShareWindowSwitched) {
                mAudienceSpeakerView.setShareName(mScreenShareName);
                mAudienceSpeakerView.setNameVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示视频流头像信息
     *
     * @param uuid         uuid
     * @param thirdAccount 第三方账号
     * @param number       号码
     */
    public final void setAvatarLayout(String uuid, String thirdAccount, String number) {
        setAvatarLayoutVisibility(View.VISIBLE);
        if (ConfShareUtil.isOtherSharing()) { // 共享状态下小窗口设置头像
            mAudienceSpeakerView.setSmallViewImg(uuid, thirdAccount, number);
        } else {
            mAudienceSpeakerView.setLargeViewImg(uuid, thirdAccount, number); // 设置大窗口头像
        }
    }

    public final void setPSTNAvatar() {
        setAvatarLayoutVisibility(View.VISIBLE);
        if (ConfShareUtil.isOtherSharing()) {   // 共享状态下小窗口设置头像
            mAudienceSpeakerView.setSmallViewImg(R.drawable.hwnconf_pstn_avatar);
        } else {
            mAudienceSpeakerView.setLargeViewImg(R.drawable.hwnconf_pstn_avatar);   // 设置大窗口头像
        }
    }

    /**
     * 设置头像布局的是否可见
     *
     * @param isVisibility 是否可见
     */
    public final void setAvatarLayoutVisibility(int isVisibility) {
        if (ConfShareUtil.isOtherSharing()) { // 共享状态下小窗口的头像布局可见性
            mAudienceSpeakerView.setSmallViewImgLayoutVisibility(isVisibility);
        } else {
            mAudienceSpeakerView.setLargeViewImgLayoutVisibility(isVisibility); // 大窗口的头像布局可见性
        }
    }

    /**
     * Picks what covers the major video. With no video attendees it does nothing, and in server
     * multi-picture it hides the avatar. A VIDEO or NONE stream also hides it, and AUDIO_PICTURE
     * shows the PSTN avatar. Any other stream type shows the attendee's avatar, or a blank one for
     * anonymous or unknown attendees.
     */
    public final void updateVideoAvatarInfo() {
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();

        if (attendeeSizeInfo == null || attendeeSizeInfo.getVideoAttendeeSize() < 1) {
            HCLog.e(TAG, "updateVideoAvatarInfo participants is empty ");
            return;
        }

        if (ServerMultiPicUtil.isInServerMultiPic()) {
            HCLog.i(TAG, "updateVideoAvatarInfo server multi pic start");
            setAvatarLayoutVisibility(View.GONE);
            return;
        }
        int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();  // 获取大画面用户id
        StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(userId, true);
        HCLog.i(TAG, "updateVideoAvatarInfo steam type is: " + streamType.getValue());
        if (streamType == StreamType.STREAM_TYPE_VIDEO || streamType == StreamType.STREAM_TYPE_NONE) {
            setAvatarLayoutVisibility(View.GONE);
            return;
        }

        if (streamType == StreamType.STREAM_TYPE_AUDIO_PICTURE) {
            setPSTNAvatar();
            return;
        }

        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        if (attendeeInfo != null && !attendeeInfo.getIsAnonymous()) {
            setAvatarLayout(attendeeInfo.getUserUuid(), attendeeInfo.getThirdAccount(), attendeeInfo.getNumber());
        } else {
            setAvatarLayout("", "", "");
        }
    }

    /**
     * 重新布局小窗口
     */
    public final void resetSmallViewLayout() {
        if (mAudienceSpeakerView != null) {
            mAudienceSpeakerView.resetSmallViewLayoutPosition();
        }
    }

    /**
     * 将渲染的SurfaceView添加进相应容器
     *
     * @param smallVF 小渲染窗口
     * @param remoteVF 远端渲染View
     * @param largeVF 大渲染窗口
     * @param shareVF ShareView
     */
    public final void addRenderToContain(ViewGroup smallVF, SurfaceView remoteVF, ViewGroup largeVF, SurfaceView shareVF) {
        synchronized (mRenderLock) {
            RenderManager.getIns().controlRender(3, false);

            // 释放容器内原有的SurfaceView
            if (smallVF != null) {
                smallVF.removeAllViews();
            }
            if (largeVF != null) {
                largeVF.removeAllViews();
            }

            if (remoteVF == null || shareVF == null) {
                HCLog.e(TAG, "smallVV is null or remoteVV is null ");
                HCLog.i(TAG, "smallVV : " + remoteVF + ", largeVV : " + shareVF);
                RenderManager.getIns().controlRender(3, true);
                return;
            }

            // 根据窗口切换状态，设置zorder
            shareVF.setZOrderMediaOverlay(ConfUIConfig.getInstance().isShareWindowSwitched());
            remoteVF.setZOrderMediaOverlay(!ConfUIConfig.getInstance().isShareWindowSwitched());

            // 将共享View添加到大窗口，远端View添加到小窗口
            LayoutUtil.addViewToContain(shareVF, largeVF);
            LayoutUtil.addViewToContain(remoteVF, smallVF);

            LayoutUtil.setSurfaceOutlineRound(remoteVF, true);
            LayoutUtil.setSurfaceOutlineRound(shareVF, false);

            RenderManager.getIns().controlRender(3, true);
        }
    }

    /**
     * 更新圆圈loading状态
     */
    public synchronized void updateCircleStatus() {
        // Synchronized on the presenter itself, not on mRenderLock. Skipped in video float mode,
        // where the major view is not placed in this screen.
        if (FloatWindowsManager.getInstance().isVideoFloatMode()) {
            HCLog.i(TAG, " no need updateCircleStatus");
            return;
        }
        HCLog.i(TAG, " updateCircleStatus start.");
        int userId = NativeSDK.getConfStateApi().getMajorVideoUserId(); // 大画面主用户id
        boolean isLoading = NativeSDK.getConfStateApi().getVideoIsLoadingByUserId(userId, true);
        SurfaceView majorVF = NativeSDK.getRenderApi().getRemoteMajorView();

        showOrHideLoadingBar(majorVF, isLoading);
    }

    public final void showOrHideLoadingBar(SurfaceView majorVF, boolean isLoading) {
        HCLog.i(TAG, " showOrHideLoadingBar start. ");
        if (!ConfViewUtils.validateViewForShowOrHideLoadingBar(majorVF)) {
            return;
        }

        // The ProgressBar is looked for among the children of the surface's grandparent, so it
        // relies on the layout that addViewToContain builds. The validation above runs before this
        // cast and dereference.
        ViewGroup realUseVF = (ViewGroup) majorVF.getParent().getParent();

        for (int index = 0; index < realUseVF.getChildCount(); index++) {
            View view = realUseVF.getChildAt(index);
            if (view instanceof ProgressBar) {
                // Only the first ProgressBar found is changed.
                view.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }
    
    public void fragmentOnResume() {
        if (mAudienceSpeakerView != null) {
            // The small window is visible only while another party shares and picture-in-picture
            // is on.
            mAudienceSpeakerView.setSmallViewLayoutVisibility(ConfShareUtil.isOtherSharing() &&
                ConfUIConfig.getInstance().isOpenPip() ? View.VISIBLE : View.GONE);
        }
    }

    public void switchWindow() {
        // The flag is written before reloading because reloadConfGLView,
        // reloadSmallSurfaceViewOnShare and the watch request all read it from ConfUIConfig.
        boolean shareWindowSwitched = !ConfUIConfig.getInstance().isShareWindowSwitched();
        ConfUIConfig.getInstance().setShareWindowSwitched(shareWindowSwitched);
        HCLog.i(TAG, "userClick switchContent " + shareWindowSwitched);
        reloadWindowViews(shareWindowSwitched);
        ConfShareUtils.switchVideoViewTrack();
    }

    /**
     * Re-places both surfaces with the new overlay flags, updates the label and then resubscribes.
     * The watch resolution depends on the new switched state.
     */
    public final void reloadWindowViews(boolean isWindowChanged) {
        reloadConfGLView();
        reloadSmallSurfaceViewOnShare();
        updateNameInShareMode(isWindowChanged);
        startMultiStreamScanRequest();
    }

    /**
     * 1.共享时画中画名称切换
     * 2.个人切换后，名称表示为主画面发言人
     * 3.返回共享三分屏界面后需要显示共享名称
     */
    public final void updateNameInShareMode(boolean isWindowChanged) {
        // Only the label text changes for the speaker name; its visibility is left as it was.
        if (isWindowChanged) {
            String name = getLargeVideoName();
            mAudienceSpeakerView.setVideoName(name);
        } else {
            showShareName();
        }
    }

    /**
     * 小窗口的surfaceView添加
     */
    public final void reloadSmallSurfaceViewOnShare() {
        // In video float mode the small container is left as it is.
        if (FloatWindowsManager.getInstance().isVideoFloatMode()) {
            HCLog.i(TAG, "reloadSmallSurfaceViewOnShare, do not show major view in floating mode");
            return;
        }

        SurfaceView remoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
        if (remoteVV == null) {
            HCLog.e(TAG, "remoteVV is null");
            return;
        }

        FrameLayout smallVF = mAudienceSpeakerView.getSmallView();
        smallVF.removeAllViews();
        // The remote view is the overlay unless the windows are switched, the opposite of the
        // share view's flag set in reloadConfGLView.
        remoteVV.setZOrderMediaOverlay(!ConfUIConfig.getInstance().isShareWindowSwitched());

        LayoutUtil.addViewToContain(remoteVV, smallVF);
        LayoutUtil.setSurfaceOutlineRound(remoteVV, true);
    }

    /**
     * 会议中更新头像
     *
     * @param img 更新的头像路径
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitUpdatePath img) {
        // The path in the event is not used; the avatar is rebuilt from the current SDK state.
        updateVideoAvatarInfo();
    }

    public final void cancelGeneralWatch() {
        // An empty watch list drops all remote video subscriptions. The large container is then
        // emptied so no stale frame stays on screen.
        NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
        if (mAudienceSpeakerView.getLargeView() != null) {
            mAudienceSpeakerView.getLargeView().removeAllViews();
        }
    }

}
