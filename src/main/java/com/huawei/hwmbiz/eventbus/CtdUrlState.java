/*
 * Holds one ctdUrl string, fixed at construction because the field is final.
 */
package com.huawei.hwmbiz.eventbus;

public class CtdUrlState {
    public final String ctdUrl;

    public CtdUrlState(String ctdUrl) {
        this.ctdUrl = ctdUrl;
    }

    public String getCtdUrl() {
        return ctdUrl;
    }
}
