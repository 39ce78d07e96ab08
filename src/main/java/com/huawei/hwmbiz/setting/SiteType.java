package com.huawei.hwmbiz.setting;

/**
 * The site the app signs in to: mainland China or Asia-Pacific (international). The
 * description is the value saved as the app edition.
 */
public enum SiteType {
    SITE_TYPE_HEC_CN("hec_cn"),
    SITE_TYPE_HEC_AP("hec_ap");

    public final String description;

    SiteType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
