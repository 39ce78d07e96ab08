/*
 * Holds one VMR record as a plain mutable object. Every field is public and has a setter that
 * stores the argument unchanged and returns this, plus a getter that returns the field. Setters
 * can be chained, as in new VmrInfo().setConfId(a).setName(b), and fields can also be written
 * directly, bypassing them. No method checks or converts values, so nulls and negative numbers
 * pass through, and an unset field keeps the Java default of null, 0 or false.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.MeetingIdType;
import com.huawei.hwmsdk.enums.VmrType;

/**
 * conf get vmr data model
 */
public class VmrInfo {

    /**
     * Identifier strings with no check for format, emptiness or uniqueness, and nothing here
     * relates confId to vmrId.
     */
    public String confId;
    public String name;
    public String vmrId;
    /**
     * Stays null until set, so readers must handle null before switching on it.
     */
    public MeetingIdType meetingIdType;
    public String accessNumber;
    /**
     * Host and guest passwords are stored and returned exactly as passed.
     */
    public String hostPwd;
    public String guestPwd;
    public String scheduserAccount;
    public String guestJoinUri;
    public String hostJoinUri;
    /**
     * These numeric fields take any value the caller passes, including 0 or negatives. The class
     * does not fix the units of expireDate, remainingHours or duration.
     */
    public int maxParties;
    public boolean isEnable;
    public long expireDate;
    public long remainingHours;
    public int duration;
    /**
     * vmrType and confAllowJoinUser default to null when never set.
     */
    public VmrType vmrType;
    /**
     * Boolean flags default to false, so an object built without their setters reports each option
     * as off.
     */
    public boolean allowGuestStartConf;
    public ConfAllowJoinUserType confAllowJoinUser;
    public boolean isOpenWaitingRoom;
    public boolean isEnableShareVmr;

    /**
     * Each setter writes only its own field and returns this, so the order of chained calls does
     * not matter.
     */
    public VmrInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public VmrInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public VmrInfo setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public String getVmrId() {
        return vmrId;
    }

    public VmrInfo setMeetingIdType(MeetingIdType meetingIdType) {
        this.meetingIdType = meetingIdType;
        return this;
    }

    public MeetingIdType getMeetingIdType() {
        return meetingIdType;
    }

    public VmrInfo setHostPwd(String hostPwd) {
        this.hostPwd = hostPwd;
        return this;
    }

    public String getHostPwd() {
        return hostPwd;
    }

    public VmrInfo setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
        return this;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public VmrInfo setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public VmrInfo setScheduserAccount(String scheduserAccount) {
        this.scheduserAccount = scheduserAccount;
        return this;
    }

    public String getScheduserAccount() {
        return scheduserAccount;
    }

    public VmrInfo setHostJoinUri(String hostJoinUri) {
        this.hostJoinUri = hostJoinUri;
        return this;
    }

    public String getHostJoinUri() {
        return hostJoinUri;
    }

    public VmrInfo setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
        return this;
    }

    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    public VmrInfo setMaxParties(int maxParties) {
        this.maxParties = maxParties;
        return this;
    }

    public int getMaxParties() {
        return maxParties;
    }

    public VmrInfo setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
        return this;
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public VmrInfo setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public VmrInfo setVmrType(VmrType vmrType) {
        this.vmrType = vmrType;
        return this;
    }

    public VmrType getVmrType() {
        return vmrType;
    }

    public VmrInfo setRemainingHours(long remainingHours) {
        this.remainingHours = remainingHours;
        return this;
    }

    public long getRemainingHours() {
        return remainingHours;
    }

    /**
     * expireDate is a long here, while VmrResource keeps its own expireDate as a String, so
     * copying between the two needs an explicit conversion.
     */
    public VmrInfo setExpireDate(long expireDate) {
        this.expireDate = expireDate;
        return this;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public VmrInfo setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    public boolean getAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    public VmrInfo setConfAllowJoinUser(ConfAllowJoinUserType confAllowJoinUser) {
        this.confAllowJoinUser = confAllowJoinUser;
        return this;
    }

    public ConfAllowJoinUserType getConfAllowJoinUser() {
        return confAllowJoinUser;
    }

    public VmrInfo setIsOpenWaitingRoom(boolean isOpenWaitingRoom) {
        this.isOpenWaitingRoom = isOpenWaitingRoom;
        return this;
    }

    public boolean getIsOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }

    public VmrInfo setIsEnableShareVmr(boolean isEnableShareVmr) {
        this.isEnableShareVmr = isEnableShareVmr;
        return this;
    }

    public boolean getIsEnableShareVmr() {
        return isEnableShareVmr;
    }
}
