package com.huawei.hwm.logger.pml;

/**
 * Malformed PML text or a value that does not fit the type read.
 */
public class CodecException extends Exception {
    private static final long serialVersionUID = 1L;

    public CodecException(String message) {
        super(message);
    }
}
