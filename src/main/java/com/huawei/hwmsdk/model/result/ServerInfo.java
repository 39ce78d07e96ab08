package com.huawei.hwmsdk.model.result;

/**
 * 服务信息
 */
public class ServerInfo {
    public String serverAddr;
    /**
     * serverPort is a plain int with no range check. Unset, it reads 0, and values outside 0 to
     * 65535 are stored as given.
     */
    public int serverPort;

    /**
     * 服务地址
     *
     * @param serverAddr 服务地址
     * @return ServerInfo 服务信息
     */
    public ServerInfo setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
        return this;
    }

    /**
     * 服务地址
     *
     * @return String 服务地址
     */
    public String getServerAddr() {
        return serverAddr;
    }

    /**
     * 服务端口
     *
     * @param serverPort 服务端口
     * @return ServerInfo 服务信息
     */
    public ServerInfo setServerPort(int serverPort) {
        this.serverPort = serverPort;
        return this;
    }

    /**
     * 服务端口
     *
     * @return int 服务端口
     */
    public int getServerPort() {
        return serverPort;
    }
}
