package com.huawei.hwmconf.sdk.model.call.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Mirroring of the local front camera; the index is the engine's camera mirror value.
 */
@OpenSdkClass(name = "MirrorType")
public enum MirrorType {
    MIRROR_NONE(0, "no mirror:不做镜像"),
    MIRROR_UP_DOWN(1, "up down:上下镜像"),
    MIRROR_LEFT_RIGHT(2, "left right:左右镜像");

    public final int index;
    public final String description;

    MirrorType(int index, String description) {
        this.index = index;
        this.description = description;
    }

    public int getIndex() {
        return index;
    }

    public String getDescription() {
        return description;
    }
}
