/*
 * Gathers the state of a breakout setup: main conference info, a count and list of
 * sub-conferences, broadcast and chat group ids, the return policy, two broadcast timestamps, a
 * countdown and the IM type. Every field is public, and every setter assigns one field and returns
 * this for chaining. The class never derives one field from another, so callers must keep the
 * count, list and times consistent themselves.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AllowReturnType;
import com.huawei.hwmsdk.enums.ConfIMType;

import java.util.List;

public class ConfInfoInBreakoutConf {
    public BreakoutMainConfInfo mainConfInfo;

    /**
     * Not computed from breakoutSubConfs. For example, a count of 3 can sit beside a list of 2
     * entries or a null list.
     */
    public int breakoutSubConfsCount;

    /**
     * The caller's List is stored by reference, so adding to it after setBreakoutSubConfs changes
     * what getBreakoutSubConfs returns.
     */
    public List<BreakoutSubConfInfo> breakoutSubConfs;

    public String broadcastIMGroupID;

    public AllowReturnType allowReturn;

    /**
     * A long with no unit or ordering enforced, so stopBCTime is not required to be later than
     * startBCTime.
     */
    public long startBCTime;

    public long stopBCTime;

    /**
     * A long that is 0 by default, and a negative value is accepted without a check.
     */
    public long countdownSeconds;

    public String cimGroupId;

    public ConfIMType imType;

    public ConfInfoInBreakoutConf setMainConfInfo(BreakoutMainConfInfo mainConfInfo) {
        this.mainConfInfo = mainConfInfo;
        return this;
    }

    public BreakoutMainConfInfo getMainConfInfo() {
        return mainConfInfo;
    }

    public ConfInfoInBreakoutConf setBreakoutSubConfsCount(int breakoutSubConfsCount) {
        this.breakoutSubConfsCount = breakoutSubConfsCount;
        return this;
    }

    public int getBreakoutSubConfsCount() {
        return breakoutSubConfsCount;
    }

    public ConfInfoInBreakoutConf setBreakoutSubConfs(List<BreakoutSubConfInfo> breakoutSubConfs) {
        this.breakoutSubConfs = breakoutSubConfs;
        return this;
    }

    public List<BreakoutSubConfInfo> getBreakoutSubConfs() {
        return breakoutSubConfs;
    }

    public ConfInfoInBreakoutConf setBroadcastIMGroupID(String broadcastIMGroupID) {
        this.broadcastIMGroupID = broadcastIMGroupID;
        return this;
    }

    public String getBroadcastIMGroupID() {
        return broadcastIMGroupID;
    }

    public ConfInfoInBreakoutConf setAllowReturn(AllowReturnType allowReturn) {
        this.allowReturn = allowReturn;
        return this;
    }

    public AllowReturnType getAllowReturn() {
        return allowReturn;
    }

    public ConfInfoInBreakoutConf setStartBCTime(long startBCTime) {
        this.startBCTime = startBCTime;
        return this;
    }

    public long getStartBCTime() {
        return startBCTime;
    }

    public ConfInfoInBreakoutConf setStopBCTime(long stopBCTime) {
        this.stopBCTime = stopBCTime;
        return this;
    }

    public long getStopBCTime() {
        return stopBCTime;
    }

    public ConfInfoInBreakoutConf setCountdownSeconds(long countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
        return this;
    }

    public long getCountdownSeconds() {
        return countdownSeconds;
    }

    public ConfInfoInBreakoutConf setCimGroupId(String cimGroupId) {
        this.cimGroupId = cimGroupId;
        return this;
    }

    public String getCimGroupId() {
        return cimGroupId;
    }

    public ConfInfoInBreakoutConf setImType(ConfIMType imType) {
        this.imType = imType;
        return this;
    }

    public ConfIMType getImType() {
        return imType;
    }
}
