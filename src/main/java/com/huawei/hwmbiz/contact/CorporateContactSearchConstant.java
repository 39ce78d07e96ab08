package com.huawei.hwmbiz.contact;

/**
 * Constants of the corporate contact search.
 */
public class CorporateContactSearchConstant {
    /**
     * Which contacts a search returns; the description is the searchScope value of the request.
     */
    public enum CorporateContactSearchScope {
        ALL("ALL"),
        NORMAL_USER("NORMAL_USER"),
        HARD_TERMINAL("HARD_TERMINAL");

        public final String describe;

        CorporateContactSearchScope(String describe) {
            this.describe = describe;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
