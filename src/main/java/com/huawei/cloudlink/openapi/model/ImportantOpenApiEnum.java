package com.huawei.cloudlink.openapi.model;

/**
 * Open API methods whose calls are tracked with a start event. The name is the method name, as
 * the hook handler reports it after the implementation class and an underscore.
 */
public enum ImportantOpenApiEnum {
    LOGIN("login"),
    LOGIN_BY_APPID("loginByAppId"),
    CREATE_CONF("createConf"),
    JOIN_CONF("joinConf");

    public final String openApiName;

    ImportantOpenApiEnum(String openApiName) {
        this.openApiName = openApiName;
    }

    public String getOpenApiName() {
        return openApiName;
    }
}
