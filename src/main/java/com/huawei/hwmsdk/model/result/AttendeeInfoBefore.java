/*
 * Holds one attendee's details as plain public fields. Each field has a setter that stores the
 * value and returns the same object, so calls can be chained, and a getter that returns the value
 * unchanged. No setter validates or copies its argument. Because every field is public, code can
 * also read or write a field directly without the accessors.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfRoleBefore;

public class AttendeeInfoBefore {
    /**
     * 参会者号码
     */
    public String number;

    /**
     * 参会者名称
     */
    public String name;

    /**
     * 参会者邮箱
     */
    public String email;

    /**
     * 是否静音
     */
    public boolean isMute;

    /**
     * 是否自动呼叫,true:自动呼叫;false:手动呼叫
     */
    public boolean isAutoInvite;

    /**
     * 参会者角色
     */
    public ConfRoleBefore role;

    /**
     * 参会者手机号
     */
    public String sms;
    /**
     * 与会者类型
     */
    public AttendeeType type;
    /**
     * 与会者Appid
     */
    public String appId;
    /**
     * 第三方账号
     */
    public String thirdAccount;

    public AttendeeInfoBefore setNumber(String number) {
        this.number = number;
        return this;
    }
    public String getNumber() {
        return number;
    }
    public AttendeeInfoBefore setName(String name) {
        this.name = name;
        return this;
    }
    public String getName() {
        return name;
    }
    public AttendeeInfoBefore setEmail(String email) {
        this.email = email;
        return this;
    }
    public String getEmail() {
        return email;
    }
    public AttendeeInfoBefore setSms(String sms) {
        this.sms = sms;
        return this;
    }
    public String getSms() {
        return sms;
    }
    /**
     * Declared among the accessors rather than with the other fields, but it behaves the same: it
     * is null until set, and its setter does not check the value.
     */
    public String accountId;
    public AttendeeInfoBefore setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }
    public String getAccountId() {
        return accountId;
    }
    public String userUuid;
    public AttendeeInfoBefore setUserUuid(String userUuid) {
        this.userUuid = userUuid;
        return this;
    }
    public String getUserUuid() {
        return userUuid;
    }

    /**
     * An attendee built without this call is not muted, since a boolean field starts as false.
     */
    public AttendeeInfoBefore setIsMute(boolean isMute) {
        this.isMute = isMute;
        return this;
    }

    public boolean getIsMute() {
        return isMute;
    }

    /**
     * Left unset, this stays false, which the field's comment defines as manual calling.
     */
    public AttendeeInfoBefore setIsAutoInvite(boolean isAutoInvite) {
        this.isAutoInvite = isAutoInvite;
        return this;
    }

    public boolean getIsAutoInvite() {
        return isAutoInvite;
    }

    public AttendeeInfoBefore setRole(ConfRoleBefore role) {
        this.role = role;
        return this;
    }

    public ConfRoleBefore getRole() {
        return role;
    }

    public AttendeeInfoBefore setType(AttendeeType type) {
        this.type = type;
        return this;
    }

    public AttendeeType getType() {
        return this.type;
    }

    public AttendeeInfoBefore setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }

    public AttendeeInfoBefore setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
        return this;
    }

    public String getThirdAccount() {
        return this.thirdAccount;
    }

}
