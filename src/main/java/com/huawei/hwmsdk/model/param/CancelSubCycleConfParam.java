/*
 * Identifies one occurrence of a recurring conference by two ids, the series confId and the
 * subConfID, plus an end-online flag. Both ids start null and the flag starts false. Each setter
 * returns this.
 */
package com.huawei.hwmsdk.model.param;

/**
 * @brief 取消周期子会议参数
 */
public class CancelSubCycleConfParam {
    /**
     * 周期会议ID
     **/
    public String confId;

    /**
     * 子会议ID
     **/
    public String subConfID;

    /**
     * 是否结束在线会议
     **/
    public boolean endOnlineConf;

    public CancelSubCycleConfParam setConfId(String conf_id_) {
        this.confId = conf_id_;
        return this;
    }

    public String getConfId() {
        return this.confId;
    }

    /**
     * The field, setter and getter all spell this id subConfID with a capital D, while the series
     * id uses confId.
     */
    public CancelSubCycleConfParam setSubConfID(String sub_conf_i_d_) {
        this.subConfID = sub_conf_i_d_;
        return this;
    }

    public String getSubConfID() {
        return this.subConfID;
    }

    public CancelSubCycleConfParam setEndOnlineConf(boolean end_online_conf_) {
        this.endOnlineConf = end_online_conf_;
        return this;
    }

    public boolean getEndOnlineConf() {
        return this.endOnlineConf;
    }
}
