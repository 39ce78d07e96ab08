/*
 * Carries the server port as a boxed Integer, so unlike ServerUportalPortState's int it can be
 * null.
 */
package com.huawei.hwmbiz.eventbus;

public class ServerPortState {
    public final Integer serverPort;

    public ServerPortState(Integer serverPort) {
        this.serverPort = serverPort;
    }

    public Integer getServerPort() {
        return serverPort;
    }
}
