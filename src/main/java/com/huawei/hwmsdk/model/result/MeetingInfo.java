/*
 * Extends the base conference record with a recording mode, breakout flags, IM type and group ids,
 * and capability flags. Each setter assigns one field and returns this as MeetingInfo so calls
 * chain. No setter checks its input or derives one field from another, and unset fields stay null
 * or false.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfIMType;
import com.huawei.hwmsdk.enums.ConfRecordMode;

public class MeetingInfo extends ConfBaseInfo {// 查询会议列表相关信息

    /**
     * recordMode and imType are enum references and stay null until set, so a switch on them
     * before then throws NullPointerException.
     */
    public ConfRecordMode recordMode;
    public boolean isSupport90P;
    /**
     * supportBreakoutConf and isBreakoutSubConf are set independently; nothing here ties them, so
     * each holds only what its own setter gave it.
     */
    public boolean supportBreakoutConf;
    public boolean isBreakoutSubConf;
    public boolean isCtd;
    public ConfIMType imType;
    /**
     * imGroupId and cimGroupId are separate strings with separate setters; setting one leaves the
     * other unchanged.
     */
    public String imGroupId;
    public String orgId;
    public String cimGroupId;
    public boolean isSupportCloudVirtualBackground;

    public MeetingInfo setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
        return this;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public MeetingInfo setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public String getOrgId() {
        return orgId;
    }

    public MeetingInfo setRecordMode(ConfRecordMode recordMode) {
        this.recordMode = recordMode;
        return this;
    }

    public ConfRecordMode getRecordMode() {
        return this.recordMode;
    }

    public MeetingInfo setIsSupport90P(boolean support90P) {
        this.isSupport90P = support90P;
        return this;
    }

    public boolean getIsSupport90P() {
        return this.isSupport90P;
    }

    public MeetingInfo setSupportBreakoutConf(boolean supportBreakoutConf) {
        this.supportBreakoutConf = supportBreakoutConf;
        return this;
    }

    public boolean getSupportBreakoutConf() {
        return this.supportBreakoutConf;
    }

    public MeetingInfo setIsBreakoutSubConf(boolean isBreakoutSubConf) {
        this.isBreakoutSubConf = isBreakoutSubConf;
        return this;
    }

    public boolean getIsBreakoutSubConf() {
        return this.isBreakoutSubConf;
    }

    public MeetingInfo setIsCtd(boolean isCtd) {
        this.isCtd = isCtd;
        return this;
    }

    public boolean getIsCtd() {
        return this.isCtd;
    }

    public MeetingInfo setImType(ConfIMType imType) {
        this.imType = imType;
        return this;
    }

    public ConfIMType getImType() {
        return this.imType;
    }

    public MeetingInfo setCimGroupId(String cimGroupId) {
        this.cimGroupId = cimGroupId;
        return this;
    }

    public String getCimGroupId() {
        return this.cimGroupId;
    }

    /**
     * The parameter name is shorter than the field, but the value is stored in
     * isSupportCloudVirtualBackground.
     */
    public MeetingInfo setIsSupportCloudVirtualBackground(boolean isSupport) {
        this.isSupportCloudVirtualBackground = isSupport;
        return this;
    }

    public boolean getIsSupportCloudVirtualBackground() {
        return this.isSupportCloudVirtualBackground;
    }
}
