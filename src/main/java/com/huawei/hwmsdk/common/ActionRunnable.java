package com.huawei.hwmsdk.common;

/**
 * Side effect that a result bridge attaches to a result; CallbackManager runs it with the parsed
 * result (or, on failure, the raw JSON).
 */
public interface ActionRunnable<T> {
    void run(T result);
}
