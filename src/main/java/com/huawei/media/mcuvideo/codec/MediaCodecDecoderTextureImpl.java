package com.huawei.media.mcuvideo.codec;

import com.huawei.media.mcuvideo.MediaCodecDecoder;

/**
 * The hardware video decoder (MediaCodec) that hands decoded frames back as textures. JNIBridge creates it for the native engine, which drives it.
 */
public class MediaCodecDecoderTextureImpl implements MediaCodecDecoder {
}
