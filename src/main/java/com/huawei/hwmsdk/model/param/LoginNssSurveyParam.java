package com.huawei.hwmsdk.model.param;

/**
 * Survey input tied to a conference by confId, with a name and a remark. All three fields are
 * Strings that start null. The setters assign them unchanged and return this for chaining.
 */
public class LoginNssSurveyParam {

    /**
     * 会议ID。
     */
    public String confId;

    /**
     * 消费者名称。
     */
    public String subName;

    /**
     * 消费者评论。
     */
    public String subRemark;

    /**
     * 设置会议ID。
     *
     * @param confId 会议ID。
     * @return 会议ID。
     */
    public LoginNssSurveyParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    /**
     * 获取会议ID。
     *
     * @return 会议ID。
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置消费者名称。
     *
     * @param subName 消费者名称。
     * @return 消费者名称。
     */
    public LoginNssSurveyParam setSubName(String subName) {
        this.subName = subName;
        return this;
    }

    /**
     * 获取消费者名称。
     *
     * @return 消费者名称。
     */
    public String getSubName() {
        return subName;
    }

    /**
     * 设置消费者评论。
     *
     * @param subRemark 消费者评论。
     * @return 消费者评论。
     */
    public LoginNssSurveyParam setSubRemark(String subRemark) {
        this.subRemark = subRemark;
        return this;
    }

    /**
     * 获取消费者评论。
     *
     * @return 消费者评论。
     */
    public String getSubRemark() {
        return subRemark;
    }
}
