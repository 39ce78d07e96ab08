package com.huawei.hwmconf.sdk.videocapture;

/**
 * Stop marker of the frame queue; it carries no image.
 */
public class EmptyFrame extends VideoFrame {
}
