/*
 * Holds one attendee's details as public mutable fields, with a getter and setter for each. Role
 * and type are kept as int indices: the full constructor and the setRole and setType setters take
 * HwmConfRole and HwmAttendeeType values and store their getIndex() result, while getRole and
 * getType return the raw int. Because the fields are public, code can also write any int into role
 * or type directly, bypassing the enum conversion.
 */
package com.huawei.conflogic;

public class HwmAttendeeInfo {
    public int isAutoInvite;
    public int isMute;
    public String name;
    public String sms;
    public String number;
    public String email;
    /**
     * Holds an HwmConfRole index rather than the enum itself, so compare it against getIndex()
     * values.
     */
    public int role;
    /**
     * Holds an HwmAttendeeType index, which HwmAttendeeType.enumOf turns back into a constant, or
     * into null if no constant has that index.
     */
    public int type;
    public String acountId;
    public String userUuid;
    public String appId;
    public String thirdAccount;

    /**
     * Leaves every int field at 0 and every String at null, for filling field by field.
     */
    public HwmAttendeeInfo() {
    }

    /**
     * Arguments are positional, and several adjacent Strings share a type, so swapping two of them
     * still compiles. A null role or type throws NullPointerException when getIndex() is called on
     * it.
     */
    public HwmAttendeeInfo(int isAutoInvite, int isMute, String name, String sms, String number, String email,
                           HwmConfRole role, HwmAttendeeType type, String acountId, String userUuid, String appId,
                           String thirdAccount) {
        this.isAutoInvite = isAutoInvite;
        this.isMute = isMute;
        this.name = name;
        this.sms = sms;
        this.number = number;
        this.email = email;
        this.role = role.getIndex();
        this.type = type.getIndex();
        this.acountId = acountId;
        this.userUuid = userUuid;
        this.appId = appId;
        this.thirdAccount = thirdAccount;
    }

    public int getIsAutoInvite() {
        return isAutoInvite;
    }

    public void setIsAutoInvite(int isAutoInvite) {
        this.isAutoInvite = isAutoInvite;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getRole() {
        return role;
    }

    /**
     * Passing null throws NullPointerException, because getIndex() is called on the argument.
     */
    public void setRole(HwmConfRole role) {
        this.role = role.getIndex();
    }

    public int getType() {
        return type;
    }

    public void setType(HwmAttendeeType type) {
        this.type = type.getIndex();
    }

    public String getAcountId() {
        return acountId;
    }

    public void setAcountId(String acountId) {
        this.acountId = acountId;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }
}
