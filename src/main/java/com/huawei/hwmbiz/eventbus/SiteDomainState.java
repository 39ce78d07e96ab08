/*
 * Holds one site domain string, final and unchecked, so it may be null.
 */
package com.huawei.hwmbiz.eventbus;

public class SiteDomainState {
    public final String siteDomain;

    public SiteDomainState(String siteDomain) {
        this.siteDomain = siteDomain;
    }

    public String getSiteDomain() {
        return siteDomain;
    }
}
