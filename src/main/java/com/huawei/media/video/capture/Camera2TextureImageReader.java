/*
 * Copies a camera texture into an offscreen framebuffer and hands that copy to native code.
 * onFrameAvailable stores the texture's id, size and orientation and signals
 * VideoCaptureSurfaceTextureImpl. It then calls processFrame, which resizes and binds
 * mFrameBuffer, draws the source texture into it through the shared FullFrameRect, optionally
 * builds mipmaps, unbinds, and passes the framebuffer's texture to JNIBridge. The GL calls run on
 * whichever thread calls onFrameAvailable, and they need a current GL context there.
 */
package com.huawei.media.video.capture;

import android.opengl.EGLContext;
import android.opengl.GLES20;

import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.gles.EglFrameBuffer;
import com.huawei.media.mcuvideo.gles.FullFrameRect;
import com.huawei.media.mcuvideo.gles.GlUtil;

public class Camera2TextureImageReader {
    public FullFrameRect mFullFrameBlitExt;
    public int mTextureId = -1;
    public int mTextureWidth = 0;
    public int mTextureHeight = 0;
    public int mOrientation = 0;

    // Camera2 FBO
    public EglFrameBuffer mFrameBuffer;

    // SDK Backpoint
    public long mNativeClassInstance;

    public boolean mEnableMipmap;

    /**
     * The framebuffer starts at the given size, but processFrame resizes it to each frame's
     * texture size, so width and height here are only initial values.
     */
    public Camera2TextureImageReader(int width, int height, boolean enableMipmap, long nativeClassInstance, FullFrameRect fullFrameBlitExt)
    {
        mFrameBuffer = new EglFrameBuffer(width, height, enableMipmap);
        mNativeClassInstance = nativeClassInstance;
        mEnableMipmap = enableMipmap;
        mFullFrameBlitExt = fullFrameBlitExt;
    }

    public final void setParams (int textureId,
                            int textureWidth,
                            int textureHeight,
                            int textureOrientation,
                            long nativeClassInstance) {
        mTextureId = textureId;
        mTextureWidth = textureWidth;
        mTextureHeight = textureHeight;
        mOrientation = textureOrientation;
    }

    public int onEglContextChanged(EGLContext eglContext, boolean enable) {
        return 0;
    }

    public void onFrameAvailable(final EGLContext eglContext,
                                 final int textureId,
                                 boolean isFront,
                                 final int textureWidth,
                                 final int textureHeight,
                                 final int textureOrientation,
                                 final long nativeClassInstance) {
        setParams(textureId, textureWidth, textureHeight, textureOrientation, nativeClassInstance);
        // The swap notice is sent before processFrame runs, not after the copy has finished.
        VideoCaptureSurfaceTextureImpl.notifyFinishSwapBuffer();

        processFrame(eglContext, isFront);
    }

    /**
     * Releases only the framebuffer; the FullFrameRect passed to the constructor is not released
     * here.
     */
    public void destroy() {
        mFrameBuffer.destroy();
    }

    public final void processFrame(EGLContext eglContext, boolean isFront) {
        // adjust the size of the frameBuffer
        mFrameBuffer.resize(mTextureWidth, mTextureHeight);
        mFrameBuffer.bind();
        GLES20.glViewport(0, 0, mTextureWidth, mTextureHeight);

       // Identity matrices for both transforms copy the texture unrotated, and mOrientation is
       // passed to native code instead of being applied here.
       mFullFrameBlitExt.drawFrame(mTextureId, GlUtil.getIdEntityMatrix(), GlUtil.getIdEntityMatrix());
        // Mipmaps are built after the draw, so they hold this frame's content.
        if (mEnableMipmap) {
            mFrameBuffer.generateMipmap();
        }
        mFrameBuffer.unbind();

        // Deliver the frame(texture) to native layer
        JNIBridge.provideCamera2Texture(eglContext,
                mFrameBuffer.getTextureId(),
                isFront,
                mTextureWidth,
                mTextureHeight,
                mOrientation,
                mNativeClassInstance);
    }
}
