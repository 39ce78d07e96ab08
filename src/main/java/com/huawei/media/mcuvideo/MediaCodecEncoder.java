package com.huawei.media.mcuvideo;

/**
 * A hardware video encoder that the native engine creates through JNIBridge and drives itself.
 */
public interface MediaCodecEncoder {
}
