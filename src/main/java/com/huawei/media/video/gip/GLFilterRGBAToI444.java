/*
 * Converts each pixel of an RGBA or OES texture to full-resolution YUV, writing Y to red, U to
 * green and V to blue with alpha 1. The fourth coefficient of ucoeff and vcoeff multiplies the 1.0
 * stored in p, adding a 0.5 offset, so white (1,1,1) gives Y 1.0 and U and V about 0.5. process
 * picks OES or RGBA drawing from the constructor flag, and the output framebuffer keeps the input
 * size.
 */
package com.huawei.media.video.gip;

import com.huawei.media.mcuvideo.gip.GLFrameBuffer;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

/**
 * RGBA to I444
 *
 */
public class GLFilterRGBAToI444 extends GLFilter {

    /**
     * RGBA to I444 fragment shader
     */
    public static String fragmentShader = "void main() {\n" +
            "  mediump vec4 p = vec4(texture2D(tex, tc).r, texture2D(tex, tc).g, texture2D(tex, tc).b, 1.0);\n" +
            "  const mediump vec4 ycoeff = vec4(0.299, 0.587, 0.114, 0.0);\n" +
            "  const mediump vec4 ucoeff = vec4(-0.168736, -0.331264, 0.5, 0.5);\n" +
            "  const mediump vec4 vcoeff = vec4(0.5, -0.418688, -0.0813124, 0.5);\n" +
            "  gl_FragColor = vec4(dot(p, ycoeff), dot(p, ucoeff), dot(p, vcoeff), 1.0);\n" +
            "}\n";

    /**
     * OES texture
     */
    public boolean isOESTexture = false;

    /**
     * Construct
     */
    public GLFilterRGBAToI444() {
        this(false);
    }

    /**
     * Construct
     *
     * @param isOESTexture OES texture
     */
    public GLFilterRGBAToI444(boolean isOESTexture) {
        super(GLDrawerImpl.createFragmentShaderString(fragmentShader, (isOESTexture ? GLDrawerImpl.ShaderType.OES : GLDrawerImpl.ShaderType.RGBA)));
        this.isOESTexture = isOESTexture;
    }

    @Override
    public int[] process(int[] tex, GLFrameBuffer framebuffer) {
        return draw(tex, framebuffer, isOESTexture ? InputDataFormat.OES : InputDataFormat.RGBA);
    }


}
