package com.huawei.hwmsdk.model.result;

/**
 * @sdkApi
 */
public class CallBasicMemberInfo {
    /**
     * All identity fields are independent Strings, null until set. None is required, and none is
     * derived from another.
     */
    public String number;
    public String name;
    public String email;
    public String sms;
    public String accountId;
    public String thirdAccount;
    /**
     * Stored as given; the format is not checked.
     */
    public String uuid;
    /**
     * aliasCN and aliasEN are separate fields, so setting one leaves the other unchanged.
     */
    public String aliasCN;
    public String aliasEN;

    /**
     * set number
     *
     * @param number number
     * @return this
     * @sdkApi
     */
    public CallBasicMemberInfo setNumber(String number) {
        // Every setter assigns the value as given, null or empty included, and returns this so a
        // member can be built in one chained expression.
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
    public CallBasicMemberInfo setName(String name) {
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
     * set email
     *
     * @param email email
     * @return this
     * @sdkApi
     */
    public CallBasicMemberInfo setEmail(String email) {
        this.email = email;
        return this;
    }

    /**
     * get email
     *
     * @return email
     * @sdkApi
     */
    public String getEmail() {
        return email;
    }

    /**
     * set sms
     *
     * @param sms sms
     * @return this
     * @sdkApi
     */
    public CallBasicMemberInfo setSms(String sms) {
        this.sms = sms;
        return this;
    }

    /**
     * get sms
     *
     * @return sms
     * @sdkApi
     */
    public String getSms() {
        return sms;
    }

    /**
     * set accountId
     *
     * @param accountId accountId
     * @return this
     * @sdkApi
     */
    public CallBasicMemberInfo setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    /**
     * get accountId
     *
     * @return accountId
     * @sdkApi
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * set thirdAccount
     *
     * @param thirdAccount thirdAccount
     * @return this
     * @sdkApi
     */
    public CallBasicMemberInfo setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
        return this;
    }

    /**
     * get thirdAccount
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
    public CallBasicMemberInfo setUuid(String uuid) {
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

    /**
     * set aliasCN
     *
     * @param aliasCN aliasCN
     * @return this
     * @sdkApi
     */
    public CallBasicMemberInfo setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    /**
     * get aliasCN
     *
     * @return aliasCN
     * @sdkApi
     */
    public String getAliasCN() {
        return aliasCN;
    }

    /**
     * set aliasEN
     *
     * @param aliasEN aliasEN
     * @return this
     * @sdkApi
     */
    public CallBasicMemberInfo setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    /**
     * get aliasEN
     *
     * @return aliasEN
     * @sdkApi
     */
    public String getAliasEN() {
        return aliasEN;
    }
}
