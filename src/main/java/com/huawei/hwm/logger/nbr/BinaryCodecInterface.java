package com.huawei.hwm.logger.nbr;

/**
 * An object that writes its fields into, and reads them back from, the binary codec.
 */
public interface BinaryCodecInterface {
    void encode(BinaryOutStream out);

    void decode(BinaryInStream in) throws CodecException;
}
