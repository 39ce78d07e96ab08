package com.huawei.media.mcuvideo.gles;

import android.opengl.EGLSurface;

/**
 * A pbuffer surface of an EglCore, to make its context current without a window.
 */
public class OffscreenSurface {
    private final EglCore eglCore;
    private EGLSurface eglSurface;

    public OffscreenSurface(EglCore eglCore, int width, int height) {
        this.eglCore = eglCore;
        this.eglSurface = eglCore.createOffscreenSurface(width, height);
    }

    public void makeCurrent() {
        eglCore.makeCurrent(eglSurface);
    }

    public void release() {
        if (eglSurface != null) {
            eglCore.releaseSurface(eglSurface);
            eglSurface = null;
        }
    }
}
