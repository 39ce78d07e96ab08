package com.huawei.hwmbiz.dependency;

import com.huawei.hwmbiz.setting.SiteType;

/**
 * Chooses the site (mainland or international) the app signs in to.
 */
public interface ISiteTypeStrategy {
    SiteType getSiteType();
}
