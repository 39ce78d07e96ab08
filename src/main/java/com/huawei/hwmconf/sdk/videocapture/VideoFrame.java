package com.huawei.hwmconf.sdk.videocapture;

/**
 * A captured frame waiting in the cast queue: a texture, a YUV image, an RGBA image, or the empty
 * frame that stops the queue.
 */
public abstract class VideoFrame {
}
