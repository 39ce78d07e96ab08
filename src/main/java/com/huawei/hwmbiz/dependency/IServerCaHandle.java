package com.huawei.hwmbiz.dependency;

/**
 * The server certificate to check TLS connections against, and whether to check at all.
 */
public interface IServerCaHandle {
    String getCaPath();

    boolean isVerified();
}
