package com.huawei.hwmsdk.model.result;

/**
 * sip会议接口信息
 */
public class SipConfInfo {
    /**
     * 本节点用户,登录域和用户名.
     */
    public String impu;

    /**
     * sip登录用户名.
     */
    public String impi;

    /**
     * sip密码的格式.
     */
    public int pwdtype;

    /**
     * sip用户密码.
     */
    public String passwd;

    /**
     * sip注册的域名.
     */
    public String domain;

    /**
     * 预约会议附带的配置信息-接入码.
     */
    public String accesscode;

    /**
     * 预约会议附带的配置信息-会议ID.
     */
    public String confid;

    /**
     * 预约会议附带的配置信息-会议密码.
     */
    public String confpwd;

    /**
     * @param impu 本节点用户,登录域和用户名.
     * @return SipConfInfo sip会议接口信息
     */
    public SipConfInfo setImpu(String impu) {
        // Setters store each value unchanged, including null, and return this. Nothing here checks
        // impu, impi and domain against each other.
        this.impu = impu;
        return this;
    }

    /**
     * @return String 本节点用户,登录域和用户名.
     */
    public String getImpu() {
        return impu;
    }

    /**
     * @param impi sip登录用户名.
     * @return SipConfInfo sip会议接口信息
     */
    public SipConfInfo setImpi(String impi) {
        this.impi = impi;
        return this;
    }

    /**
     * @return String sip登录用户名.
     */
    public String getImpi() {
        return impi;
    }

    /**
     * @param pwdtype sip密码的格式.
     * @return SipConfInfo sip会议接口信息
     */
    public SipConfInfo setPwdtype(int pwdtype) {
        // pwdtype is an int whose values are not defined in this class. It is stored as given and
        // defaults to 0.
        this.pwdtype = pwdtype;
        return this;
    }

    /**
     * @return int sip密码的格式.
     */
    public int getPwdtype() {
        return pwdtype;
    }

    /**
     * @param passwd sip用户密码.
     * @return SipConfInfo sip会议接口信息
     */
    public SipConfInfo setPasswd(String passwd) {
        this.passwd = passwd;
        return this;
    }

    /**
     * @return String sip用户密码.
     */
    public String getPasswd() {
        return passwd;
    }

    /**
     * @param domain sip注册的域名.
     * @return SipConfInfo sip会议接口信息
     */
    public SipConfInfo setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    /**
     * @return String sip注册的域名.
     */
    public String getDomain() {
        return domain;
    }

    /**
     * @param accesscode 预约会议附带的配置信息-接入码.
     * @return SipConfInfo sip会议接口信息
     */
    public SipConfInfo setAccesscode(String accesscode) {
        // accesscode, confid and confpwd describe one scheduled conference, but each is set
        // separately and any of them may be null.
        this.accesscode = accesscode;
        return this;
    }

    /**
     * @return String 预约会议附带的配置信息-接入码.
     */
    public String getAccesscode() {
        return accesscode;
    }

    /**
     * @param confid 预约会议附带的配置信息-会议ID.
     * @return SipConfInfo sip会议接口信息
     */
    public SipConfInfo setConfid(String confid) {
        this.confid = confid;
        return this;
    }

    /**
     * @return String 预约会议附带的配置信息-会议ID.
     */
    public String getConfid() {
        return confid;
    }

    /**
     * @param confpwd 预约会议附带的配置信息-会议密码.
     * @return SipConfInfo sip会议接口信息
     */
    public SipConfInfo setConfpwd(String confpwd) {
        this.confpwd = confpwd;
        return this;
    }

    /**
     * @return String 预约会议附带的配置信息-会议密码.
     */
    public String getConfpwd() {
        return confpwd;
    }
}
