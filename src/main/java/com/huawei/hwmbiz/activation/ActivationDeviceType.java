package com.huawei.hwmbiz.activation;

/**
 * Kind of device being activated in rooms mode.
 */
public enum ActivationDeviceType {
    IDEAHUB,
    SMARTROOMS
}
