package com.huawei.hwmbiz.exception;

/**
 * A local database read or write failed; the message is the cause's text.
 */
public class DBException extends RuntimeException {
    public static final long serialVersionUID = 1L;

    public DBException(String message) {
        super(message);
    }
}
