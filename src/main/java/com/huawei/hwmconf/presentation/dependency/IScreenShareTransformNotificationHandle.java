package com.huawei.hwmconf.presentation.dependency;

/**
 * Screen-share notifications and permission, for an embedder that controls them.
 */
public interface IScreenShareTransformNotificationHandle {
    void startScreenShareNotification();

    void endScreenShareNotification();

    boolean canScreenShare();

    boolean isThirdPartyControlScreenshot();
}
