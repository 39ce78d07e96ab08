/*
 * Copies the input texture into the target framebuffer unchanged, using a fragment shader that
 * samples the texture and writes the color as is. The constructor flag selects an external OES
 * sampler or a plain 2D sampler, and process passes the matching input format to the inherited
 * draw, so the flag must match the kind of texture supplied.
 */
package com.huawei.media.video.gip;

import com.huawei.media.mcuvideo.gip.GLFrameBuffer;

/**
 * bypass
 *
 */
public class GLFilterBypass extends GLFilter {

    /**
     * OES texture
     */
    public boolean isOESTexture = false;

    /**
     * Construct
     */
    public GLFilterBypass() {
        // Defaults to a regular 2D texture input.
        this(false);
    }

    /**
     * Construct
     *
     * @param isOESTexture OES texture
     */
    public GLFilterBypass(boolean isOESTexture) {
        super(isOESTexture ? "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "uniform samplerExternalOES tex;\n" +
                        "varying vec2 tc;\n" +
                        "void main() {\n" +
                        "    gl_FragColor = texture2D(tex, tc); \n" +
                        "}\n" :
                "precision mediump float;\n" +
                        "uniform sampler2D tex;\n" +
                        "varying vec2 tc;\n" +
                        "void main() {\n" +
                        "    gl_FragColor = texture2D(tex, tc); \n" +
                        "}\n");
        this.isOESTexture = isOESTexture;
    }

    @Override
    public int[] process(int[] tex, GLFrameBuffer framebuffer) {
        return draw(tex, framebuffer, isOESTexture ? InputDataFormat.OES : InputDataFormat.RGBA);
    }
}
