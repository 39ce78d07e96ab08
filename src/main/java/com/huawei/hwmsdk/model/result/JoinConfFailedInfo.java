/*
 * Records the settings of a conference join attempt, its id, password, access number, video,
 * camera and mic flags, server type and webinar flag, alongside conflict information and an error
 * message with its length. Each setter stores its argument and returns this so the record can be
 * filled in one chain, and getters return fields unchanged.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfServerType;

public class JoinConfFailedInfo {

    public String confId;
    /**
     * Reference fields such as confPwd, confServerType and conflictInfo are null until set, while
     * the boolean flags default to false.
     */
    public String confPwd;
    public String accessNumber;
    public boolean isVideoConf;
    public boolean isCamOn;
    public boolean isMicOn;
    public ConfServerType confServerType;
    public boolean isWebinar;
    /**
     * Kept by reference, so changes made to the ConfConflictInfo after setting it are visible
     * through getConflictInfo.
     */
    public ConfConflictInfo conflictInfo;
    /**
     * A separate int, not computed from errMsg, so it can differ from errMsg.length(); calling
     * only setErrMsg("abc") leaves errMsgLen at 0.
     */
    public int errMsgLen;
    public String errMsg;

    public JoinConfFailedInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public JoinConfFailedInfo setConfPwd(String confPwd) {
        this.confPwd = confPwd;
        return this;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public JoinConfFailedInfo setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
        return this;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public JoinConfFailedInfo setIsVideoConf(boolean isVideoConf) {
        this.isVideoConf = isVideoConf;
        return this;
    }

    public boolean getIsVideoConf() {
        return isVideoConf;
    }

    public JoinConfFailedInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }

    public JoinConfFailedInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }

    public JoinConfFailedInfo setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    public JoinConfFailedInfo setIsWebinar(boolean isWebinar) {
        this.isWebinar = isWebinar;
        return this;
    }

    public boolean getIsWebinar() {
        return isWebinar;
    }

    public JoinConfFailedInfo setConflictInfo(ConfConflictInfo conflictInfo) {
        this.conflictInfo = conflictInfo;
        return this;
    }

    public ConfConflictInfo getConflictInfo() {
        return conflictInfo;
    }

    public JoinConfFailedInfo setErrMsgLen(int errMsgLen) {
        this.errMsgLen = errMsgLen;
        return this;
    }

    public int getErrMsgLen() {
        return errMsgLen;
    }

    public JoinConfFailedInfo setErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
