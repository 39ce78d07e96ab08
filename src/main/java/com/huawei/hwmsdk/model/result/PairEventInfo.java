package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallPairReasonType;

public class PairEventInfo {
    public long sessionId;
    //配对结果
    public boolean isPaired;
    //验证失败时的失败原因
    public CallPairReasonType reason;

    /**
     * 设置sessionid
     *
     * @param sessionId 本地配对唯一标识.
     * @return PairEventInfo
     */
    public PairEventInfo setSessionId(long sessionId) {
        // sessionId is a long and reads as 0 when unset.
        this.sessionId = sessionId;
        return this;
    }

    /**
     * 获取sessionid
     *
     * @return 标识配对进程的唯一标识.
     */
    public long getSessionId() {
        return sessionId;
    }

    /**
     * 设置配对结果
     *
     * @param isPaired 配对结果
     *                 <p>true:配对成功</p>
     *                 <p>false:配对失败</p>
     * @return PairEventInfo
     */
    public PairEventInfo setIsPaired(boolean isPaired) {
        // isPaired defaults to false. reason is a separate field and may be null even when
        // isPaired is false, since nothing here ties the two together.
        this.isPaired = isPaired;
        return this;
    }

    /**
     * 获取配对结果
     *
     * @return 配对结果
     * <p>true:配对成功</p>
     * <p>false:配对失败</p>
     */
    public boolean getIsPaired() {
        return isPaired;
    }

    /**
     * 设置验证失败时的失败原因
     *
     * @param reason 验证失败时的失败原因.
     * @return PairEventInfo
     */
    public PairEventInfo setReason(CallPairReasonType reason) {
        this.reason = reason;
        return this;
    }

    /**
     * 获取验证失败时的失败原因
     *
     * @return 验证失败时的失败原因
     */
    public CallPairReasonType getReason() {
        return reason;
    }
}
