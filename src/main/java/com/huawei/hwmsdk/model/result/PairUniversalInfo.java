package com.huawei.hwmsdk.model.result;

public class PairUniversalInfo {
    public long pairId;

    public String confId;

    public String confPas;

    /**
     * 设置对端设备ID
     *
     * @param pairId 对端设备ID
     * @return PairUniversalInfo
     */
    public PairUniversalInfo setPairId(long pairId) {
        // pairId is a long here as in PairReqInfo, and it reads as 0 when unset.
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
     * 设置系统云会议号
     *
     * @param confId 系统云会议号
     * @return PairUniversalInfo
     */
    public PairUniversalInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    /**
     * 获取系统云会议号
     *
     * @return 系统云会议号
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置会议密码
     *
     * @param confPas 会议密码
     * @return PairUniversalInfo
     */
    public PairUniversalInfo setConfPas(String confPas) {
        // The conference password is stored as passed, including null or empty, in a public field.
        this.confPas = confPas;
        return this;
    }

    /**
     * 获取会议密码
     *
     * @return 会议密码
     */
    public String getConfPas() {
        return confPas;
    }
}
