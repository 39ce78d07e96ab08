/*
 * Holds the basic identity and state of one attendee: contact fields, account ids, role, type and
 * several flags. Each setter assigns its argument unchanged and returns this, so a caller can
 * chain calls in any order. The public fields can also be read or written directly with the same
 * effect. Unset strings and enums stay null and unset flags stay false, so an attendee built
 * without setIsMute reads as not muted.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfRole;

public class AttendeeBaseInfo {
    /**
     * 呼叫号码
     */
    public String number;

    /**
     * 与会者姓名
     */
    public String name;

    /**
     * 与会者邮箱
     */
    public String email;

    /**
     * 短信号码
     */
    public String sms;

    /**
     * 与会者账号
     */
    public String accountId;

    /**
     * 用户UUID
     */
    public String userUuid;

    /**
     * 是否哑音
     */
    public boolean isMute;

    /**
     * 与会者角色，设置后和与会者类型精准匹配，详见{@link ConfRole}
     */
    public ConfRole role;

    /**
     * 与会者类型，设置后和与会者角色精准匹配，详见{@link AttendeeType}
     */
    public AttendeeType type;

    /**
     * 第三方账号
     */
    public String thirdAccount;

    /**
     * 是否本人
     */
    public boolean isSelf;

    /**
     * Stored as a String, so any terminal name is accepted without checking.
     */
    public String userAgent;

    /**
     * 是否自动邀请，0：否；1：是
     */
    public boolean isAutoInvite;

    /**
     * 是否协作人
     */
    public boolean isCollaborator;

    /**
     * 与会者中文名称
     */
    public String aliasCN;

    /**
     * 与会者英文名称
     */
    public String aliasEN;

    /**
     * 扩展字段
     */
    public String extendedField;

    /**
     * 个人实名账号
     */
    public String realNameAccount;

    /**
     * Kept as a String, so leading zeros or a leading + are preserved exactly as given.
     */
    public AttendeeBaseInfo setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public AttendeeBaseInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public AttendeeBaseInfo setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public AttendeeBaseInfo setSms(String sms) {
        this.sms = sms;
        return this;
    }

    public String getSms() {
        return sms;
    }

    public AttendeeBaseInfo setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public String getAccountId() {
        return accountId;
    }


    /**
     * userUuid and accountId are separate fields with no link between them.
     */
    public AttendeeBaseInfo setUserUuid(String userUuid) {
        this.userUuid = userUuid;
        return this;
    }

    public String getUserUuid() {
        return userUuid;
    }


    public AttendeeBaseInfo setIsMute(boolean isMute) {
        this.isMute = isMute;
        return this;
    }

    public boolean getIsMute() {
        return isMute;
    }


    /**
     * Role and type are set by separate calls, and nothing here enforces the pairing the field
     * docs describe. Setting role does not adjust type, so a caller that changes one updates the
     * other too.
     */
    public AttendeeBaseInfo setRole(ConfRole role) {
        this.role = role;
        return this;
    }

    public ConfRole getRole() {
        return role;
    }


    public AttendeeBaseInfo setType(AttendeeType type) {
        this.type = type;
        return this;
    }

    public AttendeeType getType() {
        return type;
    }


    public AttendeeBaseInfo setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
        return this;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }


    /**
     * isSelf is only a stored flag; nothing here compares accountId or userUuid with the local
     * user to derive it.
     */
    public AttendeeBaseInfo setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
        return this;
    }

    public boolean getIsSelf() {
        return isSelf;
    }


    /**
     * The 0/1 in the field doc maps to false/true in this boolean; no integer is stored.
     */
    public AttendeeBaseInfo setIsAutoInvite(boolean isAutoInvite) {
        this.isAutoInvite = isAutoInvite;
        return this;
    }

    public boolean getIsAutoInvite() {
        return isAutoInvite;
    }


    public AttendeeBaseInfo setIsCollaborator(boolean isCollaborator) {
        this.isCollaborator = isCollaborator;
        return this;
    }

    public boolean getIsCollaborator() {
        return isCollaborator;
    }

    public AttendeeBaseInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public String getUserAgent() {
        return userAgent;
    }


    /**
     * aliasCN and aliasEN are independent of name; setting one does not fill the others.
     */
    public AttendeeBaseInfo setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public String getAliasCN() {
        return aliasCN;
    }


    public AttendeeBaseInfo setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public String getAliasEN() {
        return aliasEN;
    }

    /**
     * extendedField is opaque text; this class neither parses nor checks it.
     */
    public AttendeeBaseInfo setExtendedField(String extendedField) {
        this.extendedField = extendedField;
        return this;
    }

    public String getExtendedField() {
        return extendedField;
    }

    public AttendeeBaseInfo setRealNameAccount(String realNameAccount) {
        this.realNameAccount = realNameAccount;
        return this;
    }

    public String getRealNameAccount() {
        return realNameAccount;
    }
}
