/*
 * Pairs a user number with an answer type. userId defaults to 0 and answerType to null until set.
 * Setters return this for chaining and do no range check.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.AnswerType;

/**
 * @brief 应答参数
 */
public class AnswerParam {
    /**
     * 用户编号
     **/
    public int userId;

    /**
     * 应答类型
     **/
    public AnswerType answerType;

    public AnswerParam setUserId(int user_id_) {
        this.userId = user_id_;
        return this;
    }

    public int getUserId() {
        return this.userId;
    }

    public AnswerParam setAnswerType(AnswerType answer_type_) {
        this.answerType = answer_type_;
        return this;
    }

    public AnswerType getAnswerType() {
        return this.answerType;
    }
}
