/*
 * Shared string values for the type and platform fields of the CollectionData entries.
 */
package com.huawei.hwmbiz.collectiondata;

/**
 * 埋点相关常量
 *
 */
public interface CollectionConstant {
    // type
    String VIEW_TYPE = "view";
    String JUMP_TYPE = "jump";

    // platform
    String PLATFORM_ALL = "all";
    String PLATFORM_MOBILE = "mobile";
    String PLATFORM_SMART_ROOMS = "smartRooms";
}
