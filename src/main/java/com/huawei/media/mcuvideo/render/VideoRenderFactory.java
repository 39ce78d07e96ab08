package com.huawei.media.mcuvideo.render;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Makes the view a video is rendered in: an OpenGL ES 2 renderer when asked for, else a plain
 * surface view that the decoder or the native engine draws into.
 */
public class VideoRenderFactory {
    public static SurfaceView createVideoRender(Context context, VideoRenderSizeCallback callback, boolean useGLES2,
            boolean isLocal) {
        if (useGLES2) {
            return new VideoRenderGLESImpl(context, callback, isLocal);
        }
        return new ViECustomSurfaceView(context);
    }
}
