/*
 * Converts each RGB texel to full-range YUV using BT.601 weights in one pass. It writes Y to red,
 * U to green and V to blue with alpha 1, the layout GLFilterI444ToCompactI420 reads back channel
 * by channel.
 */
package com.huawei.media.mcuvideo.gip;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

/**
 * RGBA转I444纹理
 */
public class GLFilterRGBAToI444 extends GLFilter {
    /**
     * Each coefficient vector is dotted with (r, g, b, 1.0), so the fourth entry adds 0.5 to U and
     * V to centre them in 0..1. Example: white (1, 1, 1) gives Y 1.0, U 0.5 and V about 0.5.
     */
    public static String fragmentShader =
        "void main() {\n" + "  mediump vec4 p = vec4(texture2D(tex, tc).r, texture2D(tex, tc).g, "
        + "texture2D(tex, tc).b, 1.0);\n"
            + "  const mediump vec4 ycoeff = vec4(0.299, 0.587, 0.114, 0.0);\n"
            + "  const mediump vec4 ucoeff = vec4(-0.168736, -0.331264, 0.5, 0.5);\n"
            + "  const mediump vec4 vcoeff = vec4(0.5, -0.418688, -0.0813124, 0.5);\n"
            + "  gl_FragColor = vec4(dot(p, ycoeff), dot(p, ucoeff), dot(p, vcoeff), 1.0);\n" + "}\n";
    public boolean isOESTexture;

    /**
     * 构造函数
     */
    public GLFilterRGBAToI444() {
        this(false);
    }

    /**
     * 构造函数
     *
     * @param isOESTexture boolean, true OES texture, false RGBA
     */
    public GLFilterRGBAToI444(boolean isOESTexture) {
        super(GLDrawerImpl.createFragmentShaderString(fragmentShader,
            isOESTexture ? GLDrawerImpl.ShaderType.OES : GLDrawerImpl.ShaderType.RGBA));
        this.isOESTexture = isOESTexture;
    }

    @Override
    public int[] process(int[] textures, GLFrameBuffer dstBuffers) {
        return draw(textures, dstBuffers, isOESTexture ? InputDataFormat.OES : InputDataFormat.RGBA);
    }

    @Override
    public void onDrawerInitializing(GLProgram glProgram) {
    }

    @Override
    public void onDrawerDrawing(GLProgram glProgram, float[] matrix, int x, int y, int width, int height,
        int outputWidth, int outputHeight) {
    }
}
