package com.huawei.hwmconf.sdk.dependency;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

/**
 * Builds the guest join link of a conference, replacing the service's own link.
 */
public interface IConfLinkHandle {
    String buildConfLink(ConfInfo confInfo);
}
