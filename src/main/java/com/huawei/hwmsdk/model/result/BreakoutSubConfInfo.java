package com.huawei.hwmsdk.model.result;

/**
 * @sdkApi
 */
public class BreakoutSubConfInfo {
    /**
     * One breakout entry. breakoutID and breakoutConfID are separate values, and neither is
     * checked here for null or uniqueness.
     */
    public String breakoutID;
    public String breakoutName;
    public String breakoutConfID;
    /**
     * The password is held and returned as given, so it goes with every list that contains this
     * entry.
     */
    public String breakoutConfPWD;

    /**
     * set breakoutID
     * @param breakoutID Unique ID of a breakout session
     * @return this
     * @sdkApi
     */
    public BreakoutSubConfInfo setBreakoutID(String breakoutID) {
        // Returns this so an entry can be built in one chained expression.
        this.breakoutID = breakoutID;
        return this;
    }

    /**
     * get breakoutID
     * @return breakoutID
     * @sdkApi
     */
    public String getBreakoutID() {
        return breakoutID;
    }

    /**
     * set breakoutName
     * @param breakoutName Name of a breakout session
     * @return this
     * @sdkApi
     */
    public BreakoutSubConfInfo setBreakoutName(String breakoutName) {
        this.breakoutName = breakoutName;
        return this;
    }

    /**
     * get breakoutName
     * @return breakoutName
     * @sdkApi
     */
    public String getBreakoutName() {
        return breakoutName;
    }

    /**
     * set breakoutConfID
     * @param breakoutConfID ConfID of a breakout session
     * @return this
     * @sdkApi
     */
    public BreakoutSubConfInfo setBreakoutConfID(String breakoutConfID) {
        this.breakoutConfID = breakoutConfID;
        return this;
    }

    /**
     * get breakoutConfID
     * @return breakoutConfID
     * @sdkApi
     */
    public String getBreakoutConfID() {
        return breakoutConfID;
    }

    /**
     * set breakoutConfPWD
     * @param breakoutConfPWD breakoutConfPWD of a breakout session
     * @return this
     * @sdkApi
     */
    public BreakoutSubConfInfo setBreakoutConfPWD(String breakoutConfPWD) {
        this.breakoutConfPWD = breakoutConfPWD;
        return this;
    }

    /**
     * get breakoutConfPWD
     * @return breakoutConfPWD
     * @sdkApi
     */
    public String getBreakoutConfPWD() {
        return breakoutConfPWD;
    }
}
