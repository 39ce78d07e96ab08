/*
 * Tells whether a meeting room uses a fixed or a random conference ID. Each entry carries a
 * numeric code and a readable label.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "VmrIdType")
public enum VmrIdType {
    FIXED_ID(0, "固定会议ID"),
    RANDOM_ID(1, "随机会议ID");

    public int vmrIdType;
    public String description;

    VmrIdType(int vmrIdType, String description) {
        this.vmrIdType = vmrIdType;
        this.description = description;
    }

    /**
     * Scans for a matching code and returns null for anything other than 0 or 1, so a null check
     * is needed before use.
     */
    public static VmrIdType enumOf(int vmrIdType) {
        for (VmrIdType eachType : VmrIdType.values()) {
            if (eachType.vmrIdType == vmrIdType) {
                return eachType;
            }
        }
        return null;
    }

    public int getVmrIdType() {
        return this.vmrIdType;
    }

    public String getDescription() {
        return this.description;
    }
}
