/*
 * Exposes the private SDK layer's native device functions through one shared object. Boolean
 * switches turn features on or off. Enum and model arguments set modes, render settings and
 * background settings. Byte arrays carry raw audio, video and image data, and long values register
 * native callbacks. Every method is native, so the Java side holds no state and does no checking,
 * and a call throws UnsatisfiedLinkError if the library that implements it is not loaded.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.enums.VideoQualityMode;
import com.huawei.hwmsdk.enums.VideoResolutionMode;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.model.param.AiModelParam;
import com.huawei.hwmsdk.model.param.VideoControlParam;
import com.huawei.hwmsdk.model.param.VideoFrameParam;
import com.huawei.hwmsdk.model.result.RemoteVideoRenderInfo;
import com.huawei.hwmsdk.model.result.VideoRenderDisplayModeInfo;
import com.huawei.hwmsdk.model.result.VideoWndBasicInfo;
import com.huawei.hwmsdk.model.result.VirtualBackgroundInfo;
import com.huawei.hwmsdk.model.result.VirtualBackgroundModelPaths;

/**
 * Java side of the native private device calls. The int results are SDKERR codes and the String
 * results JSON.
 */
public class IHwmPrivateDeviceMgr {
    /**
     * Created once when the class initializes; since the class has no other fields, any other
     * instance would reach the same native functions.
     */
    public static final IHwmPrivateDeviceMgr INSTANCE = new IHwmPrivateDeviceMgr();

    public static IHwmPrivateDeviceMgr getInstance() {
        return INSTANCE;
    }

    public native int enableE2EE(boolean enable);

    public native int enableExternalVideoCapture(boolean enable);

    public native int enableSendShareAudioMixData(boolean playOn);

    public native String getAICapability();

    public native boolean getIsEnableSuperResolution();

    /**
     * The byte count is a separate argument and is not compared with data.length on the Java side.
     */
    public native int sendShareAudioMixData(byte[] data, int length);

    public native int setActiveOriginSound(boolean isActive);

    public native int setAiModelParam(AiModelParam aiModelParam);

    public native int setAudioRouteMode(AudioRouteType outputMode);

    public native int setCpuLevel(CpuLevel cpuLevel);

    public native int setDeviceFoldedState(DeviceFoldedStateType deviceFoldedStateType);

    /**
     * Callbacks are registered as long values rather than Java objects, so what they refer to is
     * defined by the native side and by whoever produced the value.
     */
    public native int setPrivateConfDeviceNotifyCallback(long callback);

    public native int setPrivateConfDeviceResultCallback(long callback);

    public native int setPrivateE2EENotifyCallback(long callback);

    public native int setRemoteVideoRender(RemoteVideoRenderInfo renderInfo);

    public native int setSuperResolutionModelPath(String filePath);

    public native int setTerminalType(String terminalType);

    public native int setUpAudioTnr(boolean audioTnr);

    public native int setVideoCaptureInput(VideoFrameParam param, byte[] data, int dataAlign);

    public native int setVideoDisplayMode(VideoRenderDisplayModeInfo modelInfo);

    public native int setVideoPreview(int windowId);

    public native int setVideoQualityMode(VideoQualityMode videoQualityMode);

    public native int setVideoResolutionMode(VideoResolutionMode videoResolutionMode);

    public native int setVideoWindow(int cameraType, VideoWndBasicInfo wndInfo);

    public native int setVirtualBackGroundModelPath(VirtualBackgroundModelPaths virtualBackgroundModelPaths);

    public native int setVirtualBackground(VirtualBackgroundInfo param);

    /**
     * The image size arrives as separate width and height ints; nothing on the Java side checks
     * them against the length of data.
     */
    public native int setVirtualBackgroundMemory(VirtualBackgroundMode senceMode, byte[] data, int width, int height);

    /**
     * Starting and stopping mixing are two separate native calls, and no Java field records
     * whether mixing is running.
     */
    public native int startAudioMix();

    public native int stopAudioMix();

    public native int switchAudioAutoRouter(boolean autoAudioRouter);

    public native int switchAudioChipEncrypt(boolean supportEncryptAudio);

    public native int videoControl(VideoControlParam videoParam);
}
