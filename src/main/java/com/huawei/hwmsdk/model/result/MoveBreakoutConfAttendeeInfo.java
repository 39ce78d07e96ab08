package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.MoveGroupType;

/**
 * Holds a change record for one breakout member. All six fields are public, and the setters add no
 * checks.
 */
public class MoveBreakoutConfAttendeeInfo {//分会场成员变更信息

    /**
     * 用户标识呼叫号码
     */
    public String callNumber;

    /**
     * 用户UA
     */
    public String userAgent;

    /**
     * 移动类型
     */
    public MoveGroupType moveType;

    /**
     * 目标分会场id
     */
    public String targetBreakoutId;

    /**
     * 目标分会场名称
     */
    public String targetBreakoutName;

    /**
     * 操作者名称
     */
    public String operatorName;

    /**
     * 设置用户标识呼叫号码
     *
     * @param callNumber 用户标识呼叫号码
     * @return MoveBreakoutConfAttendeeInfo
     */
    public MoveBreakoutConfAttendeeInfo setCallNumber(String callNumber) {
        this.callNumber = callNumber;
        return this;
    }

    /**
     * 获取用户标识呼叫号码
     *
     * @return 用户标识呼叫号码
     */
    public String getCallNumber() {
        return this.callNumber;
    }

    /**
     * 设置用户UA.
     *
     * @param userAgent 用户UA
     * @return MoveBreakoutConfAttendeeInfo
     */
    public MoveBreakoutConfAttendeeInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /**
     * 获取用户UA.
     *
     * @return 用户UA
     */
    public String getUserAgent() {
        return this.userAgent;
    }

    /**
     * 设置移动类型.
     *
     * @param moveType 移动类型
     * @return MoveBreakoutConfAttendeeInfo
     */
    public MoveBreakoutConfAttendeeInfo setMoveType(MoveGroupType moveType) {
        // An unset moveType reads as null, not as the first MoveGroupType constant.
        this.moveType = moveType;
        return this;
    }

    /**
     * 获取移动类型.
     *
     * @return 移动类型
     */
    public MoveGroupType getMoveType() {
        return this.moveType;
    }

    /**
     * 设置目标分会场id.
     *
     * @param targetBreakoutId 目标分会场id
     * @return MoveBreakoutConfAttendeeInfo
     */
    public MoveBreakoutConfAttendeeInfo setTargetBreakoutId(String targetBreakoutId) {
        // The target id and target name are set separately and are never checked against each
        // other.
        this.targetBreakoutId = targetBreakoutId;
        return this;
    }

    /**
     * 获取目标分会场id.
     *
     * @return 目标分会场id
     */
    public String getTargetBreakoutId() {
        return this.targetBreakoutId;
    }

    /**
     * 设置目标分会场名称.
     *
     * @param targetBreakoutName 目标分会场名称
     * @return MoveBreakoutConfAttendeeInfo
     */
    public MoveBreakoutConfAttendeeInfo setTargetBreakoutName(String targetBreakoutName) {
        this.targetBreakoutName = targetBreakoutName;
        return this;
    }

    /**
     * 获取目标分会场名称.
     *
     * @return 目标分会场名称
     */
    public String getTargetBreakoutName() {
        return this.targetBreakoutName;
    }

    /**
     * 设置操作者名称
     *
     * @param operatorName 操作者名称
     * @return MoveBreakoutConfAttendeeInfo
     */
    public MoveBreakoutConfAttendeeInfo setOperatorName(String operatorName) {
        // operatorName is independent of callNumber, and either may be null.
        this.operatorName = operatorName;
        return this;
    }

    /**
     * 获取操作者名称
     *
     * @return 操作者名称
     */
    public String getOperatorName() {
        return this.operatorName;
    }
}
