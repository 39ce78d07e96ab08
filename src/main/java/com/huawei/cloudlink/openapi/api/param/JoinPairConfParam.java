package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Joins a conference from a scanned pairing code: the conference id, its password and the
 * pairing URL.
 */
@OpenSdkClass(name = "JoinPairConfParam")
public class JoinPairConfParam {
    public String confId;

    public String confPassword;

    public String url;

    public String getConfId() {
        return confId;
    }

    public JoinPairConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfPassword() {
        return confPassword;
    }

    public JoinPairConfParam setConfPassword(String confPassword) {
        this.confPassword = confPassword;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public JoinPairConfParam setUrl(String url) {
        this.url = url;
        return this;
    }
}
