package com.huawei.media.mcuvideo.gip;

import android.opengl.GLES20;
import android.opengl.GLES30;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the RGBA pixels of a texture back to memory, through a pixel buffer object (OpenGL ES 3:
 * readPixelsStart maps it, readPixelsEnd unmaps it; readPixels copies and unmaps at once) or
 * directly with glReadPixels (readPixelsDirect, for OpenGL ES 2).
 */
public class GLPixelBuffer {
    private final int outputWidth;
    private final int outputHeight;
    private final int[] frameBuffer = {0};
    private final int[] pixelBuffer = {0};
    private final ByteBuffer directBuffer;
    private boolean mapped = false;

    public GLPixelBuffer(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        directBuffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    private void bindTexture(int texture) {
        if (frameBuffer[0] == 0) {
            GLES20.glGenFramebuffers(1, frameBuffer, 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                texture, 0);
    }

    public ByteBuffer readPixelsDirect(int texture, int x, int y, int width, int height) {
        bindTexture(texture);
        directBuffer.clear();
        GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, directBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        directBuffer.position(0);
        return directBuffer;
    }

    /**
     * The returned buffer stays valid until readPixelsEnd; null if mapping fails.
     */
    public ByteBuffer readPixelsStart(int texture, int x, int y, int width, int height) {
        bindTexture(texture);
        if (pixelBuffer[0] == 0) {
            GLES30.glGenBuffers(1, pixelBuffer, 0);
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pixelBuffer[0]);
            GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, directBuffer.capacity(), null, GLES30.GL_STREAM_READ);
        } else {
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, pixelBuffer[0]);
        }
        GLES30.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        ByteBuffer mappedBuffer = (ByteBuffer) GLES30.glMapBufferRange(GLES30.GL_PIXEL_PACK_BUFFER, 0,
                width * height * 4, GLES30.GL_MAP_READ_BIT);
        mapped = mappedBuffer != null;
        if (!mapped) {
            GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
            return null;
        }
        mappedBuffer.order(ByteOrder.nativeOrder()).position(0);
        return mappedBuffer;
    }

    public void readPixelsEnd() {
        if (mapped) {
            GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);
            mapped = false;
        }
        GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
    }

    /**
     * Like readPixelsStart, but copies the pixels out and ends the read before returning.
     */
    public ByteBuffer readPixels(int texture, int x, int y, int width, int height) {
        ByteBuffer mappedBuffer = readPixelsStart(texture, x, y, width, height);
        if (mappedBuffer == null) {
            readPixelsEnd();
            return null;
        }
        directBuffer.clear();
        directBuffer.put(mappedBuffer);
        readPixelsEnd();
        directBuffer.position(0);
        return directBuffer;
    }

    public void destroy() {
        if (frameBuffer[0] != 0) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            frameBuffer[0] = 0;
        }
        if (pixelBuffer[0] != 0) {
            GLES30.glDeleteBuffers(1, pixelBuffer, 0);
            pixelBuffer[0] = 0;
        }
    }
}
