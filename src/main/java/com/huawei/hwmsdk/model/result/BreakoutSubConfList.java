package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * @sdkApi
 */
public class BreakoutSubConfList {
    /**
     * Holds the caller's list by reference, not a copy. It is null until set.
     */
    public List<BreakoutSubConfInfo> breakoutSubConfs;
    /**
     * Kept apart from the list size. Setting a two-entry list leaves this at 0 until
     * setBreakoutSubConfsCount(2) is also called.
     */
    public int breakoutSubConfsCount;

    /**
     * set breakout subconfs count
     * @param breakoutSubConfsCount breakout subconfs count
     * @return this
     * @sdkApi
     */
    public BreakoutSubConfList setBreakoutSubConfsCount(int breakoutSubConfsCount) {
        this.breakoutSubConfsCount = breakoutSubConfsCount;
        return this;
    }

    /**
     * get breakout subconfs count
     * @return breakoutSubConfsCount
     * @sdkApi
     */
    public int getBreakoutSubConfsCount() {
        return breakoutSubConfsCount;
    }

    /**
     * set breakout subconfs
     * @param breakoutSubConfs all of breakout subconfs
     * @return this
     * @sdkApi
     */
    public BreakoutSubConfList setBreakoutSubConfs(List<BreakoutSubConfInfo> breakoutSubConfs) {
        this.breakoutSubConfs = breakoutSubConfs;
        return this;
    }

    /**
     * get breakout subconfs
     * @return breakoutSubConfs
     * @sdkApi
     */
    public List<BreakoutSubConfInfo> getBreakoutSubConfs() {
        return breakoutSubConfs;
    }
}
