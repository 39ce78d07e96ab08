/*
 * Carries the data for a quick-feedback prompt: tip text, the FeedbackType, an error message and,
 * optionally, an SDKERR.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmsdk.enums.SDKERR;

public class QuickFeedbackState{
    public String errorTips;
    public FeedbackType feedbackType;
    public String errMsg;
    public SDKERR sdkErr;

    public QuickFeedbackState(String errorTips, FeedbackType feedbackType, String errMsg) {
        this.errorTips = errorTips;
        this.feedbackType = feedbackType;
        this.errMsg = errMsg;
    }

    /**
     * Hands the three shared fields to the other constructor, then records the SDK error. With the
     * three-argument form, sdkErr stays null until setSdkErr is called.
     */
    public QuickFeedbackState(String errorTips, FeedbackType feedbackType, String errMsg, SDKERR err) {
        this(errorTips, feedbackType, errMsg);
        sdkErr = err;
    }

    public String getErrorTips() {
        return errorTips;
    }

    public FeedbackType getFeedbackType() {
        return feedbackType;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setSdkErr(SDKERR sdkErr) {
        this.sdkErr = sdkErr;
    }

    public SDKERR getSdkErr() {
        return sdkErr;
    }
}
