package com.huawei.media.oldvideo.render;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.media.mcuvideo.render.VideoRenderSizeCallback;

/**
 * Makes the view a video is rendered in: an OpenGL ES 2 renderer when asked for, else a plain
 * surface view that the native engine draws into.
 */
public class VideoRenderFactory {
    public static SurfaceView createVideoRender(Context context, VideoRenderSizeCallback callback, boolean useGLES2) {
        if (useGLES2) {
            return new VideoRenderGLESImpl(context, callback);
        }
        return new SurfaceView(context);
    }
}
