/*
 * Mutable holder for the values of one VMR modification: seven public fields, each paired with a
 * setter that assigns it and returns this so calls can be chained, and a getter that returns it
 * unchanged. No setter validates or copies its argument, so fields left unset keep Java defaults:
 * null for the four strings and the enum, false for the two booleans.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;

/**
 * 修改个人会议号参数对象
 *
 */
public class ModifyVmrParam {
    public String vmrId;
    public String subject;
    public String hostPwd;
    public String guestPwd;
    /**
     * Defaults to false when never set, so an unset flag and an explicit false look the same to
     * anyone reading this object.
     */
    public boolean allowGuestStartConf;
    /**
     * The setter stores null as given, so a caller can clear a previously chosen value.
     */
    public ConfAllowJoinUserType confAllowJoinUser;
    public boolean isOpenWaitingRoom;

    public ModifyVmrParam setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public String getVmrId() {
        return vmrId;
    }

    public ModifyVmrParam setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public ModifyVmrParam setHostPwd(String hostPwd) {
        this.hostPwd = hostPwd;
        return this;
    }

    public String getHostPwd() {
        return hostPwd;
    }

    public ModifyVmrParam setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public ModifyVmrParam setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    public boolean getAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    public ModifyVmrParam setConfAllowJoinUser(
            ConfAllowJoinUserType confAllowJoinUser) {
        this.confAllowJoinUser = confAllowJoinUser;
        return this;
    }

    public ConfAllowJoinUserType getConfAllowJoinUser() {
        return confAllowJoinUser;
    }

    public ModifyVmrParam setIsOpenWaitingRoom(boolean isOpenWaitingRoom) {
        this.isOpenWaitingRoom = isOpenWaitingRoom;
        return this;
    }

    public boolean getIsOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }
}
