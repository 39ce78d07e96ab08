package com.huawei.hwm.logger.nbr;

/**
 * Malformed binary data or a type the binary codec cannot handle.
 */
public class CodecException extends Exception {
    private static final long serialVersionUID = 1L;

    public CodecException(String message) {
        super(message);
    }
}
