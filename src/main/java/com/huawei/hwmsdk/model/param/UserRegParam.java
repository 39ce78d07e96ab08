/*
 * Bundles nine string fields and one boolean in a mutable object, with a setter and a getter for
 * each field. Setters do no validation and return the instance, so a caller can build it in one
 * chained expression such as new UserRegParam().setAccount(a).setName(n). Getters return the
 * stored values unchanged, and because the fields are public, a direct assignment has the same
 * effect as the setter.
 */
package com.huawei.hwmsdk.model.param;

public class UserRegParam {
    public UserRegParam() {
    }

    public UserRegParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return this.account;
    }

    /**
     * countryCode and country are separate fields, and setting one leaves the other untouched, so
     * a caller must fill each one it needs.
     */
    public UserRegParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public UserRegParam setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public UserRegParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return this.password;
    }

    public UserRegParam setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getCountry() {
        return this.country;
    }

    /**
     * inviteId and inviteCode are likewise independent, and neither setter checks or clears the
     * other.
     */
    public UserRegParam setInviteId(String inviteId) {
        this.inviteId = inviteId;
        return this;
    }

    public String getInviteId() {
        return this.inviteId;
    }

    public UserRegParam setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    public UserRegParam setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getLanguage() {
        return this.language;
    }

    public UserRegParam setChannelPartner(String channelPartner) {
        this.channelPartner = channelPartner;
        return this;
    }

    public String getChannelPartner() {
        return this.channelPartner;
    }

    public UserRegParam setIsJoinUserExperienceImprovementPlan(boolean isJoinUserExperienceImprovementPlan) {
        this.isJoinUserExperienceImprovementPlan = isJoinUserExperienceImprovementPlan;
        return this;
    }

    public boolean getIsJoinUserExperienceImprovementPlan() {
        return this.isJoinUserExperienceImprovementPlan;
    }

    public String account;
    public String countryCode;
    public String name;
    public String password;
    public String country;
    public String inviteId;
    public String inviteCode;
    public String language;
    public String channelPartner;
    /**
     * A primitive boolean, so it reads false until set and cannot express an unset state; the
     * string fields, by contrast, default to null.
     */
    public boolean isJoinUserExperienceImprovementPlan;
}
