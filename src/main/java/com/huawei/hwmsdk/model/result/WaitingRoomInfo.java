/*
 * Describes a waiting room: conference id, subject, notice text, group ids, organisation id and IM
 * type. All of these are public String or enum fields that start null. Each setter stores its
 * argument and returns this for chaining, and each getter returns the field unchanged.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfIMType;

/**
 * waiting room info
 */
public class WaitingRoomInfo {
    public String confId;
    public String confSubject;
    /**
     * Notice text is kept as given, with no length limit or trimming.
     */
    public String waitingRoomNotice;
    // 等候室IM会话id
    public String waitingRoomIMGroupId;

    /**
     * orgID, cimGroupId and imType are independent of the other fields and of one another, so any
     * may be null while the rest are set.
     */
    public String orgID;

    public String cimGroupId;
    public ConfIMType imType;

    public WaitingRoomInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public WaitingRoomInfo setConfSubject(String confSubject) {
        this.confSubject = confSubject;
        return this;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public WaitingRoomInfo setWaitingRoomNotice(String waitingRoomNotice) {
        this.waitingRoomNotice = waitingRoomNotice;
        return this;
    }

    public String getWaitingRoomNotice() {
        return waitingRoomNotice;
    }

    public WaitingRoomInfo setWaitingRoomIMGroupId(String waitingRoomIMGroupId) {
        this.waitingRoomIMGroupId = waitingRoomIMGroupId;
        return this;
    }

    public String getWaitingRoomIMGroupId() {
        return waitingRoomIMGroupId;
    }

    public WaitingRoomInfo setOrgID(String orgID) {
        this.orgID = orgID;
        return this;
    }

    public String getOrgID() {
        return orgID;
    }

    public WaitingRoomInfo setCimGroupId(String cimGroupId) {
        this.cimGroupId = cimGroupId;
        return this;
    }

    public String getCimGroupId() {
        return cimGroupId;
    }

    public WaitingRoomInfo setImType(ConfIMType imType) {
        this.imType = imType;
        return this;
    }

    public ConfIMType getImType() {
        return imType;
    }
}
