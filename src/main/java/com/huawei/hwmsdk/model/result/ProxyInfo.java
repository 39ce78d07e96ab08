/*
 * Holds a user name, password, proxyUri and int proxyPort, each set through a chainable setter and
 * read back unchanged.
 */
package com.huawei.hwmsdk.model.result;

public class ProxyInfo {
    public String userName;
    public String password;
    public String proxyUri;
    public int proxyPort;

    public ProxyInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return this.userName;
    }

    public ProxyInfo setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return this.password;
    }

    public ProxyInfo setProxyUri(String proxyUri) {
        this.proxyUri = proxyUri;
        return this;
    }

    public String getProxyUri() {
        return this.proxyUri;
    }

    /**
     * The port is not range-checked, so the default 0 or a value outside 0 to 65535 is returned as
     * stored.
     */
    public ProxyInfo setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
        return this;
    }

    public int getProxyPort() {
        return this.proxyPort;
    }
}
