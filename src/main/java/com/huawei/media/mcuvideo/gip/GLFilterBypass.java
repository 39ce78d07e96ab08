/*
 * Copies an input texture into the target framebuffer unchanged. The constructor picks either a
 * shader that samples an external OES texture or one that samples a regular 2D texture, and
 * process routes to the matching drawer path.
 */
package com.huawei.media.mcuvideo.gip;

/**
 * 滤镜bypass
 */
public class GLFilterBypass extends GLFilter {
    /**
     * Must agree with the shader chosen in the constructor, because process uses it to select the
     * OES or RGBA draw path.
     */
    public boolean isOESTexture;

    /**
     * 构造函数
     */
    public GLFilterBypass() {
        this(false);
    }

    /**
     * 构造函数
     *
     * @param isOESTexture boolean, true OES texture, false RGBA texture
     */
    public GLFilterBypass(boolean isOESTexture) {
        super(isOESTexture ? ("#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES tex;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(tex, tc); \n" + "}\n")
            : ("precision mediump float;\n"
            + "uniform sampler2D tex;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(tex, tc); \n" + "}\n"));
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
