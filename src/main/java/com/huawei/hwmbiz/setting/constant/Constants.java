/*
 * Collects the string keys under which settings and private configuration values are stored and
 * looked up, plus the sentinel values for three-state switches. Switch states exist twice, as
 * deprecated ints and as strings holding the same numbers as text, so code that stores switches as
 * strings should compare against the _STR constants.
 */
package com.huawei.hwmbiz.setting.constant;

public class Constants
{
    //存放网络路由的字段名
    public static final String RESULT_STR_PARAM = "param";

    //sysConfigList据长度
    public static final String RESULT_STR_RET_LENGTH = "_retlen";

    //sysConfigList标记
    public static final String RESULT_STR_SYSCONFIG_LIST = "_sysconfiglist";

    /**
     * Key for a string value in a result; it sits beside the other RESULT_STR_ keys but, unlike
     * the two list keys, has no leading underscore.
     */
    public static final String RESULT_STR_VALUE = "strvalue";

    // 开关关
    @Deprecated
    public static final int SWITCH_OFF = 0;

    // 开关开
    @Deprecated
    public static final int SWITCH_ON = 1;

    // 开关未设置
    @Deprecated
    public static final int SWITCH_NOT_SET = -1;

    // 私有配置相关常量
    public static final String ENABLE_CAMERA2 = "enable_camera2";
    public static final String CAMERA_STATE_CONFIG_KEY = "cameraState";
    public static final String MICRO_STATE_CONFIG_KEY = "microphoneState";

    public static final String PICTURE_RATIO_TYPE = "picture_ratio_type";   //图像比例类型

    public static final String ENABLE_BRIGHTEN = "enable_brighten";   //美颜是否开启

    public static final String HIGH_RESOLUTION_FIRST = "high_resolution_first";

    // 获取企业邮箱地址
    public static final String ENTERPRISE_EMAIL = "enterprise_email";
    // 获取企业域名
    public static final String ENTERPRISE_DOMAIN = "enterprise_domain";

    //是否点击加入企业邀请成员，默认是否
    public static final String IS_CLICK_INVITE_ENTERPRISE_MEMBERS = "is_click_invite_enterprise_members";
    //是否点击添加联系人
    public static final String IS_CLICK_ADD_CONTACT = "is_click_add_contact";

    // 点击预览宣传视频版本号
    public static final String KEY_ASSET_VERSION     = "asset_version";

    /**
     * 是否下载头像开关开启,true 下载, false：不下载
     */
    public static final String DOWNLOAD_HEAD_PORTRAIT_SWITCH = "downloadHeadPortraitSwitch";
    public static final String NOISE_REDUCTION = "noise_reduction";  //是否开启噪声衰减

    public static final String PREF_AUTO_CONNECT_LOG = "pref_auto_connect_log";
    public static final String KEY_REPORT_ZIP_PATH = "report_zip_path";
    public static final String APP_EDITION = "app_edition";

    public static final String CURRENT_FONT_SCALE = "current_font_scale";

    /**
     * Shares the value -1 with SWITCH_NOT_SET, so the two cannot be told apart by value alone.
     */
    public static final int DB_DEFAULT_NULL_NUMBER = -1;

    /**
     * Text forms of SWITCH_ON, SWITCH_OFF and SWITCH_NOT_SET; stored strings must be compared with
     * equals against these, not against the int constants.
     */
    public static final String SWITCH_ON_STR = "1";    // 开关开
    public static final String SWITCH_OFF_STR = "0";    // 开关关
    public static final String SWITCH_NOT_SET_STR = "-1";   // 开关未设置

}
