package com.huawei.imsdk.msg.data;

/**
 * Device named in a kick-off notification (the one whose sign-in replaced this one). Its details
 * are read by no one here, so it holds no fields.
 */
public class DeviceInfo {
}
