/*
 * Holds two group id strings and a ConfIMType for a waiting room. Each is written by a setter that
 * returns this and read by a getter, with no checks.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfIMType;

/**
 * waiting room dynamic info
 */
public class WaitingRoomDynamicInfo {
    public String dynamicIMGroupId;

    public String cimGroupId;

    /**
     * Null until setImType is called, and the class does not tie imType to which of the two group
     * ids is filled in.
     */
    public ConfIMType imType;

    public WaitingRoomDynamicInfo setDynamicIMGroupId(String dynamicIMGroupId) {
        this.dynamicIMGroupId = dynamicIMGroupId;
        return this;
    }

    public String getDynamicIMGroupId() {
        return dynamicIMGroupId;
    }

    public WaitingRoomDynamicInfo setCimGroupId(String cimGroupId) {
        this.cimGroupId = cimGroupId;
        return this;
    }

    public String getCimGroupId() {
        return cimGroupId;
    }

    public WaitingRoomDynamicInfo setImType(ConfIMType imType) {
        this.imType = imType;
        return this;
    }

    public ConfIMType getImType() {
        return imType;
    }
}
