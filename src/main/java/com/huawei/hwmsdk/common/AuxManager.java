/*
 * Runs the receiving and annotating side of a meeting's data share (screen or whiteboard) on top
 * of BaseDataConfManager. Building an instance, normally through the lazy singleton getIns,
 * registers three native notification callbacks. onJoinConfShareNotify then records the conference
 * handle and stream kind and wires confInstance into Conference with this object as its UI, and
 * onConfEndedNotify undoes that through clear. Share and whiteboard notifications update the
 * inherited share type, watch status and annotation flag and pass changes to the registered
 * listeners. Annotation tool setters act only when the share view currently holds a ConfGLView.
 */
package com.huawei.hwmsdk.common;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.sdk.CastShareManager;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfRenderType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.PenStyle;
import com.huawei.hwmsdk.enums.PenWidthLevelType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.enums.StartAnnotationResult;
import com.huawei.hwmsdk.enums.StartAnnotationResultRole;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.DataConfQosInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.PenInfo;
import com.huawei.hwmsdk.model.result.ScreenShareInfo;
import com.huawei.hwmsdk.model.result.WhiteBoardInfo;
import com.huawei.mediaaux.data.ConfExtendDataMsg;
import com.huawei.mediaaux.data.ConfExtendMsg;
import com.huawei.mediaaux.data.ConfGLView;
import com.huawei.mediaaux.data.ConfInstance;
import com.huawei.media.data.ConfMsg;
import com.huawei.mediaaux.data.Conference;
import com.huawei.mediaaux.data.IConferenceUI;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Also acts as the IConferenceUI that confInstance reports raw conference messages to once a share
 * has been joined.
 */
public class AuxManager extends BaseDataConfManager implements IConferenceUI {
    public static final String TAG = "AuxManager";

    /**
     * Written only inside the synchronized getIns; the constructor is public, and every instance
     * built registers its own callbacks in initialize.
     */
    public static volatile AuxManager instance;

    /**
     * Zero while no share is joined; set by onJoinConfShareNotify and zeroed again by clear.
     */
    public int mConfHandle = 0;

    /**
     * Null until a join or meeting-info notification sets it; getDataConfType reports null as
     * DATA.
     */
    public DataConfType mDataConfType = null;

    /**
     * Counts received screen frames, used only to log one frame in every hundred; reset by clear
     * and when a remote share stops.
     */
    public long mFrameCount = 0;

    /**
     * One native conference object reused across joins; its handle follows mConfHandle and it is
     * never replaced.
     */
    public final ConfInstance confInstance = new ConfInstance();

    /**
     * Annotation state of the current tool; clearAnnotation switches to a temporary clear state
     * and then restores this value. Starts at 3, the same value setToolTypePen sets.
     */
    public int mAnnotState = 3;

    /**
     * Kept so that choosing the pen again, or switching between sharing and watching, re-sends the
     * same colour to setPen.
     */
    public int mPenColor = 0xf34b4bff;

    public PenWidthLevelType mPenWidthLevel = PenWidthLevelType.PEN_WIDTHLEVEL_3;

    public static final int MAX_RETRY_COUNT = 5;

    public int failCount = 0;

    public boolean isRecvWBStart = false;

    public boolean isStartWhiteBoardShare = false;

    /**
     * Field initializers, including the three callback objects declared further down, run after
     * super() and before this body, so initialize never registers a null callback.
     */
    public AuxManager() {
        super();
        initialize();
    }

    /**
     * Synchronized, so two threads calling at once cannot each build and register an instance
     * through this path.
     */
    public static synchronized AuxManager getIns() {
        if (instance == null) {
            instance = new AuxManager();
        }
        return instance;
    }

    /**
     * Registers the listeners on conference state, private share and conference management; the
     * matching removals are not made in this class.
     */
    public final void initialize() {
        HCLog.i(TAG, " initialize " + this);
        (NativeSDK.getConfStateApi()).addConfStateNotifyCallback(mConfStateNotifyCallback);
        (PrivateNativeSDK.getPrivateConfShareApi()).addPrivateConfShareNotifyCallback(
                mPrivateConfShareNotifyCallback);
        (NativeSDK.getConfMgrApi()).addConfMgrNotifyCallback(mConfMgrNotifyCallback);
    }

    /**
     * removeCallback must run before mConfHandle is zeroed, or it would be called with handle 0
     * instead of the joined one. The inherited share type and watch status are left as they are.
     */
    public final void clear() {
        HCLog.i(TAG, " clear ");
        mDataConfType = null;
        mIsCanDoAnnotation = false;
        isRecvWBStart = false;
        mFrameCount = 0;
        Conference.getInstance().removeCallback(mConfHandle);
        mConfHandle = 0;
        confInstance.setconfHandle(0);
        Conference.getInstance().auxConfUnInit();
    }

    public int getConfHandle() {
        return mConfHandle;
    }

    /**
     * Example: before any join notification, callers get DATA rather than null.
     */
    public DataConfType getDataConfType() {
        if (mDataConfType == null) {
            return DataConfType.DATA;
        }
        return mDataConfType;
    }

    public ConfInstance getConfInstance() {
        return confInstance;
    }

    /**
     * The native query runs even when the callback is null, and its result is then dropped.
     */
    public synchronized void getDataQos(SdkCallback<DataQosInfo> dataQosInfoSdkCallback) {
        DataConfQosInfo dataQosInfo = (NativeSDK.getConfStateApi()).getDataConfQOSInfo();
        if (dataQosInfoSdkCallback != null) {
            dataQosInfoSdkCallback.onSuccess(DataQosInfo.transform(dataQosInfo));
        }
    }

    /**
     * Only pen and eraser are handled; any other tool, or null, returns SDKERR_UNKOWN with no
     * state changed.
     */
    public SDKERR setToolType(AnnotationToolType annotationToolType) {
        HCLog.i(TAG, " setToolType annotationToolType: " + annotationToolType);
        if (annotationToolType == AnnotationToolType.ANNO_TOOL_TYPE_PEN) {
            return setToolTypePen();
        }
        if (annotationToolType == AnnotationToolType.ANNO_TOOL_TYPE_ERASER) {
            return setToolTypeEraser();
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    /**
     * While this device is screen sharing, annotation is ended through ScreenShareManager and the
     * view cleared; otherwise a ConfGLView is put into mode 0. mAnnotState is kept, so the tool is
     * not forgotten.
     */
    public SDKERR stopAnnotation() {
        HCLog.i(TAG, " stopAnnotation ");
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            ScreenShareManager.getInstance().asEndAnnot();
            mShareView.clearView();
            return SDKERR.SDKERR_SUCCESS;
        } else if (mShareView.getCurrentView() instanceof ConfGLView) {
            ((ConfGLView) mShareView.getCurrentView()).setMode(0);
            return SDKERR.SDKERR_SUCCESS;
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    /**
     * Each clear kind sets its own temporary annotation state before the clear call, and
     * mAnnotState is then put back so the chosen tool stays active. A type matching none of the
     * three still restores the state and returns success.
     */
    public SDKERR clearAnnotation(ClearAnnoType type) {
        HCLog.i(TAG, " enter clearAnnotation :" + type);
        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView glView = (ConfGLView) mShareView.getCurrentView();
            if (type == ClearAnnoType.CLEAR_ALL) {
                glView.setAnnotState(7);
                glView.clearAllAnnot();
            } else if (type == ClearAnnoType.CLEAR_MYSELF) {
                glView.setAnnotState(8);
                // Clears by the id from getUserId, narrowed to int.
                glView.clearAllAnnot((int) getUserId());
            } else if (type == ClearAnnoType.CLEAR_OTHER) {
                glView.setAnnotState(13);
                glView.clearAllAnnot(0);
            }
            glView.setAnnotState(mAnnotState);
            return SDKERR.SDKERR_SUCCESS;
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    /**
     * Any value other than 1, including 0 and negatives, turns annotator names off.
     */
    public SDKERR setShowAnnotatorName(int showAnnotatorName) {
        return (PrivateNativeSDK.getPrivateConfShareApi()).setShowAnnotatorName(showAnnotatorName == 1);
    }

    public void getShowAnnotatorName(SdkCallback<Integer> showAnnotatorNameSdkCallback) {
        // Turns the boolean back into the 1/0 form that setShowAnnotatorName accepts.
        int showAnnotatorName = ((PrivateNativeSDK.getPrivateConfShareApi()).isShowAnnotatorName() ? 1 : 0);
        if (showAnnotatorNameSdkCallback != null) {
            showAnnotatorNameSdkCallback.onSuccess(showAnnotatorName);
        }
    }

    /**
     * Mode, state and annotation type are set on the view before the pen is sent, and mAnnotState
     * records 3 so a later clear returns to the pen. The pen call passes 2 as type while this
     * device screen shares and getComponentType() otherwise.
     */
    public final SDKERR setToolTypePen() {
        HCLog.i(TAG, " setToolTypePen ");
        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView glView = (ConfGLView) mShareView.getCurrentView();
            glView.setMode(3);
            glView.setAnnotState(3);
            mAnnotState = 3;
            int scale = 1;
            glView.setAnnotType(12, scale, 0);
            if (ScreenShareManager.getInstance().isScreenSharing()) {
                annotSetPen(2, mPenColor, mPenWidthLevel);
            } else {
                annotSetPen(getComponentType(), mPenColor, mPenWidthLevel);
            }
            return SDKERR.SDKERR_SUCCESS;
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    /**
     * Always builds a solid pen; both the numeric width and the width level come from the same
     * level enum, so they cannot disagree.
     */
    public SDKERR annotSetPen(int type, int rgba, PenWidthLevelType level) {
        PenInfo penInfo = new PenInfo();
        penInfo.setStyle(PenStyle.PEN_STYLE_SOLID);
        penInfo.setColor(rgba);
        penInfo.setWidth(level.getValue());
        penInfo.setWidthLevel(level);
        return (PrivateNativeSDK.getPrivateConfShareApi()).setPen(penInfo);
    }

    /**
     * mAnnotState is chosen before the view check: 12 while this device screen shares, 11
     * otherwise. It therefore changes even when no ConfGLView is present and UNKOWN is returned.
     */
    public final SDKERR setToolTypeEraser() {
        HCLog.i(TAG, " setToolTypeEraser ");
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            mAnnotState = 12;
        } else {
            mAnnotState = 11;
        }
        if (mShareView.getCurrentView() instanceof ConfGLView) {
            ConfGLView glView = (ConfGLView) mShareView.getCurrentView();
            glView.setUserId((int) getUserId());
            glView.setAnnotState(mAnnotState);
            return SDKERR.SDKERR_SUCCESS;
        }
        return SDKERR.SDKERR_UNKOWN;
    }

    /**
     * The colour is stored before the pen is sent, so a later setToolTypePen reuses it even if
     * this setPen call fails.
     */
    public SDKERR setToolColor(int rgba) {
        mPenColor = rgba;
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            return annotSetPen(2, mPenColor, mPenWidthLevel);
        }
        return annotSetPen(getComponentType(), mPenColor, mPenWidthLevel);
    }

    /**
     * Only requests the start; isStartWhiteBoardShare becomes true later, in
     * onStartWhiteBoardNotify, and only on success.
     */
    public void startWhiteboardShare() {
        HCLog.i(TAG, " startWhiteboardShare ");
        (PrivateNativeSDK.getPrivateConfShareApi()).startWhiteBoard(0, 0, true, false, false);
    }

    /**
     * Listeners are told of the stop at once instead of waiting for the sender-side stop
     * notification.
     */
    public void stopWhiteboardShare() {
        HCLog.i(TAG, " stopWhiteboardShare ");
        isStartWhiteBoardShare = false;
        (PrivateNativeSDK.getPrivateConfShareApi()).stopDataWhiteBoard();
        notifyWhiteboardShareStopped(SharingStopReason.TOKEN_SNATCHED);
    }

    public boolean isWhiteBoardSharing() {
        return isStartWhiteBoardShare;
    }

    /**
     * Handlers below read and write the inherited share type, watch status and annotation flag
     * that the tool methods above also use.
     */
    public final PrivateConfShareNotifyCallback mPrivateConfShareNotifyCallback = new PrivateConfShareNotifyCallback() {
        @Override
        public void onJoinConfShareNotify(SDKERR result, String reason, int confHandle,
                boolean isSupportShareStrategy, boolean isAuxStream) {
            HCLog.i(TAG, " onJoinConfShareNotify confHandle: " + confHandle + " isAux: " +
                    isAuxStream);
            // The handle is set on confInstance before it is registered with Conference under that
            // same handle; clear reverses the steps, removing the callback and then calling
            // auxConfUnInit.
            mConfHandle = confHandle;
            mDataConfType = isAuxStream ? DataConfType.AUX : DataConfType.DATA;
            confInstance.setconfHandle(mConfHandle);
            confInstance.setConfUI(AuxManager.getIns());
            Conference.getInstance().addCallback(mConfHandle, confInstance);
            Conference.getInstance().auxConfInit();
            confInstance.confSetMultiCallback();
            RenderManager.getIns().setSharePreview();
        }

        @Override
        public void onReceiveWhiteBoardNotify(WhiteBoardInfo whiteBoardInfo) {
            // A null info is logged and ignored, and a whiteboard this device is sending changes
            // nothing here.
            if (null == whiteBoardInfo) {
                HCLog.e(TAG, " onReceiveWhiteBoardNotify wbInfo is null ");
                return;
            }
            HCLog.i(TAG,
                    " onReceiveWhiteBoardNotify isSender: " + whiteBoardInfo.getIsSender() +
                            " pageId: " + whiteBoardInfo.getPageId() + " docId: " +
                            whiteBoardInfo.getDocId());
            if (!whiteBoardInfo.getIsSender()) {
                mShareType = ShareType.SHARE_TYPE_WHITEBOARD;
                // With external annotation every notify re-sends START and annotation
                // availability. Otherwise the page is selected, START is sent once under the
                // isRecvWBStart guard, and RECV is sent on every notify.
                if (TupConfig.getAnnotationType() == AnnotationType.EXTERNAL_ANNOTATION) {
                    notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_START);
                    onAnnotStateChanged(ShareType.SHARE_TYPE_WHITEBOARD, true);
                } else {
                    confInstance.wbSetCurrentPage(whiteBoardInfo.getDocId(), whiteBoardInfo.getPageId());
                    if (!isRecvWBStart) {
                        isRecvWBStart = true;
                        notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_START);
                        onAnnotStateChanged(ShareType.SHARE_TYPE_WHITEBOARD, true);
                    }
                    notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
                }
            }
        }

        @Override
        public void onStopWhiteBoardNotify(boolean isSender) {
            HCLog.i(TAG, " onStopWhiteBoardNotify isSender: " + isSender);
            // A sender stop always sets annotation unavailable. A receiver stop acts only while
            // the share type is whiteboard, and then returns it to screen.
            if (isSender) {
                // A stop from stopWhiteboardShare was reported there and has cleared the flag.
                if (isStartWhiteBoardShare) {
                    notifyWhiteboardShareStopped(SharingStopReason.TOKEN_SNATCHED);
                }
                isStartWhiteBoardShare = false;
                onAnnotStateChanged(ShareType.SHARE_TYPE_WHITEBOARD, false);
            } else if (mShareType == ShareType.SHARE_TYPE_WHITEBOARD) {
                isRecvWBStart = false;
                notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP);
                onAnnotStateChanged(ShareType.SHARE_TYPE_WHITEBOARD, false);
                mShareType = ShareType.SHARE_TYPE_SCREEN;
            }
        }

        @Override
        public void onWhiteBoardRenderNotify() {
            // Repeats the START-once-then-RECV sequence of onReceiveWhiteBoardNotify, so whichever
            // of the two arrives first announces the start.
            if (TupConfig.getAnnotationType() == AnnotationType.EXTERNAL_ANNOTATION) {
                return;
            }
            HCLog.i(TAG,
                    " onWhiteBoardRenderNotify mShareType: " + mShareType + " isRecvWBStart: " + isRecvWBStart);
            if (mShareType != ShareType.SHARE_TYPE_WHITEBOARD) {
                return;
            }
            if (!isRecvWBStart) {
                isRecvWBStart = true;
                notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_START);
                onAnnotStateChanged(ShareType.SHARE_TYPE_WHITEBOARD, true);
            }
            notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
        }

        @Override
        public void onStartWhiteBoardNotify(SDKERR sdkerr, String reasonDesc, WhiteBoardInfo whiteBoardInfo) {
            HCLog.i(TAG, " onStartWhiteBoardNotify result: " + sdkerr);
            // On failure the flag stays false and no listener hears of it.
            if (sdkerr == SDKERR.SDKERR_SUCCESS) {
                isStartWhiteBoardShare = true;
                notifyWhiteboardShareStarted();
            }
        }

        @Override
        public void onStartDataShareNotify(SDKERR result, String reasonDesc, ScreenShareInfo screenShareInfo) {
            HCLog.i(TAG, " onStartDataShareNotify result: " + result);
            // A failed start reaches listeners as a token error; success is passed on as
            // TYPE_START to the cast or screen share manager.
            if (result != SDKERR.SDKERR_SUCCESS) {
                notifyStartDataShareFailed();
                return;
            }
            changeCastShareState(DataConfConstant.ShareEvent.TYPE_START);
        }

        public final void notifyStartDataShareFailed() {
            for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
                // Null entries in the listener list are skipped.
                if (null == callback) {
                    continue;
                }
                callback.onRequestTokenErrorNotify();
            }
        }

        @Override
        public void onStartAnnotationNotify(StartAnnotationResult startAnnotationResult,
                StartAnnotationResultRole type) {
            super.onStartAnnotationNotify(startAnnotationResult, type);
        }

        public final void changeCastShareState(DataConfConstant.ShareEvent event) {
            // Smart-room clients route share events to CastShareManager; every other client type
            // uses ScreenShareManager.
            if (SdkPreInit.getInstance().getClientType() == ClientType.CLIENT_SAMRTROOMS) {
                CastShareManager.getInstance().handleCastShareStateChanged(event);
            } else {
                ScreenShareManager.getInstance().handleScreenShareStateChanged(event);
            }
        }

        @Override
        public void onShareStoppedNotify(boolean isSender) {
            HCLog.i(TAG, " onShareStoppedNotify isSender: " + isSender);
            // Receiver side: the type goes back to screen, viewers get STOP and the frame counter
            // restarts. Sender side: the local share manager is told of a passive stop.
            if (!isSender) {
                mShareType = ShareType.SHARE_TYPE_SCREEN;
                notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP);
                // 清理帧计数
                mFrameCount = 0;
            } else {
                changeCastShareState(DataConfConstant.ShareEvent.TYPE_PASSIVE_STOP);
            }
        }

        @Override
        public void onDataShareErrorNotify(boolean isSender, SDKERR errorCode) {
            // Only logged; no state or listener is touched.
            HCLog.i(TAG, " onDataShareErrorNotify isSender: " + isSender + " errorCode: " + errorCode);

        }

        @Override
        public void onShareAnnoStatusChange(boolean isOpenAnnotation) {
            HCLog.i(TAG, " onShareAnnoStatusChange isOpenAnnotation: " + isOpenAnnotation);
            // Listeners are always told; the annotation background is fetched only when annotation
            // opens on a non-whiteboard share.
            onAnnotStateChanged(mShareType, isOpenAnnotation);
            if (isOpenAnnotation && (mShareType != ShareType.SHARE_TYPE_WHITEBOARD)) {
                getAnnotationBg();
            }
        }

        public final void onAnnotStateChanged(ShareType shareType, boolean isCanDoAnnotation) {
            HCLog.i(TAG, " onAnnotStateChanged shareType: " + shareType + " isCanDoAnnotation: " +
                    isCanDoAnnotation);
            // Set before stopAnnotation and the listener loop so both see the new value. Each
            // listener call is guarded, so a RuntimeException from one listener, including a
            // NullPointerException for a null entry, is logged and the rest still run.
            mIsCanDoAnnotation = isCanDoAnnotation;
            if (!isCanDoAnnotation) {
                stopAnnotation();
            }
            for (IHwmPrivateDataConfNotifyCallback callback : mPrivateDataConfListenerList) {
                try {
                    callback.onAnnotationAvailableChanged(shareType, isCanDoAnnotation);
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }

        // 屏幕共享
        @Override
        public void onDataSharingNotify(ScreenShareInfo shareInfo) {
            HCLog.i(TAG, " onDataSharingNotify ");
            // START is sent only from STOP or ERROR, so a repeat notify while already watching
            // does not restart the view. With the HME render type, RECV follows at once.
            mShareType = ShareType.SHARE_TYPE_SCREEN;
            if (mWatchShareStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP ||
                    mWatchShareStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_ERROR) {
                notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_START);
            }
            if (TupConfig.getDataConfRenderType() == DataConfRenderType.RENDER_TYPE_HME) {
                notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
            }
        }

        @Override
        public void onRecvDataShareFailedNotify() {
            HCLog.i(TAG, " onRecvDataShareFailedNotify ");
        }

        // 屏幕变化
        @Override
        public void onScreenDataChangedNotify(int updateInfoSize, int dataSize) {
            // Three outcomes: whiteboard shares are ignored; while this device screen shares, only
            // the local ConfGLView is refreshed with view type 2; otherwise each frame is counted
            // and reported as RECV while watching.
            if (mShareType == ShareType.SHARE_TYPE_WHITEBOARD) {
                HCLog.w(TAG, "onScreenDataChangedNotify enter. shareType is not IID_COMPONENT_AS." +
                        " shareType : " + mShareType);
                return;
            }
            boolean isScreenSharing = ScreenShareManager.getInstance().isScreenSharing();
            if (isScreenSharing) {
                if (mShareView.getCurrentView() instanceof ConfGLView) {
                    ConfGLView glView = (ConfGLView) mShareView.getCurrentView();
                    int viewType = 2;
                    glView.setViewType(viewType);
                    glView.update();
                }
                return;
            }
            if (mWatchShareStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP
                    && mWatchShareStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_ERROR) {
                boolean isCastSharing = CastShareManager.getInstance().isCastSharing();
                // The check runs before the increment, so frames 1, 101, 201 and so on are logged
                // (counter values 0, 100, 200).
                if (mFrameCount % 100 == 0) {
                    HCLog.i(TAG, "recv onScreenDataChangedNotify mFrameCount: " + mFrameCount +
                            " isScreenSharing: " + isScreenSharing + " isCastSharing: " + isCastSharing);
                }
                mFrameCount++;
                notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV);
            } else {
                HCLog.w(TAG, "onScreenDataChangedNotify not start do nothing ");
            }
        }
    };

    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
            // Collaboration enabled maps to AUX and disabled to DATA; the field changes and is
            // logged only when the value differs. Null info is ignored.
            if (meetingInfo != null) {
                DataConfType dataConfType = meetingInfo.getEnableCollaborate() ?
                        DataConfType.AUX : DataConfType.DATA;
                if (dataConfType != mDataConfType) {
                    mDataConfType = dataConfType;
                    HCLog.i(TAG, " onMeetingInfoChanged mDataConfType: " + mDataConfType);
                }
            }
        }
    };

    public final ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfEndedNotify(SDKERR sdkerr, String reasonDesc, ConfEndInfo confEndInfo) {
            // Clears whatever the end result or reason is.
            clear();
        }
    };

    @Override
    public void confMsgNotify(final ConfMsg confMsg, final ConfExtendMsg extendMsg) {
        // Handling is posted to the main thread, so whiteboard data reaches listeners there; the
        // parameters are final so the Runnable can capture them.
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleConfMsg(confMsg, extendMsg);
            }
        });
    }

    public final void handleConfMsg(ConfMsg confMsg, ConfExtendMsg extendMsg) {
        // Only message type 2833 is handled, and only with a data extend message that has non-null
        // user data. The array and its length are passed on together.
        if (null == confMsg) {
            HCLog.i(TAG, "msg is null.");
            return;
        }
        switch (confMsg.getMsgType()) {
            // 数据消息，转交白板数据
            case 2833: {
                if (extendMsg instanceof ConfExtendDataMsg) {
                    byte[] tupMsg = ((ConfExtendDataMsg) extendMsg).getUserData();
                    if (tupMsg != null) {
                        notifyWhiteboardRecv(tupMsg, tupMsg.length);
                    }
                }
                break;
            }
            default:
        }
    }

    public final void getAnnotationBg() {
        // Skipped for MEETING_ANNOTATION. failCount is reset so each fresh request gets the full
        // retry budget.
        if (TupConfig.getAnnotationType() == AnnotationType.MEETING_ANNOTATION) {
            return;
        }
        failCount = 0;
        forceGetAnnotationBg();
    }

    public final void forceGetAnnotationBg() {
        HCLog.i(TAG, " forceGetAnnotationBg start");
        // Checked on every retry, so a chain already scheduled stops as soon as annotation closes
        // or a whiteboard becomes the share.
        if (!mIsCanDoAnnotation || (mShareType == ShareType.SHARE_TYPE_WHITEBOARD)) {
            HCLog.i(TAG, " forceGetAnnotationBg not Annot return ");
            return;
        }
        int ret = confInstance.asViewUpdatePageDe();
        HCLog.i(TAG, " forceGetAnnotationBg end result: " + ret);
        // A return of 0 ends the attempts; failCount is left as is and is reset on the next
        // getAnnotationBg.
        if (ret == 0) {
            return;
        }
        // When the limit is reached the counter is reset, so a later direct forceGetAnnotationBg
        // call starts with a full budget.
        if (failCount >= MAX_RETRY_COUNT) {
            failCount = 0;
            return;
        }
        // Retry again in one second. With MAX_RETRY_COUNT at 5, a fresh getAnnotationBg makes at
        // most six attempts: the first call plus five timed retries, over about five seconds.
        // Observable.timer emits on RxJava's computation scheduler by default, so each retry is
        // posted back to the main thread.
        Observable.timer(1, TimeUnit.SECONDS).subscribe(
                timer -> HwmContext.getInstance().runOnMainThread(() -> forceGetAnnotationBg()),
                onError -> HCLog.e(TAG, "forceGetAnnotationBg fail:" + onError.toString()));
        // Incremented after scheduling; the timer fires a second later, by which time the count
        // already includes this failure.
        failCount++;
    }

    /**
     * STOP is sent only for a whiteboard share not already stopped, so listeners do not get a
     * duplicate stop.
     */
    public void onStopReceivingWhiteBoard() {
        HCLog.i(TAG, "onStopWhiteBoard enter shareType : " + mShareType +
                " sharedStatus: " + mWatchShareStatus);
        if (mShareType == ShareType.SHARE_TYPE_WHITEBOARD) {
            if (mWatchShareStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
                notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP);
            }
        }
    }

    /**
     * Same guard for screen shares, using the inherited isReceivingScreenShare test on the current
     * share type.
     */
    public void onStopReceivingScreen() {
        HCLog.i(TAG, "onStopShareDesktop enter shareType : " + mShareType +
                " sharedStatus: " + mWatchShareStatus);
        if (isReceivingScreenShare(mShareType)) {
            if (mWatchShareStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
                notifyShareViewStatus(ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP);
            }
        }
    }

    /**
     * Always 0 here; the eraser and clear-myself paths narrow it to int before passing it to the
     * view.
     */
    public long getUserId() {
        return 0;
    }
}
