/*
 * Carries the conference ID that a satisfaction survey refers to; the ID can be changed after
 * construction.
 */
package com.huawei.hwmbiz.eventbus;

public class SatisfactionSurveyEvent {
    public String confId;

    public SatisfactionSurveyEvent(String confId) {
            this.confId = confId;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }
}
