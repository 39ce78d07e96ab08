/*
 * Wraps a single server address string, set through the constructor or the public field.
 */
package com.huawei.hwmbiz.eventbus;

public class ServerAddressState {
    public String serverAddress;

    public ServerAddressState(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerAddress() {
        return serverAddress;
    }
}
