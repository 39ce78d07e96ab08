/*
 * Event carrying the CA certificate path as one immutable string.
 */
package com.huawei.hwmbiz.eventbus;

public class CaCertPathState {
    public final String caCertPath;

    public CaCertPathState(String caCertPath) {
        this.caCertPath = caCertPath;
    }

    public String getCaCertPath() {
        return caCertPath;
    }
}
