package com.huawei.hwmsdk.model.result;

/**
 * 使用USG认证网关进行免登录（普通用户）认证的参数结构体
 */

public class UsgTokenAuthInfo
{
    /**
     * USG获取的认证字段
     */
    public String usgToken;

    /**
     * 设置USG获取的认证字段
     *
     * @param usgToken String USG获取的认证字段
     * @return 当前对象
     */
    public UsgTokenAuthInfo setUsgToken(String usgToken)
    {
        // The token is kept as given, with no copy, trim, or check for null or empty.
        this.usgToken = usgToken;
        return this;
    }

    /**
     * 返回USG获取的认证字段
     *
     * @return USG获取的认证字段
     */
    public String getUsgToken()
    {
        return usgToken;
    }
}
