/*
 * Reports a NetworkAccessType as the proxy type.
 */
package com.huawei.hwmbiz.dependency;

import com.huawei.hwmsdk.enums.NetworkAccessType;

/**
 * 代理类型接口
 *
 */
public interface IProxyTypeHandle {
    public NetworkAccessType getProxyType();
}
