/*
 * Bundles the details reported when a conference ends: a reason string, whether another host
 * closed it and who, the conference identifiers and access number, media and device flags, server
 * type, conflict details and a point-to-point flag. The class only stores values. Each setter
 * assigns one public field and returns this for chaining, with no checks. Fields that are never
 * set stay null or false, so readers must handle a null reason, otherHost or conflictInfo.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfServerType;

public class ConfEndInfo {
    public String reason;

    /**
     * Not tied to otherHost, so this flag can be true while otherHost is still null, or the
     * reverse.
     */
    public boolean isClosedByOtherHost;

    public String otherHost;

    public String confId;

    public String confPwd;

    public String accessNumber;

    public boolean isVideoConf;

    /**
     * The camera and microphone flags are separate fields with no link to isVideoConf.
     */
    public boolean isCamOn;

    public boolean isMicOn;

    public ConfServerType confServerType;

    /**
     * Holds the given object reference without copying it, and stays null when no conflict data
     * was set.
     */
    public ConfConflictInfo conflictInfo;

    /**
     * Defaults to false and is independent of isVideoConf.
     */
    public boolean isP2PConf;

    public ConfEndInfo setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getReason() {
        return reason;
    }

    public ConfEndInfo setIsClosedByOtherHost(boolean isClosedByOtherHost) {
        this.isClosedByOtherHost = isClosedByOtherHost;
        return this;
    }

    public boolean getIsClosedByOtherHost() {
        return isClosedByOtherHost;
    }

    public ConfEndInfo setOtherHost(String otherHost) {
        this.otherHost = otherHost;
        return this;
    }

    public String getOtherHost() {
        return otherHost;
    }

    /**
     * Accepts null or empty values without complaint, and getConfId returns exactly what was
     * stored.
     */
    public ConfEndInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public ConfEndInfo setConfPwd(String confPwd) {
        this.confPwd = confPwd;
        return this;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public ConfEndInfo setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
        return this;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public ConfEndInfo setIsVideoConf(boolean isVideoConf) {
        this.isVideoConf = isVideoConf;
        return this;
    }

    public boolean getIsVideoConf() {
        return isVideoConf;
    }

    public ConfEndInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }

    public ConfEndInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }

    public ConfEndInfo setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    public ConfEndInfo setConflictInfo(ConfConflictInfo conflictInfo) {
        this.conflictInfo = conflictInfo;
        return this;
    }

    public ConfConflictInfo getConflictInfo() {
        return conflictInfo;
    }

    public ConfEndInfo setIsP2PConf(boolean isP2PConf) {
        this.isP2PConf = isP2PConf;
        return this;
    }

    public boolean getIsP2PConf() {
        return isP2PConf;
    }
}
