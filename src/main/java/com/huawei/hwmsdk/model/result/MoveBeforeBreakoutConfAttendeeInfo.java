package com.huawei.hwmsdk.model.result;

/**
 * 邀请加入分组前会控结构体成员类
 */
public class MoveBeforeBreakoutConfAttendeeInfo {
    //用户标识呼叫号码
    public String callNumber;

    //用户UA信息
    public String userAgent;

    //被邀请用户的目标分组会议号
    public String targetBCNumber;

    /**
     * 设置用户标识呼叫号码
     *
     * @param callNumber 用户标识呼叫号码
     * @return MoveBeforeBreakoutConfAttendeeInfo
     */
    public MoveBeforeBreakoutConfAttendeeInfo setCallNumber(String callNumber) {
        // The call number, user agent and target number are independent strings. None is required,
        // and an unset one stays null.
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
     * 设置用户UA信息
     *
     * @param userAgent 用户UA信息
     * @return MoveBeforeBreakoutConfAttendeeInfo
     */
    public MoveBeforeBreakoutConfAttendeeInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /**
     * 获取用户UA信息
     *
     * @return 用户UA信息
     */
    public String getUserAgent() {
        return this.userAgent;
    }

    /**
     * 设置被邀请用户的目标分组会议号
     *
     * @param targetBCNumber 被邀请用户的目标分组会议号
     * @return MoveBeforeBreakoutConfAttendeeInfo
     */
    public MoveBeforeBreakoutConfAttendeeInfo setTargetBCNumber(String targetBCNumber) {
        // The target breakout conference number is kept as passed, including empty or null, with
        // no format check.
        this.targetBCNumber = targetBCNumber;
        return this;
    }

    /**
     * 获取被邀请用户的目标分组会议号
     *
     * @return 被邀请用户的目标分组会议号
     */
    public String getTargetBCNumber() {
        return this.targetBCNumber;
    }
}
