package com.huawei.hwmfoundation.hook.api;

/**
 * An API whose cached data is dropped in onClear when ApiFactory releases it.
 */
public interface ClearableApi {
    void onClear();
}
