/*
 * Holds single sign-on schema settings: an Android and an iOS callback URL, an app id and an agent
 * id, all strings. The setters come in a different order from the fields, but each one writes only
 * its own field and returns this for chaining.
 */
package com.huawei.hwmsdk.model.result;

public class SSOSchemaConfigResult {
    /**
     * 终端跳转微信的回调地址
     */
    public String androiodWechatSchemaUrl;

    /**
     * 终端跳转微信的回调地址
     */
    public String iosWechatSchemaUrl;

    /**
     * APP ID.
     */
    public String appId;

    /**
     * 微信agentId
     */
    public String agentId;

    /**
     * Stored and returned as given, with no format check.
     */
    public SSOSchemaConfigResult setAgentId(String agentId) {
        this.agentId = agentId;

        return this;
    }

    public String getAgentId() {
        return this.agentId;
    }

    public SSOSchemaConfigResult setAndroiodWechatSchemaUrl(String androiodWechatSchemaUrl) {
        this.androiodWechatSchemaUrl = androiodWechatSchemaUrl;

        return this;
    }

    public String getAndroiodWechatSchemaUrl() {
        return this.androiodWechatSchemaUrl;
    }

    public SSOSchemaConfigResult setIosWechatSchemaUrl(String iosWechatSchemaUrl) {
        this.iosWechatSchemaUrl = iosWechatSchemaUrl;

        return this;
    }

    public String getIosWechatSchemaUrl() {
        return this.iosWechatSchemaUrl;
    }

    public SSOSchemaConfigResult setAppId(String appId) {
        this.appId = appId;

        return this;
    }

    public String getAppId() {
        return this.appId;
    }
}
