/*
 * Carries breakout ID, conference ID and participant ID strings plus an int leave type; each
 * setter assigns one field and returns this for chaining, and each getter returns the field as
 * stored.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 退会前提示的会议参数对象
 *
 */
public class PreLeaveConfParam {
    /**
     * 子会议ID
     */
    public String breakoutID;

    /**
     * 会议ID
     */
    public String confID;

    /**
     * 唯一的ID用于区别参会
     */
    public String participantID;

    /**
     * 离会类型
     */
    public int leaveType;

    public PreLeaveConfParam setBreakoutID(String breakoutID) {
        this.breakoutID = breakoutID;
        return this;
    }

    public String getBreakoutID() {
        return breakoutID;
    }

    public PreLeaveConfParam setConfID(String confID) {
        this.confID = confID;
        return this;
    }

    public String getConfID() {
        return confID;
    }

    public PreLeaveConfParam setParticipantID(String participantID) {
        this.participantID = participantID;
        return this;
    }

    public String getParticipantID() {
        return participantID;
    }

    /**
     * The int is stored without any range check, so any value is accepted; an unset leave type
     * reads back as 0.
     */
    public PreLeaveConfParam setLeaveType(int leaveType) {
        this.leaveType = leaveType;
        return this;
    }

    public int getLeaveType() {
        return leaveType;
    }
}
