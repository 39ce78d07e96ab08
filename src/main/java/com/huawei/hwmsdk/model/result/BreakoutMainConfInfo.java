package com.huawei.hwmsdk.model.result;

/**
 * @sdkApi
 */
public class BreakoutMainConfInfo {
    /**
     * Holder for the main conference fields. All are public, and the setters only assign and
     * return this for chaining.
     */
    public String confID;
    public String displayID;
    public String title;
    /**
     * startTime and duration are longs, whereas the breakout settings use an int duration. Values
     * are stored unconverted, both default to 0, and no unit is fixed by this class.
     */
    public long startTime;
    public long duration;
    /**
     * Both passwords are kept as ordinary String fields and returned unchanged by the getters, so
     * any reference to this object exposes them.
     */
    public String chairPwd;
    public String generalPwd;
    /**
     * owner and ownerID are set independently, and nothing checks that they agree.
     */
    public String owner;
    public String ownerID;

    /**
     * set conf id
     * @param confID main conf id
     * @return this
     * @sdkApi
     */
    public BreakoutMainConfInfo setConfID(String confID) {
        this.confID = confID;
        return this;
    }

    /**
     * get conf id
     * @return confID
     * @sdkApi
     */
    public String getConfID() {
        return confID;
    }

    /**
     * set display id
     * @param displayID main conf displayID
     * @return this
     * @sdkApi
     */
    public BreakoutMainConfInfo setDisplayID(String displayID) {
        this.displayID = displayID;
        return this;
    }

    /**
     * get display id
     * @return displayID
     * @sdkApi
     */
    public String getDisplayID() {
        return displayID;
    }

    /**
     * set conf title
     * @param title main conf title
     * @return this
     * @sdkApi
     */
    public BreakoutMainConfInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * get conf title
     * @return title
     * @sdkApi
     */
    public String getTitle() {
        return title;
    }

    /**
     * set conf start time
     * @param startTime main conf startTime
     * @return this
     * @sdkApi
     */
    public BreakoutMainConfInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * get conf start time
     * @return startTime
     * @sdkApi
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * set conf duration
     * @param duration main conf duration
     * @return this
     * @sdkApi
     */
    public BreakoutMainConfInfo setDuration(long duration) {
        // Negative values are accepted and stored as given.
        this.duration = duration;
        return this;
    }

    /**
     * get conf duration
     * @return duration
     * @sdkApi
     */
    public long getDuration() {
        return duration;
    }

    /**
     * set conf chairPwd
     * @param chairPwd main conf chairPwd
     * @return this
     * @sdkApi
     */
    public BreakoutMainConfInfo setChairPwd(String chairPwd) {
        this.chairPwd = chairPwd;
        return this;
    }

    /**
     * get conf chairPwd
     * @return chairPwd
     * @sdkApi
     */
    public String getChairPwd() {
        return chairPwd;
    }

    /**
     * set conf generalPwd
     * @param generalPwd main conf generalPwd
     * @return this
     * @sdkApi
     */
    public BreakoutMainConfInfo setGeneralPwd(String generalPwd) {
        this.generalPwd = generalPwd;
        return this;
    }

    /**
     * get conf generalPwd
     * @return generalPwd
     * @sdkApi
     */
    public String getGeneralPwd() {
        return generalPwd;
    }

    /**
     * set conf owner
     * @param owner main conf owner
     * @return this
     * @sdkApi
     */
    public BreakoutMainConfInfo setOwner(String owner) {
        this.owner = owner;
        return this;
    }

    /**
     * get conf owner
     * @return owner
     * @sdkApi
     */
    public String getOwner() {
        return owner;
    }

    /**
     * set conf ownerID
     * @param ownerID main conf ownerID
     * @return this
     * @sdkApi
     */
    public BreakoutMainConfInfo setOwnerID(String ownerID) {
        this.ownerID = ownerID;
        return this;
    }

    /**
     * get conf ownerID
     * @return ownerID
     * @sdkApi
     */
    public String getOwnerID() {
        return ownerID;
    }
}
