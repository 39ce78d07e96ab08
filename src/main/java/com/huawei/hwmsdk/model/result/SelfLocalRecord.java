package com.huawei.hwmsdk.model.result;

/**
 * 自己本地记录信息
 */
public class SelfLocalRecord {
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
     * @param userId - 自己id
     * @return SelfLocalRecord - 自己本地记录信息
     */
    public SelfLocalRecord setUserId(int userId) {
        // Holds the same userId, number, orgId and accountId fields as SelfConstantInfo, but no
        // thirdAccount. The two types are separate and nothing here converts between them.
        this.userId = userId;
        return this;
    }

    /**
     * @return int - 自己id
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @param number - 号码
     * @return SelfLocalRecord - 自己本地记录信息
     */
    public SelfLocalRecord setNumber(String number) {
        // The strings start as null. Setters store them unchanged and return this.
        this.number = number;
        return this;
    }

    /**
     * @return String - 号码
     */
    public String getNumber() {
        return number;
    }

    /**
     * @param orgId - 组织ID
     * @return SelfLocalRecord - 自己本地记录信息
     */
    public SelfLocalRecord setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    /**
     * @return String - 组织ID
     */
    public String getOrgId() {
        return orgId;
    }


    /**
     * @param accountId - 账号ID
     * @return SelfLocalRecord - 自己本地记录信息
     */
    public SelfLocalRecord setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    /**
     * @return String - 账号ID
     */
    public String getAccountId() {
        return accountId;
    }
}
