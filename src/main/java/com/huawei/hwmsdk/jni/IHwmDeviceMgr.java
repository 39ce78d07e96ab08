/*
 * Declares audio, camera and capture operations as native methods on one shared instance, with two
 * setters that pass long callbacks for notifications and results. Settings go in as booleans, ints
 * or enum constants. Results come back as ints or booleans, or as Strings for camera devices and
 * the special-device CPU level. External frames are pushed through setVideoCaptureInput as a raw
 * byte array with a separate length.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.AudioIOType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.AudioSwitchStatus;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.DeviceOrient;
import com.huawei.hwmsdk.enums.ScreenModeType;
import com.huawei.hwmsdk.enums.SimCallPhase;
import com.huawei.hwmsdk.enums.SpecialDeviceBusinessType;
import com.huawei.hwmsdk.model.param.VideoFrameParam;
import com.huawei.hwmsdk.model.result.DeviceInfoForGetCpu;

public class IHwmDeviceMgr {
    /**
     * Eagerly built shared instance; the class has no fields, so no device state is held in Java.
     */
    public static final IHwmDeviceMgr INSTANCE = new IHwmDeviceMgr();

    public static IHwmDeviceMgr getInstance() {
        return INSTANCE;
    }

    public native int setConfDeviceNotifyCallback(long callback);

    public native int setConfDeviceResultCallback(long callback);

    public native int dealSimCall(SimCallPhase phase);

    public native int enableLocalAudio(AudioIOType type, boolean enable);

    public native int enableHowlingSuppression(boolean isEnable);

    public native int enableHowlingDetection(boolean enable);

    public native int setAudioState(AudioState state);

    public native int setAudioConnectState(AudioState state);

    public native boolean getMicState();

    public native boolean getSpeakState();

    public native int muteMicrophone(boolean isMute);

    public native int muteSpeaker(boolean isMute);

    public native int changeAudioRouter();

    public native int getAudioRoute();

    public native int getCameraState();

    public native int getUsingCameraPosition();

    public native int openCamera(boolean isOnOff);

    /**
     * Rotation is a raw int angle, while modifyCameraOrient takes a DeviceOrient constant.
     */
    public native int modifyCameraRotation(int angle);

    public native int modifyCameraOrient(DeviceOrient direction);

    public native int setScreenMode(ScreenModeType screenMode);

    public native int getAudioState();

    public native int switchCamera();

    /**
     * Takes the camera position as an int here, although setCameraMirrorType takes a
     * CameraPosition enum.
     */
    public native int getMaxCaptureCapability(int cameraPosition);

    public native String getCameraDevices();

    public native int getAlgoAbility();

    public native String getSpecialDeviceCpuLevel(SpecialDeviceBusinessType specialDeviceBusinessType);

    public native int getCpuLevel();

    public native int setDeviceInfo(DeviceInfoForGetCpu deviceInfo);

    public native int setBypassSystemAPOs(int isMicDuplex, AudioSwitchStatus switchStatus);

    public native int enableExternalVideoCapture(boolean enable);

    /**
     * The buffer and len are passed separately, and nothing here checks len against data.length.
     */
    public native int setVideoCaptureInput(VideoFrameParam videoFrame, byte[] data, int len);

    public native int setCameraMirrorType(CameraPosition position, CameraMirrorType mirrorType);

    public native int setDisconnectAudioConfig(boolean isRemove);

    public native int enableBeauty(boolean enable);

    public native int enableBrighten(boolean enable);
}
