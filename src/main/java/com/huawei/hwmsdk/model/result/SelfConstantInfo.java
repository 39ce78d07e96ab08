package com.huawei.hwmsdk.model.result;

/**
 * 自己常量信息
 */
public class SelfConstantInfo {
    /**
     * 自己id
     */
    public int userId;

    /**
     * 号码
     */
    public String number;

    /**
     * 组织ID
     */
    public String orgId;

    /**
     * 账号ID
     */
    public String accountId;

    /**
     * 第三方账号
     */
    public String thirdAccount;

    /**
     * @param userId 自己id
     * @return SelfConstantInfo
     */
    public SelfConstantInfo setUserId(int userId) {
        // userId is an int, so an unset object reports 0 rather than null, while the four string
        // fields default to null.
        this.userId = userId;
        return this;
    }

    /**
     * @return int 自己id
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @param number 号码
     * @return SelfConstantInfo
     */
    public SelfConstantInfo setNumber(String number) {
        // Setters only assign and return this for chaining. No field is trimmed or validated, and
        // writing the public fields directly bypasses the setters.
        this.number = number;
        return this;
    }

    /**
     * @return String 号码
     */
    public String getNumber() {
        return number;
    }

    /**
     * @param orgId 组织ID
     * @return SelfConstantInfo
     */
    public SelfConstantInfo setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    /**
     * @return String 组织ID
     */
    public String getOrgId() {
        return orgId;
    }

    /**
     * @param accountId 账号ID
     * @return SelfConstantInfo
     */
    public SelfConstantInfo setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    /**
     * @return String 账号ID
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * @param thirdAccount 第三方账号
     * @return SelfConstantInfo
     */
    public SelfConstantInfo setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
        return this;
    }

    /**
     * @return String 第三方账号
     */
    public String getThirdAccount() {
        return thirdAccount;
    }
}
