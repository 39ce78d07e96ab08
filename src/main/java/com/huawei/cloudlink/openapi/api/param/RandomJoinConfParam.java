package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Joins a conference by its id and the random code of its link.
 */
@OpenSdkClass(name = "RandomJoinConfParam")
public class RandomJoinConfParam extends JoinConfParam<RandomJoinConfParam> {
    public String random;

    /**
     * Domain of the conference link; null joins on the configured server.
     */
    public String domain;

    public String getRandom() {
        return random;
    }

    public RandomJoinConfParam setRandom(String random) {
        this.random = random;
        return this;
    }

    public String getDomain() {
        return domain;
    }

    public RandomJoinConfParam setDomain(String domain) {
        this.domain = domain;
        return this;
    }
}
