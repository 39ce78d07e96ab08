/*
 * Describes one application to join a company: who applied, their department and contact, when
 * they applied, its status, and who reviewed it and when. Fields are public and every setter
 * assigns one field and returns this for chaining, with no validation, so values from the caller
 * pass through as they are.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CorpApplicantStatus;

/**
 * Apply through the company information
 */
public class CorpApplicantUserDetail {

    /**
     * Apply for user id
     */
    public String id;

    /**
     * Apply for user name
     */
    public String inviteeName;

    /**
     * Apply for user department full name
     */
    public  String deptFullName;

    /**
     * Apply for user contact
     */
    public String inviteeContact;

    /**
     * User apply time
     */
    public long applicationTime;

    /**
     * User apply status
     */
    public CorpApplicantStatus status;

    /**
     * Apply for user remarks
     */
    public String descript;

    /**
     * Reviewer
     */
    public String auditor;

    /**
     * Review time
     */
    public long auditTime;

    /**
     * Inviter name
     */
    public String inviterName;

    public CorpApplicantUserDetail setId(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    public CorpApplicantUserDetail setInviteeName(String inviteeName) {
        this.inviteeName = inviteeName;
        return this;
    }

    public String getInviteeName() {
        return inviteeName;
    }

    public CorpApplicantUserDetail setDeptFullName(String deptFullName) {
        this.deptFullName = deptFullName;
        return this;
    }

    public String getDeptFullName() {
        return deptFullName;
    }

    public CorpApplicantUserDetail setInviteeContact(String inviteeContact) {
        this.inviteeContact = inviteeContact;
        return this;
    }

    public String getInviteeContact() {
        return inviteeContact;
    }

    /**
     * Both applicationTime and auditTime are plain longs whose unit is not fixed here, and an
     * unset value reads 0 rather than null.
     */
    public CorpApplicantUserDetail setApplicationTime(long applicationTime) {
        this.applicationTime = applicationTime;
        return this;
    }

    public long getApplicationTime() {
        return applicationTime;
    }

    /**
     * A null status is accepted and later returned as null by getStatus, so readers must handle
     * it.
     */
    public CorpApplicantUserDetail setStatus(CorpApplicantStatus status) {
        this.status = status;
        return this;
    }

    public CorpApplicantStatus getStatus() {
        return status;
    }

    public CorpApplicantUserDetail setDescript(String descript) {
        this.descript = descript;
        return this;
    }

    public String getDescript() {
        return descript;
    }

    /**
     * auditor and auditTime are set separately, so one may be present without the other.
     */
    public CorpApplicantUserDetail setAuditor(String auditor) {
        this.auditor = auditor;
        return this;
    }

    public String getAuditor() {
        return auditor;
    }

    /**
     * Nothing here orders auditTime after applicationTime; both are stored exactly as supplied.
     */
    public CorpApplicantUserDetail setAuditTime(long auditTime) {
        this.auditTime = auditTime;
        return this;
    }

    public long getAuditTime() {
        return auditTime;
    }

    /**
     * inviterName is kept apart from inviteeName, which holds the applicant's own name.
     */
    public CorpApplicantUserDetail setInviterName(String inviterName) {
        this.inviterName = inviterName;
        return this;
    }

    public String getInviterName() {
        return inviterName;
    }
}
