/*
 * Describes one attendee in a breakout conference. It covers the contact number, client type,
 * uuid, display name and two alias spellings, the breakout id and name, help-request state,
 * capability and anonymity flags, organization id, online status and role. Each field has a
 * chainable setter and a getter that pass values through unchanged, so an object can be filled one
 * field at a time. Enum fields start as null and boolean flags as false until set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.BreakoutAttendeeStatus;
import com.huawei.hwmsdk.enums.ConfRole;

/**
 * 分组会议与会者信息
 */
public class BreakoutConfAttendeeInfo {
    /**
     * 与会者号码
     */
    public String callNumber;
    /**
     * 与会者的客户端类型
     */
    public String userAgent;
    /**
     * 与会者的uuid
     */
    public String userUuid;
    /**
     * 与会者的昵称
     */
    public String userName;
    /**
     * 中文拼音名
     */
    public String aliasCN;
    /**
     * 英文拼音名
     */
    public String aliasEN;
    /**
     * 与会者所在小会议id
     */
    public String breakoutID;
    /**
     * 与会者所在小会议名称
     */
    public String breakoutName;
    /**
     * 求助状态
     */
    public AskHelpStateType askHelpStatus;
    /**
     * 是否支持分组会议功能
     */
    public boolean supportBreakoutConf;
    /**
     * 匿名成员标志, true匿名,false:非匿名成员
     */
    public boolean isAnonymous;
    /**
     * 所属企业id
     */
    public String orgID;
    /**
     * 人员在线状态
     */
    public BreakoutAttendeeStatus breakoutAttendeeStatus;
    /**
     * 与会者角色
     */
    public ConfRole role;

    public BreakoutConfAttendeeInfo setCallNumber(String callNumber) {
        this.callNumber = callNumber;
        return this;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public BreakoutConfAttendeeInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public BreakoutConfAttendeeInfo setUserUuid(String userUuid) {
        this.userUuid = userUuid;
        return this;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public BreakoutConfAttendeeInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public BreakoutConfAttendeeInfo setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public String getAliasCN() {
        return aliasCN;
    }

    public BreakoutConfAttendeeInfo setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public String getAliasEN() {
        return aliasEN;
    }

    /**
     * The breakout id and name are set separately, and nothing keeps them matching, so code that
     * moves an attendee must update both.
     */
    public BreakoutConfAttendeeInfo setBreakoutID(String breakoutID) {
        this.breakoutID = breakoutID;
        return this;
    }

    public String getBreakoutID() {
        return breakoutID;
    }

    public BreakoutConfAttendeeInfo setBreakoutName(String breakoutName) {
        this.breakoutName = breakoutName;
        return this;
    }

    public String getBreakoutName() {
        return breakoutName;
    }

    /**
     * Null until set, so an attendee with no recorded help state reads as null rather than as any
     * enum constant.
     */
    public BreakoutConfAttendeeInfo setAskHelpStatus(AskHelpStateType askHelpStatus) {
        this.askHelpStatus = askHelpStatus;
        return this;
    }

    public AskHelpStateType getAskHelpStatus() {
        return askHelpStatus;
    }

    /**
     * False by default, which the field's comment defines as a non-anonymous member.
     */
    public BreakoutConfAttendeeInfo setIsAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
        return this;
    }

    public boolean getIsAnonymous() {
        return isAnonymous;
    }

    public BreakoutConfAttendeeInfo setOrgID(String orgID) {
        this.orgID = orgID;
        return this;
    }

    public String getOrgID() {
        return orgID;
    }

    /**
     * Stores the online status enum as given. It is independent of breakoutID, so an attendee can
     * carry a room id whatever this status says.
     */
    public BreakoutConfAttendeeInfo setBreakoutAttendeeStatus(BreakoutAttendeeStatus breakoutAttendeeStatus) {
        this.breakoutAttendeeStatus = breakoutAttendeeStatus;
        return this;
    }

    public BreakoutAttendeeStatus getBreakoutAttendeeStatus() {
        return breakoutAttendeeStatus;
    }

    /**
     * False until set, so an object that was never filled reports no breakout support.
     */
    public BreakoutConfAttendeeInfo setSupportBreakoutConf(boolean supportBreakoutConf) {
        this.supportBreakoutConf = supportBreakoutConf;
        return this;
    }

    public boolean getSupportBreakoutConf() {
        return supportBreakoutConf;
    }

    /**
     * Takes ConfRole, not the ConfRoleBefore enum that AttendeeInfoBefore in this package uses.
     */
    public BreakoutConfAttendeeInfo setRole(ConfRole role) {
        this.role = role;
        return this;
    }

    public ConfRole getRole() {
        return role;
    }
}
