package com.huawei.media.video.gip;

import com.huawei.media.mcuvideo.gip.GLFrameBuffer;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

/**
 * Turns an NV21 frame given as two textures (luma "tex", interleaved V/U "texUV" as luminance and
 * alpha) into one I444 texture: Y, U and V in the red, green and blue channels.
 */
public class GLFilter2TexNV21ToI444 extends GLFilter {
    public static final String FRAGMENT_SHADER = "uniform sampler2D texUV;\n"
            + "void main() {\n"
            + "    float y = texture2D(tex, tc).r;\n"
            + "    vec4 vu = texture2D(texUV, tc);\n"
            + "    gl_FragColor = vec4(y, vu.a, vu.r, 1.0);\n"
            + "}\n";

    public GLFilter2TexNV21ToI444() {
        super(GLDrawerImpl.createFragmentShaderString(FRAGMENT_SHADER, GLDrawerImpl.ShaderType.RGBA));
    }

    @Override
    public int[] process(int[] textures, GLFrameBuffer frameBuffer) {
        return draw(textures, frameBuffer, InputDataFormat.NV21);
    }
}
