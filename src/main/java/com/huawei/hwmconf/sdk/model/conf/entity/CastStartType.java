package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * How a cast (projection) was started; recorded by name in cast usage tracking.
 */
public enum CastStartType {
}
