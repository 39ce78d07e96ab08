package com.huawei.hwmconf.presentation.dependency.share.model;

/**
 * Which invitation text a share builds: before or in a conference, by address, or a webinar's
 * guest or audience invitation.
 */
public enum ShareTypeEnum {
    SHARE_IN_CONF,
    SHARE_PREPARE_CONF,
    SHARE_IN_ADDRESS_INVITE,
    SHARE_IN_WEBINAR_GUEST,
    SHARE_IN_WEBINAR_AUDIENCE,
    SHARE_IN_PREPARE_WEBINAR_GUEST,
    SHARE_IN_PREPARE_WEBINAR_AUDIENCE
}
