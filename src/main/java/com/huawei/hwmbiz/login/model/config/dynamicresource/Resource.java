package com.huawei.hwmbiz.login.model.config.dynamicresource;

import java.io.Serializable;
import java.util.List;

/**
 * One downloadable resource: its name, the module it belongs to and its versions' configs.
 */
public class Resource implements Serializable {
    public static final long serialVersionUID = 1L;

    public String name;

    public String module;

    public List<ModelConfig> config;

    public String getName() {
        return name;
    }

    public String getModule() {
        return module;
    }

    public List<ModelConfig> getConfig() {
        return config;
    }
}
