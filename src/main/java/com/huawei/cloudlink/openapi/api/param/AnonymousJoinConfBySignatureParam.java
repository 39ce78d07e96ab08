package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.model.result.AppAuthInfo;

/**
 * Anonymous join signed by the app's own server: the conference may be named by its id or by the
 * random code of its link.
 */
@OpenSdkClass(name = "AnonymousJoinConfBySignatureParam")
public class AnonymousJoinConfBySignatureParam extends PasswordJoinConfParam {
    public String confRandom;

    public AppAuthInfo appAuthInfo;

    public String getConfRandom() {
        return confRandom;
    }

    public AnonymousJoinConfBySignatureParam setConfRandom(String confRandom) {
        this.confRandom = confRandom;
        return this;
    }

    public AppAuthInfo getAppAuthInfo() {
        return appAuthInfo;
    }

    public AnonymousJoinConfBySignatureParam setAppAuthInfo(AppAuthInfo appAuthInfo) {
        this.appAuthInfo = appAuthInfo;
        return this;
    }
}
