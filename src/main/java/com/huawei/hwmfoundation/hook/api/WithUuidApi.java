package com.huawei.hwmfoundation.hook.api;

/**
 * An API bound to one conference or module: ApiFactory builds a new one for another uuid.
 */
public interface WithUuidApi {
    String getUuid();
}
