package com.huawei.hwmbiz.dynamicmodel.exception;

/**
 * Ends a model download that the user cancelled.
 */
public class CancelException extends Exception {
    public CancelException(String message) {
        super(message);
    }
}
