/*
 * Holds one login-history record as public fields, each with a getter and a setter that stores the
 * argument unchanged and returns this, so a record can be filled in one chained expression. No
 * value is validated, transformed or derived from another field. Until set, the ints read 0, the
 * booleans read false and the Strings read null. Direct field writes have the same effect as the
 * setters.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 登录历史数据库信息
 */
public class DBLoginInfo {

    public int id;
    public String account;
    public String displayaccount;
    /**
     * Stored exactly as passed. getUserpwd returns the same reference, with no processing in
     * between.
     */
    public String userpwd;
    /**
     * One of several boolean flags here. Each defaults to false and changes only through its
     * setter or a direct write.
     */
    public boolean isautologin;
    public boolean isrememberpwd;
    public String userrandom;
    public String timestamp;
    public String tenantcn;
    public String tenanten;
    public String tenantid;
    /**
     * A boolean field. Its setter accepts only true or false, and no other value form is taken.
     */
    public boolean thirdcertype;
    public boolean isMaxhubWorkplace;
    public String thirdaccount;
    public String maxhubMiddleEndAddress;
    public String setPasswordToken;
    public String thirdAuthType;
    public String thirdLoginUrl;
    /**
     * An int. No range is checked, so any value is kept.
     */
    public int realNameAuth;
    public String useriv;
    /**
     * Stored as a raw int with no mapping to named constants in this class.
     */
    public int sitetype;
    public String refreshToken;

    public DBLoginInfo setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public DBLoginInfo setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public DBLoginInfo setDisplayaccount(String displayaccount) {
        this.displayaccount = displayaccount;
        return this;
    }

    public String getDisplayaccount() {
        return displayaccount;
    }

    /**
     * Assigns the reference unchanged. Passing null clears the field.
     */
    public DBLoginInfo setUserpwd(String userpwd) {
        this.userpwd = userpwd;
        return this;
    }

    public String getUserpwd() {
        return userpwd;
    }

    public DBLoginInfo setIsautologin(boolean isautologin) {
        this.isautologin = isautologin;
        return this;
    }

    public boolean getIsautologin() {
        return isautologin;
    }

    public DBLoginInfo setIsrememberpwd(boolean isrememberpwd) {
        this.isrememberpwd = isrememberpwd;
        return this;
    }

    public boolean getIsrememberpwd() {
        return isrememberpwd;
    }

    public DBLoginInfo setUserrandom(String userrandom) {
        this.userrandom = userrandom;
        return this;
    }

    public String getUserrandom() {
        return userrandom;
    }

    public DBLoginInfo setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public DBLoginInfo setTenantcn(String tenantcn) {
        this.tenantcn = tenantcn;
        return this;
    }

    public String getTenantcn() {
        return tenantcn;
    }

    public DBLoginInfo setTenanten(String tenanten) {
        this.tenanten = tenanten;
        return this;
    }

    public String getTenanten() {
        return tenanten;
    }

    public DBLoginInfo setTenantid(String tenantid) {
        this.tenantid = tenantid;
        return this;
    }

    public String getTenantid() {
        return tenantid;
    }

    /**
     * Chainable like the other setters. It touches only thirdcertype and leaves thirdAuthType
     * unchanged.
     */
    public DBLoginInfo setThirdcertype(boolean thirdcertype) {
        this.thirdcertype = thirdcertype;
        return this;
    }

    public boolean getThirdcertype() {
        return thirdcertype;
    }

    /**
     * setIsMaxhubWorkplace
     *
     * @param isMaxhubWorkplace isMaxhubWorkplace
     * @return DBLoginInfo
     */
    public DBLoginInfo setIsMaxhubWorkplace(boolean isMaxhubWorkplace) {
        this.isMaxhubWorkplace = isMaxhubWorkplace;
        return this;
    }

    /**
     * getIsMaxhubWorkplace
     *
     * @return boolean
     */
    public boolean getIsMaxhubWorkplace() {
        return isMaxhubWorkplace;
    }

    public DBLoginInfo setThirdaccount(String thirdaccount) {
        this.thirdaccount = thirdaccount;
        return this;
    }

    public String getThirdaccount() {
        return thirdaccount;
    }

    /**
     * setMaxhubMiddleEndAddress
     *
     * @param maxhubMiddleEndAddress maxhubMiddleEndAddress
     * @return DBLoginInfo
     */
    public DBLoginInfo setMaxhubMiddleEndAddress(String maxhubMiddleEndAddress) {
        this.maxhubMiddleEndAddress = maxhubMiddleEndAddress;
        return this;
    }

    /**
     * getMaxhubMiddleEndAddress
     *
     * @return String
     */
    public String getMaxhubMiddleEndAddress() {
        return maxhubMiddleEndAddress;
    }

    /**
     * setSetPasswordToken
     *
     * @param setPasswordToken setPasswordToken
     * @return DBLoginInfo
     */
    public DBLoginInfo setSetPasswordToken(String setPasswordToken) {
        // The double set in the name comes from the field setPasswordToken combined with the usual
        // setter prefix.
        this.setPasswordToken = setPasswordToken;
        return this;
    }

    /**
     * getSetPasswordToken
     *
     * @return String
     */
    public String getSetPasswordToken() {
        return setPasswordToken;
    }

    /**
     * setThirdAuthType
     *
     * @param thirdAuthType thirdAuthType
     * @return DBLoginInfo
     */
    public DBLoginInfo setThirdAuthType(String thirdAuthType) {
        this.thirdAuthType = thirdAuthType;
        return this;
    }

    /**
     * getThirdAuthType
     *
     * @return String
     */
    public String getThirdAuthType() {
        return thirdAuthType;
    }

    /**
     * setThirdLoginUrl
     *
     * @param thirdLoginUrl thirdLoginUrl
     * @return DBLoginInfo
     */
    public DBLoginInfo setThirdLoginUrl(String thirdLoginUrl) {
        this.thirdLoginUrl = thirdLoginUrl;
        return this;
    }

    /**
     * getThirdLoginUrl
     *
     * @return String
     */
    public String getThirdLoginUrl() {
        return thirdLoginUrl;
    }

    /**
     * setRealNameAuth
     *
     * @param realNameAuth realNameAuth
     * @return DBLoginInfo
     */
    public DBLoginInfo setRealNameAuth(int realNameAuth) {
        // Any int is accepted and returned unchanged by getRealNameAuth.
        this.realNameAuth = realNameAuth;
        return this;
    }

    /**
     * getRealNameAuth
     *
     * @return int
     */
    public int getRealNameAuth() {
        return realNameAuth;
    }

    public DBLoginInfo setUseriv(String useriv) {
        this.useriv = useriv;
        return this;
    }

    public String getUseriv() {
        return useriv;
    }

    public DBLoginInfo setSitetype(int sitetype) {
        this.sitetype = sitetype;
        return this;
    }

    public int getSitetype() {
        return sitetype;
    }

    /**
     * The last setter in the class. refreshToken is independent of setPasswordToken and of every
     * other field.
     */
    public DBLoginInfo setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
