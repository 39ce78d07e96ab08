package com.huawei.hwmconf.presentation.dependency;

/**
 * Camera and microphone state to use when an incoming conference is accepted.
 */
public interface IDeviceStrategyWhenConfAccept {
    boolean isTurnOnCameraWhenConfAccept();

    boolean isTurnOnMicWhenConfAccept();
}
