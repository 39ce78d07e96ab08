/*
 * Extends JoinConfByIdParam with an auth info object and an SMS verification flag. Its own setters
 * return AnonymousJoinConfParam so they chain. The appAuthInfo reference is stored, not copied,
 * and isNeedSmsVerify is false unless set.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.model.result.AppAuthInfo;

/**
 * @brief 匿名加入会议参数
 */
public class AnonymousJoinConfParam extends JoinConfByIdParam {
    /**
     * 入会鉴权信息
     **/
    public AppAuthInfo appAuthInfo;

    /**
     * 是否需要短信验证
     **/
    public boolean isNeedSmsVerify;

    public AnonymousJoinConfParam setAppAuthInfo(AppAuthInfo app_auth_info_) {
        this.appAuthInfo = app_auth_info_;
        return this;
    }

    public AppAuthInfo getAppAuthInfo() {
        return this.appAuthInfo;
    }

    public AnonymousJoinConfParam setIsNeedSmsVerify(boolean is_need_sms_verify_) {
        this.isNeedSmsVerify = is_need_sms_verify_;
        return this;
    }

    public boolean getIsNeedSmsVerify() {
        return this.isNeedSmsVerify;
    }
}
