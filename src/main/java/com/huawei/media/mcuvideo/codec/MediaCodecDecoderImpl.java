package com.huawei.media.mcuvideo.codec;

import com.huawei.media.mcuvideo.MediaCodecDecoder;

/**
 * The hardware video decoder (MediaCodec) that hands decoded frames back as YUV buffers. JNIBridge creates it for the native engine, which drives it.
 */
public class MediaCodecDecoderImpl implements MediaCodecDecoder {
}
