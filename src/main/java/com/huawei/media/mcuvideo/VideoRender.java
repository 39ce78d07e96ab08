package com.huawei.media.mcuvideo;

import android.opengl.EGLContext;

/**
 * A SurfaceView renderer that the native engine draws decoded video into: it registers its
 * native object, hands over frames as textures of a shared context, asks for a redraw, and tells
 * the renderer when its GL resources are freed.
 */
public interface VideoRender {
    void drawFrame(EGLContext sharedContext, int texture, boolean isOes, int width, int height, int rotation,
            boolean mirrorX, boolean mirrorY, int displayMode);

    void reDraw();

    void registerNativeObject(long nativeObject);

    void deRegisterNativeObject();

    void getRemoteSurface();

    void javaUpdateResFreeFlag();
}
