package com.huawei.hwm.logger.json;

/**
 * Malformed JSON text or an object that cannot be created for decoding.
 */
public class JsonCodecException extends Exception {
    private static final long serialVersionUID = 1L;

    public JsonCodecException(String message) {
        super(message);
    }
}
