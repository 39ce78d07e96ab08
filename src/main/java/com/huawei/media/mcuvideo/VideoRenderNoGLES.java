package com.huawei.media.mcuvideo;

/**
 * A renderer that draws into a plain SurfaceView without OpenGL ES, created through JNIBridge.
 */
public interface VideoRenderNoGLES {
}
