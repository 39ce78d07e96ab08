package com.huawei.hwmconf.sdk.model.dataconf.entity;

/**
 * Source of shared content: the data conference or the auxiliary video stream.
 */
public enum DataConfType {
    DATA,
    AUX
}
