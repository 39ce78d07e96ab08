/*
 * Describes one help request with five public fields: a sub-meeting id, a call number, the help
 * type, the requesting terminal and the sender text. Each setter stores its value unchanged and
 * returns this for chaining. Nothing checks that the fields agree with each other or with
 * askHelpType.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AskHelpType;

public class AskHelpResult {
    /**
     * 子会议ID。离开分组讨论时：当前工作台中子会议ID;呼叫求助时：空
     */
    public String breakoutConfID;

    /**
     * 呼叫号码
     */
    public String callNumber;

    /**
     * 主持人帮助/寻求帮助
     */
    public AskHelpType askHelpType;

    /**
     * 操作终端类型，详见{@link com.huawei.hwmsdk.enums.ClientType}
     */
    public String userAgent;

    /**
     * 分组讨论中为 “FROM:{源与会者名称}→{源与会者名称}”，
     * 其他会议类型为“派发人+角色”
     */
    public String askFrom;

    public AskHelpResult setBreakoutConfID(String breakoutConfID) {
        this.breakoutConfID = breakoutConfID;
        return this;
    }

    public String getBreakoutConfID() {
        return breakoutConfID;
    }


    public AskHelpResult setAskHelpType(AskHelpType askHelpType) {
        this.askHelpType = askHelpType;
        return this;
    }

    public AskHelpType getAskHelpType() {
        return askHelpType;
    }


    public AskHelpResult setCallNumber(String callNumber) {
        this.callNumber = callNumber;
        return this;
    }

    public String getCallNumber() {
        return callNumber;
    }


    /**
     * Takes a String, not a ClientType, so any text is stored and no enum check happens here.
     */
    public AskHelpResult setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public String getUserAgent() {
        return userAgent;
    }


    public AskHelpResult setAskFrom(String askFrom) {
        this.askFrom = askFrom;
        return this;
    }

    public String getAskFrom() {
        return askFrom;
    }
}
