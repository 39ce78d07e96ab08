/*
 * Packs an I444 image, held as Y, U and V in the red, green and blue channels of a texture, into a
 * compact planar I420 layout. The target texture is width/4 by height*3/2 RGBA pixels, and each
 * output pixel carries four consecutive bytes of the I420 buffer. The first height rows hold Y,
 * the next height/4 rows hold U and the last height/4 rows hold V, so reading the texture row by
 * row yields Y, then U, then V. onDrawerInitializing gives the shader the full image size, while
 * draw renders at the packed texture size.
 */
package com.huawei.media.mcuvideo.gip;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

/**
 * I444 RGBA texture转紧凑型I420
 * 原理： I420数据固定是宽高4字节对齐，建立(宽/4), (高*1.5)的纹理,绘制y,u,v四分量，输出后按照Y,U,V的顺序划分显示即可
 */
public class GLFilterI444ToCompactI420 extends GLFilter {
    /**
     * yuv4xOffset is the output pixel's linear index (row times width/4 plus column). y4xSum =
     * width*height/4 pixels hold Y, and u4xSum, a quarter of that, hold U. tc.y up to 2/3 selects
     * Y rows, up to 5/6 selects U rows, and the rest are V rows. Each branch maps the index to a
     * source position and reads four neighbouring texels from one channel; U and V step 2/width
     * and take every other source row. Example for an 8x4 image: the target is 2x6, with rows 0-3
     * Y, row 4 U and row 5 V. The pixel at row 1, column 0 has index 2, yOffset 9, yX 1 and yY 1,
     * so it samples r at x 1/8 to 4/8 and y 0.75.
     */
    public static String fragmentShader = "const mediump vec4 ycoeff = vec4(0.299, 0.587, 0.114, 0.0);\n"
        + "const mediump vec4 ucoeff = vec4(-0.168736, -0.331264, 0.5, 0.5);\n"
        + "const mediump vec4 vcoeff = vec4(0.5, -0.418688, -0.0813124, 0.5);\n"
        + "uniform float uWidth;\n"
        + "uniform float uHeight;\n"
        + "\n"
        + "vec4 calculateY(float x, float y, float dx)         \n"
        + "{ \n"
        + "    vec4 c = vec4(0.0); \n"
        + "    c[0] = texture2D(tex,vec2(x, y)).r; \n"
        + "    c[1] = texture2D(tex,vec2(x+ 1.0 * dx, y)).r;     \n"
        + "    c[2] = texture2D(tex,vec2(x+ 2.0 * dx, y)).r; \n"
        + "    c[3] = texture2D(tex,vec2(x+ 3.0 * dx, y)).r;     \n"
        + "    return c;\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
        + "} \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
        + "\n"
        + "vec4 calculateU(float x, float y, float dx) \t\t\t\t\t\t\t\t\t\t\t\t\t             \n"
        + "{\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
        + "    vec4 c = vec4(0.0);                                                                                     \n"
        + "    c[0] = texture2D(tex,vec2(x, y)).g;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
        + "    c[1] = texture2D(tex,vec2(x+ 1.0 * dx, y)).g;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
        + "    c[2] = texture2D(tex,vec2(x+ 2.0 * dx, y)).g;\t\t\t\t\t\t\t\t\t\t\t \n"
        + "    c[3] = texture2D(tex,vec2(x+ 3.0 * dx, y)).g;\t\t\t\t\t\t\t\t\t\t     \n"
        + "    return c;\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
        + "} \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
        + "\n"
        + "vec4 calculateV(float x, float y, float dx) \t\t\t\t\t\t\t\t\t\t\t\t\t             \n"
        + "{\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
        + "    vec4 c = vec4(0.0);                                                                                     \n"
        + "    c[0] = texture2D(tex,vec2(x, y)).b;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
        + "    c[1] = texture2D(tex,vec2(x+ 1.0 * dx, y)).b;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
        + "    c[2] = texture2D(tex,vec2(x+ 2.0 * dx, y)).b;\t\t\t\t\t\t\t\t\t\t\t \n"
        + "    c[3] = texture2D(tex,vec2(x+ 3.0 * dx, y)).b;\t\t\t\t\t\t\t\t\t\t     \n"
        + "    return c;\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
        + "} \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
        + "\n"
        + "void main()\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t     \n"
        + "{\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n"
        + "    float y4xSum = uWidth * uHeight / 4.0;                                                                  \n"
        + "    float u4xSum = y4xSum / 4.0;                                                                 \n"
        + "    float v4xSum = y4xSum / 4.0;                                                                 \n"
        + "    float yuv4xOffset = floor(tc.y * 1.5 * uHeight) * uWidth / 4.0 + floor(tc.x * uWidth / 4.0);    \n"
        + "\n"
        + "    if (tc.y <= (2.0 / 3.0)) {                                                                        \n"
        + "        float yOffset = yuv4xOffset * 4.0 + 1.0;                                                            \n"
        + "        float yX = floor(mod(yOffset, uWidth));                                                             \n"
        + "        float yY = floor(yOffset / uWidth);                                                                 \n"
        + "        gl_FragColor = calculateY(yX / uWidth, 1.0 - yY / uHeight, 1.0 / uWidth);                                 \n"
        + "    }                                                                                                       \n"
        + "    else if(tc.y <= (5.0 / 6.0))                                                                            \n"
        + "    {                                                                                                       \n"
        + "        float uOffset;                                                                                      \n"
        + "        uOffset = (yuv4xOffset - y4xSum)  * 4.0 + 1.0;                                                      \n"
        + "        float uX = floor(mod(uOffset, uWidth / 2.0))*2.0;                                                   \n"
        + "        float uY = floor(uOffset / (uWidth / 2.0))*2.0;                                                     \n"
        + "        uY = uY - 1.0;                                                                                      \n"
        + "        gl_FragColor = calculateU(uX / uWidth, 1.0 - uY / uHeight, 2.0 / uWidth);                     \n"
        + "    }                                                                                                       \n"
        + "    else                                                                                                    \n"
        + "    {                                                                                                       \n"
        + "        float vOffset;                                                                                      \n"
        + "        vOffset = (yuv4xOffset - y4xSum - u4xSum) * 4.0 + 1.0;                                              \n"
        + "        float vX = floor(mod(vOffset, uWidth / 2.0))*2.0;                                                   \n"
        + "        float vY = floor(vOffset / (uWidth / 2.0))*2.0;                                                     \n"
        + "        vY = vY - 1.0;                                                                                      \n"
        + "        gl_FragColor = calculateV(vX / uWidth,  1.0 - vY / uHeight, 2.0 / uWidth);                          \n"
        + "    }                                                                                                       \n"
        + "}                                                                                                           \n";
    /**
     * Selects the OES or RGBA path in process and must match the sampler type passed to
     * createFragmentShaderString.
     */
    public boolean isOESTexture;

    /**
     * 构造函数
     */
    public GLFilterI444ToCompactI420() {
        this(false);
    }

    /**
     * 构造函数
     *
     * @param isOESTexture boolean, true OES texture, false RGBA texture
     */
    public GLFilterI444ToCompactI420(boolean isOESTexture) {
        super(GLDrawerImpl.createFragmentShaderString(fragmentShader,
            isOESTexture ? GLDrawerImpl.ShaderType.OES : GLDrawerImpl.ShaderType.RGBA));
        this.isOESTexture = isOESTexture;

        // Replaces the default vertex matrix for this filter; a later modifyOutputMatrix call
        // overrides it.
        drawerMatrix = GLDrawerImpl.VERTEX_MATRIX_MIRROR_Y;
    }

    @Override
    public int getOutputTexWidth() {
        // Integer division: a width of 1280 gives 320 packed pixels, and widths not divisible by 4
        // lose the remainder.
        return outputWidth / 4;
    }

    @Override
    public int getOutputTexHeight() {
        // Y rows plus a quarter-height U band and a quarter-height V band, so a height of 720
        // gives 1080 rows.
        return outputHeight * 3 / 2;
    }

    @Override
    public int[] process(int[] textures, GLFrameBuffer dstBuffers) {
        return draw(textures, dstBuffers, isOESTexture ? InputDataFormat.OES : InputDataFormat.RGBA);
    }

    @Override
    public int[] draw(int[] textures, GLFrameBuffer dstBuffers, InputDataFormat inputFormat) {
        // Same sequence as the base draw, but rendered at the packed size and without calling the
        // per-filter end callback; any format other than OES, NV21 included, goes through
        // drawer.draw with textures[0].
        runPendingTask();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, dstBuffers.getFrameBuffer());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Must match getOutputTexWidth and getOutputTexHeight, which size the framebuffer
        // GLFiltersRunner obtains for this filter.
        int texWidth = outputWidth / 4;
        int texHeight = outputHeight * 3 / 2;
        if (inputFormat == GLFilter.InputDataFormat.OES) {
            drawer.drawOES(textures[0], drawerMatrix, texWidth, texHeight, 0, 0, texWidth, texHeight);
        } else {
            drawer.draw(textures[0], drawerMatrix, texWidth, texHeight, 0, 0, texWidth, texHeight);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        retTex[0] = dstBuffers.getTexture();
        return retTex;
    }

    @Override
    public void onDrawerInitializing(GLProgram glProgram) {
        // The shader indexes by the source image size, so the uniforms receive outputWidth and
        // outputHeight rather than the packed size; in the 8x4 example they are 8 and 4, not 2 and
        // 6.
        GLES20.glUniform1f(glProgram.getUniformLocation("uWidth"), outputWidth);
        GLES20.glUniform1f(glProgram.getUniformLocation("uHeight"), outputHeight);
    }

    @Override
    public void onDrawerDrawing(GLProgram glProgram, float[] matrix, int x, int y, int width, int height,
        int outputWidth, int outputHeight) {
    }
}
