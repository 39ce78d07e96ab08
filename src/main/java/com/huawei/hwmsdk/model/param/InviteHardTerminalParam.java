package com.huawei.hwmsdk.model.param;

/**
 * Parameters for inviting a terminal by number. Fields are public, so the setters are optional.
 * Each setter stores its argument unchanged, null included, and returns this so calls can be
 * chained.
 */
public class InviteHardTerminalParam {

    /**
     * 会议ID。
     */
    public String confId;
    /**
     * 会议密码。
     */
    public String confPwd;
    /**
     * 硬呼者所在组织或会议属主组织ID。
     */
    public String orgId;
    /**
     * 硬呼号码。
     */
    public String number;
    /**
     * {@link DialNumberType}
     */
    public int numberType;

    /**
     * 设置会议ID。
     *
     * @param confId 会议ID。
     * @return 返回会议ID。
     */
    public InviteHardTerminalParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    /**
     * 获取会议ID。
     *
     * @return 会议ID。
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置会议密码。
     *
     * @param confPwd 会议密码。
     * @return 返回会议密码。
     */
    public InviteHardTerminalParam setConfPwd(String confPwd) {
        this.confPwd = confPwd;
        return this;
    }

    /**
     * 获取会议密码。
     *
     * @return 获取会议密码。
     */
    public String getConfPwd() {
        return confPwd;
    }

    /**
     * 设置硬呼者所在组织或会议属主组织ID
     *
     * @param orgId 组织ID。
     * @return 会议属主组织ID。
     */
    public InviteHardTerminalParam setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    /**
     * 获取硬呼者所在组织或会议属主组织ID
     *
     * @return 组织ID。
     */
    public String getOrgId() {
        return orgId;
    }

    /**
     * 设置硬呼号码。
     *
     * @param number 硬呼号码。
     * @return 硬呼号码。
     */
    public InviteHardTerminalParam setNumber(String number) {
        this.number = number;
        return this;
    }

    /**
     * 获取硬呼号码。
     *
     * @return 硬呼号码。
     */
    public String getNumber() {
        return number;
    }

    /**
     * 设置号码类型。
     *
     * @param numberType 号码类型{@link DialNumberType}。
     * @return 返回号码类型{@link DialNumberType}。
     */
    public InviteHardTerminalParam setNumberType(int numberType) {
        // numberType is a plain int, so any value is accepted here. It starts at 0 when never set,
        // and nothing in this class checks it against DialNumberType.
        this.numberType = numberType;
        return this;
    }

    /**
     * 获取号码类型。
     *
     * @return {@link DialNumberType}号码类型。
     */
    public int getNumberType() {
        return numberType;
    }
}
