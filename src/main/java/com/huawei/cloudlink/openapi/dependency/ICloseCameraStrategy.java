package com.huawei.cloudlink.openapi.dependency;

/**
 * Whether the camera is closed while the meeting goes to the background. The SDK's default
 * closes it.
 */
public interface ICloseCameraStrategy {
    boolean isCloseCameraWhenConfEnterBackground();
}
