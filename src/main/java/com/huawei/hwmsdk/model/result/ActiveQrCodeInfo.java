/*
 * Holds a QR code URL, its token, an int expiry and one boolean flag, with chaining setters and
 * plain getters.
 */
package com.huawei.hwmsdk.model.result;

public class ActiveQrCodeInfo {
    public String qrCodeUrl;
    public String qrToken;
    /**
     * Kept as a plain int with no unit conversion; a value that was never set reads 0.
     */
    public int expireTime;
    /**
     * Defaults to false, so it is true only after setNotifyIdeaMgrFail(true) has been called.
     */
    public boolean notifyIdeaMgrFail;

    public ActiveQrCodeInfo setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
        return this;
    }

    public String getQrCodeUrl() {
        return this.qrCodeUrl;
    }

    public ActiveQrCodeInfo setQrToken(String qrToken) {
        this.qrToken = qrToken;
        return this;
    }

    public String getQrToken() {
        return this.qrToken;
    }

    public ActiveQrCodeInfo setExpireTime(int expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public int getExpireTime() {
        return this.expireTime;
    }

    public ActiveQrCodeInfo setNotifyIdeaMgrFail(boolean notifyIdeaMgrFail) {
        this.notifyIdeaMgrFail = notifyIdeaMgrFail;
        return this;
    }

    public boolean getNotifyIdeaMgrFail() {
        return this.notifyIdeaMgrFail;
    }
}
