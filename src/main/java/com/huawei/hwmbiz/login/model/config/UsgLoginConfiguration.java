package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

/**
 * Site configuration that the user service sends at login (parsed with Gson): its switches.
 */
public class UsgLoginConfiguration implements Serializable {
    public static final long serialVersionUID = 1L;

    public UsgLoginSwitchConfig switchConfig;

    public UsgLoginSwitchConfig getSwitchConfig() {
        return switchConfig;
    }

    public void setSwitchConfig(UsgLoginSwitchConfig switchConfig) {
        this.switchConfig = switchConfig;
    }
}
