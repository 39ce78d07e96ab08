package com.huawei.hwmbiz.login.model.config;

import com.huawei.hwmbiz.login.model.config.dynamicresource.Resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloadable resources (models) offered by the configuration; none by default.
 */
public class DynamicResConfig implements Serializable {
    public static final long serialVersionUID = 1L;

    public List<Resource> resources = new ArrayList<>();

    public List<Resource> getResources() {
        return resources;
    }
}
