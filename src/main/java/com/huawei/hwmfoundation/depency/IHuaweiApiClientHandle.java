package com.huawei.hwmfoundation.depency;

/**
 * The phone maker's service client that the host app may plug in; nothing in the SDK calls it.
 */
public interface IHuaweiApiClientHandle {
}
