package com.huawei.hwm.logger.json;

/**
 * An object that writes its fields into a JSON stream.
 */
public interface JsonCodecInterface {
    void encode(JsonOutStream out);
}
