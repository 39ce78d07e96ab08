package com.huawei.hwmconf.sdk.dependency;

/**
 * The host's whiteboard; the SDK only keeps it in TupConfig.
 */
public interface IWhiteBoardHandle {
}
