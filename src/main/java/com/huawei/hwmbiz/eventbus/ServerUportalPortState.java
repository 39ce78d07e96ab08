/*
 * Carries the server port as a primitive int, so it is never null; no range check.
 */
package com.huawei.hwmbiz.eventbus;

public class ServerUportalPortState {
    public final int serverPort;

    public ServerUportalPortState(int serverPort) {
        this.serverPort = serverPort;
    }

    public int getServerPort() {
        return serverPort;
    }
}
