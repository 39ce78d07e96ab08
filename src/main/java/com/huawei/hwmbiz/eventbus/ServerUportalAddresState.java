/*
 * Holds one server address string, fixed at construction; the constructor does not check it, so
 * null or empty values pass.
 */
package com.huawei.hwmbiz.eventbus;

public class ServerUportalAddresState {
    public final String serverAddress;

    public ServerUportalAddresState(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerAddress() {
        return serverAddress;
    }
}
