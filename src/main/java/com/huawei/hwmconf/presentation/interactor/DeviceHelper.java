package com.huawei.hwmconf.presentation.interactor;

/**
 * Device part of the meeting screen: camera, microphone, speaker and orientation.
 */
public interface DeviceHelper {
    void addListener();

    void removeListener();

    void orientationChanged(int orientation);

    void switchCamera();

    void openCamera(boolean isOpen);

    void openBeauty(boolean isOpen);

    void setLocalMicMute(boolean mute);

    void openPip(boolean isOpen);

    void destroy();

    void setCameraAngle(int displayRotation);

    void showMoreRedPoint();

    void checkRotation();
}
