package com.huawei.cloudlink.smartrooms.openapi.api;

/**
 * Video settings of rooms mode.
 */
public interface IVideoStrategy {
    boolean isEnableSuperVideo();
}
