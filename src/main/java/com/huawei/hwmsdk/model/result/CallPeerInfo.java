package com.huawei.hwmsdk.model.result;

/**
 * @sdkApi
 */
public class CallPeerInfo {
    /**
     * These are the identity fields of CallBasicMemberInfo minus email, sms and the aliases. The
     * two classes are unrelated types, so moving data between them means copying field by field.
     */
    public String number;
    public String name;
    public String accountId;
    public String thirdAccount;
    public String uuid;

    /**
     * set number
     *
     * @param number number
     * @return this
     * @sdkApi
     */
    public CallPeerInfo setNumber(String number) {
        // Setters store the value as given, null included, and return this for chaining.
        this.number = number;
        return this;
    }

    /**
     * get number
     *
     * @return number
     * @sdkApi
     */
    public String getNumber() {
        return number;
    }

    /**
     * set name
     *
     * @param name name
     * @return this
     * @sdkApi
     */
    public CallPeerInfo setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * get name
     *
     * @return name
     * @sdkApi
     */
    public String getName() {
        return name;
    }

    /**
     * set account id
     *
     * @param accountId account id
     * @return this
     * @sdkApi
     */
    public CallPeerInfo setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    /**
     * get account id
     *
     * @return accountId
     * @sdkApi
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * set third account
     *
     * @param thirdAccount third account
     * @return this
     * @sdkApi
     */
    public CallPeerInfo setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
        return this;
    }

    /**
     * get third account
     *
     * @return thirdAccount
     * @sdkApi
     */
    public String getThirdAccount() {
        return thirdAccount;
    }

    /**
     * set uuid
     *
     * @param uuid uuid
     * @return this
     * @sdkApi
     */
    public CallPeerInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * get uuid
     *
     * @return uuid
     * @sdkApi
     */
    public String getUuid() {
        return uuid;
    }
}
