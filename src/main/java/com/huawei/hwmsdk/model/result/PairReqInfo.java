package com.huawei.hwmsdk.model.result;

/**
 * pairId is a long, while sipNumber, displayName and remoteIp are strings. None of them is
 * checked.
 */
public class PairReqInfo {
    public long pairId;

    public String pairKey;

    public String sipNumber;

    public String displayName;

    public String remoteIp;

    public boolean isForce;

    /**
     * 设置对端设备ID
     *
     * @param pairId 对端设备ID
     * @return PairReqInfo
     */
    public PairReqInfo setPairId(long pairId) {
        this.pairId = pairId;
        return this;
    }

    /**
     * 获取对端设备ID
     *
     * @return 对端设备ID
     */
    public long getPairId() {
        return pairId;
    }

    /**
     * 设置配对的通道密钥
     *
     * @param pairKey 配对的通道密钥
     * @return PairReqInfo
     */
    public PairReqInfo setPairKey(String pairKey) {
        // The key is kept as a plain String in a public field, readable by any code holding the
        // object.
        this.pairKey = pairKey;
        return this;
    }

    /**
     * 获取配对的通道密钥
     *
     * @return 配对的通道密钥
     */
    public String getPairKey() {
        return pairKey;
    }

    /**
     * 设置被配对终端的呼叫号码
     *
     * @param sipNumber 被配对终端的呼叫号码
     * @return PairReqInfo
     */
    public PairReqInfo setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
        return this;
    }

    /**
     * 获取被配对终端的呼叫号码
     *
     * @return 被配对终端的呼叫号码
     */
    public String getSipNumber() {
        return sipNumber;
    }

    /**
     * 设置被配对终端的名称
     *
     * @param displayName 被配对终端的名称
     * @return PairReqInfo
     */
    public PairReqInfo setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    /**
     * 获取被配对终端的名称
     *
     * @return 被配对终端的名称
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * 设置被配对终端的ip地址
     *
     * @param remoteIp 被配对终端的ip地址
     * @return PairReqInfo
     */
    public PairReqInfo setRemoteIp(String remoteIp) {
        // remoteIp is not parsed or checked for format.
        this.remoteIp = remoteIp;
        return this;
    }

    /**
     * 获取被配对终端的ip地址
     *
     * @return 被配对终端的ip地址
     */
    public String getRemoteIp() {
        return remoteIp;
    }

    /**
     * 设置是否强制配对/抢占配对.
     *
     * @param isForce <p>true:强制配对/抢占配对.</p>
     *                <p>false:不强制配对/抢占配对.</p>
     * @return PairReqInfo
     */
    public PairReqInfo setIsForce(boolean isForce) {
        // isForce defaults to false, so a request built without this call is a non-forced pairing.
        this.isForce = isForce;
        return this;
    }

    /**
     * 获取是否强制配对/抢占配对.
     *
     * @return <p>true:强制配对/抢占配对.</p>
     * <p>false:不强制配对/抢占配对.</p>
     */
    public boolean getIsForce() {
        return isForce;
    }
}
