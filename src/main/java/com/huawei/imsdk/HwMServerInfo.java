/*
 * Mutable description of one server endpoint: host or IP, port, certificate file path and SNI
 * name. The values are exposed both as public fields and through getters and setters.
 */
package com.huawei.imsdk;

/**
 * 服务器信息
 */
public class HwMServerInfo {
    /**
     * 服务器host或ip
     */
    public String serverAddress;
    /**
     * 服务器接口端口号
     */
    public int port;
    /**
     * 证书路径
     */
    public String certFilePath;
    /**
     * sni标签
     */
    public String sniServerName;

    public HwMServerInfo(String serverAddress, int port, String certFilePath) {
        this.serverAddress = serverAddress;
        this.port = port;
        this.certFilePath = certFilePath;
    }

    /**
     * Copies address, port and certificate path only; sniServerName is not copied and stays null
     * in the new instance.
     */
    public HwMServerInfo(HwMServerInfo info) {
        this.serverAddress = info.serverAddress;
        this.port = info.port;
        this.certFilePath = info.certFilePath;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getCertFilePath() {
        return certFilePath;
    }

    public void setCertFilePath(String certFilePath) {
        this.certFilePath = certFilePath;
    }

    public String getSniServerName() {
        return sniServerName;
    }

    public void setSniServerName(String sniServerName) {
        this.sniServerName = sniServerName;
    }
}
