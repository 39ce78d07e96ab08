package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginClientType;

/**
 * 使用验证码登录的参数结构体
 */

public class VerifyCodeAuthInfo
{
    /**
     * 验证码
     */
    public String verifyCode;

    /**
     * 验证码对应的手机号码
     */
    public String phone;

    /**
     * 用户下发短信时的所使用的终端类型
     */
    public LoginClientType clientType;

    /**
     * 设置验证码
     *
     * @param verifyCode String 验证码
     * @return 当前对象
     */
    public VerifyCodeAuthInfo setVerifyCode(String verifyCode)
    {
        // verifyCode and phone are stored separately. Nothing here ties a code to the number it
        // was sent to.
        this.verifyCode = verifyCode;
        return this;
    }

    /**
     * 返回验证码
     *
     * @return 验证码
     */
    public String getVerifyCode()
    {
        return verifyCode;
    }

    /**
     * 设置验证码对应的手机号码
     *
     * @param phone String 验证码对应的手机号码
     * @return 当前对象
     */
    public VerifyCodeAuthInfo setPhone(String phone)
    {
        this.phone = phone;
        return this;
    }

    /**
     * 返回验证码对应的手机号码
     *
     * @return 验证码对应的手机号码
     */
    public String getPhone()
    {
        return phone;
    }

    /**
     * 设置用户下发短信时的所使用的终端类型
     *
     * @param clientType LoginClientType 用户下发短信时的所使用的终端类型
     * @return 当前对象
     */
    public VerifyCodeAuthInfo setClientType(LoginClientType clientType)
    {
        // clientType is an enum reference and reads null until set.
        this.clientType = clientType;
        return this;
    }

    /**
     * 返回用户下发短信时的所使用的终端类型
     *
     * @return 用户下发短信时的所使用的终端类型
     */
    public LoginClientType getClientType()
    {
        return clientType;
    }
}
