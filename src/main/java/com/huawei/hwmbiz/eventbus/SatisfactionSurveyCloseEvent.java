/*
 * Has no fields; creating and posting an instance is the whole signal.
 */
package com.huawei.hwmbiz.eventbus;

public class SatisfactionSurveyCloseEvent {
    public SatisfactionSurveyCloseEvent() {
    }
}
