/*
 * Pairs an answer type with the breakout id of the asker. Both fields start null, and each setter
 * stores its argument and returns this, so both can be set in one chain.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.AnswerHelpType;

/**
 * @brief 接受/拒绝求助参数
 */
public class AnswerHelpParam {

    /**
     * 应答求助类型
     **/
    public AnswerHelpType answerHelpType;

    /**
     * 求助人所在分组编号
     **/
    public String askerBreakoutId;

    public AnswerHelpParam setAnswerHelpType(AnswerHelpType answer_help_type_) {
        this.answerHelpType = answer_help_type_;
        return this;
    }

    public AnswerHelpType getAnswerHelpType() {
        return this.answerHelpType;
    }

    public AnswerHelpParam setAskerBreakoutId(String asker_breakout_id_) {
        this.askerBreakoutId = asker_breakout_id_;
        return this;
    }

    public String getAskerBreakoutId() {
        return this.askerBreakoutId;
    }
}
