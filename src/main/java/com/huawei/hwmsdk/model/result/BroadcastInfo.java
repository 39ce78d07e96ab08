package com.huawei.hwmsdk.model.result;

/**
 * @sdkApi
 */
public class BroadcastInfo {
    /**
     * Defaults to false. The other fields are stored independently, so broadcastedUserId and
     * broadcastedName may still hold values while this is false.
     */
    public boolean isBroadcasting;
    /**
     * Both ids are plain ints defaulting to 0. No separate marker distinguishes an unset id from
     * 0.
     */
    public int broadcastedUserId;
    public String broadcastedName;
    public int watchUserId;

    /**
     * set broadcasting status
     * @param isBroadcasting broadcasting status
     * @return this
     * @sdkApi
     */
    public BroadcastInfo setIsBroadcasting(boolean isBroadcasting) {
        // Setters return this for chaining and perform no validation.
        this.isBroadcasting = isBroadcasting;
        return this;
    }

    /**
     * get broadcasting status
     * @return isBroadcasting
     * @sdkApi
     */
    public boolean getIsBroadcasting() {
        return isBroadcasting;
    }

    /**
     * set broadcasted userId
     * @param broadcastedUserId broadcasted userId
     * @return this
     * @sdkApi
     */
    public BroadcastInfo setBroadcastedUserId(int broadcastedUserId) {
        this.broadcastedUserId = broadcastedUserId;
        return this;
    }

    /**
     * get broadcasted userId
     * @return broadcastedUserId
     * @sdkApi
     */
    public int getBroadcastedUserId() {
        return broadcastedUserId;
    }

    /**
     * set broadcasted name
     * @param broadcastedName broadcasted name
     * @return this
     * @sdkApi
     */
    public BroadcastInfo setBroadcastedName(String broadcastedName) {
        this.broadcastedName = broadcastedName;
        return this;
    }

    /**
     * get broadcasted name
     * @return broadcastedName
     * @sdkApi
     */
    public String getBroadcastedName() {
        return broadcastedName;
    }

    /**
     * set watch userId
     * @param watchUserId watch userId
     * @return this
     * @sdkApi
     */
    public BroadcastInfo setWatchUserId(int watchUserId) {
        this.watchUserId = watchUserId;
        return this;
    }

    /**
     * get watch userId
     * @return watchUserId
     * @sdkApi
     */
    public int getWatchUserId() {
        return watchUserId;
    }
}
