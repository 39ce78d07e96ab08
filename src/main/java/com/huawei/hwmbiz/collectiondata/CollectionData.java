/*
 * Catalogue of the data items the app collects, with each entry pairing a stable id with a display
 * type, an optional in-app route, the platform it applies to and a label. The constructor sets the
 * five public final fields once, and plain getters expose them.
 */
package com.huawei.hwmbiz.collectiondata;

/**
 * 数字化中台埋点字段
 *
 */
public enum CollectionData {
    // 身份相关
    AVATAR("avatar", CollectionConstant.JUMP_TYPE, "cloudlink://hwmeeting/mine?action=details", CollectionConstant.PLATFORM_MOBILE, "头像"),
    /**
     * Jump entries carry a cloudlink route to open, and all six identity entries share the same
     * mine details route.
     */
    NAME("name", CollectionConstant.JUMP_TYPE, "cloudlink://hwmeeting/mine?action=details", CollectionConstant.PLATFORM_MOBILE, "姓名"),
    DEPARTMENT("department", CollectionConstant.JUMP_TYPE, "cloudlink://hwmeeting/mine?action=details", CollectionConstant.PLATFORM_MOBILE, "部门"),
    PHONE("phone", CollectionConstant.JUMP_TYPE, "cloudlink://hwmeeting/mine?action=details", CollectionConstant.PLATFORM_MOBILE, "手机号码"),
    EMAIL("email", CollectionConstant.JUMP_TYPE, "cloudlink://hwmeeting/mine?action=details", CollectionConstant.PLATFORM_MOBILE, "邮箱"),
    WECHAT_ACCOUNT("wechat_account", CollectionConstant.JUMP_TYPE, "cloudlink://hwmeeting/mine?action=details", CollectionConstant.PLATFORM_MOBILE, "微信昵称"),

    // 终端相关
    MODEL("model", CollectionConstant.VIEW_TYPE, null, CollectionConstant.PLATFORM_ALL, "设备型号"),
    /**
     * View entries such as these pass null as routerUrl, so code reading the route gets null for
     * them.
     */
    OS("os", CollectionConstant.VIEW_TYPE, null, CollectionConstant.PLATFORM_ALL, "操作系统"),
    DEVICE_NAME("device_name", CollectionConstant.VIEW_TYPE, null, CollectionConstant.PLATFORM_MOBILE, "设备名称"),
    IP("ip", CollectionConstant.VIEW_TYPE, null, CollectionConstant.PLATFORM_ALL, "IP地址"),
    // SMART_ROOMS ONLY
    SN("sn", CollectionConstant.VIEW_TYPE, null, CollectionConstant.PLATFORM_SMART_ROOMS, "SN"),
    // MOBILE ONLY
    MAC("mac", CollectionConstant.VIEW_TYPE, null, CollectionConstant.PLATFORM_MOBILE, "Mac地址"),
    ANDROID_ID("android_id", CollectionConstant.VIEW_TYPE, null, CollectionConstant.PLATFORM_ALL, "android_id"),
    UDID("udid", CollectionConstant.VIEW_TYPE, null, CollectionConstant.PLATFORM_ALL, "UDID"),

    WIFI_INFO("wifi_info", CollectionConstant.VIEW_TYPE, null, CollectionConstant.PLATFORM_ALL, "WIFI信息"),

    // MOBILE ONLY
    CARRIER("carrier", CollectionConstant.VIEW_TYPE, null, CollectionConstant.PLATFORM_MOBILE, "运营商信息"),
    LANGUAGE("language", CollectionConstant.VIEW_TYPE, null, CollectionConstant.PLATFORM_ALL, "系统语言"),
    SENSOR("sensor", CollectionConstant.VIEW_TYPE, null, CollectionConstant.PLATFORM_MOBILE, "传感器信息"),

    // 帮助与反馈
    FEEDBACK("feedback", CollectionConstant.JUMP_TYPE, "cloudlink://hwmeeting/login?action=feedback", CollectionConstant.PLATFORM_ALL, "问题反馈"),
    // MOBILE ONLY
    REPORT_COMPLAINTS("report_complaints", CollectionConstant.VIEW_TYPE,"", CollectionConstant.PLATFORM_MOBILE, "举报投诉"),
    // MOBILE ONLY
    SATISFACTION_SURVEY("satisfaction_survey", CollectionConstant.VIEW_TYPE, null, CollectionConstant.PLATFORM_MOBILE, "满意度调查"),

    // 辅助类
    WHITEBOARD_FOLDER("whiteboard_folder", CollectionConstant.JUMP_TYPE, "cloudlink://hwmeeting/meetingspace?action=whiteboard", CollectionConstant.PLATFORM_MOBILE, "白板"),
    /**
     * CONTACTS and FEEDBACK are the only jump entries tagged for every platform; the other jump
     * entries are mobile only.
     */
    CONTACTS("contacts", CollectionConstant.JUMP_TYPE, "cloudlink://hwmeeting/homePage?action=goContactTab", CollectionConstant.PLATFORM_ALL, "通讯录"),

    // 会议
    CONF_INFO("conf_info", CollectionConstant.VIEW_TYPE, null, CollectionConstant.PLATFORM_ALL, "会议信息");

    /**
     * id is the stable key of an entry, while description is only a human-readable label.
     */
    public final String id; // 唯一id
    public final String type; // 类型
    /**
     * routerUrl is null for most view entries, an empty string for REPORT_COMPLAINTS, and a
     * cloudlink route for each jump entry.
     */
    public final String routerUrl; // 路由跳转标志
    /**
     * Holds one of the three PLATFORM_ constants, and SN is the only entry using
     * PLATFORM_SMART_ROOMS.
     */
    public final String platform; // 具体平台
    public final String description;

    /**
     * Arguments are stored in declaration order: id, type, route, platform, label.
     */
    CollectionData(String id, String type, String routerUrl, String platform, String description) {
        this.id = id;
        this.type = type;
        this.routerUrl = routerUrl;
        this.platform = platform;
        this.description = description;
    }

    /**
     * The getters return the same values as the public fields, which can also be read directly.
     */
    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDescription() {
        return description;
    }
}
