/*
 * Builds and tracks the conference's video render surfaces through one process-wide instance. It
 * creates local, cloud-local, large-remote, optional composite, data-share and a pool of remote
 * SurfaceViews through a RenderProxy picked by conference server type, then registers their
 * indices and display modes with the native device API. initVideoRender(Context, ConfServerType)
 * must run before the window and display-mode updates, because those read indices from the view
 * fields it fills. Pool handles are lent out by assignRemoteHandle and getNormalSurfaceView,
 * tracked in usedRemoteRenderList and surfaceViewMap, and rebuilt from a watch list. unInitRender
 * clears views and flags so a later init starts over, while SimpleSurfaceCallBack feeds surface
 * size changes back into the singleton.
 */
package com.huawei.hwmconf.sdk.model.device;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.common.AuxManager;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.PncType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.enums.VideoWndOrientation;
import com.huawei.hwmsdk.enums.VideoWndType;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParam;
import com.huawei.hwmsdk.model.param.VideoControlParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.RemoteVideoRenderInfo;
import com.huawei.hwmsdk.model.result.VideoRenderDisplayModeInfo;
import com.huawei.hwmsdk.model.result.VideoWndBasicInfo;
import com.huawei.media.mcuvideo.ViERenderer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Reached through getIns; its fields are public and changed without locking, except in
 * getNormalSurfaceView and rebuild, which synchronize on the instance.
 */
public class RenderManager {
    public static final String TAG = "RenderManager";

    /**
     * Pool size for phone clients; getSurfaceViewSize switches to the larger constants for
     * SmartRooms clients and tablets.
     */
    public static final int SURFACE_VIEW_SIZE = 9;

    public static final int PAD_MAX_SURFACE_VIEW_SIZE = 16;

    public static final int MAX_SURFACE_VIEW_SIZE = 16;

    /**
     * Offset added to a render index sent to the native layer in RTC conferences; rebuild
     * subtracts it again, so 10003 maps back to 3.
     */
    public static final int RTC_RENDER_START_INDEX = 10000;

    /**
     * Indices of the remote pool renders, in creation order; assignRemoteHandle scans them in this
     * order.
     */
    public final List<Integer> remoteRenderList = new ArrayList<>();

    /**
     * Pool indices already lent out; an index here is not handed out again until rebuild or
     * clearSurfaceViews empties the list.
     */
    public final List<Integer> usedRemoteRenderList = new LinkedList<>();

    /**
     * User id to reserved pool view; filled only by rebuild and emptied entry by entry in
     * getNormalSurfaceView.
     */
    public final Map<Integer, SurfaceView> surfaceViewMap = new HashMap<>();

    public SurfaceView localSurfaceView;

    public SurfaceView cloudLocalView;

    public SurfaceView remoteLargeSurfaceView;

    public SurfaceView compositeSurfaceView;

    public SurfaceView dataSurfaceView;

    public static RenderManager ins;

    /**
     * Blocks a second initVideoRender from creating a duplicate set of views; clearResources
     * resets it.
     */
    public boolean isVideoRenderInitialized = false;

    public boolean isDataRenderInitialized = false;

    /**
     * Last orientation sent by setRemoteVideoRender, held as one value for every render index, so
     * a repeat of the same orientation from any surface is skipped.
     */
    public VideoWndOrientation lastVideoWndOrientation;

    /* 设置本地的显示模式为crop(顶格)模式 */
    public VideoWndDisplayMode localRenderDisPlayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_CROP;

    /* 设置远端的显示模式为自适应模式 */
    public VideoWndDisplayMode remoteRenderDisPlayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT;

    /**
     * Picks the RenderProxy for all video views; set before creation in initVideoRender and reset
     * to MCU by clearResources.
     */
    public ConfServerType mConfServerType;

    /**
     * Picks the proxy for the data-share view only; initDataRender sets it from the PNC type, and
     * clearResources leaves it as is.
     */
    public ConfServerType mDataConfServerType = ConfServerType.MCU;

    public RenderManager() {
        mConfServerType = ConfServerType.MCU;
    }

    /**
     * Synchronized so that concurrent first calls share a single instance.
     */
    public static synchronized RenderManager getIns() {
        if (ins == null) ins = new RenderManager();
        return ins;
    }

    /**
     * 控制视频的开启或者关闭
     *
     * @param module:视频模块
     * @param enable:true表示开启,false表示关闭
     */
    public void controlRender(int module, boolean enable) {
        // Enable maps to operation 4 and disable to 8, the same mapping controlRenderVideo uses;
        // the native result is not returned here.
        int operation = enable ? 4 : 8;
        VideoControlParam videoControlParam = new VideoControlParam();
        videoControlParam.setModule(module);
        videoControlParam.setOperation(operation);
        PrivateNativeSDK.getPrivateDeviceMgrApi().videoControl(videoControlParam);
    }

    /**
     * 控制视频的开启或者关闭，并返回结果
     * @param module:视频模块
     * @param enable:true表示开启,false表示关闭
     */
    public int controlRenderVideo(int module, boolean enable) {
        int operation = enable ? 4 : 8;
        return videoControl(module, operation);
    }

    /**
     * 控制视频的开启或者关闭
     *
     * @param module:视频模块
     * @param operation：操作行为, 打开或关闭
     */
    public final int videoControl(int module, int operation) {
        VideoControlParam videoControlParam = new VideoControlParam();
        videoControlParam.setModule(module);
        videoControlParam.setOperation(operation);
        // Returns the integer value of the SDK result so callers can check success.
        return PrivateNativeSDK.getPrivateDeviceMgrApi().videoControl(videoControlParam).getValue();
    }

    /**
     * SmartRooms clients and tablets both get 16 pool views; any other client gets 9.
     */
    public final int getSurfaceViewSize(Context context) {
        if (isSmartRooms()) {
            return MAX_SURFACE_VIEW_SIZE;
        } else {
            if (LayoutUtil.isTablet(context)) {
                return PAD_MAX_SURFACE_VIEW_SIZE;
            } else {
                return SURFACE_VIEW_SIZE;
            }
        }
    }

    /**
     * SmartRooms clients use the proxy's dedicated local factory, other clients the generic one
     * with the OpenGL flag set to true.
     */
    public final SurfaceView createLocalRender(Context context) {
        SurfaceView surfaceView;
        if (isSmartRooms()) {
            surfaceView = getRenderProxy().createLocalRender(context, true);
        } else {
            surfaceView = getRenderProxy().createRender(context, true);
        }
        // These two calls place the surface above other video surfaces in the window but still
        // behind the window's own views.
        surfaceView.setZOrderOnTop(false);
        surfaceView.setZOrderMediaOverlay(true);

        // The index is looked up after creation so the callback logs the index the proxy actually
        // assigned; passing false means local size changes never touch remote orientation.
        final int index = getRenderProxy().getIndexOfSurface(surfaceView);
        surfaceView.getHolder().addCallback(new SimpleSurfaceCallBack(surfaceView, index, false));
        return surfaceView;
    }

    public final SurfaceView createRemoteRender(Context context) {
        // Remote views follow isSupportOpenGL2, and their callback sets rotation so that surface
        // size changes reach setRemoteVideoRender.
        SurfaceView surfaceView = getRenderProxy().createRender(context, isSupportOpenGL2());
        final int index = getRenderProxy().getIndexOfSurface(surfaceView);
        surfaceView.getHolder().addCallback(new SimpleSurfaceCallBack(surfaceView, index, true));
        return surfaceView;
    }

    public final SurfaceView createDataRender(Context context) {
        // The data view is made and indexed by the proxy for mDataConfServerType, not
        // mConfServerType, so both calls must use that same proxy.
        SurfaceView surfaceView = RenderProxyFactory.getRenderProxy(mDataConfServerType).createRender(context, true);
        final int index = RenderProxyFactory.getRenderProxy(mDataConfServerType).getIndexOfSurface(surfaceView);
        surfaceView.getHolder().addCallback(new SimpleSurfaceCallBack(surfaceView, index, false));
        return surfaceView;
    }

    public final SurfaceView createCompositeRender(Context context) {
        SurfaceView surfaceView = getRenderProxy().createRender(context, true);
        final int index = getRenderProxy().getIndexOfSurface(surfaceView);
        surfaceView.getHolder().addCallback(new SimpleSurfaceCallBack(surfaceView, index, true));
        return surfaceView;
    }

    /**
     * Without needKeepCall the answer is HRTP. Otherwise MCU meetings, and also a missing meeting
     * info since that defaults to MCU, give NETATE. Any other server type takes the corp config's
     * data-conference PNC type, and falls back to NETATE when no config is returned.
     */
    public PncType getPncType() {
        if (!PrivateNativeSDK.needKeepCall()) {
            return PncType.PNC_TYPE_HRTP;
        }

        boolean isMcuConfType = true;
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        ConfServerType confServerType = ConfServerType.MCU;
        if (confBaseInfo != null) {
            confServerType = confBaseInfo.getConfServerType();
        }
        if (confServerType != ConfServerType.MCU) {
            isMcuConfType = false;
        }
        if (isMcuConfType) {
            return PncType.PNC_TYPE_NETATE;
        } else {
            PncType pncType = PncType.PNC_TYPE_NETATE;
            CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
            if (corpConfigParam != null) {
                pncType = corpConfigParam.getPncTypeDataConf();
            } else {
                HCLog.w(TAG, "corpConfigParam is null when get pnc type");
            }
            return pncType;
        }
    }

    /**
     * SmartRooms clients use OpenGL only while VO is disabled; all other clients use it.
     */
    public final boolean isSupportOpenGL2() {
        if (isSmartRooms()) {
            return !TupConfig.isEnableVO();
        } else {
            return true;
        }
    }

    public final boolean isSmartRooms() {
        return SdkPreInit.getInstance().getClientType() == ClientType.CLIENT_SAMRTROOMS;
    }

    /**
     * An index of -1 means the render does not exist, so nothing is sent. In RTC conferences the
     * native window gets the index plus 10000 and the view itself, so render 5 is sent as 10005.
     * setVideoRenderInfo afterwards gets the unshifted index, with videoWndType passed as its
     * displayType (1 local, 0 remote).
     */
    public void updateVideoWindow(int videoWndType, int render, SurfaceView surfaceView, VideoWndDisplayMode displayType) {
        HCLog.i(TAG, "enter updateVideoWindow videoWndType: " + videoWndType + " index: " + render + " displayType: " + displayType);

        if (render == -1) {
            return;
        }
        VideoWndBasicInfo wndBasicInfo = new VideoWndBasicInfo();
        wndBasicInfo.setDisplayType(displayType);
        wndBasicInfo.setRender(render);
        wndBasicInfo.setWndSizeType(videoWndType);
        if (isRtc()) {
            wndBasicInfo.setRender(render + RTC_RENDER_START_INDEX);
            wndBasicInfo.setRenderView(surfaceView);
        }
        PrivateNativeSDK.getPrivateDeviceMgrApi().setVideoWindow(1, wndBasicInfo);
        setVideoRenderInfo(videoWndType, displayType, render);
    }

    /**
     * The server type is stored first because every creation call reads it through getRenderProxy.
     * Windows are registered only after creation, since they read the new indices, and then the
     * local preview is set.
     */
    public void initVideoRender(Context context, ConfServerType confServerType) {
        HCLog.i(TAG, " initRender confServerType: " + confServerType);
        mConfServerType = confServerType;
        initVideoRender(context);
        setVideoWindows();
        setLocalSurfaceView();
    }

    public void initVideoRender(Context context) {
        if (isVideoRenderInitialized) {
            HCLog.w(TAG, "initVideoRender video render is already init.");
            return;
        }
        HCLog.i(TAG, "start initVideoRender ");
        // The flag is set before any view is created, so a nested or repeated call returns at the
        // guard.
        isVideoRenderInitialized = true;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("initVideoRender");

        // Creation order is local, cloud-local, large remote, optional composite, then the pool;
        // the proxy assigns each index as its view is created.
        localSurfaceView = createLocalRender(context);
        stringBuilder.append(" local index: " + getLocalRenderIndex());

        cloudLocalView = createRemoteRender(context);
        stringBuilder.append("cloud virtual background local index: " + getCloudLocalViewIndex());

        remoteLargeSurfaceView = createRemoteRender(context);
        stringBuilder.append(" remote large index: " + getRemoteLargeRenderIndex());

        if (isSmartRooms()) {
            compositeSurfaceView = createCompositeRender(context);
            stringBuilder.append(" composite index: " + getCompositeRenderIndex());
        }

        stringBuilder.append(" remote: ");

        // For each pool view only its index is kept; the view is fetched later by index through
        // getSurfaceViewFromIndex.
        for (int i = 0; i < getSurfaceViewSize(context); i++) {
            int index = getRenderProxy().getIndexOfSurface(createRemoteRender(context));
            remoteRenderList.add(index);
            stringBuilder.append("[index = " + index + "]");
        }
        HCLog.i(TAG, stringBuilder.toString());
        HCLog.i(TAG, "end initVideoRender ");
    }

    /**
     * Only SmartRooms clients get a data view. Its server type is decided once per init from the
     * PNC type: NETATE gives MCU, and any other type gives MMR.
     */
    public void initDataRender(Context context) {
        if (!isSmartRooms()) {
            return;
        }
        if (isDataRenderInitialized) {
            HCLog.w(TAG, "initDataRender data render is already init.");
            return;
        }
        isDataRenderInitialized = true;

        mDataConfServerType = getDataConfServerType();
        dataSurfaceView = createDataRender(context);
        int dataIndex = RenderProxyFactory.getRenderProxy(mDataConfServerType).getIndexOfSurface(dataSurfaceView);
        // setSharePreview returns early while dataSurfaceView is null, so it has to run after the
        // view is created.
        setSharePreview();
        HCLog.i(TAG, " initDataRender data index: " + dataIndex + " , dataConfServerType : " + mDataConfServerType);
    }

    /**
     * Does nothing for non-SmartRooms clients, when the conference handle is 0, or before a data
     * view exists; otherwise it sends the data render index as the share preview.
     */
    public void setSharePreview() {
        if (!isSmartRooms()) {
            HCLog.w(TAG, " setSharePreview not SmartRooms do nothing ");
            return;
        }
        final int confHandle = AuxManager.getIns().getConfHandle();
        if (confHandle == 0){
            HCLog.e(TAG, " setSharePreview conf handle is 0 ");
            return;
        }
        if (dataSurfaceView == null) {
            HCLog.w(TAG, "initDataRender data render is not init.");
            return;
        }

        int dataRenderIndex = getDataRenderIndex();
        HCLog.e(TAG, " setSharePreview dataRenderIndex: " + dataRenderIndex);
        PrivateNativeSDK.getPrivateConfShareApi().setSharePreview(dataRenderIndex);
    }

    public void setVideoWindows() {
        HCLog.i(TAG, " setVideoWindows ");
        updateWindows();
    }

    /* 设置渲染的显示模式 */
    public SDKERR setVideoRenderInfo(int displayType, VideoWndDisplayMode videoDisplayMode, int render) {
        VideoRenderDisplayModeInfo videoRenderModeInfo = new VideoRenderDisplayModeInfo();
        boolean isLand = false;
        VideoWndOrientation videoWndOrientation;

        int screenOrientation = SdkPreInit.getInstance().getApplication().getResources().getConfiguration().orientation;
        Activity curActivity = HCActivityManager.getInstance().getCurActivity();
        if (curActivity != null) {
            isLand = LayoutUtil.isUseMagicWindow(curActivity);
        }
        if (isLand) {
            videoWndOrientation = VideoWndOrientation.VIDEO_WND_LANDSCAPE;
        } else {
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                videoWndOrientation = VideoWndOrientation.VIDEO_WND_PORTRAIT;
            } else {
                videoWndOrientation = VideoWndOrientation.VIDEO_WND_LANDSCAPE;
            }
        }

        // Any displayType other than 0 or 1 leaves the render type unset, yet setVideoDisplayMode
        // is still called below.
        if (displayType == 1) {
            videoRenderModeInfo.setRenderType(VideoWndType.VIDEO_WND_LOCAL);
            videoRenderModeInfo.setDisplayType(videoDisplayMode);
        } else if (displayType == 0) {
            videoRenderModeInfo.setRenderType(VideoWndType.VIDEO_WND_REMOTE);
            videoRenderModeInfo.setDisplayType(videoDisplayMode);

            RemoteVideoRenderInfo remoteVideoRenderInfo = new RemoteVideoRenderInfo();
            remoteVideoRenderInfo.setRender(render);
            remoteVideoRenderInfo.setOrientation(videoWndOrientation);

            SDKERR sdkerr = PrivateNativeSDK.getPrivateDeviceMgrApi().setRemoteVideoRender(remoteVideoRenderInfo);
            if (sdkerr != SDKERR.SDKERR_SUCCESS) {
                HCLog.e(TAG, "setRemoteVideoRender failed " +
                        "videoWndOrientation = " + videoWndOrientation
                        + " displayType = " + videoDisplayMode);
            }
        }

        SDKERR setViewRotationResult2 = PrivateNativeSDK.getPrivateDeviceMgrApi().setVideoDisplayMode(videoRenderModeInfo);
        if (setViewRotationResult2 != SDKERR.SDKERR_SUCCESS) {
            HCLog.e(TAG, "setVideoDisplayMode failed " + "windowType = " + displayType + " displayType = " + videoDisplayMode);
        }
        return setViewRotationResult2;
    }

    /**
     * Fed by remote surface size changes. Index, width and height must be positive, and it acts
     * only in auto-adapt mode.
     */
    public final void setRemoteVideoRender(int width, int height, int render) {
        if (render <= 0) {
            HCLog.e(TAG, " The render is illegal. ");
            return;
        }
        if ((width <= 0) || (height <= 0)) {
            HCLog.e(TAG, " The width or height are illegal. ");
            return;
        }

        if (remoteRenderDisPlayMode != VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT) {
            return;
        }

        RemoteVideoRenderInfo remoteVideoRenderInfo = new RemoteVideoRenderInfo();
        // Width at or above height counts as landscape: 1280x720 and 500x500 give landscape,
        // 720x1280 gives portrait.
        VideoWndOrientation currentVideoWndRotation = (width >= height) ? VideoWndOrientation.VIDEO_WND_LANDSCAPE
            : VideoWndOrientation.VIDEO_WND_PORTRAIT;
        if (lastVideoWndOrientation == currentVideoWndRotation) {
            return;
        }
        // The orientation is recorded before the native call, so a failed call is not retried for
        // the same orientation.
        lastVideoWndOrientation = currentVideoWndRotation;

        remoteVideoRenderInfo.setRender(render);
        remoteVideoRenderInfo.setOrientation(currentVideoWndRotation);
        SDKERR sdkerr = PrivateNativeSDK.getPrivateDeviceMgrApi().setRemoteVideoRender(remoteVideoRenderInfo);
        if (sdkerr != SDKERR.SDKERR_SUCCESS) {
            HCLog.e(TAG, " setRemoteVideoRender is failed, currentVideoWndRotation = "
                    + currentVideoWndRotation + ", render = " + render);
        }
    }

    /**
     * clearSurfaceViews still needs the current server types to reach the right proxies, so it
     * must run before clearResources resets mConfServerType to MCU.
     */
    public void unInitRender() {
        HCLog.i(TAG, "start unInitRender ");

        clearSurfaceViews();
        clearResources();
        HCLog.i(TAG, "end unInitRender ");
    }

    public final void clearResources() {
        isVideoRenderInitialized = false;
        isDataRenderInitialized = false;
        lastVideoWndOrientation = null;
        mConfServerType = ConfServerType.MCU;
        localRenderDisPlayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_CROP;
        remoteRenderDisPlayMode = VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT;
    }

    /**
     * For non-SmartRooms clients each view is hidden before its reference is dropped; SmartRooms
     * views keep their visibility. Pool views can be found only through remoteRenderList, so they
     * are hidden before the proxy clears its resources and before the list is emptied.
     */
    public final void clearSurfaceViews() {
        if (localSurfaceView != null) {
            if (!isSmartRooms()) {
                localSurfaceView.setVisibility(View.GONE);
            }
            localSurfaceView = null;
        }
        if (cloudLocalView != null) {
            if (!isSmartRooms()) {
                cloudLocalView.setVisibility(View.GONE);
            }
            cloudLocalView = null;
        }
        if (remoteLargeSurfaceView != null) {
            if (!isSmartRooms()) {
                remoteLargeSurfaceView.setVisibility(View.GONE);
            }
            remoteLargeSurfaceView = null;
        }
        clearCompositeSurfaceView();

        SurfaceView surfaceView;
        for (int i = 0; i < remoteRenderList.size(); i++) {
            Object surfaceFromIndex = getRenderProxy().getSurfaceFromIndex(remoteRenderList.get(i));
            if (surfaceFromIndex instanceof SurfaceView) {
                surfaceView = (SurfaceView)surfaceFromIndex;
                if (!isSmartRooms()) {
                    surfaceView.setVisibility(View.GONE);
                }
            }
        }

        // The data proxy is cleared only when a data view was actually created.
        if (dataSurfaceView != null) {
            RenderProxyFactory.getRenderProxy(mDataConfServerType).clearSurfaceResources();
            dataSurfaceView = null;
        }

        getRenderProxy().clearSurfaceResources();
        usedRemoteRenderList.clear();
        remoteRenderList.clear();
        surfaceViewMap.clear();
    }

    public final void clearCompositeSurfaceView() {
        HCLog.i(TAG, " clearCompositeSurfaceView ");
        if (compositeSurfaceView != null) {
            if (!isSmartRooms()) {
                compositeSurfaceView.setVisibility(View.GONE);
            }
            compositeSurfaceView = null;
        }
    }

    public SurfaceView getLocalCallView() {
        return localSurfaceView;
    }

    public SurfaceView getCloudLocalView() {
        return cloudLocalView;
    }

    public SurfaceView getRemoteLargeSurfView() {
        return remoteLargeSurfaceView;
    }

    public SurfaceView getDataSurfaceView() {
        return dataSurfaceView;
    }

    public SurfaceView getLocalHideView() {
        return null;
    }

    public SurfaceView getCompositeSurfaceView() {
        return compositeSurfaceView;
    }

    public int getLocalRenderIndex() {
        return getRenderProxy().getIndexOfSurface(localSurfaceView);
    }

    public int getCloudLocalViewIndex() {
        return getRenderProxy().getIndexOfSurface(cloudLocalView);
    }

    public int getCompositeRenderIndex() {
        return getRenderProxy().getIndexOfSurface(compositeSurfaceView);
    }

    public int getRemoteLargeRenderIndex() {
        return getRenderProxy().getIndexOfSurface(remoteLargeSurfaceView);
    }

    public int getDataRenderIndex() {
        return RenderProxyFactory.getRenderProxy(mDataConfServerType).getIndexOfSurface(dataSurfaceView);
    }

    public SurfaceView getSurfaceViewFromIndex(int index) {
        // The proxy's object is cast without the instanceof check that clearSurfaceViews applies.
        return (SurfaceView) getRenderProxy().getSurfaceFromIndex(index);
    }

    public boolean isVideoInit() {
        return isVideoRenderInitialized;
    }

    /**
     * 0 gives black-border for both local and remote; any other value gives crop for local and
     * auto-adapt for remote, the same as the defaults.
     */
    public void setRenderDisPlayMode(int renderDisPlayMode) {
        this.setRenderDisPlayMode(renderDisPlayMode == 0 ? VideoWndDisplayMode.VIDEO_WND_DISPLAY_BLACK_BORDER : VideoWndDisplayMode.VIDEO_WND_DISPLAY_CROP,
                renderDisPlayMode == 0 ? VideoWndDisplayMode.VIDEO_WND_DISPLAY_BLACK_BORDER : VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT);
    }

    /**
     * A null argument leaves that side unchanged, and two nulls return success without sending
     * anything. The new modes reach native code at once only when video is initialized; otherwise
     * they are stored for the next updateWindows or updateRender.
     */
    public SDKERR setRenderDisPlayMode(VideoWndDisplayMode newLocalRenderDisPlayMode, VideoWndDisplayMode newRemoteRenderDisPlayMode) {
        HCLog.i(TAG, "localRenderDisPlayMode:" + newLocalRenderDisPlayMode + " remoteRenderDisPlayMode:" + newRemoteRenderDisPlayMode);
        if (newLocalRenderDisPlayMode == null && newRemoteRenderDisPlayMode == null) {
            return SDKERR.SDKERR_SUCCESS;
        }
        if (newLocalRenderDisPlayMode != null) {
            localRenderDisPlayMode = newLocalRenderDisPlayMode;
        }
        if (newRemoteRenderDisPlayMode != null) {
            remoteRenderDisPlayMode = newRemoteRenderDisPlayMode;
        }
        if (isVideoRenderInitialized) {
            return updateRender();
        }
        return SDKERR.SDKERR_SUCCESS;
    }

    /**
     * Local goes first, and a local failure is returned before the remote large render is updated.
     */
    public SDKERR updateRender() {
        //更新本地渲染
        SDKERR renderResult = setVideoRenderInfo(1, localRenderDisPlayMode, getLocalRenderIndex());
        if (renderResult != SDKERR.SDKERR_SUCCESS) {
            return renderResult;
        }
        //更新远端渲染
        return setVideoRenderInfo(0, remoteRenderDisPlayMode, getRemoteLargeRenderIndex());
    }

    /**
     * Registers local as type 1. The cloud-local view is registered as type 0 with the remote
     * mode. The large remote gets setVideoRenderInfo here and again inside updateVideoWindow, and
     * then every pool render is registered.
     */
    public void updateWindows() {
        updateVideoWindow(1, getLocalRenderIndex(), getLocalCallView(), localRenderDisPlayMode);
        updateVideoWindow(0, getCloudLocalViewIndex(), getCloudLocalView(), remoteRenderDisPlayMode);
        final int remoteLargeRenderIndex = getRemoteLargeRenderIndex();
        setVideoRenderInfo(0, remoteRenderDisPlayMode, remoteLargeRenderIndex);
        updateVideoWindow(0, remoteLargeRenderIndex, getSurfaceViewFromIndex(remoteLargeRenderIndex), remoteRenderDisPlayMode);
        for (int i = 0; i < remoteRenderList.size(); i++) {
            updateVideoWindow(0, remoteRenderList.get(i), getSurfaceViewFromIndex(remoteRenderList.get(i)), remoteRenderDisPlayMode);
        }
    }

    /**
     * Re-registers only the local window, with the current local mode.
     */
    public void updateLocalWindow() {
        updateVideoWindow(1, getLocalRenderIndex(), getLocalCallView(), localRenderDisPlayMode);
    }

    public VideoWndDisplayMode getRemoteRenderDisPlayMode() {
        return remoteRenderDisPlayMode;
    }

    //分配一个未被使用的远端渲染句柄，没有时返回0
    public final int assignRemoteHandle() {
        HCLog.i(TAG, "assignRemoteHandle before assign : " + usedRemoteRenderList.toString());
        int handle = 0;
        boolean allocated = false;
        for (int i = 0; i < remoteRenderList.size(); i++) {
            handle = remoteRenderList.get(i);
            if (!usedRemoteRenderList.contains(handle)) {
                allocated = true;
                break;
            }
        }

        if (!allocated) {
            HCLog.i(TAG, "assignRemoteHandle not found unused handle ");
            return 0;
        }
        usedRemoteRenderList.add(handle);
        return handle;
    }

    /**
     * Tries four things in turn: the view reserved for this user, which is removed so it is given
     * out once; a fresh pool view; a view reserved for some other user, picked in HashMap
     * iteration order and taken from them; and finally null.
     */
    public synchronized SurfaceView getNormalSurfaceView(int userId) {
        SurfaceView targetSurfaceView;
        SurfaceView surfaceView = surfaceViewMap.get(userId);
        if (surfaceView != null) {
            HCLog.i(TAG, "userId already exist, return surface view from map");
            targetSurfaceView = surfaceView;
            surfaceViewMap.remove(userId);
        } else {
            int handle = assignRemoteHandle();
            if (handle != 0) {
                HCLog.i(TAG, "return unused surface view");
                targetSurfaceView = getSurfaceViewFromIndex(handle);
            } else {
                if (surfaceViewMap.size() != 0) {
                    HCLog.i(TAG, "no unused surface view, return a used surface view");
                    Integer key = surfaceViewMap.keySet().iterator().next();
                    targetSurfaceView = surfaceViewMap.get(key);
                    surfaceViewMap.remove(key);
                } else {
                    HCLog.i(TAG, "run out of surface view, return null");
                    targetSurfaceView = null;
                }
            }
        }
        return targetSurfaceView;
    }

    /**
     * Resets the lending state from the native watch list. The RTC offset is stripped, the large
     * remote and composite renders are skipped since they are not pool views, and each other
     * render is marked used and mapped to its user. A later entry with the same user id overwrites
     * the earlier one, and a null list leaves the state untouched.
     */
    public synchronized void rebuild(List<GeneralWatchItemParam> generalWatchItemParamList) {
        if (generalWatchItemParamList == null) {
            HCLog.e(TAG, "generalWatchItemParamList == null");
            return;
        }
        usedRemoteRenderList.clear();
        surfaceViewMap.clear();
        int remoteLargeRenderIndex = getRemoteLargeRenderIndex();
        int compositeIndex = getCompositeRenderIndex();
        for (GeneralWatchItemParam generalWatchItem : generalWatchItemParamList) {
            int render = generalWatchItem.getRender();
            if (render >= RTC_RENDER_START_INDEX) render -= RTC_RENDER_START_INDEX;
            if (render == remoteLargeRenderIndex || render == compositeIndex) continue;
            usedRemoteRenderList.add(render);
            surfaceViewMap.put(generalWatchItem.getUserId(), (SurfaceView) getRenderProxy().getSurfaceFromIndex(render));
        }
    }

    public int getIndexFromSurfaceView(SurfaceView surfaceView) {
        return getRenderProxy().getIndexOfSurface(surfaceView);
    }

    /**
     * Every index and view lookup goes through the proxy for the current mConfServerType, so
     * changing that field changes what these lookups resolve.
     */
    public final RenderProxy getRenderProxy() {
        return RenderProxyFactory.getRenderProxy(mConfServerType);
    }

    public boolean isRtc() {
        return mConfServerType == ConfServerType.RTC;
    }

    /**
     * Compares references, so only the exact local or cloud-local instance matches.
     */
    public boolean isRenderSelfSurfaceView(SurfaceView surfaceView) {
        return (surfaceView == localSurfaceView || surfaceView == cloudLocalView);
    }

    /**
     * Only SmartRooms clients change anything here: the remote MediaCodec preview flag, local
     * preview via VO and the renderer's application context.
     */
    public void switchRenderMode(boolean isEnable, boolean isPhonizationVo, Context context) {
        if (isSmartRooms()) {
            ViERenderer.setRemoteRenderUseMediaCodecPreview(isEnable);
            com.huawei.media.mcuvideo.ViERenderer.setRemoteRenderUseMediaCodecPreview(isEnable);
            setEnableLocalPreviewViaVo(isPhonizationVo);
            com.huawei.media.mcuvideo.ViERenderer.setApplicationContext(context);
        }
    }

    public void setEnableLocalPreviewViaVo(boolean isEnable) {
        HCLog.i(TAG, "setEnableLocalPreviewViaVo: " + isEnable);
        com.huawei.media.mcuvideo.ViERenderer.setEnablePreviewViaVo(isEnable);
    }

    public ConfServerType getConfServerType() {
        return mConfServerType;
    }

    /**
     * NETATE maps to MCU; HRTP or any corp-configured type maps to MMR.
     */
    public final ConfServerType getDataConfServerType() {
        if (getPncType() == PncType.PNC_TYPE_NETATE) {
            return ConfServerType.MCU;
        } else {
            return ConfServerType.MMR;
        }
    }

    /**
     * Runs only when preview via VO is enabled, and then registers the local render index as the
     * native video preview.
     */
    public void setLocalSurfaceView() {
        if (!com.huawei.media.mcuvideo.ViERenderer.isEnablePreviewViaVo()) {
            return;
        }

        int index = getRenderProxy().getIndexOfSurface(localSurfaceView);
        HCLog.i(TAG, "setLocalSurfaceView index: " + index);
        PrivateNativeSDK.getPrivateDeviceMgrApi().setVideoPreview(index);
    }

    /**
     * Holds its view weakly, so the callback alone does not keep the view alive, and keeps the
     * index that was fixed when the view was created.
     */
    public static class SimpleSurfaceCallBack implements SurfaceHolder.Callback {
        public final WeakReference<SurfaceView> mSurfaceView;

        public final int mIndex;

        public final boolean isNeedSetRotation;

        public SimpleSurfaceCallBack(SurfaceView surfaceView, int index, boolean isNeedSetRotation) {
            this.mSurfaceView = new WeakReference<>(surfaceView);
            this.mIndex = index;
            this.isNeedSetRotation = isNeedSetRotation;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            HCLog.i(TAG, " surfaceCreated " + mIndex + " surface: " + (holder != null ? holder.getSurface() : ""));
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            SurfaceView surfaceView = mSurfaceView.get();
            // The location stays at 0*0 when the view has already been collected.
            int[] location = new int[2];
            if (surfaceView != null) {
                surfaceView.getLocationOnScreen(location);
            }
            HCLog.i(TAG, " surfaceChanged " + mIndex
                    + " surface: " + (holder != null ? holder.getSurface() : "")
                    + " width: " + width + " height: " + height
                    + " locationOnScreen:" + location[0] + "*" + location[1]);
            // Only remote and composite callbacks set this flag; they pass through the singleton,
            // which compares against its single stored orientation.
            if (isNeedSetRotation) {
                getIns().setRemoteVideoRender(width, height, mIndex);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            HCLog.i(TAG, " surfaceDestroyed " + mIndex + " surface: " + (holder != null ? holder.getSurface() : ""));
        }
    }
}
