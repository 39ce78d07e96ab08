/*
 * Repacks an I444 image, whose Y, U and V sit in the r, g and b channels of each texel, into
 * planar I420 bytes stored four to an RGBA texel, so a W x H image becomes a texture W/4 wide and
 * 3H/2 tall. For each output texel the fragment shader builds a linear texel index from tc, picks
 * the plane from tc.y (Y up to 2/3, U up to 5/6, V after that), maps the index back to a source
 * position and reads four samples along a row. U and V read every second source column and every
 * second row, so they are picked rather than averaged. The drawer calls onDrawerInitializing to
 * set uWidth and uHeight, and the runner sizes the framebuffer through getOutputTexWidth and
 * getOutputTexHeight.
 */
package com.huawei.media.video.gip;

import android.opengl.GLES20;

import com.huawei.media.mcuvideo.gip.GLFrameBuffer;
import com.huawei.media.mcuvideo.gip.GLProgram;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

/**
 * I444 to compact I420
 *
 */
public class GLFilterI444ToCompactI420 extends GLFilter {

    /**
     * I444 to compact I420 fragment shader
     */
    public static String fragmentShader = "const mediump vec4 ycoeff = vec4(0.299, 0.587, 0.114, 0.0);\n" +
            "const mediump vec4 ucoeff = vec4(-0.168736, -0.331264, 0.5, 0.5);\n" +
            "const mediump vec4 vcoeff = vec4(0.5, -0.418688, -0.0813124, 0.5);\n"  +
            "uniform float uWidth;\n" +
            "uniform float uHeight;\n" +
            "\n" +
            "vec4 calculateY(float x, float y, float dx)         \n" +
            "{ \n" +
            "    vec4 c = vec4(0.0); \n" +
            "    c[0] = texture2D(tex,vec2(x, y)).r; \n" +
            "    c[1] = texture2D(tex,vec2(x+ 1.0 * dx, y)).r;     \n" +
            "    c[2] = texture2D(tex,vec2(x+ 2.0 * dx, y)).r; \n" +
            "    c[3] = texture2D(tex,vec2(x+ 3.0 * dx, y)).r;     \n" +
            "    return c;\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
            "} \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
            "\n" +
            "vec4 calculateU(float x, float y, float dx) \t\t\t\t\t\t\t\t\t\t\t\t\t             \n" +
            "{\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
            "    vec4 c = vec4(0.0);                                                                                     \n" +
            "    c[0] = texture2D(tex,vec2(x, y)).g;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
            "    c[1] = texture2D(tex,vec2(x+ 1.0 * dx, y)).g;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
            "    c[2] = texture2D(tex,vec2(x+ 2.0 * dx, y)).g;\t\t\t\t\t\t\t\t\t\t\t \n" +
            "    c[3] = texture2D(tex,vec2(x+ 3.0 * dx, y)).g;\t\t\t\t\t\t\t\t\t\t     \n" +
            "    return c;\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
            "} \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
            "\n" +
            "vec4 calculateV(float x, float y, float dx) \t\t\t\t\t\t\t\t\t\t\t\t\t             \n" +
            "{\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
            "    vec4 c = vec4(0.0);                                                                                     \n" +
            "    c[0] = texture2D(tex,vec2(x, y)).b;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
            "    c[1] = texture2D(tex,vec2(x+ 1.0 * dx, y)).b;\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
            "    c[2] = texture2D(tex,vec2(x+ 2.0 * dx, y)).b;\t\t\t\t\t\t\t\t\t\t\t \n" +
            "    c[3] = texture2D(tex,vec2(x+ 3.0 * dx, y)).b;\t\t\t\t\t\t\t\t\t\t     \n" +
            "    return c;\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
            "} \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
            "\n" +
            "void main()\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t     \n" +
            "{\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \n" +
            "    float y4xSum = uWidth * uHeight / 4.0;                                                                  \n" +
            "    float u4xSum = y4xSum / 4.0;                                                                 \n" +
            "    float v4xSum = y4xSum / 4.0;                                                                 \n" +
            "    float yuv4xOffset = floor(tc.y * 1.5 * uHeight) * uWidth / 4.0 + floor(tc.x * uWidth / 4.0);    \n" +
            "\n" +
            "    if (tc.y <= (2.0 / 3.0)) {                                                                        \n"  +
            "        float yOffset = yuv4xOffset * 4.0 + 1.0;                                                            \n" +
            "        float yX = floor(mod(yOffset, uWidth));                                                             \n" +
            "        float yY = floor(yOffset / uWidth);                                                                 \n" +
            "        gl_FragColor = calculateY(yX / uWidth, 1.0 - yY / uHeight, 1.0 / uWidth);                                 \n" +
            "    }                                                                                                       \n" +
            "    else if(tc.y <= (5.0 / 6.0))                                                                            \n" +
            "    {                                                                                                       \n" +
            "        float uOffset;                                                                                      \n" +
            "        uOffset = (yuv4xOffset - y4xSum)  * 4.0 + 1.0;                                                      \n" +
            "        float uX = floor(mod(uOffset, uWidth / 2.0))*2.0;                                                   \n" +
            "        float uY = floor(uOffset / (uWidth / 2.0))*2.0;                                                     \n" +
            "        uY = uY - 1.0;                                                                                      \n" +
            "        gl_FragColor = calculateU(uX / uWidth, 1.0 - uY / uHeight, 2.0 / uWidth);                     \n" +
            "    }                                                                                                       \n" +
            "    else                                                                                                    \n" +
            "    {                                                                                                       \n" +
            "        float vOffset;                                                                                      \n" +
            "        vOffset = (yuv4xOffset - y4xSum - u4xSum) * 4.0 + 1.0;                                              \n" +
            "        float vX = floor(mod(vOffset, uWidth / 2.0))*2.0;                                                   \n" +
            "        float vY = floor(vOffset / (uWidth / 2.0))*2.0;                                                     \n" +
            "        vY = vY - 1.0;                                                                                      \n" +
            "        gl_FragColor = calculateV(vX / uWidth,  1.0 - vY / uHeight, 2.0 / uWidth);                          \n" +
            "    }                                                                                                       \n" +
            "}                                                                                                           \n";

    /**
     * OES texture
     */
    public boolean isOESTexture = false;

    /**
     * Construct
     */
    public GLFilterI444ToCompactI420() {
        // Defaults to a regular 2D texture input.
        this(false);
    }

    /**
     * Construct
     *
     * @param isOESTexture OES texture
     */
    public GLFilterI444ToCompactI420(boolean isOESTexture) {
        // The shader body uses tex and tc without declaring them; the full source comes from
        // GLDrawerImpl.createFragmentShaderString with the OES or RGBA shader type matching the
        // flag.
        super(GLDrawerImpl.createFragmentShaderString(fragmentShader, (isOESTexture ? GLDrawerImpl.ShaderType.OES : GLDrawerImpl.ShaderType.RGBA)));
        // The constructor also replaces the default vertex matrix with the mirrored-Y one, while
        // the shader separately samples at 1.0 - row / uHeight.
        this.isOESTexture = isOESTexture;

        //MirrorY
        this.drawerMatrix = GLDrawerImpl.getVertexMatrixMirrorY();
    }

    @Override
    public int getOutputTexWidth() {
        // Each output texel carries four 8-bit samples, so a 640-pixel row needs 160 texels;
        // integer division drops any remainder.
        return this.outputWidth / 4;
    }

    @Override
    public int getOutputTexHeight() {
        // Y takes H rows and U and V take H/4 rows each at the same packed width, so a height of
        // 480 becomes 720.
        return this.outputHeight * 3 / 2;
    }

    /**
     * Only OES or RGBA is chosen here, from the constructor flag.
     */
    @Override
    public int[] process(int[] tex, GLFrameBuffer framebuffer) {
        return draw(tex, framebuffer, isOESTexture ? InputDataFormat.OES : InputDataFormat.RGBA);
    }

    @Override
    public int[] draw(int[] tex, GLFrameBuffer framebuffer, InputDataFormat dataFormat) {
        // Pending tasks run first, on the drawing thread, before the framebuffer is bound.
        runPendingTask();

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.getFrameBuffer());
        // Clearing first means every texel of the target holds only this pass's output.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // For 640x480 the viewport is 160x720: rows 0 to 479 are Y, rows 480 to 599 are U and rows
        // 600 to 719 are V, with y4xSum 76800 and u4xSum 19200 texels. A texel in row 1, column 0
        // has yuv4xOffset 160, yOffset 641, so it reads source row 1 from column 1.
        int texWidth = outputWidth / 4;
        int texHeight = outputHeight * 3 / 2;
        // Any format other than OES, NV21 included, is drawn as a regular 2D texture here.
        if (dataFormat == InputDataFormat.OES) {
            drawer.drawOES(tex[0], drawerMatrix, texWidth, texHeight, 0, 0, texWidth, texHeight);
        } else {
            drawer.draw(tex[0], drawerMatrix, texWidth, texHeight, 0, 0, texWidth, texHeight);
        }


        // Unlike the base draw, this override does not call procEndCallback; the runner's callback
        // reports the final framebuffer instead.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // The same retTex array object is returned on every call, with its element overwritten
        // each time.
        retTex[0] = framebuffer.getTexture();
        return retTex;
    }

    /**
     * uWidth and uHeight receive the full image size, not the packed texture size, because the
     * shader divides by them to find plane boundaries and source coordinates; they hold
     * outputWidth and outputHeight as set when the drawer makes this call.
     */
    @Override
    public void onDrawerInitializing(GLProgram program) {
        int widthLocation = program.getUniformLocation("uWidth");
        // glUniform1f writes into the program currently in use, so this relies on the drawer
        // having made its program current before calling back.
        GLES20.glUniform1f(widthLocation, outputWidth);
        int heightLocation = program.getUniformLocation("uHeight");
        GLES20.glUniform1f(heightLocation, outputHeight);
    }

}
