/*
 * Declares sharing, whiteboard, annotation, remote-control and background-music detection
 * operations as native methods on one shared instance, with two setters that pass long callbacks.
 * Window handles cross the boundary as plain ints, and annotation points are sent one PointInfo
 * object per call. Arguments go straight to JNI with no Java-side checks or state.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.result.BrushInfo;
import com.huawei.hwmsdk.model.result.CastShareConfig;
import com.huawei.hwmsdk.model.result.MobileDataConfParams;
import com.huawei.hwmsdk.model.result.PenInfo;
import com.huawei.hwmsdk.model.result.PointInfo;

public class IHwmPrivateConfShare {
    /**
     * Eager shared instance; with no fields, all instances act alike in Java.
     */
    public static final IHwmPrivateConfShare INSTANCE = new IHwmPrivateConfShare();

    public static IHwmPrivateConfShare getInstance() {
        return INSTANCE;
    }

    public native int setPrivateConfShareNotifyCallback(long callback);

    public native int setPrivateConfShareResultCallback(long callback);

    public native int setRemoteControlCapacity(boolean isSupport);

    public native boolean getAnnoDynamicBackGroundAbility();

    /**
     * attachHwnd takes the handle as an int, while detachHwnd takes no argument.
     */
    public native int attachHwnd(int hwnd);

    public native int detachHwnd();

    /**
     * Parameters come height first, then width, and both are ints, so a swapped call still
     * compiles.
     */
    public native int changeResolution(int height, int width);

    public native int savePic(String filePath);

    public native int setRenderViewSize(int hWnd, int width);

    public native int setSharePreview(int isScreenShare);

    public native int setShareQualityStrategy(boolean isLowLightEnv);

    public native int startMultiScreenShare(int isScreenShare, int clientType, boolean isSupport, boolean isColor);

    public native int startDataShareAnnotation();

    public native int stopDataShareAnnotation();

    public native int startCastShare(CastShareConfig castShareConfig);

    public native int stopDataShare();

    /**
     * Five positional arguments follow the two sizes, three of them booleans, so the compiler
     * cannot catch a mix-up in their order.
     */
    public native int startWhiteBoard(int whiteboardWidth, int whiteboardHeight, boolean isFineDraw, boolean IsDkSafe,
                                      boolean isClear);

    public native int stopDataWhiteBoard();

    public native int setBrush(BrushInfo brushInfo);

    public native int setPen(PenInfo penInfo);

    /**
     * Returns void, unlike every other method in this class, so the caller gets no status back.
     */
    public native void heartBeat();

    /**
     * Start and update each take one PointInfo per call, so a stroke is sent point by point.
     */
    public native int drawAnnotationStart(PointInfo pointInfo);

    public native int drawAnnotationUpdate(PointInfo pointInfo);

    public native int drawAnnotationDone();

    /**
     * A variant of drawAnnotationDone that adds an isInvisible flag; both declarations remain
     * callable.
     */
    public native int drawAnnotationDoneNew(boolean isInvisible);

    public native int unlockWhiteboardSurface();

    public native int clearAnnotation();

    public native int setShareAudio(boolean isShareAudio);

    public native int startBGMDetect();

    public native int stopBGMDetect();

    public native int setBGMDetectSensitivity(int level);

    public native boolean isDataInConf();

    public native int initDataConfParams(MobileDataConfParams params);

    public native int setShowAnnotatorName(boolean isShow);

    public native boolean isShowAnnotatorName();

    public native boolean isExistAnnoDets();
    
    /**
     * grantRemoteControl takes a userId, while rejectRemoteControl below takes a confId.
     */
    public native int grantRemoteControl(int userId, boolean isShare);
    
    public native int revokeRemoteControl();
    
    public native int reqRemoteControl();
    
    public native int rejectRemoteControl(int confId);

    public native int setSharingAppHwnd(int hWnd, int processId, boolean isSynsToLocalWindow);

    public native int setConfFrameRate(int framerate);

    public native int setTransparentWindow(int hWnd, boolean isTransparent);

    /**
     * Takes the original video size as two ints after the remote-control flag.
     */
    public native int setShareRenderPaintProp(boolean isRemoteCtrlSupport, int originVideoWidth, int originVideoHeight);
}
