package com.huawei.cloudlink.smartrooms.openapi.api;

/**
 * Server certificate checking of rooms mode.
 */
public interface IServerCaStrategy {
    boolean isVerified();

    String getCaPath();
}
