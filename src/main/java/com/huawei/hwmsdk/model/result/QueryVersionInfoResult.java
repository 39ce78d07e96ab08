/*
 * Holds one query result in public fields: account and software type strings, several version
 * strings, redirect and service address strings, three flags, and an org name count with its
 * OrgNameInfo list. Every setter stores its argument and returns this, so a result can be built in
 * one chained expression. Every getter returns its field unchanged. No method compares, parses or
 * validates any value.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class QueryVersionInfoResult {
    public String userAccount;

    public String softwareType;

    /**
     * Version values are kept as strings, so any ordering between upgradingVersion,
     * minUpgradeVersion and minPlatformVersion is left to the caller. A plain string compare would
     * put "10.0" before "9.0", because '1' sorts before '9'.
     */
    public String upgradingVersion;

    public String versionPath;

    public String versionDescription;

    /**
     * The three booleans default to false, so getIsForceUpgrade, getIsConsistent and
     * getIsTrialVersion return false until they are set.
     */
    public boolean isForceUpgrade;

    public boolean isConsistent;

    /**
     * redirectUrl and serviceDomain are stored as given, without parsing.
     */
    public String redirectUrl;

    public String serviceDomain;

    /**
     * serviceIpList is one string, not a list, and any splitting into addresses is left to the
     * caller.
     */
    public String serviceIpList;

    /**
     * versionDescriptionEn is a separate field from versionDescription, and setting one leaves the
     * other untouched.
     */
    public String versionDescriptionEn;

    public String minUpgradeVersion;

    public String minPlatformVersion;

    public boolean isTrialVersion;

    /**
     * orgNameNumber and orgNameList are set independently, so the number need not equal
     * orgNameList.size(), and the list stays null until set.
     */
    public int orgNameNumber;

    public List<OrgNameInfo> orgNameList;

    public QueryVersionInfoResult setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        return this;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public QueryVersionInfoResult setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
        return this;
    }

    public String getSoftwareType() {
        return softwareType;
    }

    public QueryVersionInfoResult setUpgradingVersion(String upgradingVersion) {
        this.upgradingVersion = upgradingVersion;
        return this;
    }

    public String getUpgradingVersion() {
        return upgradingVersion;
    }

    public QueryVersionInfoResult setVersionPath(String versionPath) {
        this.versionPath = versionPath;
        return this;
    }

    public String getVersionPath() {
        return versionPath;
    }

    public QueryVersionInfoResult setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
        return this;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public QueryVersionInfoResult setIsForceUpgrade(boolean isForceUpgrade) {
        this.isForceUpgrade = isForceUpgrade;
        return this;
    }

    public boolean getIsForceUpgrade() {
        return isForceUpgrade;
    }

    public QueryVersionInfoResult setIsConsistent(boolean isConsistent) {
        this.isConsistent = isConsistent;
        return this;
    }

    public boolean getIsConsistent() {
        return isConsistent;
    }

    public QueryVersionInfoResult setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public QueryVersionInfoResult setServiceDomain(String serviceDomain) {
        this.serviceDomain = serviceDomain;
        return this;
    }

    public String getServiceDomain() {
        return serviceDomain;
    }

    public QueryVersionInfoResult setServiceIpList(String serviceIpList) {
        this.serviceIpList = serviceIpList;
        return this;
    }

    public String getServiceIpList() {
        return serviceIpList;
    }

    public QueryVersionInfoResult setVersionDescriptionEn(String versionDescriptionEn) {
        this.versionDescriptionEn = versionDescriptionEn;
        return this;
    }

    public String getVersionDescriptionEn() {
        return versionDescriptionEn;
    }

    public QueryVersionInfoResult setMinUpgradeVersion(String minUpgradeVersion) {
        this.minUpgradeVersion = minUpgradeVersion;
        return this;
    }

    public String getMinUpgradeVersion() {
        return minUpgradeVersion;
    }

    public QueryVersionInfoResult setMinPlatformVersion(String minPlatformVersion) {
        this.minPlatformVersion = minPlatformVersion;
        return this;
    }

    public String getMinPlatformVersion() {
        return minPlatformVersion;
    }

    public QueryVersionInfoResult setIsTrialVersion(boolean isTrialVersion) {
        this.isTrialVersion = isTrialVersion;
        return this;
    }

    public boolean getIsTrialVersion() {
        return isTrialVersion;
    }

    public QueryVersionInfoResult setOrgNameNumber(int orgNameNumber) {
        this.orgNameNumber = orgNameNumber;
        return this;
    }

    public int getOrgNameNumber() {
        return orgNameNumber;
    }

    /**
     * The list reference is kept as passed, so changes the caller later makes to it are visible
     * through getOrgNameList.
     */
    public QueryVersionInfoResult setOrgNameList(List<OrgNameInfo> orgNameList) {
        this.orgNameList = orgNameList;
        return this;
    }

    public List<OrgNameInfo> getOrgNameList() {
        return orgNameList;
    }
}
