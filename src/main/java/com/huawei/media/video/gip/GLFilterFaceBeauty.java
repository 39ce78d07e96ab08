package com.huawei.media.video.gip;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gip.GLFrameBuffer;
import com.huawei.media.mcuvideo.gip.GLProgram;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

/**
 * Skin smoothing and whitening on the luma of an I444 texture (Y, U, V in red, green, blue), or of
 * an NV21 frame given as two textures, which it turns into I444 on the way. Smoothing averages the
 * neighbours whose luma is close to the pixel's, so edges stay sharp. The shader is the one of the
 * mcuvideo filter of the same name.
 */
public class GLFilterFaceBeauty extends GLFilter {
    public float smoothLevel = 0.6f;

    public float whiteLevel = 0.3f;

    public boolean nv21Input = false;

    public GLFilterFaceBeauty() {
        super(GLDrawerImpl.createFragmentShaderString(
                com.huawei.media.mcuvideo.gip.GLFilterFaceBeauty.FRAGMENT_SHADER, GLDrawerImpl.ShaderType.RGBA));
    }

    /**
     * smooth and white in [0, 1]; they apply from the next frame.
     */
    public void setBeautyParams(float smooth, float white) {
        smoothLevel = smooth;
        whiteLevel = white;
    }

    @Override
    public int[] process(int[] textures, GLFrameBuffer frameBuffer) {
        nv21Input = textures.length > 1;
        return draw(textures, frameBuffer, nv21Input ? InputDataFormat.NV21 : InputDataFormat.RGBA);
    }

    @Override
    public void onDrawerDrawing(GLProgram program, float[] matrix, int frameWidth, int frameHeight, int viewportX,
            int viewportY, int viewportWidth, int viewportHeight) {
        GLES20.glUniform1f(program.getUniformLocation("isNV21"), nv21Input ? 1.0f : 0.0f);
        GLES20.glUniform2f(program.getUniformLocation("texelSize"), 1.0f / Math.max(1, outputWidth),
                1.0f / Math.max(1, outputHeight));
        GLES20.glUniform1f(program.getUniformLocation("smoothLevel"), smoothLevel);
        GLES20.glUniform1f(program.getUniformLocation("whiteLevel"), whiteLevel);
    }
}
