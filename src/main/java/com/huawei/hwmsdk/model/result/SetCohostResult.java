package com.huawei.hwmsdk.model.result;

/**
 * 设置联席主持人通知
 */
public class SetCohostResult {

    /**
     * 是否被设置为联席主持人
     */
    public boolean isSetCoHost;

    /**
     * 用户id
     */
    public int userId;

    /**
     * setIsSetCoHost
     *
     * @param isSetCoHost 是否被设置为联席主持人
     * @return SetCohostResult - 设置联席主持人通知
     */
    public SetCohostResult setIsSetCoHost(boolean isSetCoHost) {
        // false is also the default, so callers cannot tell "not set as co-host" from "never
        // filled in" using this object alone.
        this.isSetCoHost = isSetCoHost;
        return this;
    }

    /**
     * 是否被设置为联席主持人
     *
     * @return boolean - 是否被设置为联席主持人
     */
    public boolean getIsSetCoHost() {
        return isSetCoHost;
    }

    /**
     * setUserId
     *
     * @param userId 用户id
     * @return SetCohostResult - 设置联席主持人通知
     */
    public SetCohostResult setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * 用户id
     *
     * @return int - 用户id
     */
    public int getUserId() {
        return userId;
    }
}
