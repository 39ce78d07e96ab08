package com.huawei.media.mcuvideo.render;

import android.view.SurfaceView;

import com.huawei.media.mcuvideo.VideoRenderNoGLES;

/**
 * Renderer without OpenGL ES: the native engine draws into the surface of the given view.
 */
public class VideoRenderNoGLESImpl implements VideoRenderNoGLES {
    public final SurfaceView surfaceView;

    public VideoRenderNoGLESImpl(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }
}
