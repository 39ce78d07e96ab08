package com.huawei.media.mcuvideo.capture;

import android.opengl.EGLContext;
import android.opengl.GLES20;

import com.huawei.media.mcuvideo.JNIBridge;
import com.huawei.media.mcuvideo.gles.EglFrameBuffer;
import com.huawei.media.mcuvideo.gles.FullFrameRect;
import com.huawei.media.mcuvideo.gles.GlUtil;

/**
 * Copies the camera texture into its own frame buffer texture and passes that texture to native
 * code.
 */
public class Camera2TextureImageReader {
    public int mTextureId = -1;
    public int mTextureWidth = 0;
    public int mTextureHeight = 0;
    public int mOrientation = 0;
    public long mTimeStamp = 0;
    public EglFrameBuffer mFrameBuffer;
    public long mNativeClassInstance;
    public FullFrameRect mFullFrameBlitExt;
    public boolean mEnableMipmap;

    /**
     * Construction method
     *
     * @param width       The width of image frame.
     * @param height      The height of image frame.
     * @param enableMipmap Whether mipmap is supported
     */
    public Camera2TextureImageReader(int width, int height, boolean enableMipmap, long natInstance,
                                     FullFrameRect fullFrameBlitExt) {
        // Created at the constructor size. processFrame resizes it to each frame's size.
        mFrameBuffer = new EglFrameBuffer(width, height, enableMipmap);
        mNativeClassInstance = natInstance;
        mEnableMipmap = enableMipmap;
        mFullFrameBlitExt = fullFrameBlitExt;
    }

    /**
     * set parameters
     *
     * @param textureId   The texture ID
     * @param width       The width of image frame.
     * @param height      The height of image frame.
     * @param orientation frame orientation
     */
    public final void setParams(int textureId, int width, int height, int orientation, long time) {
        // Stores the per-frame values that processFrame reads.
        this.mTextureId = textureId;
        this.mTextureWidth = width;
        this.mTextureHeight = height;
        this.mOrientation = orientation;
        this.mTimeStamp = time;
    }

    /**
     * Callback method when a new frame is available
     *
     * @param eglContext The egl context
     * @param textureID  The texture ID
     * @param mirrored   Whether frame automirror 
     * @param width      The width of image frame.
     * @param height     The height of image frame.
     * @param orientation frame orientation 
     */
    public void onFrameAvailable(EGLContext eglContext, int textureID, boolean mirrored, int width, int height, int orientation, long timeStamp) {
        // Must run before processFrame, which reads the stored fields.
        setParams(textureID, width, height, orientation, timeStamp);
        processFrame(eglContext, mirrored);
    }

    public int onEglContextChanged(EGLContext context, boolean forceCleanup) {
        // Does nothing and always returns 0.
        return 0;
    }

    /**
     * Release the frame buffer
     */
    public void destroy() {
        // Releases only the frame buffer. mFullFrameBlitExt comes from the caller and is not
        // released here.
        mFrameBuffer.destroy();
    }

    /**
     * transfer frame to texture and transfer texture to JNI 
     * 
     * @param ctx The egl context.
     * @param mirrored   Whether frame automirror 
     */
    public final void processFrame(EGLContext ctx, boolean mirrored) {
        // Resized before binding so the draw targets the current frame's size.
        mFrameBuffer.resize(mTextureWidth, mTextureHeight);
        // Draw the texture into the frame buffer.
        mFrameBuffer.bind();
        // The viewport matches the frame buffer size so the blit fills it.
        GLES20.glViewport(0, 0, mTextureWidth, mTextureHeight);
        // Drawn with identity matrices, so no transform is applied here. Mirroring and orientation
        // are passed to native code instead.
        mFullFrameBlitExt.drawFrame(mTextureId, GlUtil.getIDENTITY_MATRIX(), GlUtil.getIDENTITY_MATRIX());
        if (mEnableMipmap) {
            // Generated after drawing, while the buffer is still bound, so every level reflects
            // the new frame.
            mFrameBuffer.generateMipmap();
        }
        // Unbound before the texture is handed to native code.
        mFrameBuffer.unbind();
        JNIBridge.provideCamera2Texture(ctx,
                                        mFrameBuffer.getTextureId(),
                                        mirrored,
                                        mTextureWidth,
                                        mTextureHeight,
                                        mOrientation,
                                        mNativeClassInstance);
    }
}
