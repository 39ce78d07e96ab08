/*
 * Gathers a conference's basic details as public fields with chainable setters and plain getters.
 * These include the access code, ids, password, int mode and media type, SIP details, webinar and
 * role flags, company id, result code, subject, start time and length. Field names mix camel case
 * and underscores, and each accessor keeps its field's exact spelling, as in setSip_info and
 * getIs_webinar. Nothing validates values, so numeric fields read zero and references read null
 * until set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.BasicConfRole;

public class BasicConfInfo {
    public String accessCode;
    public String confId;
    public String confPass;
    /**
     * Stored as a bare int; this class gives no meaning to particular values.
     */
    public int confMode;
    public int mediaType;
    public String nearbyaccess;
    /**
     * Holds a reference to a separate SipConfInfo object, which is shared rather than copied when
     * set or read.
     */
    public SipConfInfo sip_info;
    public boolean is_webinar;
    public BasicConfRole role;
    public boolean is_confServiceTp;
    public String confCompanyID; // 会议所属企业ID

    /**
     * 结果码
     */
    public int result_code;

    /**
     * VMR会议 ID
     */
    public String vmrConfId;

    /**
     * 会议名称
     */
    public String meetingSubject;

    /**
     * 会议开始时间
     */
    public long startTime;

    /**
     * 会议时长
     */
    public int length;

    public BasicConfInfo setAccessCode(String accessCode) {
        this.accessCode = accessCode;
        return this;
    }
    public String getAccessCode() {
        return accessCode;
    }

    public BasicConfInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }
    public String getConfId() {
        return confId;
    }

    /**
     * The password is kept as a plain string, and getConfPass returns it as stored.
     */
    public BasicConfInfo setConfPass(String confPass) {
        this.confPass = confPass;
        return this;
    }
    public String getConfPass() {
        return confPass;
    }

    public BasicConfInfo setConfMode(int confMode) {
        this.confMode = confMode;
        return this;
    }
    public int getConfMode() {
        return confMode;
    }

    public BasicConfInfo setMediaType(int mediaType) {
        this.mediaType = mediaType;
        return this;
    }
    public int getMediaType() {
        return mediaType;
    }

    public BasicConfInfo setNearbyaccess(String nearbyaccess) {
        this.nearbyaccess = nearbyaccess;
        return this;
    }
    public String getNearbyaccess() {
        return nearbyaccess;
    }

    public BasicConfInfo setSip_info(SipConfInfo sip_info) {
        this.sip_info = sip_info;
        return this;
    }
    public SipConfInfo getSip_info() {
        return sip_info;
    }

    /**
     * Like the other boolean flags here, this is false until set.
     */
    public BasicConfInfo setIs_webinar(boolean is_webinar) {
        this.is_webinar = is_webinar;
        return this;
    }
    public boolean getIs_webinar() {
        return is_webinar;
    }

    public BasicConfInfo setRole(BasicConfRole role) {
        this.role = role;
        return this;
    }
    public BasicConfRole getRole() {
        return role;
    }

    public BasicConfInfo setIs_confServiceTp(boolean is_confServiceTp) {
        this.is_confServiceTp = is_confServiceTp;
        return this;
    }
    public boolean getIs_confServiceTp() {
        return is_confServiceTp;
    }

    public BasicConfInfo setConfCompanyID(String confCompanyID) {
        this.confCompanyID = confCompanyID;
        return this;
    }
    public String getConfCompanyID() {
        return confCompanyID;
    }

    /**
     * Zero until set, so an object whose result code was never filled reads the same as one
     * explicitly set to zero.
     */
    public BasicConfInfo setResult_code(int result_code) {
        this.result_code = result_code;
        return this;
    }

    public int getResult_code() {
        return result_code;
    }

    public BasicConfInfo setVmrConfId(String vmrConfId) {
        this.vmrConfId = vmrConfId;
        return this;
    }

    public String getVmrConfId() {
        return vmrConfId;
    }

    public BasicConfInfo setMeetingSubject(String meetingSubject) {
        this.meetingSubject = meetingSubject;
        return this;
    }

    public String getMeetingSubject() {
        return meetingSubject;
    }

    /**
     * Takes a long, while setLength takes an int. No conversion happens here, so the units of both
     * come from whoever fills the object.
     */
    public BasicConfInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public BasicConfInfo setLength(int length) {
        this.length = length;
        return this;
    }

    public int getLength() {
        return length;
    }
}
