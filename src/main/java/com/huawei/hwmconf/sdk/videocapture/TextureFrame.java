/*
 * Carries a GPU texture frame, given as its EGL context, texture id, width and height, which
 * ProcessFrameWithQueue passes to the texture overload of pushCastVideoFrame.
 */
package com.huawei.hwmconf.sdk.videocapture;

import android.opengl.EGLContext;

public class TextureFrame extends VideoFrame{
    public EGLContext eglContext;
    public int textureId;
    public int width;
    public int height;

    /**
     * Values are stored as given, with no checks on size or id.
     */
    public TextureFrame(EGLContext eglContext, int textureId, int width, int height) {
        this.eglContext = eglContext;
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }

    public EGLContext getEglContext() {
        return eglContext;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
