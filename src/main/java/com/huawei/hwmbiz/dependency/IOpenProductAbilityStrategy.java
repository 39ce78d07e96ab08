package com.huawei.hwmbiz.dependency;

/**
 * Set by a host that opens extra product abilities; the SDK only hands it on.
 */
public interface IOpenProductAbilityStrategy {
}
