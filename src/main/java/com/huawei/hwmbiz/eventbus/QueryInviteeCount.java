/*
 * Reports a number of invitees together with a CorpApplicantStatus; both are set by the
 * constructor but stay publicly writable.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmsdk.enums.CorpApplicantStatus;

public class QueryInviteeCount {
    public int inviteeCount;
    public CorpApplicantStatus corpApplicantStatus;

    /**
     * The count is not range-checked, so a negative value is stored unchanged.
     */
    public QueryInviteeCount(int inviteeCount, CorpApplicantStatus corpApplicantStatus) {
        this.inviteeCount = inviteeCount;
        this.corpApplicantStatus = corpApplicantStatus;
    }

    public int getInviteeCount() {
        return inviteeCount;
    }

    public CorpApplicantStatus getCorpApplicantStatus() {
        return corpApplicantStatus;
    }
}
