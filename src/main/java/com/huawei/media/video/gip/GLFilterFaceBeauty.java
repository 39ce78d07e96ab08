package com.huawei.media.video.gip;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gip.GLFrameBuffer;
import com.huawei.media.mcuvideo.gip.GLProgram;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

/**
 * Skin smoothing and whitening on the luma of an I444 texture (Y, U, V in red, green, blue), or of
 * an NV21 frame given as two textures, which it turns into I444 on the way. Smoothing averages the
 * neighbours whose luma is close to the pixel's, so edges stay sharp.
 */
public class GLFilterFaceBeauty extends GLFilter {
    public static final String FRAGMENT_SHADER = "uniform sampler2D texUV;\n"
            + "uniform float isNV21;\n"
            + "uniform vec2 texelSize;\n"
            + "uniform float smoothLevel;\n"
            + "uniform float whiteLevel;\n"
            + "vec3 yuvAt(vec2 pos) {\n"
            + "    if (isNV21 > 0.5) {\n"
            + "        vec4 vu = texture2D(texUV, pos);\n"
            + "        return vec3(texture2D(tex, pos).r, vu.a, vu.r);\n"
            + "    }\n"
            + "    return texture2D(tex, pos).rgb;\n"
            + "}\n"
            + "void main() {\n"
            + "    vec3 center = yuvAt(tc);\n"
            + "    float sum = center.r;\n"
            + "    float weight = 1.0;\n"
            + "    for (int i = -2; i <= 2; i++) {\n"
            + "        for (int j = -2; j <= 2; j++) {\n"
            + "            float y = yuvAt(tc + vec2(float(i), float(j)) * texelSize).r;\n"
            + "            float w = 1.0 - smoothstep(0.0, 0.1, abs(y - center.r));\n"
            + "            sum += y * w;\n"
            + "            weight += w;\n"
            + "        }\n"
            + "    }\n"
            + "    float y = mix(center.r, sum / weight, smoothLevel);\n"
            + "    y = log(y * (whiteLevel * 4.0 + 1.0) + 1.0) / log(whiteLevel * 4.0 + 2.0);\n"
            + "    gl_FragColor = vec4(y, center.g, center.b, 1.0);\n"
            + "}\n";

    public float smoothLevel = 0.6f;

    public float whiteLevel = 0.3f;

    public boolean nv21Input = false;

    public GLFilterFaceBeauty() {
        super(GLDrawerImpl.createFragmentShaderString(FRAGMENT_SHADER, GLDrawerImpl.ShaderType.RGBA));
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
