package com.huawei.hwmfoundation.eventbus;

/**
 * Sticky event: whether server certificates are checked against the CA certificates.
 */
public class IsSupportCACertCheckState {
    public boolean isSupportCACertCheck;

    public IsSupportCACertCheckState(boolean isSupportCACertCheck) {
        this.isSupportCACertCheck = isSupportCACertCheck;
    }

    public boolean isSupportCACertCheck() {
        return isSupportCACertCheck;
    }
}
