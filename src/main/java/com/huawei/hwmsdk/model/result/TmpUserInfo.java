package com.huawei.hwmsdk.model.result;

/**
 * 临时用户信息
 */

public class TmpUserInfo {

    /**
     * uuid
     */
    public String uuid;

    /**
     * @param uuid the uuid to set
     */
    public TmpUserInfo setUuid(String uuid) {
        // The uuid is kept as a plain String; its format is not checked here.
        this.uuid = uuid;
        return this;
    }

    /**
     * @return the uuid
     */
    public String getUuid() {
        return uuid;
    }
}
