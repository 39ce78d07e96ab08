/*
 * Holds one Texture2dProgram and hands it two shared static quads on each draw; texture objects
 * are made through the program but deleted straight through GLES20, which needs a current GL
 * context.
 */
package com.huawei.media.mcuvideo.gles;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draws a texture over the whole viewport with a Texture2dProgram.
 */
public class FullFrameRect {
    /**
     * Clip-space corners, two floats each: bottom-left, bottom-right, top-left, top-right.
     */
    private static final FloatBuffer RECT = GlUtil.createFloatBuffer(new float[] {
        -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f
    });

    /**
     * Texture coordinates in the same order, so (0,0) lands on (-1,-1).
     */
    private static final FloatBuffer RECT_TEX = GlUtil.createFloatBuffer(new float[] {
        0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f
    });

    private Texture2dProgram program;

    public FullFrameRect(Texture2dProgram program) {
        this.program = program;
    }

    /**
     * Releases the program too when doEglCleanup is true (the context must then be current).
     */
    public void release(boolean doEglCleanup) {
        if (program != null) {
            if (doEglCleanup) {
                program.release();
            }
            // Cleared either way, so a second release does nothing.
            program = null;
        }
    }

    public int createTextureObject() {
        return program.createTextureObject();
    }

    public void deleteTextureObject(int textureId) {
        GLES20.glDeleteTextures(1, new int[] {textureId}, 0);
    }

    public void drawFrame(int textureId, float[] texMatrix, float[] mvpMatrix) {
        program.draw(mvpMatrix, RECT, 4, 2, 8, texMatrix, RECT_TEX, textureId, 8);
    }
}
