package com.huawei.hwmconf.sdk.model.dataconf.entity;

/**
 * Who renders shared data: the data conference itself (0) or the media engine (1).
 */
public enum DataConfRenderType {
    RENDER_TYPE_DATA_CONF(0),
    RENDER_TYPE_HME(1);

    public final int value;

    DataConfRenderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
