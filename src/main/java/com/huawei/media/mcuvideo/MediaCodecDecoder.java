package com.huawei.media.mcuvideo;

/**
 * A hardware video decoder that the native engine creates through JNIBridge and drives itself.
 */
public interface MediaCodecDecoder {
}
