package com.huawei.hwmbiz.dynamicmodel.exception;

/**
 * Ends a model download that was paused.
 */
public class PauseException extends Exception {
    public PauseException(String message) {
        super(message);
    }
}
