/*
 * Drives the conference data-sharing page: it places the SDK's share surface and the remote major
 * video into the view's large and small containers, manages the annotation button, toolbar and
 * session, and reacts to SDK callbacks, EventBus events and ConfMsgHandler messages. onCreateView
 * places the views and then calls registerListenerService, and onDestroy calls
 * unRegisterListenService, so every listener lives from view creation to presenter destruction.
 * Placement follows flags in the ConfUIConfig singleton (isShareWindowSwitched, isOpenPip,
 * isAnnotationStart), which switchContent, startAnnotation and handleAnnotSwitch change.
 * Visibility comes from setUserVisibleHint, which gates the annotation button and defers remote
 * video attachment through needLoadRemoteView.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmbiz.eventbus.HeadPortraitUpdatePath;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.ShareNameState;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.interactor.DisplayModeChangeCallBack;
import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategyImpl;
import com.huawei.hwmconf.presentation.interactor.RemoteViewWatchStrategy;
import com.huawei.hwmconf.presentation.model.AnnotTypeModel;
import com.huawei.hwmconf.presentation.model.AnnotationHelper;
import com.huawei.hwmconf.presentation.model.LargeViewDisplayMode;
import com.huawei.hwmconf.presentation.util.ConfShareUtils;
import com.huawei.hwmconf.presentation.util.ServerMultiPicUtil;
import com.huawei.hwmconf.presentation.view.DataView;
import com.huawei.hwmconf.presentation.view.LargeVideoView;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataRenderModel;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.FastClickJudge;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataPresenter extends BaseFragmentPresenter implements IViewDataObserver, DisplayModeChangeCallBack {
    public static final String TAG = DataPresenter.class.getSimpleName();

    /**
     * The view this presenter drives, fixed at construction; most methods still null-check it
     * because the constructor accepts any value.
     */
    public final DataView mDataView;

    /**
     * Stays true until the user picks a colour through handleAnnotSwitch type 2. While true,
     * startAnnotation resets the annotation toolbar and reapplies the default pen colour; once
     * false, a restarted session keeps the user's choice.
     */
    public boolean isNeedReset = true;

    /**
     * Current annotation pen colour. handleAnnotSwitch type 2 compares against it, so picking the
     * colour already in use makes no SDK call.
     */
    public int penColor = 0xf34b4bff;

    /**
     * Sharer name shown on the page; onCreateView and subscriberShareNameChanged replace an empty
     * value with the localized device string.
     */
    public String mScreenShareName = "";

    /**
     * Cleared after the first multi-stream scan and set back to true whenever the count drops
     * below 2 or neither PiP nor switching is on. For counts 1, 2, 3, 1, 2 the scan is sent at the
     * first 2 and again at the second 2, but not at 3.
     */
    public boolean isAttendeeCountOnlyOne = true;// 第一次attendCount>=2，开始上下路流请求

    /**
     * Set when addRemoteVideo(boolean) is skipped because the page is hidden;
     * setHintForDataFragment retries the attach once the page becomes visible again.
     */
    public boolean needLoadRemoteView;

    /**
     * Lazily fetched share surface. onResume, onDestroyView and restoreView null it so the next
     * reloadConfGLView asks the SDK for a fresh one.
     */
    public SurfaceView shareSurfaceView = null;

    /**
     * Copy of the latest setUserVisibleHint value; it gates showing the annotation button and
     * attaching the remote video.
     */
    public boolean isVisibleToUser;

    /**
     * Set by requestAnnotation before the SDK call. When permission later arrives through
     * handleAnnotStateChange, annotation starts at once instead of only showing the button;
     * cleared on request failure or when the page is hidden.
     */
    public boolean isWaitingForAnnotation = false;

    /**
     * On a rejoin notification the share views are removed from the data layout; the no-stream
     * leave notification is ignored.
     */
    public final ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onStartReJoinConfNotify(LeaveConfMode leaveConfMode) {
            handleRecallNotify();
        }

        @Override
        public void onNoStreamLeaveConfNotify() {

        }
    };

    public DataPresenter(DataView DataView) {
        mDataView = DataView;
    }

    /**
     * Empties the data layout when the conference starts rejoining, so stale share content is not
     * left on screen.
     */
    public final void handleRecallNotify() {
        HCLog.i(TAG, " handleRecallNotify ");
        if (mDataView != null) {
            mDataView.dataLayoutRemoveView();
        }
    }

    /**
     * Share connection states other than success and failure are ignored here.
     */
    public final ConfShareNotifyCallback mConfShareNotifyCallback = new ConfShareNotifyCallback() {

        @Override
        public void onShareConnectStatusChanged(ShareConnectStatus state) {
            HCLog.i(TAG, " onShareConnectStatusChanged state: " + state);
            if (mDataView == null) {
                HCLog.e(TAG, " onShareConnectStatusChanged mDataView is null ");
                return;
            }

            // A reconnect removes the loading overlay that a prior failure or onCreateView may
            // have shown.
            if (state == ShareConnectStatus.SHARE_CONNECTED_SUCCESS) {
                HCLog.i(TAG, "onReconnect: hideLoadingOverlay");
                mDataView.hideLoadingOverlay();
            } else if (state == ShareConnectStatus.SHARE_CONNECTED_FAILED) {
                HCLog.i(TAG, "onDisconnect");
                // The overlay is shown only while someone else's share is being watched; a failure
                // with no remote share leaves the page as is.
                if (ConfShareUtil.isOtherSharing()) {
                    HCLog.i(TAG, "onDisconnect: showLoadingOverlay");
                    mDataView.showLoadingOverlay();
                }
            }
        }

    };

    /**
     * The share type is ignored; only the availability flag drives the annotation UI.
     */
    public final PrivateDataConfNotifyCallback mPrivateDataConfNotifyCallback = new PrivateDataConfNotifyCallback() {
        @Override
        public void onAnnotationAvailableChanged(ShareType shareType, boolean isAnnotAvailable) {
            handleAnnotStateChange(isAnnotAvailable);
        }
    };
    /**
     * A permission change only refreshes the forbidden state of the button and toolbar; it does
     * not start or stop a session.
     */
    public final PrivateConfStateNotifyCallback mPrivateConfStateNotifyCallBack =
        new PrivateConfStateNotifyCallback() {
            @Override
            public void onAnnotationPermissionChanged(AnnotationPermission annotationPermission) {
                initStartAnnotationIv();
                initAnnoToolBarForbidden();
            }
        };

    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onEnableRequestAnnotationNotify(boolean isEnable) {
            HCLog.i(TAG, " onEnableRequestAnnotationNotify enable: " + isEnable);
            // Takes the enable flag from the event but reads the live annotation capability from
            // the SDK.
            initAnnotationBtn(isEnable, DataConfSDK.getPrivateDataConfApi().canDoAnnotation());
        }

        @Override
        public void onSelfRoleChanged(ConfRole role) {
            handleSelfRoleChange();
        }

    };
    /**
     * Refreshes the forbidden markers first. When annotation is allowed but clear menus should not
     * be offered for the new role, those menus are hidden; when annotation is forbidden the method
     * returns early and leaves them as they are.
     */
    public final void handleSelfRoleChange() {
        initStartAnnotationIv();
        initAnnoToolBarForbidden();
        if (AnnotationHelper.isForbiddenAnnotation()) {
            return;
        }
        if (!AnnotationHelper.isShowClearAnnoView() && mDataView != null) {
            mDataView.hideClearAnnoMenus();
        }
    }

    /**
     * On gaining annotation rights, any share/video swap is undone and then either a pending
     * request turns into a started session or only the button is refreshed. On losing rights, a
     * running session is marked stopped, with a toast unless this is an aux share that is not
     * being received, and the button is refreshed with capability false.
     */
    public final void handleAnnotStateChange(boolean canDoAnnotation) {
        boolean isEnableRequestAnnotation = ConfShareUtils.isEnableRequestAnnotation();
        HCLog.i(TAG, "enter handleAnnotStateChange canDoAnnotation: " + canDoAnnotation
            + " isEnableRequestAnnotation: " + isEnableRequestAnnotation);
        if (canDoAnnotation) {
            // switchContent refuses to swap while annotation is possible, so an active swap is
            // reverted here and the share returns to the large container.
            resetSwitchWindow();
            if (isWaitingForAnnotation) {
                isWaitingForAnnotation = false;
                startAnnotation();
            } else {
                initAnnotationBtn(isEnableRequestAnnotation, true);
            }
        } else {
            if (ConfUIConfig.getInstance().isAnnotationStart()) {
                ConfUIConfig.getInstance().setAnnotationStart(false);
                // Example: a main share (not aux) always shows the tip; an aux share shows it only
                // while its watching status is RECV.
                boolean isShowExitTips = !DataConfSDK.getPrivateDataConfApi().isAux() ||
                    NativeSDK.getConfShareApi().getWatchingShareStatus() == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV;
                if (isShowExitTips) {
                    ToastBuilder.getInstance().setContextReference(Utils.getResContext()).setText(
                        Utils.getResContext().getString(R.string.hwmconf_sharer_exit_annotate)).showToast();
                }
            }
            initAnnotationBtn(isEnableRequestAnnotation, false);
        }
    }

    /**
     * Only hides the SDK share view and leaves it attached; an absent or empty data layout means
     * there is nothing to hide.
     */
    public final void hideConfGLView() {
        if (mDataView == null) {
            HCLog.w(TAG, "hideConfGLView, but DataFragment is null");
            return;
        }
        ViewGroup surfaceContainer = mDataView.getDataLayout();
        if (surfaceContainer == null || surfaceContainer.getChildCount() < 1) {
            HCLog.w(TAG, "hideConfGLView, but surfaceContainer of DataFragment is null or has no child view");
            return;
        }

        ShareView shareView = NativeSDK.getConfShareApi().getShareView();
        shareView.setVisibility(View.INVISIBLE);
    }

    /**
     * While the video float window is active the share surface is left to it; otherwise the
     * surface is re-added to the page.
     */
    public final void showConfGLView() {
        if (FloatWindowsManager.getInstance().isVideoFloatMode()) {
            HCLog.i(TAG, "now isVideoFloatMode, not showConfGLView, let float window deal with it");
            return;
        }
        reloadConfGLView();
    }

    /**
     * The flag is cleared before switchWindow because switchWindow and reloadConfGLView read it to
     * choose each view's container.
     */
    public final void resetSwitchWindow() {
        if (ConfUIConfig.getInstance().isShareWindowSwitched()) {
            HCLog.i(TAG, "do resetSwitchWindow");
            ConfUIConfig.getInstance().setShareWindowSwitched(false);
            switchWindow();
            mDataView.onSwitchWindow();
        }
    }

    /**
     * User toggle that swaps the share and the remote video between the large and small
     * containers. It is refused while the local user can annotate, refreshes the annotation button
     * (hidden while swapped if requesting is enabled), rebuilds both views, and re-requests
     * streams at the resolution for the new layout.
     */
    public void switchContent() {
        if (DataConfSDK.getPrivateDataConfApi().canDoAnnotation()) {
            HCLog.i(TAG, "userClick switchContent not execute");
            return;
        }
        boolean switchState = !ConfUIConfig.getInstance().isShareWindowSwitched();
        ConfUIConfig.getInstance().setShareWindowSwitched(switchState);
        initAnnotationBtn();
        HCLog.i(TAG, "userClick switchContent " + switchState);
        switchWindow();
        mDataView.onSwitchWindow();
        startMultiStreamScanRequest();
    }

    /**
     * Both containers are emptied first so neither surface stays in its old parent; the share is
     * then placed by reloadConfGLView and the remote video by addRemoteVideo, according to the
     * already updated switch flag.
     */
    public final void switchWindow() {
        mDataView.getDataLayout().removeAllViews();
        mDataView.getLocalVideoContainer().removeAllViews();
        reloadConfGLView();
        addRemoteVideo();
        ConfShareUtils.switchVideoViewTrack();
    }

    /**
     * Created once per cache lifetime with the medium-speed render mode; callers reset the field
     * to force a new fetch.
     */
    public final SurfaceView getShareSurfaceView() {
        if (shareSurfaceView == null) {
            shareSurfaceView = NativeSDK.getConfShareApi().getShareView()
                .getView(DataRenderModel.RENDER_MODE_MEDIUM_SPEED);
        }
        return shareSurfaceView;
    }

    /**
     * Puts the share surface into the small local-video container when swapped, otherwise into the
     * data layout. It always re-attaches the click listener so taps on the share toggle the
     * toolbar.
     */
    public final void reloadConfGLView() {
        HCLog.i(TAG, " reloadConfGLView ");
        if (null == mDataView) {
            return;
        }
        SurfaceView shareView = getShareSurfaceView();
        // Media overlay is on only while the share sits in the small container; addRemoteVideo
        // sets the opposite value on the remote video, so the surface in the small window draws
        // above the one filling the large window.
        shareView.setZOrderMediaOverlay(ConfUIConfig.getInstance().isShareWindowSwitched());
        shareView.getHolder().setFormat(PixelFormat.OPAQUE);
        if (ConfUIConfig.getInstance().isShareWindowSwitched()) {
            LayoutUtil.addViewToContain(shareView, mDataView.getLocalVideoContainer());
        } else {
            LayoutUtil.addViewToContain(shareView, mDataView.getDataLayout());
        }

        NativeSDK.getConfShareApi().getShareView().setOnClickListener(new ShareView.OnClickListener() {
            @Override
            public void onClick() {
                showOrHideToolbar();
            }
        });
    }

    /**
     * Driven by the sticky ToolbarState event. The sharer name and local view follow the toolbar
     * unless the user dragged the small window. The annotation button follows the toolbar only
     * when it should be shown and the page is visible, and uses INVISIBLE rather than GONE so its
     * space is kept.
     */
    public final void onToolbarVisibilityChanged(boolean show) {
        if (mDataView != null) {
            mDataView.updateNamePosition(show);
            if (!mDataView.isSmallWindowDragged()) {
                mDataView.resetLocalViewLayoutPosition();
            }

            if (isNeedShowAnnotBtn && isVisibleToUser) {
                mDataView.setAnnotbtnVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Handles the ConfMsgHandler message types registered in registerListenerService; any other
     * type falls to the empty default case.
     */
    @Override
    public void viewDataChanged(int dataType, Object data) {
        if (mDataView == null) {
            return;
        }
        switch (dataType) {
            case 200004:
                showConfGLView();
                break;

            case 200005:
                hideConfGLView();
                break;

            case 200006:
                mDataView.dataLayoutRemoveView();
                break;
            case 400009:
                // The payload must be an Integer attendee count, the current fragment must be the
                // data page, and the CPU level must be above super-low; otherwise the update is
                // dropped.
                if (data instanceof Integer && mDataView.getCurrentFragment() instanceof DataFragment
                    && CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
                    dealVideoAttendeeListUpdate((Integer) data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * With PiP or a swapped window and at least two attendees, the remote video is kept attached
     * and the scan request is sent only on the first such update; otherwise the small window is
     * hidden and the first-time flag is re-armed.
     */
    public final void dealVideoAttendeeListUpdate(int attendCount) {
        if (mDataView == null) {
            return;
        }

        if ((ConfUIConfig.getInstance().isOpenPip() || ConfUIConfig.getInstance().isShareWindowSwitched())
            && attendCount >= 2) {
            if (isAttendeeCountOnlyOne) {
                HCLog.i(TAG, " firstly attendCount >= 2, sendLargeVideoScanRequest is called");
                startMultiStreamScanRequest();
                isAttendeeCountOnlyOne = false;
            }
            // Called on every qualifying update; addRemoteVideo returns early when the surface
            // already sits in the target container.
            addRemoteVideo();
            // With only the swap active, the remote video is in the large container, so the small
            // layout keeps its current visibility.
            if (ConfUIConfig.getInstance().isOpenPip()) {
                mDataView.setSmallViewLayoutVisibility(View.VISIBLE);
            }
        } else {
            isAttendeeCountOnlyOne = true;
            mDataView.setSmallViewLayoutVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState dataShareState) {
        // 这个时候在收
        if (dataShareState.getState() == DataShareState.State.RECV && mDataView != null) {
            mDataView.setShareRemindVisibility(View.GONE);
        }
    }

    /**
     * Sticky, so the last posted ToolbarState is delivered right after registration and the layout
     * matches the toolbar at creation.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ToolbarState toolbarState) {
        onToolbarVisibilityChanged(toolbarState.isShow());
    }

    @Override
    public void unRegisterListenService() {
        // Mirror of registerListenerService, called from onDestroy rather than onDestroyView.
        HCLog.i(TAG, " unRegisterListenService " + this);
        EventBus.getDefault().unregister(this);
        NativeSDK.getConfShareApi().removeConfShareNotifyCallback(mConfShareNotifyCallback);
        DataConfSDK.getPrivateDataConfApi().removePrivateDataConfNotifyCallback(
            mPrivateDataConfNotifyCallback);
        PrivateNativeSDK.getPrivateConfStateApi().removePrivateConfStateNotifyCallback(
            mPrivateConfStateNotifyCallBack);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);

        // One call drops this observer for all four message types registered below.
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
        NativeSDK.getConfStateApi().removeMajorVideoInfoNotifyCallback(mRemoteVideoInfoNotifyCallBack);
    }

    @Override
    public void registerListenerService() {
        // Called by onCreateView after the initial views are placed; its counterpart runs in
        // onDestroy.
        HCLog.i(TAG, " registerListenerService " + this);
        EventBus.getDefault().register(this);
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(mConfShareNotifyCallback);
        DataConfSDK.getPrivateDataConfApi().addPrivateDataConfNotifyCallback(mPrivateDataConfNotifyCallback);
        PrivateNativeSDK.getPrivateConfStateApi().addPrivateConfStateNotifyCallback(
            mPrivateConfStateNotifyCallBack);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);

        ConfMsgHandler.getInstance().registerObserver(200004, this);
        ConfMsgHandler.getInstance().registerObserver(200005, this);
        ConfMsgHandler.getInstance().registerObserver(200006, this);
        ConfMsgHandler.getInstance().registerObserver(400009, this);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
        NativeSDK.getConfStateApi().addMajorVideoInfoNotifyCallback(mRemoteVideoInfoNotifyCallBack);
    }

    /**
     * Remote major-video callbacks: a stream type change is forwarded to the base class's display
     * strategy, the loading state drives the progress circle, and a name change refreshes the
     * shown name.
     */
    public final VideoInfoNotifyCallback mRemoteVideoInfoNotifyCallBack = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType newType) {
            HCLog.i(TAG, " RemoteSmallVideo onVideoHasCameraStreamChanged userId: " + userId + " streamType: "
                + newType);
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(
                    LargeViewDisplayStrategyImpl.FactorEventType.MODE_COVER_IMAGE_CHANGED, null);
            }
        }

        @Override
        public void onVideoIsLoadingChanged(int userId, boolean isProcess) {
            HCLog.i(TAG, " RemoteSmallVideo onVideoIsLoadingChanged userId: " + userId + " isProcess: " + isProcess);
            if (mDataView != null) {
                mDataView.updateProcessCircleLayout(isProcess);
            }
        }

        @Override
        public void onVideoNameChanged(int userId, String name) {
            // The shown name comes from a lookup by user id; the name passed in is not used.
            String remoteUserName = NameUtil.getName(userId);
            HCLog.i(TAG, " RemoteBigVideo onVideoNameChanged userId: " + userId + " name: "
                + SecurityUtils.maskName(remoteUserName));
            if (mDataView != null) {
                mDataView.onRemoteNameChanged(remoteUserName);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate ");
    }

    @Override
    public void onCreateView() {
        HCLog.i(TAG, " DataPresenter onCreateView ");
        mScreenShareName = ConfUIConfig.getInstance().getShareName();
        if (TextUtils.isEmpty(mScreenShareName)) {
            mScreenShareName = Utils.getResContext().getString(R.string.hwmconf_device);
        }
        if (mDataView == null) {
            HCLog.e(TAG, "onCreateView mDataView is null");
            return;
        }
        mDataView.setShareName(mScreenShareName);

        // Swapping is refused while annotation is possible, so a swap left from earlier is undone
        // before the button is computed.
        if (DataConfSDK.getPrivateDataConfApi().canDoAnnotation()) {
            resetSwitchWindow();
        }
        initAnnotationBtn();

        // The reminder naming the sharer stays visible until the share is actually received.
        if (NativeSDK.getConfShareApi().getWatchingShareStatus() == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
            mDataView.setShareRemindVisibility(View.GONE);
        } else {
            mDataView.setShareRemindName(mScreenShareName);
            mDataView.setShareRemindVisibility(View.VISIBLE);
        }
        // When the large-video page is current the share surface is not placed here; otherwise it
        // is loaded and message 400001 is broadcast to the other ConfMsgHandler observers.
        if (mDataView.getCurrentFragment() instanceof LargeVideoView) {
            HCLog.i(TAG, " onCreateView dataLayout remove all view ");
            mDataView.dataLayoutRemoveView();
        } else {
            HCLog.i(TAG, " onCreateView . remove LargeVideo local and remote view ");
            reloadConfGLView();
            ConfMsgHandler.getInstance().noticeDataChange(400001, null);
        }

        // Brings back the overlay shown by the failure callback if the data conference is still
        // disconnected when the view is rebuilt.
        if (DataConfSDK.getPrivateDataConfApi().isDisconnected()) {
            HCLog.i(TAG, "onCreateView resume loading overlay");
            mDataView.showLoadingOverlay();
        }

        registerListenerService();

        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // mUserVisibleHint comes from the base presenter; audio-only conferences or a hidden page
        // skip the stream request.
        if (mUserVisibleHint && confInfo != null && confInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO) {
            startMultiStreamScanRequest();
        }
        initStartAnnotationIv();
        // setUserVisibleHint and setHintForDataFragment test this flag before acting on view
        // state.
        isCreateViewFinished = true;
    }

    /**
     * Decides isNeedShowAnnotBtn and applies it; the annotation toolbar is always hidden here.
     * Examples with the CPU above super-low: requesting enabled and window swapped gives false;
     * requesting enabled, not swapped gives true; requesting disabled gives the capability value.
     * Super-low CPU always gives false.
     */
    public final void initAnnotationBtn(boolean isEnableRequestAnnotation, boolean isCanDoAnnotation) {
        boolean shareWindowSwitched = ConfUIConfig.getInstance().isShareWindowSwitched();
        HCLog.i(TAG, " initAnnotationBtn isEnableRequestAnnotation: " + isEnableRequestAnnotation
            + " isCanDoAnnotation: " + isCanDoAnnotation + " shareWindowSwitched: " + shareWindowSwitched);
        if (CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            isNeedShowAnnotBtn = isEnableRequestAnnotation ? !shareWindowSwitched : isCanDoAnnotation;
        } else {
            isNeedShowAnnotBtn = false;
        }
        // Both the computed need and page visibility are required; otherwise the button is GONE.
        if (isNeedShowAnnotBtn && isVisibleToUser) {
            mDataView.showAnnotationBtn();
            mDataView.setAnnotbtnVisibility(View.VISIBLE);
            mDataView.setAnnoToolBarVisibility(View.GONE);
        } else {
            mDataView.setAnnotbtnVisibility(View.GONE);
            mDataView.setAnnoToolBarVisibility(View.GONE);
        }
    }

    /**
     * Same decision using the live request setting and the SDK's current annotation capability.
     */
    public final void initAnnotationBtn() {
        boolean isEnableRequestAnnotation = ConfShareUtils.isEnableRequestAnnotation();
        boolean isCanDoAnnotation = DataConfSDK.getPrivateDataConfApi().canDoAnnotation();
        initAnnotationBtn(isEnableRequestAnnotation, isCanDoAnnotation);
    }

    /**
     * Drops the cached share surface and clears annotation UI and the data layout; SDK and
     * EventBus listeners stay registered until onDestroy.
     */
    public void onDestroyView() {
        HCLog.i(TAG, " DataPresenter onDestroyView ");
        shareSurfaceView = null;
        if (mDataView != null) {
            mDataView.setAnnotbtnVisibility(View.GONE);
            mDataView.setAnnoToolBarVisibility(View.GONE);
            mDataView.hideLoadingOverlay();
            mDataView.dataLayoutRemoveView();
        }
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " DataPresenter onDestroy ");
        unRegisterListenService();
        if (ConfUIConfig.getInstance().isAnnotationStart()) {
            AnnotTypeModel annotTypeModel = new AnnotTypeModel();
            annotTypeModel.setType(0);
            handleAnnotSwitch(annotTypeModel); //关闭批注
            mDataView.setAnnotbtnVisibility(View.GONE);
        }
        // 数据共享dataFragment销毁了，该控件需要设置为不可见。
        NativeSDK.getConfShareApi().getShareView().setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    public void showOrHideToolbar() {
        if (!ConfUIConfig.getInstance().isAnnotationStart()) {
            ConfMsgHandler.getInstance().noticeDataChange(900002, null);
        }
    }

    /**
     * Ignored when clicked again within 1000 ms. The tracking call runs before the view check. A
     * forbidden attendee gets a toast; without annotation rights a request is sent, otherwise the
     * session starts right away.
     */
    public void clickAnnotationBtn() {
        HCLog.i(TAG, " enter clickAnnotationBtn. ");
        if (FastClickJudge.isFastClick(1000)) {
            HCLog.w(TAG, " clickAnnotationBtn fast click return ");
            return;
        }
        //埋点
        ConfShareUtils.startAnnotationTrack(true);
        if (mDataView == null) {
            HCLog.e(TAG, " mDataView is null ");
            return;
        }
        if (AnnotationHelper.isForbiddenAnnotation()) {
            ToastBuilder.getInstance().setContextReference(Utils.getResContext()).setText(
                Utils.getResContext().getString(R.string.hwmconf_not_allow_attendee_annotation)).showToast();
            return;
        }
        if (!DataConfSDK.getPrivateDataConfApi().canDoAnnotation()) {
            requestAnnotation();
        } else {
            startAnnotation();
        }
    }

    /**
     * Switches the page to annotation mode: toolbar and button hidden, annotation toolbar reset
     * and shown, session flag set, pen tool selected, default colour applied only if the user
     * never picked one, then the SDK session starts.
     */
    public final void startAnnotation() {
        HCLog.i(TAG, " enter startAnnotation ");
        if (mDataView == null) {
            HCLog.e(TAG, " startAnnotation mDataView is null ");
            return;
        }
        // 隐藏tool bar
        mDataView.hideToolBar();
        // 隐藏批注按钮
        mDataView.setAnnotbtnVisibility(View.GONE);
        // 重置批注工具栏
        mDataView.resetAnnoToolBar(isNeedReset);
        // 显示批注工具栏
        mDataView.setAnnoToolBarVisibility(View.VISIBLE);

        ConfUIConfig.getInstance().setAnnotationStart(true);
        AnnotTypeModel annotTypeModel = new AnnotTypeModel();
        annotTypeModel.setType(1);
        handleAnnotSwitch(annotTypeModel); //切换为画笔

        // 用户没有主动选择颜色，设置默认颜色
        if (isNeedReset) {
            penColor = 0xf34b4bff;
            DataConfSDK.getPrivateDataConfApi().setToolColor(penColor);
        }
        DataConfSDK.getPrivateDataConfApi().startAnnotation(); //自己开启批注
    }

    /**
     * Shows a toast and returns if the SDK refuses requests. Otherwise marks the request pending
     * before the call; success leaves it pending so a later grant via handleAnnotStateChange
     * starts the session, while failure clears it.
     */
    public final void requestAnnotation() {
        HCLog.i(TAG, " enter requestAnnotation ");
        if (!DataConfSDK.getPrivateDataConfApi().canRequestAnnotation()) {
            ToastBuilder.getInstance().setContextReference(Utils.getResContext()).setText(
                Utils.getResContext().getString(R.string.hwmconf_annotation_fail_tips2)).showToast();
            return;
        }

        isWaitingForAnnotation = true;
        NativeSDK.getConfCtrlApi().requestAnnotation(new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onRemind(SDKERR error) {
                // onRemind only shows the failure tip; it does not clear the pending flag.
                ToastBuilder.getInstance().setContextReference(Utils.getResContext()).setText(
                    Utils.getResContext().getString(R.string.hwmconf_annotation_fail_tips1)).showToast();
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.e(TAG, " requestAnnotation onFailed error: " + error);
                isWaitingForAnnotation = false;
            }

            @Override
            public void onSuccess(Void result) {
                HCLog.e(TAG, " requestAnnotation onSuccess ");
            }
        }));
    }

    /**
     * Applies one annotation toolbar action selected by the model's type, as listed in the log
     * text; unknown types are only logged.
     */
    public void handleAnnotSwitch(AnnotTypeModel annotTypeModel) {
        HCLog.i(TAG, " annot action type: " + annotTypeModel.getType() + " (0: exit 1: pen 2: color 3: erase 4: empty) "
            + "value: " + annotTypeModel.getValue());
        if (mDataView == null) {
            HCLog.e(TAG, " mDataView is null ");
            return;
        }
        switch (annotTypeModel.getType()) {
            case 0:
                // Exit path: hides the toolbar, stops the SDK session, recomputes the button, and
                // clears the session flag so toolbar taps work again.
                mDataView.setAnnoToolBarVisibility(View.GONE);
                HCLog.i(TAG, " stopAnnotation sdkError: " + DataConfSDK.getPrivateDataConfApi().stopAnnotation());
                initAnnotationBtn();
                ConfUIConfig.getInstance().setNeedActiveAnnotationBtn(true);
                ConfUIConfig.getInstance().setAnnotationStart(false);
                break;
            case 1:
                HCLog.i(TAG, " setAnnotationToolType sdkError: " + DataConfSDK.getPrivateDataConfApi().setToolType(
                    AnnotationToolType.ANNO_TOOL_TYPE_PEN));
                break;
            case 2:
                // Choosing a colour also switches back to the pen. A new colour is stored and
                // marks isNeedReset false, so later sessions keep it; re-picking the current
                // colour changes nothing.
                HCLog.i(TAG, " setAnnotationToolType sdkError: " + DataConfSDK.getPrivateDataConfApi().setToolType(
                    AnnotationToolType.ANNO_TOOL_TYPE_PEN));
                if (penColor != annotTypeModel.getValue()) {
                    penColor = annotTypeModel.getValue();
                    isNeedReset = false;
                    HCLog.i(TAG, " setAnnotationToolColor sdkError: "
                        + DataConfSDK.getPrivateDataConfApi().setToolColor(penColor));
                }
                break;

            case 3:
                HCLog.i(TAG, " setAnnotationToolType sdkError: " + DataConfSDK.getPrivateDataConfApi().setToolType(
                    AnnotationToolType.ANNO_TOOL_TYPE_ERASER));
                break;
            case 4:
                // The model value is mapped to a clear type through ClearAnnoType.enumOf.
                HCLog.i(TAG, " clearAnnotation sdkError: " + DataConfSDK.getPrivateDataConfApi().clearAnnotation(
                    ClearAnnoType.enumOf(annotTypeModel.getValue())));
                break;
            default:
                HCLog.w(TAG, "unsupport annot type ");
                break;
        }
    }

    /**
     * Only repositions the toolbar; the share and video views keep their containers.
     */
    public void onConfigurationChanged(final Configuration newConfig) {
        if (mDataView != null) {
            mDataView.resetToolbarPosition();
        }
    }

    /**
     * Drops the cached surface so the share view is fetched again, then re-adds share and remote
     * video to their containers.
     */
    public void restoreView() {
        shareSurfaceView = null;
        reloadConfGLView();
        addRemoteVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberShareNameChanged(ShareNameState shareNameState) {
        // The new name is stored even when the view is missing; the device-string fallback is
        // applied only when there is a view to update.
        HCLog.i(TAG, " subscriberShareNameChanged name: " + SecurityUtils.maskName(shareNameState.getName()));
        mScreenShareName = shareNameState.getName();
        if (mDataView != null) {
            if (TextUtils.isEmpty(mScreenShareName)) {
                mScreenShareName = Utils.getResContext().getString(R.string.hwmconf_device);
            }
            mDataView.setShareName(mScreenShareName);
        }
    }

    /**
     * Applies only to video conferences. PiP or a swapped window requests remote video through
     * handleGeneralWatch; otherwise generalWatch gets an empty user list. The data share watch
     * parameter is always set to the super resolution level.
     */
    public void startMultiStreamScanRequest() {
        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confInfo == null || confInfo.getMediaType() != ConfMediaType.CONF_MEDIA_VIDEO) {
            return;
        }

        HCLog.i(TAG, "GeneralWatch DataFragment isOpenPip: " + ConfUIConfig.getInstance().isOpenPip());
        if (ConfUIConfig.getInstance().isOpenPip() || ConfUIConfig.getInstance().isShareWindowSwitched()) {
            handleGeneralWatch();
        } else {
            NativeSDK.getConfCtrlApi().generalWatch(new ArrayList<>());
        }
        PrivateNativeSDK.getPrivateConfCtrlApi().setDataShareWatchParam(true,
            GeneralWatchResolutionLevel.WATCH_RESOLUTION_SUPER);
    }

    /**
     * A swapped window shows the remote video in the large container and asks for HIGH resolution;
     * PiP shows it small and asks for FUZZ. Server-side multi-picture mode uses the max-speaker
     * request in both cases.
     */
    public final void handleGeneralWatch() {
        if (ConfUIConfig.getInstance().isShareWindowSwitched()) { //【共享切换到小，多请求一路大流】
            if (ServerMultiPicUtil.isInServerMultiPic()) { //如果是服务端混画
                RemoteViewWatchStrategy.startMaxSpeakerWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            } else {
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
            }
        } else {
            if (ServerMultiPicUtil.isInServerMultiPic()) { //如果是服务端混画
                RemoteViewWatchStrategy.startMaxSpeakerWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
            } else {
                RemoteViewWatchStrategy.startWatchRequest(GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
            }
        }
    }

    /**
     * Re-adds the remote major video and refreshes its avatar or video layer.
     */
    public void addRemoteVideo() {
        addRemoteVideo(false);
        addRemoteAvatar(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the remote major surface to an opaque pixel format when the page pauses.
        SurfaceView mRemoteVV = NativeSDK.getRenderApi().getRemoteMajorView();
        if (null != mRemoteVV && null != mRemoteVV.getHolder()) {
            mRemoteVV.getHolder().setFormat(PixelFormat.OPAQUE);
        }
    }

    /**
     * The flag argument is only logged. While hidden, the attach is deferred via
     * needLoadRemoteView. The target is the small container, or the data layout when swapped, and
     * the surface is added only if it is not already there.
     */
    public final void addRemoteVideo(boolean isLargeWindow) {
        if (!isVisibleToUser) {
            HCLog.i(TAG, "do not change remote window while in invisible state");
            needLoadRemoteView = true;
            return;
        }

        needLoadRemoteView = false;
        HCLog.i(TAG, "showRemoteVideo in largeWindow: " + isLargeWindow);
        SurfaceView mRemoteVV = NativeSDK.getRenderApi().getRemoteMajorView();

        ViewGroup remoteVideoContainer = mDataView.getLocalVideoContainer();
        if (ConfUIConfig.getInstance().isShareWindowSwitched()) {
            remoteVideoContainer = mDataView.getDataLayout();
        }

        if (mRemoteVV == null) {
            HCLog.e(TAG, "remoteVV is null");
            return;
        }

        // 没有显示控件或已经添加
        if (remoteVideoContainer == null || remoteVideoContainer.equals(mRemoteVV.getParent())) {
            return;
        }

        // 保证共享切换到小窗后的zorder顺序
        mRemoteVV.setZOrderMediaOverlay(!ConfUIConfig.getInstance().isShareWindowSwitched());
        if (!ConfUIConfig.getInstance().isShareWindowSwitched()) {
            mRemoteVV.getHolder().setFormat(PixelFormat.OPAQUE);
        }
        LayoutUtil.addViewToContain(mRemoteVV, remoteVideoContainer);
        LayoutUtil.setSurfaceOutlineRound(mRemoteVV, false);

        // 未开启小窗口时隐藏; with the share swapped into the small window the remote video fills the
        // large one and stays shown.
        if (!ConfUIConfig.getInstance().isOpenPip()) {
            mRemoteVV.setVisibility(ConfUIConfig.getInstance().isShareWindowSwitched() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Chooses the avatar for the current major-video user: an audio-picture stream uses a fixed
     * avatar; otherwise the attendee's ids are passed on, left empty for a missing or anonymous
     * attendee. The avatar layer's visibility then follows getSecondLayerMode.
     */
    public final void addRemoteAvatar(boolean isLargeWindow) {
        HCLog.i(TAG, "addRemoteAvatar in largeWindow: " + isLargeWindow);
        if (mDataView == null) {
            HCLog.w(TAG, " addRemoteAvatar mLargeVideoView is null ");
            return;
        }
        int userId = NativeSDK.getConfStateApi().getMajorVideoUserId();
        StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(userId, true);
        HCLog.i(TAG, "addRemoteAvatar userId: " + userId + " streamType: " + streamType);
        if (streamType == StreamType.STREAM_TYPE_AUDIO_PICTURE) {
            mDataView.setRemoteAvatar(R.drawable.hwnconf_pstn_avatar);
        } else {
            String userUUId = "";
            String thirAccount = "";
            String number = "";
            AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);

            // Anonymous or unknown attendees keep empty ids and do not update the shown name.
            if (attendeeInfo != null && !attendeeInfo.getIsAnonymous()) {
                userUUId = attendeeInfo.getUserUuid();
                thirAccount = attendeeInfo.getThirdAccount();
                number = attendeeInfo.getNumber();
                String name = NameUtil.getName(attendeeInfo);
                mDataView.onRemoteNameChanged(name);
            }
            mDataView.setRemoteAvatar(userUUId, thirAccount, number);
        }
        confirmVideoOrAvatarVisibility(getSecondLayerMode(userId));
    }

    /**
     * 获取当前控制二层界面模式的因子
     */
    public final LargeViewDisplayStrategyImpl.SecondLayerMode getSecondLayerMode(int mRemoteUserId) {
        // Picture and audio-picture streams show the avatar; every other stream type shows video.
        // Example: STREAM_TYPE_PICTURE yields MODE_DISPLAY_AVATAR.
        StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(mRemoteUserId, true);
        HCLog.i(TAG, "getSecondLayerMode start. streamType: " + streamType.getValue() + " mRemoteUserId: "
            + mRemoteUserId);
        return (streamType == StreamType.STREAM_TYPE_PICTURE
            || streamType == StreamType.STREAM_TYPE_AUDIO_PICTURE)
            ? LargeViewDisplayStrategyImpl.SecondLayerMode.MODE_DISPLAY_AVATAR
            : LargeViewDisplayStrategyImpl.SecondLayerMode.MODE_DISPLAY_VIDEO;
    }

    /**
     * Shows the avatar layer for the avatar mode and hides it for any other value, including null.
     */
    public final void confirmVideoOrAvatarVisibility(LargeViewDisplayStrategyImpl.SecondLayerMode secondLayerMode) {
        if (mDataView != null) {
            HCLog.i(TAG, "confirmVideoOrAvatarVisibility secondLayerMode : " + secondLayerMode);
            if (secondLayerMode == LargeViewDisplayStrategyImpl.SecondLayerMode.MODE_DISPLAY_AVATAR) {
                mDataView.setRemoteAvatarLayoutVisibility(View.VISIBLE);
            } else {
                mDataView.setRemoteAvatarLayoutVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDisplayModeChanged(LargeViewDisplayMode oldMode, LargeViewDisplayMode newMode) {
        // Posted to the main thread because the view is touched; both modes are ignored, and the
        // avatar is refreshed only while the data page is current.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mDataView == null || !(mDataView.getCurrentFragment() instanceof DataFragment)) {
                return;
            }
            addRemoteAvatar(false);
        });
    }

    @Override
    public void onResume() {
        // The cache is cleared before the null check so a later reload always fetches a new
        // surface.
        shareSurfaceView = null;
        if (mDataView == null) {
            return;
        }

        super.onResume();
    }

    /**
     * Resets the local view position only when it was not dragged, the page is visible and both
     * init flags are set; mirrors visibility onto the annotation button when it is needed, and
     * runs a remote video attach deferred while hidden.
     */
    public final void setHintForDataFragment(boolean visibility) {
        if (!mDataView.isSmallWindowDragged() && mUserVisibleHint && isViewInitFinished && isCreateViewFinished) {
            mDataView.resetLocalViewLayoutPosition();
        }
        if (isNeedShowAnnotBtn) {
            mDataView.setAnnotbtnVisibility(visibility ? View.VISIBLE : View.GONE);
            mDataView.setAnnoToolBarVisibility(View.GONE);
        }

        if (visibility && needLoadRemoteView) {
            addRemoteVideo(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before any later step, because addRemoteVideo reads the field.
        this.isVisibleToUser = isVisibleToUser;
        HCLog.i(TAG, " setUserVisibleHint isViewInitFinished : " + " isVisibleToUser: " + isVisibleToUser
            + " foreground : " + ConfUIConfig.getInstance().isForeground());
        // On super-low CPU devices the camera is reopened when the page becomes visible with the
        // camera already on.
        if (this.isVisibleToUser && !CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)
            && NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON) {
            NativeSDK.getDeviceMgrApi().openCamera(false);
        }

        // Equivalent to mUserVisibleHint together with either init flag; the display strategy then
        // re-evaluates for view initialisation.
        if ((isViewInitFinished && mUserVisibleHint) || (isCreateViewFinished && mUserVisibleHint)) {
            if (mDisplayStrategy != null) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_VIEW_INIT, null);
            }
        }
        if (mDataView != null) {
            setHintForDataFragment(isVisibleToUser);
        }

        // Leaving the page drops a pending annotation request, so a later grant only shows the
        // button instead of starting a session.
        if (!this.isVisibleToUser) {
            isWaitingForAnnotation = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitUpdatePath path) {
        // A changed head portrait triggers a reload of the major-video user's avatar.
        addRemoteAvatar(false);
    }

    /**
     * Result of the last initAnnotationBtn decision, read by the toolbar and visibility handlers.
     */
    public boolean isNeedShowAnnotBtn = false;

    /**
     * Marks the annotation button as forbidden or allowed from the current annotation policy.
     */
    public final void initStartAnnotationIv() {
        if (mDataView == null) {
            HCLog.e(TAG, "initStartAnnotationIv failed, mDataView is null");
            return;
        }
        mDataView.setAnnotbtnForbidden(AnnotationHelper.isForbiddenAnnotation());
    }

    /**
     * Marks the annotation toolbar as forbidden or allowed from the same policy as the button.
     */
    public final void initAnnoToolBarForbidden() {
        if (mDataView == null) {
            HCLog.e(TAG, "initAnnoToolBarForbidden failed, mDataView is null");
            return;
        }
        mDataView.setAnnoToolBarForbidden(AnnotationHelper.isForbiddenAnnotation());
    }
}
