/*
 * Describes a breakout session's base state. It holds a link to the main conference's info, two
 * group ids, a return-permission enum, broadcast start and stop times, a countdown and an IM type.
 * Each field has a setter that returns this for chaining and a getter that returns the value as
 * stored. Nothing here relates the times to each other or to the countdown.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AllowReturnType;
import com.huawei.hwmsdk.enums.ConfIMType;

/**
 * 分会场基本信息
 */
public class BasicConfInfoInBreakoutConf {
    /**
     * 主会议信息
     */
    public BreakoutMainConfInfo mainConfInfo;
    /**
     * 广播IM群ID
     */
    public String broadcastIMGroupID;
    /**
     * 是否允许返回主会场
     */
    public AllowReturnType allowReturn;
    /**
     * 广播开始时间
     */
    public long startBCTime;
    /**
     * 广播结束时间
     */
    public long stopBCTime;
    /**
     * 倒计时秒数
     */
    public long countdownSeconds;
    /**
     * 分会议cimgroupid
     */
    public String cimGroupId;
    /**
     * 会议IM类型
     */
    public ConfIMType imType;

    /**
     * Keeps a reference to the caller's BreakoutMainConfInfo, so later changes to that object show
     * through getMainConfInfo.
     */
    public BasicConfInfoInBreakoutConf setMainConfInfo(BreakoutMainConfInfo mainConfInfo) {
        this.mainConfInfo = mainConfInfo;
        return this;
    }

    public BreakoutMainConfInfo getMainConfInfo() {
        return mainConfInfo;
    }

    public BasicConfInfoInBreakoutConf setBroadcastIMGroupID(String broadcastIMGroupID) {
        this.broadcastIMGroupID = broadcastIMGroupID;
        return this;
    }

    public String getBroadcastIMGroupID() {
        return broadcastIMGroupID;
    }

    public BasicConfInfoInBreakoutConf setAllowReturn(AllowReturnType allowReturn) {
        this.allowReturn = allowReturn;
        return this;
    }

    public AllowReturnType getAllowReturn() {
        return allowReturn;
    }

    /**
     * Start and stop times are independent longs, both zero until set, and no check keeps stop
     * after start.
     */
    public BasicConfInfoInBreakoutConf setStartBCTime(long startBCTime) {
        this.startBCTime = startBCTime;
        return this;
    }

    public long getStartBCTime() {
        return startBCTime;
    }

    public BasicConfInfoInBreakoutConf setStopBCTime(long stopBCTime) {
        this.stopBCTime = stopBCTime;
        return this;
    }

    public long getStopBCTime() {
        return stopBCTime;
    }

    /**
     * Stored as given in a long, so a zero here cannot be told apart from a value that was never
     * set.
     */
    public BasicConfInfoInBreakoutConf setCountdownSeconds(long countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
        return this;
    }

    public long getCountdownSeconds() {
        return countdownSeconds;
    }

    public BasicConfInfoInBreakoutConf setCimGroupId(String cimGroupId) {
        this.cimGroupId = cimGroupId;
        return this;
    }

    public String getCimGroupId() {
        return cimGroupId;
    }

    public BasicConfInfoInBreakoutConf setImType(ConfIMType imType) {
        this.imType = imType;
        return this;
    }

    public ConfIMType getImType() {
        return imType;
    }
}
