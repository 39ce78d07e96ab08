/*
 * Holds an AnswerHelpType and an answerTo string, each with a chaining setter and a getter; both
 * read null until set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AnswerHelpType;

public class AnswerHelpResult {
    public AnswerHelpType answerHelpType;
    public String answerTo;

    public AnswerHelpResult setAnswerHelpType(AnswerHelpType answerHelpType) {
        this.answerHelpType = answerHelpType;
        return this;
    }

    public AnswerHelpType getAnswerHelpType() {
        return this.answerHelpType;
    }

    /**
     * answerTo is stored as given, independently of answerHelpType.
     */
    public AnswerHelpResult setAnswerTo(String answerTo) {
        this.answerTo = answerTo;
        return this;
    }

    public String getAnswerTo() {
        return this.answerTo;
    }
}
