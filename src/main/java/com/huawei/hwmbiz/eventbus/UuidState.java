/*
 * Carries a UUID plus a flag marking whether that UUID is temporary.
 */
package com.huawei.hwmbiz.eventbus;

public class UuidState {
    public String uuid;
    public boolean isTempUuid;

    /**
     * isTempUuid starts false and changes only through setIsTempUuid or the public field.
     */
    public UuidState(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setIsTempUuid(boolean isTempUuid) {
        this.isTempUuid = isTempUuid;
    }

    public boolean getIsTempUuid() {
        return isTempUuid;
    }
}
