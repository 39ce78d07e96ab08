/*
 * Holds data about a VMR resource in public fields. Each field has a setter that returns this for
 * chaining and a getter that returns it unchanged. Values pass through unchecked, and unset fields
 * keep null, 0 or false.
 */
package com.huawei.hwmsdk.model.result;

/**
 * vmr resource model
 */
public class VmrResource {

    /**
     * Defaults to false, so a fresh instance reads as not valid until setIsValid(true) is called.
     */
    public boolean isValid;
    public String vmrId;
    public String vmrConfId;
    /**
     * Kept as a String, unlike the long expireDate in VmrInfo, and no parsing or format check
     * happens here.
     */
    public String expireDate;
    public String guestPwd;
    public int maxParties;
    public int duration;
    /**
     * Plain int with no enum or range check, so any value a caller sets is accepted.
     */
    public int status;

    public VmrResource setIsValid(boolean isValid) {
        this.isValid = isValid;
        return this;
    }

    public boolean getIsValid() {
        return isValid;
    }

    public VmrResource setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public String getVmrId() {
        return vmrId;
    }

    public VmrResource setVmrConfId(String vmrConfId) {
        this.vmrConfId = vmrConfId;
        return this;
    }

    public String getVmrConfId() {
        return vmrConfId;
    }

    public VmrResource setExpireDate(String expireDate) {
        this.expireDate = expireDate;
        return this;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public VmrResource setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public VmrResource setMaxParties(int maxParties) {
        this.maxParties = maxParties;
        return this;
    }

    public int getMaxParties() {
        return maxParties;
    }

    public VmrResource setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public VmrResource setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getStatus() {
        return status;
    }
}
