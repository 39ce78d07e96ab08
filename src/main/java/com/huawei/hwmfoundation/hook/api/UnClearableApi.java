package com.huawei.hwmfoundation.hook.api;

/**
 * An API kept by ApiFactory until it is released by class.
 */
public interface UnClearableApi {
}
