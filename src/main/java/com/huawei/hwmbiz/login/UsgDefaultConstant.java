/*
 * Supplies fallback values for configuration items: switches, limits, frame rates, display texts
 * and addresses, all as static fields. Most are compile-time constants, but several address and
 * URL fields call DBConfig.Default while the class is first initialised. That configuration must
 * therefore be usable at that moment, and an exception thrown there fails class initialisation.
 * The list fields are public, non-final and mutable, so every reader shares one instance and sees
 * any change made at run time.
 */
package com.huawei.hwmbiz.login;

import com.huawei.cloudlink.db.DBConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认配置
 */
public class UsgDefaultConstant {

    public static final String DEFAULT_INTERNET_ADDRESS = "";

    public static final String DEFAULT_ACTIVATION_APPLY_ADDR = "";

    public static final String DEFAULT_MIDDLE_ADDRESS = "";

    public static final int DEFAULT_AUTO_UPGRADE_SWITCH = 1;

    public static final int DEFAULT_DEVICE_CONTROLLER = 1;

    /**
     * A mutable ArrayList built by double-brace initialisation, which creates an anonymous
     * subclass; it holds three chip names, each listed under two different prefixes.
     */
    public static List<String> USE_16_VIDEO_PAD_HARDWARE_WHITE_LIST = new ArrayList<String>(){
        {
            add("vendor Kirin990");
            add("vendor Kirin9000");
            add("vendor Kirin9000E");
            add("Hisilicon Kirin990");
            add("Hisilicon Kirin9000");
            add("Hisilicon Kirin9000E");
        }
    };

    /**
     * 默认外显号码
     */
    public static final String DEFAULT_OUT_GOING_SHOW_NUMBER_CN_AND_EN = "010-00000002";
    /**
     * Kept as a String so the hyphenated form is stored exactly as written, like its paired value
     * above.
     */
    public static final String DEFAULT_OUT_GOING_SHOW_NUMBER = "010-00000001";

    /**
     * 会议列表天数范围默认值
     */
    public static final int DEFAULT_CONF_LIST_DAY_RANGE = 30;

    /**
     * 会议摄像头状态默认值
     */
    public static final int DEFAULT_CONF_CAMERA_STATE = -1;

    /**
     * 会议麦克风状态默认值
     */
    public static final int DEFAULT_CONF_MICROPHONE_STATE = -1;

    /**
     * 参会者数量限制默认值
     */
    public static final int DEFAULT_ATTENDEE_NUMBER_LIMIT = 5;

    /**
     * 观众数量限制默认值
     */
    public static final int DEFAULT_AUDIENCE_NUMBER_LIMIT = 10;

    public static final int DEFAULT_ENABLE_HIGH_RESOLUTION = 1;

    public static final int DEFAULT_PICTURE_RATIO = 1;

    public static final int DEFAULT_ENABLE_MMR_INTERPRET = 1;

    /**
     * 服务端编码单路多画面原子能力默认配置
     */
    public static final int DEFAULT_ENABLE_SERVER_MULTI_PIC = 0;

    public static final int DEFAULT_DISABLE_360_VRBK = 0;

    public static final int DEFAULT_DISABLE_HME_VRBK = 0;

    public static final String DEFAULT_SERVER_CODEC = "disable";

    public static final int DEFAULT_DISABLE_SHOW_ANNOTATOR_NAME = 0;

    public static final int DEFAULT_DISABLE_AUTOMUTE = 0;

    public static final int DEFAULT_DISABLE_DUAL_SCREEN = 0;

    public static final int DEFAULT_DISABLE_LOCAL_VO = 0;

    /**
     * 抢共享默认值(默认允许抢共享)
     */
    public static final int DEFAULT_DISABLE_PREEMPT_SHARE = 0;

    public static final int DEFAULT_DISABLE_LIVE = 0;

    public static final int DEFAULT_IDEAHUB_ACTIVATION_SWITCH = 0;

    /**
     * The 45 here also appears as literal text in the free-plan duration strings below; those
     * strings are not derived from this field and do not change with it.
     */
    public static final int DEFAULT_INACTIVE_CONF_MAX_CONF_LEN = 45;

    /**
     * Limits for 360p video on the smart-room profile: 15 is a decode frame rate and 9 a video
     * count.
     */
    public static final int DEFAULT_SMARTROOMS_360P_MAX_DECODE_FRAME_RATE = 15;

    public static final int DEFAULT_SMARTROOMS_360P_VIDEO_COUNT_LIMIT = 9;

    public static final int DEFAULT_ENABLE_AUDIENCE_INTERPRET = 1;

    /**
     * Pairs with the 1080p frame-rate default further down; the 4K value of 3 is lower than the
     * 1080p value of 15.
     */
    public static final int DEFAULT_B3_SCREEN_SHARE_FRAME_RATE_FOR_4K = 3;

    /**
     * 多画面合成渲染所需最小内存默认值
     */
    public static final int DEFAULT_COMPOSITE_RENDER_MIN_MEMORY = 12;

    /**
     * 投影白名单默认值
     */
    public static List<String> DEFAULT_PROJECTION_WHITE_LIST = new ArrayList<String>() {
        {
            // Unlike PROJECTION_WHITE_LIST below, this default starts with one entry; it is
            // likewise a mutable double-brace list.
            add("B2");
        }
    };

    /**
     * Read once from DBConfig.Default during class initialisation; because the field is final,
     * later changes to that configuration are not reflected here.
     */
    public static final String DEFAULT_CAST_HELP_URL = DBConfig.Default.getInstance().getServerAddressIdeaHub();

    /**
     * A fixed English label with no localised counterpart in this class.
     */
    public static final String NEW_FUCTION_TIPS_CHAT = "Direct Message";

    /**
     * 卡顿检测默认值
     */
    public static final int DEFAULT_LAG_DETECTION = 0;

    /**
     * 邀请开启摄像头默认值
     */
    public static final int DEFAULT_INVITE_OPEN_CAMERA = 0;

    /**
     * 强制关闭摄像头默认值
     */
    public static final int DEFAULT_FORCE_CLOSE_CAMERA = 0;

    public static final String DEFAULT_FEEDBACK_TO_OPS_ADDRESS = "";

    public static final int DEFAULT_COMPLAINT_DISABLE = 0;

    /**
     * IM消息最大长度，取值3000
     */
    public static final int DEFAULT_IM_LIMIT_TEXT = 3000;

    public static final int DEFAULT_CERT_REVOKED = 0;

    /**
     * 投影白名单
     */
    public static List<String> PROJECTION_WHITE_LIST = new ArrayList<>();

    /**
     * Starts empty, and nothing in this class adds to it; any content comes from code that mutates
     * the shared list.
     */
    public static List<String> DEFAULT_HIDE_NEW_FUCTION_TIPS_LIST = new ArrayList<>();

    public static final String DEFAULT_IDEAHUB_ACTIVATION_ADDRESS_CN = DBConfig.Default.getInstance().getIdeaHubActivationAddr();

    /**
     * Both the CN and INT defaults take getIdeaHubActivationAddr, so they are always equal, unlike
     * the smart-room pair, which uses two getters.
     */
    public static final String DEFAULT_IDEAHUB_ACTIVATION_ADDRESS_INT = DBConfig.Default.getInstance().getIdeaHubActivationAddr();

    public static final String DEFAULT_CHINESE_HELP_URL = "";

    public static final String DEFAULT_OTHER_LANGUAGE_HELP_URL = "";

    public static final String DEFAULT_EXPERIENCE_CONF_VIDEO_URL_CN = DBConfig.Default.getInstance().getExperienceConfVideoUrlCN();

    /**
     * The CN and EN video defaults come from separate getters, so each can differ.
     */
    public static final String DEFAULT_EXPERIENCE_CONF_VIDEO_URL_EN = DBConfig.Default.getInstance().getExperienceConfVideoUrlEN();;

    public static final int DEFAULT_LINK_JOIN_CONF_SWITCH = 1;

    public static final int DEFAULT_ORGANIZATIONAL_STRUCTURE_SWITCH = 1;

    public static final String DEFAULT_PRICE_ADDRESS_CN = DBConfig.Default.getInstance().getPriceAddressCN();

    public static final String DEFAULT_PRICE_ADDRESS_EN = DBConfig.Default.getInstance().getPriceAddressEN();

    public static final int DEFAULT_CLOSE_NOISE_REDUCTION_SWITCH = 0;

    public static final int DEFAULT_B3_SCREEN_SHARE_FRAME_RATE_FOR_1080P = 15;

    public static final int DEFAULT_UPLOAD_KEY_LOG_SWITCH = 0;

    public static final String DEFAULT_SMARTROOMS_ACTIVATION_ADDRESS_CN = DBConfig.Default.getInstance().getSmartRoomsActivationAddr();

    public static final String DEFAULT_SMARTROOMS_ACTIVATION_ADDRESS_INT = DBConfig.Default.getInstance().getGlobalSmartRoomsActivationAddr();

    /**
     * These three data-share and SDK defaults are likewise fixed once at class load.
     */
    public static final String DEFAULT_THIRD_PARTY_DATA_SHARE = DBConfig.Default.getInstance().getThirdPartyDataShareUrl();
    public static final String DEFAULT_THIRD_PARTY_SDK = DBConfig.Default.getInstance().getThirdPartySDKUrl();
    public static final String DEFAULT_PERSONAL_DATA_SHARE = DBConfig.Default.getInstance().getPersonalDataShareUrl();

    /**
     * The Chinese and English display texts form parallel pairs of fixed literals; the figures 45
     * and 50 are written by hand into each one.
     */
    public static final String DEFAULT_CHINESE_FREE_PERSON_SINGLE_CONF_DURATION = "限时45分钟";

    public static final String DEFAULT_CHINESE_FREE_PERSON_CONF_RESOURCES = "50方云会议室";

    public static final String DEFAULT_ENGLISH_FREE_PERSON_SINGLE_CONF_DURATION = "45 min";

    public static final String DEFAULT_ENGLISH_FREE_PERSON_CONF_RESOURCES = "50 in cloud meeting room";

    public static final String DEFAULT_CHINESE_ENTERPRISE_MANAGEMENT_FIRST_ITEM = "开通企业通讯录";

    public static final String DEFAULT_CHINESE_ENTERPRISE_MANAGEMENT_SECOND_ITEM = "可添加和管理成员";

    public static final String DEFAULT_CHINESE_IMPROVED_MEETING_EXPERIENCE_FIRST_ITEM = "灵活组会，最高可达50名参会者（单次45分钟）";

    public static final String DEFAULT_CHINESE_IMPROVED_MEETING_EXPERIENCE_SECOND_ITEM = "多种方式组织会议，轻松又便捷";

    public static final String DEFAULT_CHINESE_IMPROVED_MEETING_EXPERIENCE_THIRD_ITEM = "全方位隐私保护，会议更安全";

    public static final String DEFAULT_CHINESE_FREE_ENTERPRISE_SINGLE_CONF_DURATION = "限时45分钟";

    public static final String DEFAULT_CHINESE_FREE_ENTERPRISE_CONF_RESOURCES = "50方云会议室";

    /**
     * English counterparts of the Chinese enterprise-management and meeting-experience items
     * above, in the same order.
     */
    public static final String DEFAULT_ENGLISH_ENTERPRISE_MANAGEMENT_FIRST_ITEM = "Corporate directory";

    public static final String DEFAULT_ENGLISH_ENTERPRISE_MANAGEMENT_SECOND_ITEM = "Member management";

    public static final String DEFAULT_ENGLISH_IMPROVED_MEETING_EXPERIENCE_FIRST_ITEM = "Flexible meetings with up to 50 participants and 45 minutes per meeting";

    public static final String DEFAULT_ENGLISH_IMPROVED_MEETING_EXPERIENCE_SECOND_ITEM = "Plenty of ways to easily organize meetings";

    public static final String DEFAULT_ENGLISH_IMPROVED_MEETING_EXPERIENCE_THIRD_ITEM = "Comprehensive privacy protection";

    /**
     * The enterprise free-plan English texts are identical to the personal free-plan ones above.
     */
    public static final String DEFAULT_ENGLISH_FREE_ENTERPRISE_SINGLE_CONF_DURATION = "45 min";

    public static final String DEFAULT_ENGLISH_FREE_ENTERPRISE_CONF_RESOURCES = "50 in cloud meeting room";

    /**
     * As the last field, its DBConfig call runs after all the earlier initialisers, since static
     * fields are initialised in textual order.
     */
    public static final String DEFAULT_CONF_NSS_ADDRESS = DBConfig.Default.getInstance().getConfNssAddress();
}
