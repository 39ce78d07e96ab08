package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.JoinType;

/**
 * Wraps a JoinBreakoutConfByIdParam together with the nickname, breakout ID, password and join
 * type. The nested object is held by reference, so later changes to it are seen through this
 * wrapper too.
 */
public class JoinBreakoutConfByIdPrivateParam {

    /**
     * {@link JoinBreakoutConfByIdParam}
     */
    public JoinBreakoutConfByIdParam joinBreakoutConfParam;

    /**
     * 昵称。
     */
    public String nickname;

    /**
     * 子会议ID。
     */
    public String breakoutConfID;

    /**
     * 子会议密码。
     */
    public String breakoutConfPWD;

    /**
     * 加入会议类型。
     * {@link JoinType}
     */
    public JoinType jointType;

    /**
     * 设置加入子会议参数。
     * @param joinBreakoutConfParam 加入子会议参数。
     * @return 加入子会议参数。
     */
    public JoinBreakoutConfByIdPrivateParam setJoinBreakoutConfParam(JoinBreakoutConfByIdParam joinBreakoutConfParam) {
        // No copy is taken and null is accepted, in which case getJoinBreakoutConfParam returns
        // null.
        this.joinBreakoutConfParam = joinBreakoutConfParam;
        return this;
    }

    /**
     * 获取加入子会议参数。
     * @return 加入子会议参数。
     */
    public JoinBreakoutConfByIdParam getJoinBreakoutConfParam() {
        return joinBreakoutConfParam;
    }

    /**
     * 设置昵称。
     * @param nickname 昵称。
     * @return 设置昵称。
     */
    public JoinBreakoutConfByIdPrivateParam setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    /**
     * 获取昵称。
     * @return 昵称。
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 设置子会议ID。
     * @param breakoutConfID 子会议ID。
     * @return 子会议ID。
     */
    public JoinBreakoutConfByIdPrivateParam setBreakoutConfID(String breakoutConfID) {
        this.breakoutConfID = breakoutConfID;
        return this;
    }

    /**
     * 获取子会议ID。
     * @return 子会议ID。
     */
    public String getBreakoutConfID() {
        return breakoutConfID;
    }

    /**
     * 设置子会议密码。
     * @param breakoutConfPWD 子会议密码。
     * @return 子会议密码。
     */
    public JoinBreakoutConfByIdPrivateParam setBreakoutConfPWD(String breakoutConfPWD) {
        this.breakoutConfPWD = breakoutConfPWD;
        return this;
    }

    /**
     * 获取子会议密码。
     * @return 子会议密码。
     */
    public String getBreakoutConfPWD() {
        return breakoutConfPWD;
    }

    /**
     * 设置加入会议类型。
     * @param jointType 加入会议类型，参见{@link JoinType}。
     * @return 加入会议类型，参见{@link JoinType}。
     */
    public JoinBreakoutConfByIdPrivateParam setJointType(JoinType jointType) {
        this.jointType = jointType;
        return this;
    }

    /**
     * Returns the join type exactly as last set, or null if setJointType was never called.
     */
    public JoinType getJointType() {
        return jointType;
    }
}
