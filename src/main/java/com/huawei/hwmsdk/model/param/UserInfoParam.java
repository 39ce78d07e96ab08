/*
 * Groups six string attributes of a user, from display names to an auth token, in public fields.
 * Each setter assigns its argument as given, null included, and returns this so calls chain; the
 * matching getter returns the stored reference.
 */
package com.huawei.hwmsdk.model.param;

public class UserInfoParam {
    public UserInfoParam() {
    }

    public UserInfoParam setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public UserInfoParam setEnglishName(String englishName) {
        this.englishName = englishName;
        return this;
    }

    public String getEnglishName() {
        return this.englishName;
    }

    public UserInfoParam setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getSignature() {
        return this.signature;
    }

    public UserInfoParam setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public UserInfoParam setUserDescription(String userDescription) {
        this.userDescription = userDescription;
        return this;
    }

    public String getUserDescription() {
        return userDescription;
    }

    /**
     * Stored like the other fields, with no format check on the token.
     */
    public UserInfoParam setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * All six fields start as null, and any field never set reads back that way.
     */
    public String name;
    public String englishName;
    public String signature;
    public String title;
    public String userDescription;
    public String authToken;
}
