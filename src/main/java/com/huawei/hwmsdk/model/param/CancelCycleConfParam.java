/*
 * Names a recurring conference by id and carries a flag saying whether to also end it while it is
 * online. The flag defaults to false, and the setters return this so both fields can be set in one
 * chain.
 */
package com.huawei.hwmsdk.model.param;

/**
 * @brief 取消周期会议参数
 */
public class CancelCycleConfParam {
    /**
     * 会议id
     **/
    public String confId;

    /**
     * 是否结束在线会议
     **/
    public boolean endOnlineConf;

    public CancelCycleConfParam setConfId(String conf_id_) {
        this.confId = conf_id_;
        return this;
    }

    public String getConfId() {
        return this.confId;
    }

    public CancelCycleConfParam setEndOnlineConf(boolean end_online_conf_) {
        this.endOnlineConf = end_online_conf_;
        return this;
    }

    public boolean getEndOnlineConf() {
        return this.endOnlineConf;
    }
}
