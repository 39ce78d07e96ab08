/*
 * Adapts data-conference features (cast sharing from pushed frames, watching shares, annotation
 * and whiteboard) to the DataConferenceProxy interface, mostly by forwarding to the
 * DataConfManager singleton or to the ConfInstance it currently holds. Cast sharing runs in this
 * order: preparingForCastShare (codec version, view creation, share token), then startCastShare
 * (parameters pushed through asSetParam, then asStart), then any number of frame pushes or
 * resolution and frame-rate changes, and finally stopCastShare, which undoes the preparation.
 * Every call that needs the ConfInstance looks it up again and does nothing, or returns
 * SDKERR_UNKOWN, when there is none. getView builds the rendering view and keeps it in
 * mConfGLView, which the zoom, edge, visibility and enable methods read and clearView drops; taps
 * on that view reach mOnClickListener through MyGestureListener.
 */
package com.huawei.hwmconf.sdk;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.opengl.EGLContext;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataRenderModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.common.SmartRoomsConfGLView;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.VideoCaptureType;
import com.huawei.hwmsdk.model.result.CastShareConfig;
import com.huawei.media.data.ConfGLView;
import com.huawei.media.data.ConfInstance;

import java.nio.ByteBuffer;

/**
 * 共享、标注等相关接口，数据管理类，包含共享、标注的逻辑判断及接口封装
 */
public class DataImpl implements DataConferenceProxy {
    /**
     * Log tag used by every HCLog call in this class, including those made from MyGestureListener.
     */
    public static final String TAG = "DataImpl";

    /**
     * Most recent view built by getView; it is null before the first getView, after clearView, or
     * when newConfGLView threw. isZoom, isLeftEdge, isRightEdge, setVisibility and setEnabled all
     * act on it and return false or do nothing while it is null.
     */
    public ConfGLView mConfGLView;

    /**
     * Tap callback read by MyGestureListener at the moment of each tap, so it may be set before or
     * after getView; clearView resets it to null.
     */
    public ShareView.OnClickListener mOnClickListener;

    /**
     * 准备以视频帧的方式进行共享
     * @param castShareConfig CastShareConfig对象
     */
    @Override
    public void preparingForCastShare(CastShareConfig castShareConfig) {
        // The codec version is set before the view is created; startCastShare sets it again, so a
        // start without this preparation still gets it.
        DataConfManager.getIns().setDataCodecVersion();
        // The view is sized from the config at the bits per pixel of YUV_420_888, which
        // getBitsPerPixel reports as 12. A null config skips view creation, but the share token is
        // still requested.
        setDataConfAsViewCreate(castShareConfig);
        DataConfManager.getIns().requestScreenShareToken();
    }

    /**
     * 开始共享
     * @param castShareConfig CastShareConfig对象
     */
    @Override
    public void startCastShare(CastShareConfig castShareConfig) {
        HCLog.i(TAG, " enter setCastShareParams ");
        ConfInstance conf = getConfInstance();
        if (conf == null) {
            HCLog.i(TAG, " setCastShareParams conf is null ");
            return;
        }

        DataConfManager.getIns().setDataCodecVersion();
        // With a null config, asStart runs with whatever parameters were set earlier; otherwise
        // cast type, capture type, frame rate and camera type are all pushed before asStart.
        // setCastType and setCaptureType each skip a null enum on their own.
        if (castShareConfig != null) {
            setCastType(castShareConfig.getCastType());
            setCaptureType(castShareConfig.getCaptureType());
            setFps(castShareConfig.getFrameRate());
            setCameraDeviceType(castShareConfig.getCameraDeviceType());
        }

        conf.asStart();
    }

    /**
     * 停止共享
     */
    @Override
    public void stopCastShare() {
        HCLog.i(TAG, "stopCastShare ");
        ConfInstance conf = getConfInstance();
        if (conf == null) {
            HCLog.i(TAG, " releaseCastShareResource conf is null ");
            return;
        }

        // Teardown mirrors preparingForCastShare in reverse: stop the share, destroy the view made
        // by asViewCreate, then release the token requested there. With no ConfInstance the method
        // returns early and the token is not released.
        conf.asStop();
        conf.asViewDestroy();
        DataConfManager.getIns().releaseScreenShareToken();
    }

    /**
     * 发送帧率
     * @param fps 帧率
     */
    @Override
    public void changeFps(int fps) {
        HCLog.i(TAG, " changeFps fps: " + fps);
        // Goes through setFps, so a mid-share change uses the same parameter id that
        // startCastShare used.
        setFps(fps);
    }

    /**
     * 修改共享渲染的宽高
     * @param width 宽
     * @param height 高
     */
    @Override
    public void changeResolution(int width, int height) {
        HCLog.i(TAG, " changeResolution width: " + width + " height: " + height);
        ConfInstance conf = getConfInstance();
        if (conf == null) {
            HCLog.e(TAG, " changeResolution conf is null ");
            return;
        }

        // Passes 32 and 1 in the positions the asResolutionChanged override below names bitCount
        // and channelCnt; callers needing other values use that override instead.
        conf.asResolutionChanged(width, height, 32, 1);
    }

    /**
     * 是否能开启共享
     * @return isShare
     */
    @Override
    public boolean getShareAvailable() {
        // True exactly when DataConfManager reports isAsComponentLoaded; whether a conference is
        // joined is not checked here.
        return DataConfManager.getIns().isAsComponentLoaded();
    }

    /**
     * 以视频帧的方式进行共享
     * @param texId texId
     * @param Eglctx Eglctx
     * @param width width
     * @param height height
     */
    @Override
    public void pushCastVideoFrame(EGLContext Eglctx, int texId, int width, int height) {
        // The three pushCastVideoFrame overloads take a GL texture, an int pixel array, or
        // separate Y, U and V planes; each drops the frame silently when there is no ConfInstance.
        ConfInstance conf = getConfInstance();
        if (conf != null) {
            conf.asViewUpdateTextureId(Eglctx, texId, width, height);
        }
    }

    /**
     * 相机共享data[]
     * @param data data
     * @param nStartX nStartX
     * @param nStartY nStartY
     * @param nXRange nXRange
     * @param nYRange nYRange
     * @param nAngle nAngle
     */
    @Override
    public void pushCastVideoFrame(int[] data, int nStartX, int nStartY, int nXRange, int nYRange, int nAngle) {
        ConfInstance conf = getConfInstance();
        if (conf != null) {
            conf.asViewUpdateData(data, nStartX, nStartY, nXRange, nYRange, nAngle);
        }
    }

    /**
     * 相机共享yuv
     * @param width width
     * @param height height
     * @param y y
     * @param yStride yStride
     * @param pixelStrideY pixelStrideY
     * @param u u
     * @param uStride uStride
     * @param pixelStrideU pixelStrideU
     * @param v v
     * @param vStride vStride
     * @param pixelStrideV pixelStrideV
     */
    @Override
    public void pushCastVideoFrame(int width, int height,
                                   ByteBuffer y, int yStride, int pixelStrideY,
                                   ByteBuffer u, int uStride, int pixelStrideU,
                                   ByteBuffer v, int vStride, int pixelStrideV) {
        ConfInstance conf = getConfInstance();
        if (conf != null) {
            // Each plane carries its own row stride and pixel stride, passed to ConfInstance
            // unchanged, so callers hand over planes without repacking them.
            conf.asViewUpdateYuvData(width, height, y, yStride, pixelStrideY, u, uStride, pixelStrideU, v, vStride,
                    pixelStrideV);
        }
    }

    /**
     * 获取屏幕共享View
     * @return ShareView
     */
    @Override
    public ShareView getShareView() {
        return DataConfManager.getIns().getShareView();
    }

    /**
     * Looked up on each call rather than cached, so every method acts on the conference
     * DataConfManager holds at that moment; null when there is none.
     */
    public final ConfInstance getConfInstance() {
        return DataConfManager.getIns().getConfInstance();
    }

    /**
     * 获取当前所观看的共享组件类型
     * @return 组件类型
     */
    @Override
    public int getComponentType() {
        return DataConfManager.getIns().getComponentType();
    }

    /**
     * 获取观看共享的状态
     * @return ShareWatchingStatus
     */
    @Override
    public ShareWatchingStatus getWatchShareStatus() {
        return DataConfManager.getIns().getWatchShareStatus();
    }

    /**
     * 获取正在观看共享的类型
     * @return ShareType
     */
    @Override
    public ShareType getWatchingShareType() {
        return DataConfManager.getIns().getWatchingShareType();
    }

    /**
     * 获取共享Qos信息
     * @param dataQosInfoCallback dataQosInfoCallback
     */
    @Override
    public void getDataQos(SdkCallback<DataQosInfo> dataQosInfoCallback) {
        DataConfManager.getIns().getDataQos(dataQosInfoCallback);
    }

    /**
     * The four parameter setters share one pattern: with no ConfInstance, or a null enum, they log
     * and return without reporting an error, so startCastShare cannot tell whether a parameter was
     * applied.
     */
    public final void setCameraDeviceType(int cameraDeviceType) {
        ConfInstance conf = getConfInstance();
        if (conf == null) {
            HCLog.i(TAG, " setCameraDeviceType param is null.");
            return;
        }
        // 53: 相机设备类型参数
        conf.asSetParam(53L, cameraDeviceType);
    }

    public final void setFps(int fps) {
        ConfInstance conf = getConfInstance();
        if (conf == null) {
            HCLog.i(TAG, " setFps conf is null ");
            return;
        }
        // 40: 共享帧率参数
        conf.asSetParam(40L, fps);
    }

    public final void setCaptureType(VideoCaptureType videoCaptureType) {
        ConfInstance conf = getConfInstance();
        if (conf == null || videoCaptureType == null) {
            HCLog.i(TAG, " setCaptureType param is null.");
            return;
        }
        // 43: 采集类型参数
        conf.asSetParam(43L, videoCaptureType.getValue());
    }

    public final void setCastType(CastType castType) {
        ConfInstance conf = getConfInstance();
        if (conf == null || castType == null) {
            HCLog.i(TAG, " setCastType param is null.");
            return;
        }
        // 44: 投屏类型参数
        conf.asSetParam(44L, castType.getValue());
    }

    public final void setDataConfAsViewCreate(CastShareConfig castShareConfig) {
        ConfInstance conf = getConfInstance();
        if (conf == null || castShareConfig == null) {
            HCLog.i(TAG, " startDataConfAsShare conf is null or castShareConfig is null ");
            return;
        }

        HCLog.i(TAG, " enter setDataConfAsViewCreate " +
                "width: " + castShareConfig.getWidth() +
                " height: " + castShareConfig.getHeight());
        conf.asViewCreate(castShareConfig.getWidth(), castShareConfig.getHeight(), ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888));
    }

    @Override
    public boolean isDataConfJoined() {
        return DataConfManager.getIns().isDataConfJoined();
    }

    @Override
    public boolean isDisconnected() {
        return DataConfManager.getIns().isDisconnected();
    }

    @Override
    public void asResolutionChanged(int width, int height, int bitCount, int channelCnt) {
        ConfInstance conf = getConfInstance();
        if (conf != null) {
            conf.asResolutionChanged(width, height, bitCount, channelCnt);
        }
    }

    @Override
    public void asViewUpdateData(int[] pixels, int width, int height, int bitCount, int channelCnt, int angle) {
        ConfInstance conf = getConfInstance();
        if (conf != null) {
            conf.asViewUpdateData(pixels, width, height, bitCount, channelCnt, angle);
        }
    }

    @Override
    public void sendMouseInfo(int action, int x, int y, int screenWidth, int screenHeight) {
        ConfInstance conf = getConfInstance();
        if (conf != null) {
            conf.onMouseInfoNotify(action, x, y, screenWidth, screenHeight);
        }
    }

    @Override
    public SurfaceView getView() {
        // Defaults to full-speed rendering.
        return getView(DataRenderModel.RENDER_MODEL_FULL_SPEED);
    }

    @Override
    public SurfaceView getView(DataRenderModel renderModel) {
        // The old view is only dereferenced, not hidden or detached; a new view is always built,
        // so each call returns a different ConfGLView instance.
        if (mConfGLView != null) {
            mConfGLView = null;
        }

        boolean isScreenSharing = ScreenShareManager.getInstance().isScreenSharing();
        boolean isCastSharing = CastShareManager.getInstance().isCastSharing();
        HCLog.i(TAG, "start getDataView shareType: " + getComponentType()
                + " isScreenSharing: " + isScreenSharing
                + " isCastSharing: " + isCastSharing);
        try {
            mConfGLView = newConfGLView();

            ConfInstance conf = getConfInstance();
            // Screen sharing takes precedence when both flags are set; both sharing cases use view
            // type 2, and only the remaining case takes the watched component type.
            if (isScreenSharing) {
                // While sharing the screen, the view is placed above other surfaces in the window
                // and its surface is made translucent.
                mConfGLView.setZOrderOnTop(true);
                mConfGLView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
                mConfGLView.setViewType(2);
            } else if (isCastSharing) {
                mConfGLView.setViewType(2);
            } else {
                mConfGLView.setViewType(getComponentType());
            }
            MyGestureListener gestureListener = new MyGestureListener();
            GestureDetector gestureDetector = new GestureDetector(Utils.getApp(), gestureListener);
            // The detector uses the application context from Utils.getApp; its listener is an
            // inner class, so taps reach whatever mOnClickListener holds when they happen.
            mConfGLView.setGD(gestureDetector);

            if (conf != null) {
                // asFlush runs before the view is bound to the conference; with no conference the
                // view is still returned, just unbound.
                conf.asFlush();
                mConfGLView.setConf(conf);
            } else {
                HCLog.w(TAG, " getDataView conf is null ");
            }

            // A null render model falls back to full speed, matching the no-argument getView.
            if (renderModel == null) {
                mConfGLView.setMaxFrameRate(DataRenderModel.RENDER_MODEL_FULL_SPEED.getFrameRate());
            } else {
                mConfGLView.setMaxFrameRate(renderModel.getFrameRate());
            }
        } catch (RuntimeException e) {
            // Any RuntimeException during setup is logged and swallowed: if newConfGLView threw,
            // null is returned; if a later step threw, the partly configured view is returned and
            // stays in mConfGLView.
            HCLog.i(TAG, "start reloadConfGLView catch exception : " + e);
        }
        return mConfGLView;
    }

    public final ConfGLView newConfGLView() {
        ClientType clientType = SdkPreInit.getInstance().getClientType();
        HCLog.i(TAG, " newConfGLView clientType: " + clientType);
        // Smart-rooms clients get the SmartRoomsConfGLView subclass; every other client type,
        // including a null one, gets a plain ConfGLView.
        if (clientType == ClientType.CLIENT_SAMRTROOMS) {
            return new SmartRoomsConfGLView(Utils.getApp());
        } else {
            return new ConfGLView(Utils.getApp());
        }
    }

    @Override
    public void setOnClickListener(ShareView.OnClickListener clickListener) {
        HCLog.i(TAG, " setOnClickListener clickListener: " + clickListener);
        mOnClickListener = clickListener;
    }

    @Override
    public boolean isZoom() {
        // The scale factor counts as zoomed only outside the band from 0.999 to 1.001, so 1.0005
        // reads as unzoomed while 0.99 or 1.2 reads as zoomed; with no view the answer is false.
        return (mConfGLView != null) &&
                ((mConfGLView.GetScaleFactor() <= 0.999) || (mConfGLView.GetScaleFactor() >= 1.001));
    }

    @Override
    public boolean isLeftEdge() {
        // A boundary value of 1 marks the left edge and -1 the right edge (see isRightEdge); any
        // other value, or no view, gives false for both.
        return (mConfGLView != null) && (mConfGLView.GetOffsetBoundary() == 1);
    }

    @Override
    public boolean isRightEdge() {
        return (mConfGLView != null) && (mConfGLView.GetOffsetBoundary() == -1);
    }

    @Override
    public void setVisibility(int visibility) {
        HCLog.i(TAG, " enter setVisibility visibility: " + visibility);
        if (mConfGLView != null) {
            mConfGLView.setVisibility(visibility);
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        if (mConfGLView != null) {
            mConfGLView.setEnabled(isEnabled);
        }
    }

    @Override
    public void clearView() {
        HCLog.i(TAG, " enter clearView ");
        // The view is hidden before the reference is dropped, because once mConfGLView is null
        // setVisibility can no longer reach it. The view object is not destroyed here.
        setVisibility(View.GONE);
        mConfGLView = null;
        mOnClickListener = null; // 释放掉持有点击事件的回调
    }

    @Override
    public Object getCurrentView() {
        return mConfGLView;
    }

    @Override
    public SDKERR setToolType(AnnotationToolType iToolType) {
        // The annotation and whiteboard methods pass straight through to DataConfManager and
        // return its result unchanged; only asBeginAnnot and asEndAnnot call ConfInstance
        // directly.
        return DataConfManager.getIns().setToolType(iToolType);
    }

    @Override
    public SDKERR setToolColor(int iColor) {
        return DataConfManager.getIns().setToolColor(iColor);
    }

    @Override
    public SDKERR clearAnnotation(ClearAnnoType iType) {
        return DataConfManager.getIns().clearAnnotation(iType);
    }

    @Override
    public SDKERR startAnnotation() {
        return DataConfManager.getIns().startAnnotation();
    }

    @Override
    public SDKERR stopAnnotation() {
        return DataConfManager.getIns().stopAnnotation();
    }

    @Override
    public boolean canDoAnnotation() {
        return DataConfManager.getIns().canDoAnnotation();
    }

    @Override
    public void getShowAnnotatorName(SdkCallback<Integer> showAnnotatorNameCallback) {
        DataConfManager.getIns().getShowAnnotatorName(showAnnotatorNameCallback);
    }

    @Override
    public SDKERR setShowAnnotatorName(int showType) {
        return DataConfManager.getIns().setShowAnnotatorName(showType);
    }

    @Override
    public boolean isWhiteBoardSharing() {
        return DataConfManager.getIns().isWhiteBoardSharing();
    }

    @Override
    public SDKERR asBeginAnnot() {
        ConfInstance conf = getConfInstance();
        if (conf == null) {
            HCLog.e(TAG, " asBeginAnnot conf is null ");
            // Without a conference the call fails with SDKERR_UNKOWN; with one it reports
            // SDKERR_SUCCESS regardless of what asBeginAnnot does.
            return SDKERR.SDKERR_UNKOWN;
        }

        conf.asBeginAnnot();
        return SDKERR.SDKERR_SUCCESS;
    }

    @Override
    public SDKERR asEndAnnot() {
        // Same lookup as getConfInstance, made directly on the manager, with the same
        // SDKERR_UNKOWN result when it is null.
        ConfInstance conf = DataConfManager.getIns().getConfInstance();
        if (conf == null) {
            HCLog.e(TAG, "conf is null ");
            return SDKERR.SDKERR_UNKOWN;
        }

        conf.asEndAnnot();
        return SDKERR.SDKERR_SUCCESS;
    }

    @Override
    public void startWhiteboardShare() {
        DataConfManager.getIns().startWhiteboardShare();
    }

    @Override
    public void stopWhiteboardShare() {
        DataConfManager.getIns().stopWhiteboardShare();
    }

    @Override
    public void sendWhiteboardContent(byte[] content, int length) {
        DataConfManager.getIns().sendWhiteboardContent(content, length);
    }

    /**
     * Reacts only to single taps; every other gesture callback does nothing and returns false.
     * Being a non-static inner class, it reads the enclosing instance's mOnClickListener.
     */
    public class MyGestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            HCLog.i(TAG, " onSingleTapUp ");
            // After clearView the listener is null, so later taps are only logged.
            if (mOnClickListener != null) {
                mOnClickListener.onClick();
            }

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
