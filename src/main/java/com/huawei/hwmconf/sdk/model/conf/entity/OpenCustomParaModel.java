package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.base.BaseModel;

/**
 * Gson form of the host's custom conference info: {"thirdparty": ...}.
 */
public class OpenCustomParaModel extends BaseModel {
    public String thirdparty;

    public String getThirdparty() {
        return thirdparty;
    }

    public void setThirdparty(String thirdparty) {
        this.thirdparty = thirdparty;
    }
}
