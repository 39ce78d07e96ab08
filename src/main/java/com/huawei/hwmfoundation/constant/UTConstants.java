/*
 * Holds the string keys used to build UT event reports: an enum of numeric event IDs, then nested
 * interfaces of values for the first, second and third report arguments, a fourth-level index,
 * result words and argument keys. Nothing here sends or checks a report; callers pick an
 * EventIdEnum constant for the event kind and combine values from Arg1, Arg2, Arg3 and Index
 * themselves. Every interface field is implicitly public, static and final, and as a String
 * literal it is a compile-time constant copied into calling classes, so a changed value only
 * reaches callers that are recompiled. Some values repeat across groups or inside the enum, so a
 * value alone does not always show which constant produced it.
 */
package com.huawei.hwmfoundation.constant;

/**
 * UT事件常量
 */

public class UTConstants {
    /**
     * Maps each event kind to a numeric-string ID kept in eventId. Two pairs share an ID: BIZ_API
     * and OPEN_API both carry "1", and UI and FUNTION_INTERRUPT both carry "2". Code that must
     * tell the members of a pair apart has to keep the enum constant itself, because getEventId
     * returns the same string for both. valueOf resolves by constant name, so valueOf("UI") works
     * but valueOf("2") throws IllegalArgumentException.
     */
    public enum EventIdEnum {
        /**
         * Only this constant carries "9". Being declared first gives it ordinal 0; reordering the
         * constants changes ordinal() and the order of values(), but never eventId, which comes
         * only from the literal passed here.
         */
        ACTION_COUNTER("9"),
        BIZ_API("1"), // biz层api事件
        OPEN_API("1"), // sdk的api事件
        UI("2"), // ui层点击、曝光等事件
        FUNTION_INTERRUPT("2");  // 业务的函数中断事件

        /**
         * Set once per constant by the constructor from the literal in the declaration above;
         * callers can read it directly or through getEventId and get the same string.
         */
        public String eventId;

        /**
         * Enum constructors are implicitly private, so the five constants above are the only
         * instances. The string is stored as given, with no check on its form or on clashes with
         * the other constants' IDs.
         */
        EventIdEnum(String eventId) {
            this.eventId = eventId;
        }

        /**
         * Returns the stored ID unchanged, for example "1" for BIZ_API and also "1" for OPEN_API,
         * so the result cannot be mapped back to a single constant.
         */
        public String getEventId() {
            return eventId;
        }
    }

    /**
     * biz层、sdk层日志上报的arg1
     */
    public interface Arg1 {
        /**
         * Arg1 values all use the "ut_event_" prefix and no two constants in this group share a
         * value. Unlike EventIdEnum.BIZ_API and OPEN_API, which both carry "1", BIZ_API and
         * OPEN_API here have different strings.
         */
        String BIZ_API = "ut_event_biz_api";
        String OPEN_API = "ut_event_open_api";
        /**
         * Shares its name with EventIdEnum.FUNTION_INTERRUPT, whose ID "2" is also UI's. This arg1
         * string differs from every other Arg1 value, so the pairing of ID and arg1 is what keeps
         * the two kinds apart within a report.
         */
        String FUNTION_INTERRUPT = "ut_event_function_interrupt"; // 业务的函数中断事件
        String ACTION_COUNTER = "ut_event_action_counter"; // 各种事件次数统计事件

        // 公共事件类型
        String COMMON_UI_START_CALL = "ut_event_common_ui_start_call";
        /**
         * Its value "ut_event_common_upgrade" is the same as Arg2.UPGRADE. The same string can
         * therefore appear as arg1 or as arg2, and only its position in the report separates the
         * two uses.
         */
        String UPGRADE_VERIFY = "ut_event_common_upgrade"; // 大版本升级

        /**
         * The "ut_event_common_" values from here down are plain literals; nothing in this class
         * builds them from a shared prefix, so renaming one touches only that constant.
         */
        String LIFECYCLE = "ut_event_common_lifecycle";
        String LAUNCHER = "ut_event_common_launcher";
        String CAST = "ut_event_common_cast";
        String WHITEBOARD = "ut_event_common_whiteboard";
        String USER_CLICK = "ut_event_common_user_click"; // 用户点击和提示
        String USER_FEEDBACK = "ut_event_common_feedback";
        String PAGE_START = "ut_event_common_page_start";
        String PAGE_CLOSE = "ut_event_common_page_close";
        /**
         * The value names the metric only; the level itself is not part of this string and has to
         * be carried in another part of the report.
         */
        String DEVICE_PERFORMANCE_LEVEL = "ut_event_common_device_performance_level";
        String SDK_VERSION = "ut_event_common_sdk_version";
        String NETWORK_DETECT_RESULT = "ut_event_common_network_detect_result"; // 网络检测结果

        /**
         * Drops the "common" segment that most neighbouring conference values carry; all are
         * literals, so the prefix cannot be derived from the group.
         */
        String EDIT_CONF_INFO = "ut_event_edit_conf_info";//编辑预约会议
        String FEEDBACK_SATISFACTION_RESULT = "ut_event_feedback_satisfaction_result"; //满意度反馈
        String NETWORK_STATUS = "ut_event_common_network_status"; // 网络状态
        /**
         * Index.JOIN_CONF has the same string with "ut_index_" in place of "ut_event_".
         * Arg2.JOIN_CONF_NAME is a different value despite the similar name.
         */
        String JOIN_CONF = "ut_event_common_join_conf"; // 入会页
        String CANCEL_CONF = "ut_event_common_cancel_conf"; // 取消会议
        /**
         * Arg2.BOOK_CONF is "BookConf" and Index.BOOK_CONF is "ut_index_common_book_conf", so
         * three constants named BOOK_CONF hold three different strings. Use the group, not just
         * the name, when picking one.
         */
        String BOOK_CONF = "ut_event_common_book_conf"; // 预约会议
        String DATA_CONF_STATE = "ut_event_common_data_conf_state";
        String SHARE_DETAIL = "ut_event_common_share_detail";

        /**
         * Exactly the same string as Arg2.CHOOSE_VIRTUAL_MODEL_FILE, so either constant produces
         * an identical value in a report.
         */
        String CHOOSE_VIRTUAL_MODEL_FILE = "ut_event_choose_virtual_model_file";
        /**
         * Differs from Arg2.PROJECTION, which is the page-style value "Projection"; the two are
         * not interchangeable even though their names match.
         */
        String PROJECTION = "ut_event_projection";
        String PAIR_CODE = "ut_event_whiteboard_ui_pairing";
        String CONTROLLER = "ut_event_pair_controller"; // 配对码
        String SET_SERVER_ADDRESS = "ut_event_set_server_address";
        String FEATURE_CURRENT_STATUS = "ut_event_feature_current_status";
        /**
         * Arg2 holds the related alarm values THREAD_CANCEL_ALARM, THREAD_TIMEOUT_ALARM and
         * POOL_CAPACITY_ALARM; this group adds THREAD_POOL_ALARM on the next lines, each with its
         * own distinct string.
         */
        String METHOD_TIME_CONSUME = "ut_event_method_time_consume";
        // 统计线程池容量不足事件
        String THREAD_POOL_ALARM = "ut_event_thread_pool_alarm";
    }

    /**
     * biz层、sdk层日志上报的arg2
     */
    public interface Arg2 {
        /**
         * Arg2 values come in three styles: "ut_event_"-prefixed keys, PascalCase page names such
         * as "Main" or "InMeeting", and bare snake_case keys such as "disconnect_audio". Each
         * value is sent as written, since nothing here adds or normalises a prefix, so a new value
         * must be written in full in whatever style the receiving side expects.
         */
        String CHECK_NEW_VERSION = "ut_event_common_check_new_version";//检查新版本点击
        String DOWNLOAD_NEW_VERSION = "ut_event_common_download_new_version"; // 静默下载新版本
        String IM_LOGIN = "ut_event_common_im_login";
        String LOGIN = "ut_event_common_login";
        String LOGOUT = "ut_event_common_logout";
        String VOTE_STATE = "ut_event_common_receive_vote_state";//投票状态
        String SWITCH_SERVER = "ut_event_common_switch_server";//切换服务器
        String SUBMIE_FEEDBACK = "ut_event_common_submit_feedback";//公共意见反馈提交
        String IEDAHUB_ACTIVATION = "ut_event_ideahub_activation";//增强版激活
        String SMARTROOMS_ACTIVATION = "ut_event_smartrooms_activation";//高级版激活
        String IDEASHARE_CTRL = "ut_event_ideaShare_ctrl";//高级版共享控制
        String SECONDARY_DISPLAY = "ut_event_common_secondary_display"; //外接大屏
        String DUAL_SCREEN_INFO = "ut_event_common_dual_screen_info"; // 双屏发送消息的信息
        String BROADCAST_MULTI_PIC_INFO = "ut_event_common_broadcast_multi_pic_info"; // 切换双流发送音频内容上报

        String PROJECTION_RECV_REQUEST = "ut_event_common_projection_recv_request"; // 共享被请求
        String PROJECTION_CANCEL = "ut_event_common_projection_cancel"; // 共享被取消
        String PROJECTION_END = "ut_event_common_projection_end"; // 共享结束
        String PROJECTION_START_CONF = "ut_event_common_projection_start_conf"; //共享启动会议
        /**
         * A page-style value like the block below, not an event key; it is a different string from
         * Arg1.JOIN_CONF even though both relate to joining.
         */
        String JOIN_CONF_NAME = "Welcome"; // 入会页上报昵称更改
        String ANONYMOUS_JOIN_CONF = "AnonymousJoinConf";
        String IN_PARTICIPANT = "Participant"; // 与会者
        String MEETINGSPACE_WHITEBOARD_LIST = "ut_event_common_meetingspace_whiteboard_list";
        String MEETINGSPACE_DOWNLOAD_INFO = "ut_event_common_meetingspace_download_info";
        String SEND_MESSAGE = "ut_event_common_send_message"; // 处理消息发送的异常问题
        String QUERY_RTM_MESSAGE_FAILED = "ut_event_common_query_rtmmessage_failed";
        String IM_MESSAGE_COUNT = "ut_event_common_im_message_count"; // 聊天消息数量统计
        String IM_RECEIVED_MESSAGE_COUNT = "ut_event_common_im_received_message_count"; // 实时接收消息的数量统计
        /**
         * Has no "ut_event_" prefix, while the next constant carries the prefix in both its name
         * and value; Arg3.USER_EXPERIENCE is a third, separate string.
         */
        String USER_EXPERIENCE_JOIN_CHECKED = "user_experience_join_checked"; // 入会页邀请检测
        String UT_EVENT_USER_EXPERIENCE_JOIN= "ut_event_user_experience_join";
        String QUERY_HISTORY_MESSAGE = "ut_event_common_query_history_message"; // 加载历史消息
        String REMOVE_ATTENDEES = "ut_event_common_remove_attendees"; //移除与会者
        /**
         * From here to PROJECTION the values are page names. ACCOUNT_SECURITY's value is
         * MINE_SETTING's "MineSetting" followed by "AccountSecurity", but both are literals, so
         * editing one does not change the other.
         */
        String MINE_SETTING = "MineSetting";
        String ACCOUNT_SECURITY = "MineSettingAccountSecurity"; //点击账户与安全
        String SETTING_PAGE = "SettingPage";
        String CONF_SETTING = "ConfSetting";
        String MAIN = "Main";
        String CONF_DETAIL = "ConfDetail";
        String IN_MEETING = "InMeeting";
        String VIRTUAL_BACKGROUND_SETTING = "VirtualBackgroundSetting"; // 虚拟背景
        /**
         * Shares its trailing comment with VIRTUAL_BACKGROUND_SETTING, yet the two values differ:
         * "VirtualBackground" versus "VirtualBackgroundSetting".
         */
        String VIRTUAL_BACKGROUND = "VirtualBackground"; // 虚拟背景
        String CONF_ADVANCED_SETTING = "ConfAdvanceSetting"; // 会中设置
        String CONF_TOOLBAR = "ConfToolbar"; // 会中工具栏
        /**
         * Holds "Projection", not Arg1.PROJECTION's "ut_event_projection".
         */
        String PROJECTION = "Projection"; // 投屏
        String GALLERY_PAGE_NUM_CRASH_OBSERVER_EVENT = "ut_event_gallery_page_num_crash_observer";
        String HTTP_DNS_EXCEPTION_OBSERVER_EVENT = "ut_event_http_dns_exception_observer";
        String EXPERIENCE_CONF_JOIN_SUCCESS_EVENT = "ut_event_join_experience_conf";
        String EXPERIENCE_CONF_BOOK_EVENT = "ut_event_book_experience_conf";
        String EXPERIENCE_CONF_VIDEO_PLAY_FAIL = "ut_event_experience_conf_video_play_failed";
        String EXPERIENCE_CONF_VIDEO_PLAY_FINISH = "ut_event_experience_conf_video_play_finished";
        String CALLING_SETTING = "CallingSetting";
        String FEEDBACK = "FeedBack";
        String CONF_SETTING_CLOSE_PIP_WINDOW = "ut_event_close_pip_window";//关闭画中画
        /**
         * Identical to Arg3.LANGUAGE_CHANNEL, so "LanguageChannel" can be sent as either arg2 or
         * arg3.
         */
        String LANGUAGE_CHANNEL = "LanguageChannel";
        String MIRROR_CAST = "ut_event_mirror_cast"; // 镜像上报
        String MIRROR_CAST_CONNECT = "ut_event_mirror_cast_connect"; // 镜像链接成功失败
        /**
         * The value names only the failing case, and this group has no matching success value for
         * leaving a conference.
         */
        String LEAVE_CONF_RESULT = "ut_event_leave_conf_fail"; // 离会失败
        String RANDOM_JOIN_CONF = "ut_event_common_random_join_conf"; // 游客随机入会结果
        // 注册推送
        String REGISTER_W3_PUSH = "ut_event_register_w3_push";
        /**
         * Same string as Arg1.UPGRADE_VERIFY; see that constant for what the overlap means.
         */
        String UPGRADE = "ut_event_common_upgrade"; // 静默升级
        String CREATE_CONF = "CreateConf";
        /**
         * This and JOIN_CONF_FAIL_COMMON_PROMPT and LOGIN_FAIL_COMMON_PROMPT give create, join and
         * login failures each their own prompt value, rather than one shared value with a detail
         * field.
         */
        String CREATE_CONF_FAIL_COMMON_PROMPT = "ut_event_create_conf_fail_common_prompt"; // 公共失败提示
        String JOIN_CONF_FAIL_COMMON_PROMPT = "ut_event_join_conf_fail_common_prompt"; // 公共失败提示
        /**
         * Written without the "ut_event_" prefix, unlike most of its neighbours.
         */
        String LEAVE_CONF_INVALID_TOKEN = "leave_conf_invalid_token"; // token过期离会
        String NONCE_LOGIN = "ut_event_nonce_login"; // 一次性密码登录
        String LOGIN_FAIL_COMMON_PROMPT = "ut_event_login_fail_common_prompt"; // 公共失败提示
        String GLOBAL = "Global"; // 全局
        String AUTO_LOGIN = "ut_event_auto_login"; // 自动登录
        String AUTO_SELECT_SERVER = "ut_event_common_auto_select_server";
        String CHANGE_REGISTER_PWD = "ut_event_common_change_register_pwd"; // 修改注册密码

        String PUSH = "ut_event_push"; // 推送
        String LINK_LAUNCH_APP = "ut_event_external_link_action"; // 外部链接动作
        String OPEN_MEETING_FILE = "ut_event_open_meeting_file";
        String SAVE_MEETING_FILE = "ut_event_save_meeting_file";
        String LOW_MEMORY = "ut_event_low_memory"; //低内存
        /**
         * Differs from Arg3.SET_DISCONNECT_AUDIO ("set_disconnect_audio"); the two are separate
         * strings despite the shared wording.
         */
        String DISCONNECT_AUDIO = "disconnect_audio";
        String SWINDLE_TIP = "swindle_tip";//防骗提示上报arg2，以及"防骗提示"上报
        String ENTERPRISE_INFO = "ut_event_enterprise_info"; // 企业信息
        String WECHAT_LOGIN = "ut_event_wechat_login"; // 微信登陆
        String WECHAT_BIND_PHONE = "ut_event_wechat_bind_phone"; // 微信绑定手机
        String WECHAT_REGISTER_ROUTER = "ut_event_wechat_register_router"; // 微信注册路由
        String INVITE_HARD_TERMINAL = "ut_event_invite_hard_terminal"; // 邀请入会
        String CAMERA_RESTRICTION = "ut_event_camera_restriction"; // 视频防暴计数
        /**
         * Success and failure of a transfer are two separate arg2 values here, not one value
         * combined with ResultConstant.
         */
        String TRANSFER_SUCCESS = "ut_event_transfer_success"; // 会议成功转移
        String TRANSFER_FAILED = "ut_event_transfer_failed"; // 会议转移失败
        String MEDIA_PROJECTION_LOST = "ut_event_media_projection_lost"; // 媒体投屏失败
        String GET_MEDIA_PROJECTION = "ut_event_get_media_projection"; // 获取媒体投屏
        String TOTAL_MEMORY = "ut_event_total_memory"; // 内存统计
        /**
         * REQUEST_CLOUD_RECORD, REC_LOCAL_RECORD_REQUEST and REC_CLOUD_RECORD_REQUEST hold three
         * different strings, and "request_cloud_record" and "rec_cloud_record_request" differ in
         * word order as well as prefix, so similar names do not imply similar values.
         */
        String REQUEST_CLOUD_RECORD = "request_cloud_record"; // 请求云录制上报
        /**
         * Unlike the snake_case recording values around it, this one is PascalCase.
         */
        String REMOVE_RECORD = "RemoveRecord"; // 移除录制上报
        String REC_LOCAL_RECORD_REQUEST = "rec_local_record_request"; //请求本地录制上报
        String UPDATE_EXTERNAL_INVITEE_LIST = "update_external_invitee_list"; // 更新外部邀请成员
        String UNEXPECTED_CPU_LEVEL = "ut_event_unexpected_cpu_level"; // cpu等级异常上报
        String TRIAL_VERSION_DIALOG = "ut_event_show_trial_version_dialog"; // 试用版首页弹框
        String NO_PUSH_TRIAL_VERSION_DIALOG = "ut_event_no_push_trial_version"; // 试用版不推送上报
        String VMR_CONF_CONFLICT = "ut_event_vmr_conf_conflict"; // vmr版本会议冲突弹框
        /**
         * This and the next two constants share the "ut_event_common_controller_" prefix and
         * differ only in the last words: receiving commands, sending notifications and reporting
         * bind info.
         */
        String CONTROLLER_RECV_CMD = "ut_event_common_controller_recv_cmd"; // 接收controller消息上报
        String CONTROLLER_SEND_NOTIFY = "ut_event_common_controller_send_notify"; // 向controller发送消息上报
        String CONTROLLER_REPORT_BIND_INFO = "ut_event_common_controller_report_bind_info"; // 上报绑定信息上报
        String REC_CLOUD_RECORD_REQUEST = "rec_cloud_record_request"; //请求录制上报
        String WEBVIEW_LOAD_RESULT = "ut_event_webView_load_result"; //默认浏览器加载H5的结果
        String CONF_VIEW_PROFILE= "ut_event_conf_view_profile"; // 查看他人信息上报
        String MULTI_WINDOW_USED = "ut_event_multi_window_used"; //多窗口使用
        String CONF_WATERMARK = "ut_event_common_conf_watermark"; //屏幕水印
        String CONF_WATERMARK_FAILED = "ut_event_common_conf_watermark_failed"; //屏幕水印设置失败
        String MEETING_SPACE_LOADING_MORE = "ut_event_meeting_space_loading_more";//会议空间加载更多
        String MEETING_SPACE_REFRESH = "ut_event_meeting_space_refresh";//会议空间刷新
        String COMPLAIN_SUBMIT_SUCCESS= "ut_event_complain_submit_success"; // 举报提交成功上报
        String SHARE_TYPE_SELECT = "ShareTypeSelect"; // 分享选择上报
        String CLICK_INVITE_BUBBLE = "ut_event_click_invite_bubble"; //点击邀请气泡上报
        String SHOW_INVITE_BUBBLE = "ut_event_show_invite_bubble"; //显示邀请气泡上报
        String CLICK_VOTE_BUBBLE = "ut_event_click_vote_bubble"; //点击投票提示气泡
        String SHOW_VOTE_BUBBLE = "ut_event_show_vote_bubble"; //显示投票提示气泡上报
        String DEVICE_ID_EMPTY = "ut_event_device_id_empty"; // 设备ID为空

        /**
         * "BookConf" is a page-style value, different from Arg1.BOOK_CONF and Index.BOOK_CONF.
         */
        String BOOK_CONF = "BookConf";
        /**
         * PHOTO_SCAN_TYPE and CAMERA_SCAN_TYPE share one trailing comment but hold different
         * values, "PhotoScanType" and "CameraScanType".
         */
        String PHOTO_SCAN_TYPE = "PhotoScanType"; // 扫码类型
        String CAMERA_SCAN_TYPE = "CameraScanType"; // 扫码类型
        String QUICK_SUBMIT = "ut_event_common_quick_submit";//快捷入会快速提交
        String REPORT = "ut_event_report"; //广播出错日志上报
        String INVALID_URL = "ut_event_invalid_url"; //验权阶段上报无效的Url
        String HTTP_REQUEST = "ut_event_http_request"; //验权阶段HTTP请求发送成功与失败上报
        String DIRECT_SELECT = "ut_event_direct_select"; //端侧直接定位的次数上报
        String IM_USER_PROFILE_LOAD_INFO_FAILED = "ut_event_im_user_profile_load_info_failed"; // 获取用户信息失败
        String IM_USER_PROFILE_LOAD_AVATAR_FAILED = "ut_event_im_user_profile_load_avatar_failed"; // 第三方头像获取失败
        String SCAN_RESULT = "ut_event_scan_result"; // 扫码结果上报
        String NETWORK_SAFE = "ut_event_net_work_safe";
        String DVKIT_NOT_SUPPORT = "ut_event_dvkit_not_support"; // dvkit not support
        String DIALOG_RECORD = "dialog_record";
        String RECORD_CONTROL_PANEL = "record_control_panel";
        String SCAN_PAIR_CODE = "ut_event_scan_pair_code";
        String ENABLE_COMPOSITE_RENDER = "ut_event_enable_composite_render";
        String ANDROID_UI_SDK_INIT = "ut_event_common_android_ui_sdk_init"; // ui sdk 初始化上报arg2
        String ANDROID_NATIVE_SDK_INIT = "ut_event_common_android_native_sdk_init"; // sdk 初始化上报arg2上报
        String OVERSEAS_JOIN_UNSAFE= "ut_event_overseas_join_unsafe";
        /**
         * This and the four pairing values after it have no "ut_event_" prefix; PAIR_REJECT's
         * value is "pairing_refuse", so the constant name and the string do not share a verb.
         */
        String PAIR_SUCCESS = "pairing_succeeded"; // 配对成功
        String PAIR_DISCONNECTED = "pairing_disconnected"; // 配对断开
        String PAIR_REJECT = "pairing_refuse"; // 拒绝配对
        String PAIR_JOINCONF_SUCCESS = "large_screen_invited"; // 被遥控加入会议成功
        String PAIR_JOINCONF_FAILED= "large_screen_invited_fail"; // 被遥控加入会议失败
        String CLOUDEC_ADDRESS = "ut_event_cloudec_address"; // 输入cloudec地址
        String ENCRYPT_CONF = "ut_event_encrypt_conf"; //加密会议失败
        /**
         * Identical to Arg1.CHOOSE_VIRTUAL_MODEL_FILE.
         */
        String CHOOSE_VIRTUAL_MODEL_FILE = "ut_event_choose_virtual_model_file"; //选择双流静态文件上报
        String SSO_VERIFICATION_MODE = "ut_event_sso_verification_mode";//获取SSO认证模式成功
        String SSO_LOGIN = "ut_event_sso_login";//SSO 认证成功
        String COMMON_DYNAMIC_DOWNLOAD = "ut_event_common_dynamic_download";//动态库下载
        String ACTIVATE_TV = "ut_event_tv_activate";//电视激活
        String AUDIO_ROUTER_INFO = "ut_event_audio_router_info";//音频路由
        /**
         * A page-style value "SsoLogin", distinct from SSO_LOGIN's "ut_event_sso_login" just above
         * it.
         */
        String SSO_LOGIN_PAGE_NAME = "SsoLogin";
        /**
         * Alongside THREAD_TIMEOUT_ALARM and the later POOL_CAPACITY_ALARM, these alarm values sit
         * in arg2, while Arg1.THREAD_POOL_ALARM sits in arg1.
         */
        String THREAD_CANCEL_ALARM = "ut_event_thread_cancel_alarm";
        String THREAD_TIMEOUT_ALARM = "ut_event_thread_timeout_alarm";
        String UPGRADE_WINDOW = "ut_event_upgrade_window";
        String DEPRECATED_SDK_HINT = "deprecated_sdk_hint";
        String NO_SYSTEM_PERMISSION_DIALOG = "ut_event_no_system_permission_dialog"; // 互动权限弹框上报
        String UPLOAD_PRIVACY_SIGN = "ut_event_common_upload_privacy_sign"; // 隐私声明上报
        String OPEN_SDK_CONFIG = "ut_event_open_sdk_config";
        String DEVICE_CONTROLLER_CONNECT = "ut_event_device_controller_connect"; // 设备和controller的状态变化
        String DEVICE_CONTROLLER_ACTION = "ut_event_device_controller_action";
        String CYCLE_CONF_CUSTOM_SETTING = "CycleConfCustomSetting"; // 编辑周期会议页面
        String CYCLE_CONF_LIST = "CycleConfList"; // 周期会议列表
        String JOIN_CONF_ALERT_NAME = "ut_event_name_alert_rename";
        String JOIN_CONF_CONFIRM_NAME_ALERT_NAME = "ut_event_confirm_name_alert_rename";
        /**
         * Index.JOIN_DATA_CONF has the same string with "ut_index_" in place of "ut_event_";
         * Arg1.DATA_CONF_STATE is a separate arg1 value.
         */
        String JOIN_DATA_CONF = "ut_event_join_data_conf";
        /**
         * Holds just "Device", a page name with no prefix.
         */
        String PAGE_DEVICE = "Device";
        String POOL_CAPACITY_ALARM = "ut_event_pool_capacity_alarm"; // 容量告警事件
        String SEARCH_SELECT = "ut_event_search_select"; //搜索定位的次数上报
        String SET_CAMERA_ORIENT = "ut_event_set_camera_orient"; // 设置摄像头方向
        /**
         * The last Arg2 value. Arg3.SHOW_NOT_SUPPORT_DIALOG_CREATE and
         * SHOW_NOT_SUPPORT_DIALOG_ANSWER carry the same dialog description in their comments.
         */
        String SHOW_NOT_SUPPORT_MCU_DIALOG = "ut_event_show_not_support_mcu_dialog"; // 当前控制端版本过低,发起软终端共享或者被邀请实体终端时上报
    }



    /**
     * biz层、sdk层日志上报的arg3
     */
    public interface Arg3 {
        /**
         * Arg3 values are mostly bare snake_case with no prefix, but some carry "ut_event_"
         * (COPY_LIVE_ADDRESS, START_LIVE) or "ut_event_common_" (VIRTUAL_CAMERA_RESULT), and a few
         * are PascalCase. Each must be copied exactly as written.
         */
        String GO_TO_VOTE = "go_to_vote"; //去投票
        String GO_TO_CHECK = "go_to_check"; //查看投票结果
        String ADD_VRBK="AddVrbk";
        String DEL_VRBK="DelVrbk";
        /**
         * "Change VRBK" has a space and upper-case letters, while its siblings are "AddVrbk" and
         * "DelVrbk", so the three cannot be produced from one shared pattern.
         */
        String CHANGE_VRBK="Change VRBK";
        String SUB_CONF = "sub_conf"; //是否展示子会议
        String USER_EXPERIENCE = "user_experience"; //是否为体验会议
        String ENTERPRISE_USERS = "enterprise_users"; //参会人员
        String PARTICIPANTS_ALLOWED = "participants_allowed"; //功能线限制成员
        String CYCLE_INTERVAL = "cycle_interval"; // 循环间隔
        String CYCLE_PATTERN = "cycle_pattern"; // 循环模式
        String CYCLE_END_DATE = "cycle_end_date"; // 结束日期
        String CYCLE_SUB_DATE = "cycle_sub_date"; // 结束次日
        String CYCLE_ENSURE = "cycle_ensure"; // 编辑周期会议页面确定
        String GUEST_PASSWORD_CANCEL = "guest_password_cancel";
        String GUEST_PASSWORD_COMFIRM = "guest_password_comfirm";
        String LIKE_SATISFIED = "like_satisfied";
        String LIKE_CLOSE = "like_close";
        String LIKE_DISSATISFIED = "like_dissatisfied";
        String ENABLE_VOICE = "enable_voice";
        String ENABLE_BRIGHTEN = "enable_brighten";
        String ASK_TO_UNMUTE_CANCEL = "ask_to_unmute_cancel"; //请求解除静音点击取消
        String ASK_TO_UNMUTE_CONFIRM = "ask_to_unmute_confirm";//请求解除静音点击确认
        String ASK_TO_OPEN_CAMERA_CONFIRM = "ask_to_open_camera_confirm"; //请求开启摄像头点击确定
        String ASK_TO_OPEN_CAMERA_CANCEL = "ask_to_open_camera_cancel";//请求开启摄像头取消
        String ALLOW_OPEN_CAMERA = "allow_open_camera";//允许开启摄像头
        String UNALLOW_OPEN_CAMERA_CONFIEM = "unallow_open_camera_confirm";//禁止开启摄像头确认
        String UNALLOW_OPEN_CAMERA_CANCEL = "unallow_open_camera_cancel";//禁止开启摄像头取消
        String SHARE_WINDOW_SWITCH = "share_window_switch";
        String ROTATE_SCREEN = "rotate_screen";
        String COLLECTION_DATA = "collection_data";
        String VIDEO_MIRROR_SWITCH = "VideoMirrorSwitch";
        /**
         * Carries the "ut_event_" prefix even though it sits among bare arg3 values.
         */
        String COPY_LIVE_ADDRESS = "ut_event_copy_live_address";
        String LANGUAGE_CHANNEL = "LanguageChannel";
        String SHARE_AUDIO = "share_audio";
        String CONF_INFO_ENTER_CYCLE_LIST = "conf_info_enter_cycle_list";//进入周期会议列表
        String CONF_INFO_EDIT_CYCLE_CONF = "conf_info_edit_cycle_conf"; // 编辑周期会议
        String CONF_INFO_EDIT_SUB_CYCLE_CONF = "conf_info_edit_sub_cycle_conf"; // 编辑子周期会议
        String CONF_INFO_CANCEL = "conf_info_cancel"; // 取消会议
        String PRE_REMIND_DAYS = "pre_remind_days"; // 提前提醒时间
        String CYCLE_CONF_LIST_EDIT = "cycle_conf_list_edit"; //周期会议列表编辑
        String CYCLE_CONF_LIST_CANCEL = "cycle_conf_list_cancel"; //取消周期会议
        String CYCLE_TYPE = "cycle_type"; //周期类型
        String VIDEO_SWAP = "video_swap";
        String CAMERA_STATUS = "camera_status";
        String MIC_STATUS = "mic_status";
        String OPERATE_CAMERA = "operate_camera";
        String OPERATE_MIC = "operate_mic";
        /**
         * Distinct from START_RECORD on the next line: "request_start_record" versus
         * "start_record".
         */
        String REQUEST_START_RECORD = "request_start_record"; //请求开始录制
        String START_RECORD = "start_record"; //开始录制上报arg3
        String PAUSE_RECORD = "pause_record"; //暂停录制
        String CONTINUE_RECORD = "continue_record"; //继续录制
        String STOP_RECORD = "stop_record";  //结束录制
        /**
         * The DIALOG_RECORD_* values all begin with Arg2.DIALOG_RECORD's string "dialog_record"
         * followed by an underscore, but each is a full literal and is not built from that
         * constant.
         */
        String DIALOG_RECORD_AGREE_SELF = "dialog_record_agree_self"; //协商录制同意
        String DIALOG_RECORD_DISAGREE_SELF = "dialog_record_disagree_self"; //协商录制拒绝
        String DIALOG_RECORD_AGREE_OTHER = "dialog_record_agree_other"; //收到协商录制邀请时同意
        String DIALOG_RECORD_DISAGREE_OTHER = "dialog_record_disagree_other";//收到协商录制邀请时拒绝
        /**
         * DIALOG_RECORD_END, MINI_RECORD_END and TOOLBAR_RECORD_END share one comment but differ
         * in their first word, so the value records where recording was ended from.
         */
        String DIALOG_RECORD_END = "dialog_record_end";  //结束录制
        String MINI_RECORD_END = "mini_record_end";  //结束录制
        String TOOLBAR_RECORD_END = "toolbar_record_end";  //结束录制
        String CONTROL_CAMERA = "control_camera";
        /**
         * Both this value and the next begin with "close_forbidden_mobile_", a prefix that the
         * constant names do not contain.
         */
        String FORBIDEN_MOBILE_SHARE_KNOW = "close_forbidden_mobile_view_share_window"; // 点击了解详情
        String FORBIDEN_MOBILE_SHARE_SELECT = "close_forbidden_mobile_start_share_window"; // 选择投屏
        String INVITED_USERS = "invited_users"; //被邀请用户
        String CONTROLLER_HELP_SIP_TERMINAL = "controller_help_sip_terminal";
        String CONTROLLER_HELP_SMARTROOMS_TERMINAL = "controller_help_smartrooms";
        String HOW_TO_PAIR = "how_to_pair";
        String CLICK_SIMUL_ORIGIN_SWITCH = "switch_original_voice"; //语音原声传输监听
        /**
         * Mixes upper and lower case ("HD_preferred_btn"), unlike most arg3 values.
         */
        String HIGH_RESOLUTION_SWITCH = "HD_preferred_btn"; //高清流
        String ITEM_RENAME = "item_rename";
        String ITEM_ADMIT = "item_admit";
        String ITEM_REMOVE = "item_remove";
        String ITEM_SET_ATTENDEE = "item_set_attendee";
        String ITEM_SET_AUDIENCE = "item_set_audience";
        String ITEM_AUTO_ADMIT = "item_auto_admit";
        String ITEM_CANCEL_SCREEN_SHARE_CANCEL = "item_cancel_screen_share_cancel";
        String ITEM_CANCEL_SCREEN_SHARE_CONFIRM = "item_cancel_screen_share_confirm";
        String ITEM_INVITE_SCREEN_SHARE = "item_invite_screen_share";
        String ALL_USERS = "all_users";
        String SET_DISCONNECT_AUDIO = "set_disconnect_audio";
        String ADMIT = "admit";
        String ADMIT_ALL_CANCEL = "admit_all_cancel";
        String ADMIT_ALL = "admit_all";
        String ADMIT_ALL_CONFIRM = "admit_all_confirm";
        String REMOVE_ALL = "remove_all";
        String REMOVE_ALL_CANCEL = "remove_all_cancel";
        String REMOVE_ALL_CONFIRM = "remove_all_confirm";
        String WINDOW_SWITCH = "window_switch";
        String WINDOW_DRAG = "window_drag";
        String RETRIEVE_HOST = "retrieve_host";
        String FONT_SIZE_LARGE = "font_size_large";
        String FONT_SIZE_MEDIUM = "font_size_medium";
        String FONT_SIZE_SMALL = "font_size_small";
        String PICTURE_RATIO = "picture_ratio";
        String PICTURE_RATIO_AUTO_ADAPT = "picture_ratio_auto_adapt";
        String PICTURE_RATIO_ORIGINAL_SIZE = "picture_ratio_original_size";
        String PREEMPT_SHARE_PERMISSION = "preempt_share_permission";
        String PREEMPT_SHARE_ALL_ATTENDEE = "preempt_share_all_attendee";
        String PREEMPT_SHARE_ONLY_HOST = "preempt_share_only_host";
        String PREEMPT_SHARE_CANCEL = "preempt_share_cancel";
        String HARD_TERMINAL_AUTO_MUTE = "hard_terminal_auto_mute";
        String SOFT_TERMINAL_AUTO_MUTE = "soft_terminal_auto_mute";
        /**
         * Keeps the "ut_event_common_" prefix even though it is an arg3 value.
         */
        String VIRTUAL_CAMERA_RESULT = "ut_event_common_virtual_camera_result"; // 虚拟摄像头运行结果上报
        String BTN_CLOSE = "btn_close";//关闭按钮
        String SMART_CHAT_BOT = "smart_chat_bot";// RTM智能聊天机器人
        String WAITING_ROOM_HELP = "waiting_room_help"; //帮助提示
        String WAITING_ROOM = "waiting_room"; //进入等候室
        String WAITING_ROOM_HELP_CONFIRM = "waiting_room_help_confirm"; //帮助提示点击确定
        String CLICK_LEAVE_WAITING_CONFIRM = "guest_leave_waiting_confirm"; //游客离开等候室
        String CHECK_WAITING_ROOM = "check_waiting_room"; //游客进入等候室
        /**
         * These three CLICK_* constants hold values without "click_", for example CLICK_END_CONF
         * is "end_meeting"; CONTROL_END_CONF further down is a separate "control_end_conf".
         */
        String CLICK_TRANSFER_AND_LEAVE_CONF = "transfer_and_leave_meeting";//转移并离开会议
        String CLICK_LEAVE_CONF = "leave_meeting";//离开会议
        String CLICK_END_CONF = "end_meeting";//结束会议
        String WAITING_LIST_MORE = "waiting_list_more";//会中点击显示更多
        String WAITING_LIST_FOLD = "waiting_list_fold";//会中点击折叠
        String ITEM_MOVE_TO_WAITING_ROOM = "item_move_to_waiting_room";//会中点击移到等候室
        String ITEM_INVITE_SCREEN_SHARE_CANCEL = "item_invite_screen_share_cancel";// 取消邀请投屏
        String ITEM_INVITE_SCREEN_SHARE_CONFIRM = "item_invite_screen_share_confirm";// 确认邀请投屏
        String ITEM_ANSWER_SCREEN_SHARE_CANCEL = "item_answer_screen_share_cancel";// 取消申请投屏
        String ITEM_ANSWER_SCREEN_SHARE_CONFIRM = "item_answer_screen_share_confirm";// 确认申请投屏
        String THIRD_SDK = "third_sdk"; // 第三方SDK
        String RECORD_PERMISSION_SETTINGS = "record_permission_settings";
        String INMEETING_LEAVE_AND_LOGOUT = "inmeeting_leave_and_logout"; //会中离会并登出
        String THIRD_DATA_SHARE = "third_data_share"; // 第三方分享配置信息
        String MORE_ITEM_CAST = "more_item_cast";//会中点击更多并选择投屏
        String MORE_ITEM_CONTROLLER = "more_item_controller";//会中点击更多并选择遥控器
        String MORE_ITEM_ONLINE_CONTROLLER = "more_item_online_controller";//会中点击更多并选择线上遥控器
        String MORE_ITEM_SCAN = "more_item_scan";//会中点击更多并选择扫一扫
        String AUTO_CONNECT_AUDIO = "setting_auto_connect_audio";//更多与设置中自动连上音频
        String JOINCONF_CONNECT_AUDIO = "joinconf_connect_audio";//会前自动连上音频
        String CLICK_BACK_TO_MAIN_CONF = "back_to_main_meeting"; // 从投屏返回主会场上报
        String CONTROL_SPEAKER = "control_speaker"; //开关扬声器
        String CONTROL_SPEAKER_VOLUME = "control_speaker_volume"; //调整扬声器音量
        String CONTROL_MIC = "control_mic"; //开关麦克风
        String NO_MORE_REMINDER= "no_more_reminder";
        /**
         * The satisfaction values through SATISFACTION_FINISH_CLOSE are separate arg3 strings;
         * Arg1.FEEDBACK_SATISFACTION_RESULT is a separate arg1 value for the same area.
         */
        String CONF_SATISFACTION_SWITCH= "conf_satisfaction_switch";
        String SATISFACTION_FEEDBACK = "satisfaction_feedback";
        String SATISFACTION_NEVER_SHOW = "satisfaction_never_show";
        String SATISFACTION_SHOW = "satisfaction_show";
        String SATISFACTION_FEEDBACK_FAIL = "satisfaction_feedback_fail";
        String SATISFACTION_FEEDBACK_SUCCESS = "satisfaction_feedback_success";
        String SATISFACTION_NONCE_TIMEOUT = "satisfaction_nonce_timeout";
        String SATISFACTION_OPEN_H5 = "satisfaction_open_h5";
        String SATISFACTION_FINISH_CLOSE = "satisfaction_finish_close";
        String ITEM_OPEN_CAMERA = "item_open_camera"; //允许该成员开启摄像头
        String ITEM_REMOVE_CONFIRM = "item_remove_confirm";
        String ITEM_REMOVE_CANCEL = "item_remove_cancel";
        String ITEM_SET_ATTENDEE_CANCEL = "item_set_attendee_cancel";
        String ITEM_SET_ATTENDEE_CONFIRM = "item_set_attendee_confirm";
        String ITEM_RENAME_CONFIRM = "item_rename_confirm";
        String OPEN_CBG_REPORT = "complain_open_h5"; // 跳转举报页上报
        String NO_HOWLING_TIP = "no_howling_tip";
        String MEETING_DETAIL_WEBINAR_INVITE = "meeting_detail_webinar_invite"; // 会议详情的研讨会嘉宾列表
        String UPDATE_IN_CONF = "update_inconf";// 会中Manifest的manifest_id
        String SWINDLE_WARN_CANCEL = "swindle_warn_cancel";
        String SWINDLE_WARN_OK = "swindle_warn_ok";
        String SWINDLE_WARN_KNOW = "swindle_warn_know";
        /**
         * These three values are written "weChat_", while the Arg2 WECHAT_* values use lower-case
         * "wechat".
         */
        String WECHAT_AUTH_AGREE = "weChat_auth_agree"; // 微信的授权弹框同意上报
        String WECHAT_AUTH_DENY = "weChat_auth_deny"; // 微信的授权弹框拒绝上报
        String WECHAT_AUTH_CANCEL = "weChat_auth_cancel"; // 微信手机号授权弹框关闭
        String JOIN_CONF_NAME_INPUT_CLEAR = "name_clean";
        String JOIN_CONF_NAME_DROPDOWN = "name_dropdown";
        String NEXT_STEP = "next_step";
        String PHONE_NUMBER_INPUT = "phone_number_input"; // 手机号输入框
        String VERIFY_CODE_INPUT = "verify_code_input";//验证码输入框
        String VERIFY_CODE_SEND = "verify_code_send";// 获取验证码
        String VERIFY_PICTURE_RENEW = "verify_picture_renew";// 图片验证码点击刷新
        String VERIFY_PICTURE_DRAG = "verify_picture_drag";// 智能图片验证点击滑动条
        String AUTO_MUTE_MENU_DISMISS = "auto_mute_menu_dismiss"; //会中解除自动静音
        /**
         * One value per subtitle language plus a default; adding a language means adding another
         * literal here.
         */
        String SUBTITLE_LANGUAGE_CN = "subtitle_language_cn"; //语音识别字幕语言为中文
        String SUBTITLE_LANGUAGE_EN = "subtitle_language_en"; //语音识别字幕语言为英文
        String SUBTITLE_LANGUAGE_GE = "subtitle_language_ge"; //语音识别字幕语言为德文
        String SUBTITLE_LANGUAGE_DEFAULT = "subtitle_language_default"; //语音识别字幕语言为默认
        String UNPAIR_CONTROLLER_CLICK = "unpair_controller_click"; //取消配对点击
        String UNPAIR_CONTROLLER_CONFIRM = "unpair_controller_confirm"; //确认取消配对点击
        String ANNOTATION_BTN = "annotation_btn";// 批注按钮
        String VOTE_BTN = "vote_btn";
        /**
         * Plain generic values "create_conf" and "answer"; they depend on being paired with the
         * not-supported dialog event to have a specific meaning.
         */
        String SHOW_NOT_SUPPORT_DIALOG_CREATE = "create_conf"; // 当前控制端版本过低时，展示不支持的弹框上报
        String SHOW_NOT_SUPPORT_DIALOG_ANSWER = "answer"; // 当前控制端版本过低时，展示不支持的弹框上报
        String STAR_CLOSE = "star_close";
        String STAR_SATISFIED = "star_satisfied";
        /**
         * START_LIVE and STOP_LIVE carry the "ut_event_" prefix although they are arg3 values.
         */
        String START_LIVE = "ut_event_start_live";
        String STOP_LIVE = "ut_event_stop_live";
        String CANCEL_SUB_CONF = "cancel_sub_conf";
        String EDIT_SUB_CONF = "edit_sub_conf";
        /**
         * The "UT_" in these constant names does not appear in their values, which start with
         * "camera_permission".
         */
        String UT_CAMERA_PERMISSION = "camera_permission";
        String UT_CAMERA_PERMISSION_ALLOW_ALL = "camera_permission_allow_all";
        String UT_CAMERA_PERMISSION_DISABLE_ALL = "camera_permission_disable_all";
        String UT_CAMERA_PERMISSION_CANCEL = "camera_permission_cancel";
        String UT_CAMERA_PERMISSION_FORCE_ALL_OPEN = "camera_permission_force_all_open";
        String UT_HIDE_ANNOTATOR_NAME_SWITCH = "hide_annotator_name_switch"; // 隐藏批注人昵称switch
        String POPUP_CLOSE = "popup_close"; // 无系统权限弹窗关闭
        String SYSTEM_PERMISSION_CANCEL = "no_system_permission_cancel"; // 点击取消按钮
        String SYSTEM_PERMISSION_GO_SETTING = "no_system_permission_go_setting"; // 点击去设置按钮
        String SKIP_GUIDE = "skip_guide"; // 跳过隐私声明指南
        String UNBINDING_WECHAT_DIALOG_CANCEL = "unbinding_wechat_dialog_cancel"; // 微信Unbinding登录取消
        String UNBINDING_WECHAT_DIALOG_CONFIRM = "unbinding_wechat_dialog_confirm"; // 微信Unbinding登录确定
        String BUTTON_CANCEL = "button_cancel";
        String BUTTON_OK = "button_ok";
        String CHECK_BOX = "check_box";
        String CONF_INFO_SHARE = "conf_info_share"; // 分享会议
        String CONTROL_END_CONF = "control_end_conf"; // 结束会议
        String CONTROL_LEAVE_CONF = "control_leave_conf"; // 离开会议
        String PERSONAL_DATA_SHARE = "personal_data_share"; // 用户个人信息上报
        String SECURITY_INFO_LIST = "open_security_info_list_view";
        String SHARE_TOOLBAR_TAP = "share_toolbar_tap";
        /**
         * These two SSO values carry "ut_event_" in arg3; Arg2.SSO_LOGIN and SSO_VERIFICATION_MODE
         * are separate arg2 values.
         */
        String SSO_LOGIN_SIGN_PRIVACY = "ut_event_sso_login_sign_privacy"; // sso跳转登录上报
        String SSO_LOGIN_CONTINUE_SIGN_PRIVACY = "ut_event_sso_login_continue_sign_privacy"; //sso跳转之后，用户继续登陆
        /**
         * The three upgrade choices are bare values; Arg2.UPGRADE_WINDOW is the arg2 value with
         * the matching upgrade wording.
         */
        String UPGRADE_CANCEL = "upgrade_cancel";
        String UPGRADE_NOW = "upgrade_now";
        String UPGRADE_QUIT = "upgrade_quit";
    }

    // Index 第四层参数
    public interface Index {
        /**
         * Every Index value starts with "ut_index_". Five of them (JOIN_DATA_CONF, MIRROR_CAST,
         * JOIN_CONF, BOOK_CONF, AUTO_LOGIN) equal an Arg1 or Arg2 value with "ut_event_" swapped
         * for "ut_index_". DYNAMIC_DOWNLOAD lacks the "common" segment of
         * Arg2.COMMON_DYNAMIC_DOWNLOAD, so it is not such a swap.
         */
        String DYNAMIC_DOWNLOAD = "ut_index_dynamic_download";
        String JOIN_DATA_CONF = "ut_index_join_data_conf";
        String START_SHARE_BOARD = "ut_index_start_share_board";
        String MIRROR_CAST = "ut_index_mirror_cast";
        String FEEDBACK = "ut_index_feedback";
        String JOIN_CONF = "ut_index_common_join_conf";
        String BOOK_CONF = "ut_index_common_book_conf";
        String AUTO_LOGIN = "ut_index_auto_login";
    }

    /**
     * Two lower-case outcome words. Not every outcome in this class goes through them: for example
     * Arg2.TRANSFER_SUCCESS and TRANSFER_FAILED carry the outcome in the value itself.
     */
    public interface ResultConstant {
        String SUCCESS = "success";
        String FAIL = "fail";
    }

    /**
     * Each constant's value equals its own name, for example count is "count". Renaming a field
     * therefore does not change the emitted key unless the literal is changed too.
     */
    public interface ArgsJson {
        String confId = "confId"; // 会议号
        String count = "count"; // 消息数量
    }
}
