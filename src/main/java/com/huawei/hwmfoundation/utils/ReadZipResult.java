/*
 * Mutable holder for a result code and two PEM strings, all public and also reachable through
 * getters and setters.
 */
package com.huawei.hwmfoundation.utils;

public class ReadZipResult {
    public String resultCode;
    public String serverPem;
    public String serverKeyPem;

    /**
     * Starts with both PEM strings empty and the result code "0", so a fresh instance has no null
     * fields.
     */
    public ReadZipResult() {
        this.serverPem = "";
        this.serverKeyPem = "";
        this.resultCode = "0";
    }

    public String getServerPem() {
        return serverPem;
    }

    public void setServerPem(String serverPemTmp) {
        this.serverPem = serverPemTmp;
    }

    public String getServerKeyPem() {
        return serverKeyPem;
    }

    public void setServerKeyPem(String serverKeyPemTmp) {
        this.serverKeyPem = serverKeyPemTmp;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCodeTmp) {
        this.resultCode = resultCodeTmp;
    }
}
