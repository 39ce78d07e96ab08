package com.huawei.media.video.gip;

import com.huawei.media.mcuvideo.gip.GLFrameBuffer;
import com.huawei.media.mcuvideo.gles.GLDrawerImpl;

/**
 * Turns an NV21 frame given as two textures (luma "tex", interleaved V/U "texUV" as luminance and
 * alpha) into one I444 texture: Y, U and V in the red, green and blue channels. The shader is the
 * one of the mcuvideo filter of the same name.
 */
public class GLFilter2TexNV21ToI444 extends GLFilter {
    public GLFilter2TexNV21ToI444() {
        super(GLDrawerImpl.createFragmentShaderString(
                com.huawei.media.mcuvideo.gip.GLFilter2TexNV21ToI444.FRAGMENT_SHADER, GLDrawerImpl.ShaderType.RGBA));
    }

    @Override
    public int[] process(int[] textures, GLFrameBuffer frameBuffer) {
        return draw(textures, frameBuffer, InputDataFormat.NV21);
    }
}
