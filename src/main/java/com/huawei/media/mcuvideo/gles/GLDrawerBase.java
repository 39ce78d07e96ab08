package com.huawei.media.mcuvideo.gles;

import com.huawei.media.mcuvideo.gip.GLProgram;

import java.nio.FloatBuffer;

/**
 * Draws textures through one shader program. Each draw takes the texture-coordinate matrix, the
 * frame size and the viewport (x, y, width, height).
 */
public interface GLDrawerBase {
    /**
     * Lets a filter set its own uniforms: once after the program is built, and before each draw.
     */
    interface Callback {
        void onDrawerInitializing(GLProgram program);

        void onDrawerDrawing(GLProgram program, float[] matrix, int frameWidth, int frameHeight, int viewportX,
                int viewportY, int viewportWidth, int viewportHeight);
    }

    void draw(int texture, float[] matrix, int frameWidth, int frameHeight, int viewportX, int viewportY,
            int viewportWidth, int viewportHeight);

    void drawOES(int texture, float[] matrix, int frameWidth, int frameHeight, int viewportX, int viewportY,
            int viewportWidth, int viewportHeight);

    void drawNV21(int[] textures, float[] matrix, int frameWidth, int frameHeight, int viewportX, int viewportY,
            int viewportWidth, int viewportHeight);

    void setDrawRect(FloatBuffer drawRect);

    void setConfigDrawerShaderCallBack(Callback callback);

    void setConfigDrawerShaderCB(Callback callback);

    /**
     * Forgets the program, so the next draw builds it again (for example after a size change).
     */
    void reset();

    void release();
}
