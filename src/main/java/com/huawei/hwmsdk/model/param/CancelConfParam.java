/*
 * Names a booked conference to cancel by its id and says whether to force the cancel.
 * isForceCancel is false unless set, and both setters return this for chaining.
 */
package com.huawei.hwmsdk.model.param;

/**
 * @brief 取消预约会议参数
 */
public class CancelConfParam {
    /**
     * 会议编号
     **/
    public String confId;

    /**
     * 是否强制取消会议
     **/
    public boolean isForceCancel;

    public CancelConfParam setConfId(String conf_id_) {
        this.confId = conf_id_;
        return this;
    }

    public String getConfId() {
        return this.confId;
    }

    public CancelConfParam setIsForceCancel(boolean is_force_cancel_) {
        this.isForceCancel = is_force_cancel_;
        return this;
    }

    public boolean getIsForceCancel() {
        return this.isForceCancel;
    }

}
