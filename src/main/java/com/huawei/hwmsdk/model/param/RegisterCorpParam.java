/*
 * Collects the fields of a company registration: an auth token, a name, an address and a channel
 * partner as strings plus EnterpriseScale and EnterpriseIndustry enums. Setters assign one field
 * each and return this, so the request can be built in one chained expression; getters return the
 * stored values unchanged. No field is checked here, so unset strings and enums stay null.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.EnterpriseIndustry;
import com.huawei.hwmsdk.enums.EnterpriseScale;

/**
 * 创建企业参数对象
 *
 */
public class RegisterCorpParam {
    public String authToken;//认证过后的token
    public String corpName;//企业名称
    /**
     * Typed as an enum, so only its declared constants or null can be stored, unlike the free-text
     * address beside it.
     */
    public EnterpriseScale corpScale;//企业规模（人数）
    public String corpAddress;//企业地址
    public EnterpriseIndustry corpIndustry;//企业所属行业
    public String channelPartner;//渠道商信息

    public RegisterCorpParam setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public String getAuthToken() {
        return authToken;
    }

    public RegisterCorpParam setCorpName(String corpName) {
        this.corpName = corpName;
        return this;
    }

    public String getCorpName() {
        return corpName;
    }

    public RegisterCorpParam setCorpScale(EnterpriseScale corpScale) {
        this.corpScale = corpScale;
        return this;
    }

    public EnterpriseScale getCorpScale() {
        return corpScale;
    }

    public RegisterCorpParam setCorpAddress(String corpAddress) {
        this.corpAddress = corpAddress;
        return this;
    }

    public String getCorpAddress() {
        return corpAddress;
    }

    public RegisterCorpParam setCorpIndustry(EnterpriseIndustry corpIndustry) {
        this.corpIndustry = corpIndustry;
        return this;
    }

    public EnterpriseIndustry getCorpIndustry() {
        return corpIndustry;
    }

    public RegisterCorpParam setChannelPartner(String channelPartner) {
        this.channelPartner = channelPartner;
        return this;
    }

    public String getChannelPartner() {
        return channelPartner;
    }
}
