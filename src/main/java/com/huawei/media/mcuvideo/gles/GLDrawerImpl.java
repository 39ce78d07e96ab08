/*
 * Draws one or two textures onto the current GL surface as a four-vertex strip over drawRect, with
 * texture coordinates moved by a caller's 4x4 matrix. draw, drawOES and drawNV21 differ only in
 * texture target and texture count. Each hands off to drawTextures, which builds the program on
 * first use, binds up to two units, uploads texMatrix, lets the Callback set extra uniforms, then
 * draws and unbinds. The static matrices and their getters supply rotations and mirrors for that
 * matrix. reset and release drop the program, so the next draw rebuilds it.
 */
package com.huawei.media.mcuvideo.gles;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gip.GLProgram;

import java.nio.FloatBuffer;

/**
 * Draws a full-screen quad (or the rect set by setDrawRect) with one fragment shader. The shader
 * reads "tex" at the varying "tc"; NV21 input adds the interleaved chroma plane as "texUV".
 * <p>
 * The matrices are 4x4, uploaded as given: the texture coordinate (s, t) becomes
 * (m[0]s + m[1]t + m[2], m[4]s + m[5]t + m[6]), so negating m[0], m[1] and turning m[2] from 0 to
 * 1 mirrors horizontally, and the same on m[4..6] vertically.
 */
public class GLDrawerImpl implements GLDrawerBase {
    public enum ShaderType {
        OES,
        RGBA
    }

    public static final float[] DEFAULT_VERTEX_MATRIX = {
        1, 0, 0, 0,
        0, 1, 0, 0,
        0, 0, 1, 0,
        0, 0, 0, 1
    };

    /**
     * By the class comment's rule s' = 1 - t and t' = s, so texture corner (0, 0) samples (1, 0),
     * and (1, 0) samples (1, 1).
     */
    public static final float[] VERTEX_MATRIX_ROTATE_90 = {
        0, -1, 1, 0,
        1, 0, 0, 0,
        0, 0, 1, 0,
        0, 0, 0, 1
    };

    /**
     * s' = 1 - s and t' = 1 - t; for example (0.25, 0) samples (0.75, 1).
     */
    public static final float[] VERTEX_MATRIX_ROTATE_180 = {
        -1, 0, 1, 0,
        0, -1, 1, 0,
        0, 0, 1, 0,
        0, 0, 0, 1
    };

    /**
     * s' = t and t' = 1 - s, so (0, 0) samples (0, 1).
     */
    public static final float[] VERTEX_MATRIX_ROTATE_270 = {
        0, 1, 0, 0,
        -1, 0, 1, 0,
        0, 0, 1, 0,
        0, 0, 0, 1
    };

    public static final float[] VERTEX_MATRIX_MIRROR_Y = {
        1, 0, 0, 0,
        0, -1, 1, 0,
        0, 0, 1, 0,
        0, 0, 0, 1
    };

    /**
     * The vec4 sits on the left of texMatrix, so s' is its dot product with m[0..3] and t' with
     * m[4..7] of the column-major upload. The 1.0 makes m[2] and m[6] offsets, and the 0.0 leaves
     * m[3] and m[7] without effect.
     */
    private static final String VERTEX_SHADER = "attribute vec4 in_pos;\n"
            + "attribute vec2 in_tc;\n"
            + "uniform mat4 texMatrix;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "    gl_Position = in_pos;\n"
            + "    tc = (vec4(in_tc, 1.0, 0.0) * texMatrix).xy;\n"
            + "}\n";

    /**
     * Clip-space corners in strip order bottom-left, bottom-right, top-left, top-right, forming
     * two triangles over the viewport. FULL_TEX_RECT lists the texture corners in the same order.
     */
    private static final float[] FULL_RECT = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};

    private static final FloatBuffer FULL_TEX_RECT = GlUtil.createFloatBuffer(new float[] {
        0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f
    });

    private final String fragmentShader;
    /**
     * Must hold four x, y pairs in FULL_RECT's strip order; GL reads them from the buffer's
     * current position on each draw.
     */
    private FloatBuffer drawRect = GlUtil.createFloatBuffer(FULL_RECT);
    /**
     * Built on the first draw, so the constructor needs no GL context but every draw does.
     */
    private GLProgram program = null;
    private Callback callback = null;

    public GLDrawerImpl(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    /**
     * Puts the declarations of "tex" and "tc" for the given input in front of a shader body.
     */
    public static String createFragmentShaderString(String body, ShaderType type) {
        // The #extension directive has to precede every other token of the shader. The body must
        // not redeclare tex or tc, and an NV21 body declares texUV itself.
        if (type == ShaderType.OES) {
            return "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "uniform samplerExternalOES tex;\n"
                    + "varying vec2 tc;\n"
                    + body;
        }
        return "precision mediump float;\n"
                + "uniform sampler2D tex;\n"
                + "varying vec2 tc;\n"
                + body;
    }

    public static float[] getDefaultVertexMatrix() {
        return DEFAULT_VERTEX_MATRIX.clone();
    }

    public static float[] getVertexMatrixMirrorY() {
        return VERTEX_MATRIX_MIRROR_Y.clone();
    }

    public static float[] getVertexMatrixRotate90() {
        return VERTEX_MATRIX_ROTATE_90.clone();
    }

    public static float[] getVertexMatrixRotate180() {
        return VERTEX_MATRIX_ROTATE_180.clone();
    }

    public static float[] getVertexMatrixRotate270() {
        return VERTEX_MATRIX_ROTATE_270.clone();
    }

    /**
     * The rotation comes first, then mirrorY flips its t'; for 90 degrees, t' = s becomes t' = 1 -
     * s.
     */
    public static float[] getVertexMatrixRotate90AndMirrorY() {
        return mirrorY(VERTEX_MATRIX_ROTATE_90);
    }

    public static float[] getVertexMatrixRotate180AndMirrorY() {
        return mirrorY(VERTEX_MATRIX_ROTATE_180);
    }

    public static float[] getVertexMatrixRotate270AndMirrorY() {
        return mirrorY(VERTEX_MATRIX_ROTATE_270);
    }

    /**
     * Works on a copy, so the shared constants keep their values. m[6] toggles between 0 and 1,
     * keeping t' within [0, 1] for these matrices; any value other than 0 becomes 0.
     */
    private static float[] mirrorY(float[] matrix) {
        float[] result = matrix.clone();
        result[4] = -result[4];
        result[5] = -result[5];
        result[6] = result[6] == 0 ? 1.0f : 0.0f;
        return result;
    }

    @Override
    public void setConfigDrawerShaderCallBack(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setConfigDrawerShaderCB(Callback callback) {
        setConfigDrawerShaderCallBack(callback);
    }

    @Override
    public void setDrawRect(FloatBuffer drawRect) {
        this.drawRect = drawRect;
    }

    @Override
    public void draw(int texture, float[] matrix, int frameWidth, int frameHeight, int viewportX, int viewportY,
            int viewportWidth, int viewportHeight) {
        drawTextures(GLES20.GL_TEXTURE_2D, new int[] {texture}, matrix, frameWidth, frameHeight, viewportX,
                viewportY, viewportWidth, viewportHeight);
    }

    @Override
    public void drawOES(int texture, float[] matrix, int frameWidth, int frameHeight, int viewportX, int viewportY,
            int viewportWidth, int viewportHeight) {
        drawTextures(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, new int[] {texture}, matrix, frameWidth, frameHeight,
                viewportX, viewportY, viewportWidth, viewportHeight);
    }

    @Override
    public void drawNV21(int[] textures, float[] matrix, int frameWidth, int frameHeight, int viewportX,
            int viewportY, int viewportWidth, int viewportHeight) {
        drawTextures(GLES20.GL_TEXTURE_2D, textures, matrix, frameWidth, frameHeight, viewportX, viewportY,
                viewportWidth, viewportHeight);
    }

    private void drawTextures(int target, int[] textures, float[] matrix, int frameWidth, int frameHeight,
            int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        // onDrawerInitializing runs once per program, with that program in use, on the first draw
        // after construction, reset or release.
        if (program == null) {
            program = new GLProgram(VERTEX_SHADER, fragmentShader);
            program.useProgram();
            if (callback != null) {
                callback.onDrawerInitializing(program);
            }
        }
        program.useProgram();
        // Unit 0 feeds "tex" and unit 1 "texUV". Any texture past the second is ignored, so NV21
        // input is the array [luma, chroma].
        for (int i = 0; i < textures.length && i < 2; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(target, textures[i]);
            GLES20.glUniform1i(program.getUniformLocation(i == 0 ? "tex" : "texUV"), i);
        }
        GLES20.glUniformMatrix4fv(program.getUniformLocation("texMatrix"), 1, false, matrix, 0);
        // Runs after texMatrix is set and while the program is in use, so the callback can set its
        // own uniforms for this draw.
        if (callback != null) {
            callback.onDrawerDrawing(program, matrix, frameWidth, frameHeight, viewportX, viewportY, viewportWidth,
                    viewportHeight);
        }
        int posLoc = program.getAttribLocation("in_pos");
        int tcLoc = program.getAttribLocation("in_tc");
        GLES20.glEnableVertexAttribArray(posLoc);
        GLES20.glVertexAttribPointer(posLoc, 2, GLES20.GL_FLOAT, false, 0, drawRect);
        GLES20.glEnableVertexAttribArray(tcLoc);
        GLES20.glVertexAttribPointer(tcLoc, 2, GLES20.GL_FLOAT, false, 0, FULL_TEX_RECT);
        // frameWidth and frameHeight reach only the callback; only the viewport decides where the
        // quad lands.
        GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(posLoc);
        GLES20.glDisableVertexAttribArray(tcLoc);
        // Unbinds in reverse order, so for a non-empty array unit 0 is the active unit on return.
        for (int i = textures.length - 1; i >= 0; i--) {
            if (i < 2) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
                GLES20.glBindTexture(target, 0);
            }
        }
    }

    @Override
    public void reset() {
        // Same as release: the next draw builds a new program and calls onDrawerInitializing
        // again.
        release();
    }

    @Override
    public void release() {
        if (program != null) {
            program.release();
            program = null;
        }
    }
}
