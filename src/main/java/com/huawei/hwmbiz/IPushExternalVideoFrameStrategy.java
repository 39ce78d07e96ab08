package com.huawei.hwmbiz;

/**
 * A host that pushes its own video frames instead of the camera's is told when to start and stop
 * pushing and when to set the local mirror type.
 */
public interface IPushExternalVideoFrameStrategy {
    void onStartPushExternalVideoFrameNotify();

    void onEndPushExternalVideoFrameNotify();

    void onSetLocalVideoMirrorTypeNotify();
}
