package com.huawei.media.mcuvideo.codec;

import com.huawei.media.mcuvideo.MediaCodecEncoder;

/**
 * The hardware video encoder (MediaCodec) whose frames the native engine feeds and takes back. JNIBridge creates it for the native engine, which drives it.
 */
public class MediaCodecEncoderImpl implements MediaCodecEncoder {
}
