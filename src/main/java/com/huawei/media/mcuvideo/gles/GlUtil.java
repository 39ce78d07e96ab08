/*
 * Static GL helpers. createProgram compiles both shaders through loadShader, links them, and
 * reports any failure as 0. createFloatBuffer packs vertex data into buffers that
 * glVertexAttribPointer reads. The identity matrix is built once in the static block and handed
 * out as copies.
 */
package com.huawei.media.mcuvideo.gles;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Small OpenGL ES helpers: shader programs, float buffers and the identity matrix.
 */
public final class GlUtil {
    /**
     * Filled once by the static block; only copies leave the class, so callers cannot change it.
     */
    private static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    private GlUtil() {
    }

    /**
     * A copy of the 4x4 identity matrix.
     */
    public static float[] getIDENTITY_MATRIX() {
        return IDENTITY_MATRIX.clone();
    }

    public static float[] getIdEntityMatrix() {
        return getIDENTITY_MATRIX();
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        // Direct and in native byte order because GL reads this memory from native code. Each
        // float takes 4 bytes, so 8 floats take 32 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(coords);
        // put leaves the position at the end; resetting it makes GL start at the first float.
        buffer.position(0);
        return buffer;
    }

    /**
     * Links a program from the two shader sources; 0 if either fails to compile or link.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // Deleting attached shaders only flags them, and GL frees them along with the program, so
        // they are not needed after linking.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A failed compile deletes the shader and yields 0, which createProgram treats as failure.
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
