package com.huawei.hwmsdk.model.result;

/**
 * sip注册状态
 */
public class SipRegisterStatus {
    /**
     * 用户名.
     */
    public String sn;

    /**
     * 版本号.
     */
    public String version;

    /**
     * 注册状态.
     */
    public boolean isRegisterSucceed;

    /**
     * @param sn 用户名.
     * @return SipRegisterStatus sip注册状态.
     */
    public SipRegisterStatus setSn(String sn) {
        // sn and version are null until set; the setters store them unchanged and return this.
        this.sn = sn;
        return this;
    }

    /**
     * @return String 用户名.
     */
    public String getSn() {
        return sn;
    }

    /**
     * @param version 版本号.
     * @return SipRegisterStatus sip注册状态.
     */
    public SipRegisterStatus setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * @return String 版本号.
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param isRegisterSucceed 注册状态.
     * @return SipRegisterStatus sip注册状态.
     */
    public SipRegisterStatus setIsRegisterSucceed(boolean isRegisterSucceed) {
        // isRegisterSucceed defaults to false, so an object whose flag was never set reads as a
        // failed registration.
        this.isRegisterSucceed = isRegisterSucceed;
        return this;
    }

    /**
     * @return boolean 注册状态.
     */
    public boolean getIsRegisterSucceed() {
        return isRegisterSucceed;
    }
}
