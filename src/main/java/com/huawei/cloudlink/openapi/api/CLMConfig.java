package com.huawei.cloudlink.openapi.api;

/**
 * Settings of the work-chat client mode. The meeting SDK only keeps it on OpenSDKConfig.
 */
public class CLMConfig {
}
