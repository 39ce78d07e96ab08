/*
 * Bridges the data-conference proxy interface to three places: the native share API from
 * PrivateNativeSDK, the AuxManager singleton, and the ConfInstance that AuxManager currently
 * holds. Most frame pushes, resolution changes, mouse events and whiteboard content go to that
 * ConfInstance, and are dropped when none exists. getView builds a ConfGLView, sets it up for the
 * current share mode and stores it in mAuxGLView. It also wires in a gesture detector whose single
 * taps reach the listener given to setOnClickListener. The zoom, edge, visibility and enabled
 * methods read mAuxGLView and return false or do nothing while it is null. After clearView,
 * getView must run again before those methods act on a view.
 */
package com.huawei.hwmconf.sdk;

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
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.common.AuxManager;
import com.huawei.hwmsdk.common.AuxSmartRoomsConfGLView;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.model.result.CastShareConfig;
import com.huawei.mediaaux.data.ConfGLView;
import com.huawei.mediaaux.data.ConfInstance;
import com.huawei.mediaaux.data.Conference;

import java.nio.ByteBuffer;

public class AuxImpl implements DataConferenceProxy {

    public static final String TAG = "AuxImpl";

    /**
     * Holds the view built by the latest getView call. It stays null if construction in
     * newAuxGLView fails, and is null again after clearView.
     */
    public ConfGLView mAuxGLView;
    /**
     * Read by MyGestureListener at tap time rather than captured when the view is built, so
     * replacing or clearing it affects views that already exist.
     */
    public ShareView.OnClickListener mOnClickListener;

    @Override
    public void preparingForCastShare(CastShareConfig shareConfig) {
        HCLog.i(TAG, "preparingForCastShare ");
        PrivateNativeSDK.getPrivateConfShareApi().startCastShare(shareConfig);
    }

    @Override
    public void startCastShare(CastShareConfig shareConfig) {
        HCLog.d(TAG, "startCastShare do nothing ");
    }

    @Override
    public void stopCastShare() {
        HCLog.i(TAG, "stopCastShare ");
        // Cast sharing is stopped through the generic stopDataShare call on the native share API.
        PrivateNativeSDK.getPrivateConfShareApi().stopDataShare();
    }

    @Override
    public void changeFps(int fps) {
        HCLog.i(TAG, " changeFps fps: " + fps);
        PrivateNativeSDK.getPrivateConfShareApi().setConfFrameRate(fps);
    }

    @Override
    public void changeResolution(int dataWidth, int dataHeight) {
        HCLog.i(TAG, " changeResolution width: " + dataWidth + " height: " + dataHeight);
        PrivateNativeSDK.getPrivateConfShareApi().changeResolution(dataWidth, dataHeight);
    }

    @Override
    public boolean getShareAvailable() {
        // Returns the same native isDataInConf flag as isDataConfJoined.
        return PrivateNativeSDK.getPrivateConfShareApi().isDataInConf();
    }

    @Override
    public void pushCastVideoFrame(EGLContext eglContext, int textureId, int width, int height) {
        // A texture frame goes to the Conference singleton along with AuxManager's conference
        // handle, not to the ConfInstance, so no null check on the instance applies here.
        Conference.getInstance().confHandleViewTextureId(AuxManager.getIns().getConfHandle(), eglContext, textureId, width, height);
    }

    @Override
    public void pushCastVideoFrame(int[] pixels, int width, int height, int rotation, int imgFormat, int rgbFlip) {
        // The frame is dropped without notice when there is no ConfInstance. This overload does
        // the same forwarding as asViewUpdateData.
        ConfInstance conf = getConfInstance();
        if(conf != null) {
            conf.asViewUpdateData(pixels, width, height, rotation, imgFormat, rgbFlip);
        }
    }

    @Override
    public void pushCastVideoFrame(int dataType, int rotation, ByteBuffer ySrc, int yByteStride, int yLen, ByteBuffer uSrc, int uByteStride, int uLen,
                             ByteBuffer vSrc, int vByteStride, int vLen) {
        ConfInstance conf = getConfInstance();
        if(conf != null) {
            conf.asViewUpdateYuvData(dataType, rotation, ySrc, yByteStride, yLen, uSrc, uByteStride, uLen, vSrc, vByteStride, vLen);
        }
    }

    @Override
    public ShareView getShareView() {
        return AuxManager.getIns().getShareView();
    }

    /**
     * Looked up from AuxManager on every call rather than cached, so each null check below sees
     * the current conference state.
     */
    public final ConfInstance getConfInstance() {
        return AuxManager.getIns().getConfInstance();
    }

    @Override
    public int getComponentType() {
        return AuxManager.getIns().getComponentType();
    }

    @Override
    public ShareWatchingStatus getWatchShareStatus() {
        return AuxManager.getIns().getWatchShareStatus();
    }

    @Override
    public ShareType getWatchingShareType() {
        return AuxManager.getIns().getWatchingShareType();
    }

    @Override
    public void getDataQos(SdkCallback<DataQosInfo> callback) {
        AuxManager.getIns().getDataQos(callback);
    }

    @Override
    public boolean isDataConfJoined() {
        return PrivateNativeSDK.getPrivateConfShareApi().isDataInConf();
    }

    @Override
    public void asResolutionChanged(int filter_, int format, int dataWidth, int dataHeight){
        ConfInstance conf = getConfInstance();
        if(conf != null) {
            conf.asResolutionChanged(filter_, format, dataWidth, dataHeight);
        }
    }

    @Override
    public void asViewUpdateData(int[] pixels, int width, int height, int rotation, int imgFormat, int rgbFlip){
        ConfInstance conf = getConfInstance();
        if(conf != null) {
            conf.asViewUpdateData(pixels, width, height, rotation, imgFormat, rgbFlip);
        }
    }

    @Override
    public void sendMouseInfo(int x, int y, int event, int button, int type){
        ConfInstance conf = getConfInstance();
        if(conf != null) {
            conf.onMouseInfoNotify(x, y, event, button, type);
        }
    }

    @Override
    public SurfaceView getView() {
        return getView(DataRenderModel.RENDER_MODEL_FULL_SPEED);
    }

    @Override
    public SurfaceView getView(DataRenderModel renderFrameRate) {
        // Only the reference is dropped here. The previous view is not hidden or detached by this
        // method.
        if (mAuxGLView != null) {
            mAuxGLView = null;
        }
        final boolean isScreenSharing = ScreenShareManager.getInstance().isScreenSharing();
        final boolean isCastSharing = CastShareManager.getInstance().isCastSharing();
        HCLog.i(TAG, "start getView shareType: "  + getComponentType() + " isScreenSharing: " + isScreenSharing +
                " isCastSharing: " + isCastSharing);
        // A RuntimeException thrown while building or configuring is only logged. The method then
        // returns whatever mAuxGLView holds: null if construction failed, or a partly configured
        // view if a later step failed.
        try {
            mAuxGLView = newAuxGLView();
            // Screen sharing puts the surface on top of the window and makes it translucent.
            // Screen and cast sharing both force view type 2. Otherwise the type comes from the
            // component type.
            if (isScreenSharing) {
                mAuxGLView.setZOrderOnTop(true);
                mAuxGLView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
                mAuxGLView.setViewType(2);
            } else if(isCastSharing) {
                mAuxGLView.setViewType(2);
            } else {
                mAuxGLView.setViewType(getComponentType());
            }
            // The detector is created with the application context from Utils.getApp(), and taps
            // it recognizes are reported through MyGestureListener.
            MyGestureListener gestureListener = new MyGestureListener();
            GestureDetector gestureDetector = new GestureDetector(Utils.getApp(), gestureListener);
            mAuxGLView.setGD(gestureDetector);
            ConfInstance conf = getConfInstance();
            // Without a ConfInstance the view is returned with no conference attached, and only a
            // warning is logged. When one exists, it is flushed before being attached to the view.
            if (conf != null) {
                conf.asFlush();
                mAuxGLView.setConf(conf);
            } else {
                HCLog.w(TAG, " getView conf is null ");
            }
            int renderFps;
            // A null model falls back to full speed, the same rate the no-argument getView asks
            // for.
            if (renderFrameRate == null) {
                renderFps = DataRenderModel.RENDER_MODEL_FULL_SPEED.getFrameRate();
            } else {
                renderFps = renderFrameRate.getFrameRate();
            }
            mAuxGLView.setMaxFrameRate(renderFps);
        } catch (RuntimeException e) {
            HCLog.i(TAG, "start reloadConfGLView catch exception : " + e.toString() + e.toString());
        }
        return mAuxGLView;
    }

    /**
     * Picks the SmartRooms view subclass only when the pre-init client type is CLIENT_SAMRTROOMS.
     * Any other client type gets a plain ConfGLView.
     */
    public final ConfGLView newAuxGLView() {
        final ClientType clientType = SdkPreInit.getInstance().getClientType();
        HCLog.i(TAG, " newAuxGLView clientType: " + clientType);
        if (clientType == ClientType.CLIENT_SAMRTROOMS) {
            return new AuxSmartRoomsConfGLView(Utils.getApp());
        } else {
            return new ConfGLView(Utils.getApp());
        }
    }

    /**
     * Acts only on single-tap-up, which calls mOnClickListener when it is set. Every boolean
     * callback returns false, so none of them claims the event.
     */
    public class MyGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            HCLog.i(TAG, " onSingleTapUp ");
            if(mOnClickListener != null){
                mOnClickListener.onClick();
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    @Override
    public void setOnClickListener(ShareView.OnClickListener clickListener) {
        HCLog.i(TAG, " setOnClickListener clickListener: " + clickListener);
        mOnClickListener = clickListener;
    }

    @Override
    public boolean isDisconnected() {
        return false;   // 默认未断开
    }

    @Override
    public boolean isZoom() {
        // A scale factor strictly between 0.999 and 1.001 counts as not zoomed, which tolerates
        // float rounding. For example, 1.0005 gives false and 1.2 gives true.
        return mAuxGLView != null && (mAuxGLView.GetScaleFactor() <= 0.999 || mAuxGLView.GetScaleFactor() >= 1.001);
    }

    @Override
    public boolean isLeftEdge() {
        // Reports the left edge only when the view's offset boundary equals 1. isRightEdge checks
        // for -1, and any other value is neither edge.
        return (mAuxGLView != null) && (mAuxGLView.GetOffsetBoundary() == 1);
    }

    @Override
    public boolean isRightEdge() {
        return (mAuxGLView != null) && (mAuxGLView.GetOffsetBoundary() == -1);
    }

    @Override
    public void setVisibility(int visibility) {
        HCLog.i(TAG, " enter setVisibility visibility: " + visibility);
        if (mAuxGLView != null) {
            mAuxGLView.setVisibility(visibility);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (mAuxGLView != null) {
            mAuxGLView.setEnabled(enabled);
        }
    }

    @Override
    public void clearView() {
        HCLog.i(TAG, " enter clearView ");
        // The view is hidden before the reference is cleared, because setVisibility does nothing
        // once mAuxGLView is null.
        setVisibility(View.GONE);
        mAuxGLView = null;
        mOnClickListener = null;
    }

    @Override
    public Object getCurrentView() {
        return mAuxGLView;
    }

    @Override
    public SDKERR setToolType(AnnotationToolType type) {
        return AuxManager.getIns().setToolType(type);
    }

    @Override
    public SDKERR setToolColor(int color) {
        return AuxManager.getIns().setToolColor(color);
    }

    @Override
    public SDKERR clearAnnotation(ClearAnnoType type) {
        return AuxManager.getIns().clearAnnotation(type);
    }

    @Override
    public SDKERR startAnnotation() {
        HCLog.i(TAG, " startAnnotation ");
        // Annotation is started only while screen sharing, through ScreenShareManager. Both paths
        // return success, so the result does not show whether annotation actually began.
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            ScreenShareManager.getInstance().asBeginAnnot();
            return SDKERR.SDKERR_SUCCESS;
        }
        return SDKERR.SDKERR_SUCCESS;
    }

    @Override
    public SDKERR stopAnnotation() {
        return AuxManager.getIns().stopAnnotation();
    }

    @Override
    public boolean canDoAnnotation() {
        return AuxManager.getIns().canDoAnnotation();
    }

    @Override
    public void getShowAnnotatorName(SdkCallback<Integer> callback) {
        AuxManager.getIns().getShowAnnotatorName(callback);
    }

    @Override
    public SDKERR setShowAnnotatorName(int showType) {
        return AuxManager.getIns().setShowAnnotatorName(showType);
    }

    @Override
    public boolean isWhiteBoardSharing() {
        return AuxManager.getIns().isWhiteBoardSharing();
    }

    @Override
    public SDKERR asBeginAnnot() {
        // Goes straight to the native share API rather than AuxManager, and returns its SDKERR
        // unchanged. asEndAnnot does the same for stopping.
        return PrivateNativeSDK.getPrivateConfShareApi().startDataShareAnnotation();
    }

    @Override
    public SDKERR asEndAnnot() {
        return PrivateNativeSDK.getPrivateConfShareApi().stopDataShareAnnotation();
    }

    @Override
    public void startWhiteboardShare() {
        AuxManager.getIns().startWhiteboardShare();
    }

    @Override
    public void stopWhiteboardShare() {
        AuxManager.getIns().stopWhiteboardShare();
    }

    @Override
    public void sendWhiteboardContent(byte[] data, int serverType) {
        // Content is dropped when there is no ConfInstance. Note that the native call takes
        // serverType before data, the reverse of this method's parameter order.
        ConfInstance conf = getConfInstance();
        if(conf != null) {
            conf.whiteBoardContentNotify(serverType, data);
        }
    }

}
