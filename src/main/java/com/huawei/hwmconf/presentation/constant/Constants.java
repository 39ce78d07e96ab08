/*
 * Gathers the conference screens' shared constants in one holder: numeric limits, timings, request
 * codes, string keys and action identifiers, pixel margins for dragging a floating window, and
 * small enums that pair a code with a description. Plain int and String fields set from literals
 * are compile-time constants, so their values are copied into each calling class when it is
 * compiled, and changing one here takes effect only after the callers are rebuilt. The DragRange
 * margins are the exception: they are read from application resources when that nested class is
 * first initialized, not when Constants itself loads.
 */
package com.huawei.hwmconf.presentation.constant;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.Arrays;
import java.util.List;

public class Constants {
    /**
     * Marker value -1 for a user id that is absent or invalid; comparing against this constant
     * rather than the literal keeps every check pointing at the same marker.
     */
    public static final int INVALID_USER_ID = -1;

    /**
     * Each entry is a distinct SDKERR constant, so a contains() check on this list tests whether
     * an error belongs to the group. Arrays.asList returns a fixed-size list, and add or remove
     * throws UnsupportedOperationException, so the group can only be changed by editing these
     * entries. contains() walks the entries in order, which is cheap at this size.
     */
    public static final List<SDKERR> NEED_SHOW_DIALOG_ERRORS = Arrays.asList(
        // 会议Code类
        SDKERR.CMS_CONF_NOT_ALLOW_ANONYMOUS,                    // [回会前置—1]会议禁止匿名
        SDKERR.CMS_CONF_ONLY_ALLOW_USER_IN_ORG,                 // [回会前置—4]会议限制租户
        SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED,                // [回会前置—5]会议限制受邀
        SDKERR.CMS_MMR_PARTICIPANT_REACH_MAX_NUM,               // 会议人数达到上限
        SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED_AND_USER_IN_ORG,     // [回会前置—3]会议限制组织内受邀用户
        SDKERR.CMS_WAITING_USER_LIMIT,                          // [回会前置—6]会议等候人数超限制
        SDKERR.SDK_SVN_DETECT_FAILED,                           // 服务器连接不可用
        SDKERR.CMS_CONF_USER_EXPIRATION,                        // 会议超过订阅授权容量
        SDKERR.CMS_CONF_ORG_EXPIRATION,                         // 会议超过订阅授权容量
        SDKERR.CMS_CONF_SP_EXPIRATION,                          // 会议帐号已过期
        SDKERR.CMS_LOGIN_ACCOUNT_DISABLED,                      // 登录账号已禁用
        SDKERR.SDK_CONFCTRL_E_ERR_END_EXPIRATION,               // 会议授权到期
        SDKERR.CMS_CONF_FORBID_AUDIENCE_JOIN,                   // 会议禁止观众加入

        SDKERR.SDK_CALL_NOT_SUPPORT_MCU_CALL_AND_CONF,          // Call入会时不允许MCU呼叫，要求重新会控

        SDKERR.CMS_OVER_MAX_PARTICIPANT_NUMBER,                 // HWModelErrorConfig.CMS_CONF_CONTROL_CREATE_MP_CONFCTRL_FAILED

        SDKERR.CMS_LOGICRES_PNUM_RESOURCE_NOT_ENOUGH,              // 逻辑流资源不足(入会/会控申请跟随资源)
        SDKERR.CMS_PARTICIPANT_APPLY_RESOURCE_FAILED,               //server 场景，入会失败，申请资源失败

        SDKERR.CMS_VMR_DATA_NOT_FOUND,                              // HWModelErrorConfig.CMS_VMR_ID_NOT_FIND
        SDKERR.CMS_CONF_MANAGER_SHARE_VMR_NOT_ENOUGH,               // HWModelErrorConfig.CMS_CONF_MANAGER_SHARE_VMR_NOT_ENOUGH
        SDKERR.CMS_CONF_MANAGER_NO_UPSCALE_VMR,                     // 会控 invalid NoUpscaleNum
        SDKERR.CMS_CONF_SIZE_OVER_COMMUNAL_VMR_MAXNUM,              // 会控 CALL_CONFCTRL_NO_RESOURCE_SP,
        SDKERR.CMS_NOT_SUPPORT_AUX_CONF                             // 辅流会议终端不支持入会提示error
    );

    // 延迟时间毫秒
    public static final int ANIMATE_DURATION = 300;
    /**
     * These two values sit next to the millisecond durations above; 70000 equals ONE_MINUTE plus
     * 10 * SECONDS_TO_MILLIS, which is 70 seconds if read in the same unit.
     */
    public static final int MIN_INTERVAL = 5000;
    public static final int RECEIVE_SHARE_REMIND_PERIOD = 70000;
    // 周期重复次数最大值
    public static final int LARGEST_CYCLE_MEETING_NUM = 50;
    /**
     * Written as 60 * 1000 to show the seconds-to-milliseconds factor; the result is 60000.
     * Multiplying it further in int arithmetic overflows beyond about 35,791 minutes
     * (Integer.MAX_VALUE / 60000), so widen to long first for long spans.
     */
    public static final int ONE_MINUTE = 60 * 1000;

    /**
     * Upper bound of 20, kept separate from the larger display cap below.
     */
    public static final int CONF_PRINT_ATTENDEE_INFO_MAX = 20;

    /**
     * Upper bound of 500 attendees, independent of the printing limit of 20 above.
     */
    public static final int CONF_ATTENDEE_MAX_DISPLAYED = 500;

    /**
     * Two separate limits: a waiting count of 99 and a name length of 14.
     */
    public static final int CONF_WAITING_ATTENDEE_MAX_COUNT = 99;
    public static final int CONF_WAITING_ATTENDEE_NAME_MAX_LENGTH = 14;

    /**
     * Multiplier from seconds to milliseconds, e.g. 3 * 1000 = 3000. int arithmetic overflows
     * beyond about 2,147,483 seconds, so use long for large inputs.
     */
    public static final int SECONDS_TO_MILLIS = 1000;

    /**
     * Request codes 0x75 to 0x79 (117 to 121) are consecutive and differ from 0x73, 0x74, 11 and
     * 12 below; keeping every request code distinct lets a returned code identify its request
     * unambiguously.
     */
    public static final int REQUEST_FLOAT_WINDOW_VIDEO = 0x75;
    public static final int REQUEST_FLOAT_WINDOW_SHARE = 0x76;
    public static final int REQUEST_FLOAT_WINDOW_MESSAGE = 0x77;
    public static final int REQUEST_FLOAT_WINDOW_CONTROL_PAD_NORMAL = 0x78;
    public static final int REQUEST_FLOAT_WINDOW_CONTROL_PAD_CAST = 0x79;

    public static final int REQUEST_MEDIA_PROJECTION = 0x73;
    public static final int REQUEST_WELINK_CONTACT = 0x74;

    // 纯软请求码
    public static final int IMAGE_REQUEST_CODE = 11;
    /**
     * Small decimal codes 11 and 12, well below the 0x73 to 0x79 range above, so the two sets
     * cannot collide.
     */
    public static final int PICKER_REQUEST_CODE = 12;

    // 回报库用到的key
    public interface ReportActivityUrlKey {
        /**
         * Interface fields are implicitly public static final, so these keys behave like the class
         * constants; lookups match on the string value, and renaming a field leaves the key
         * unchanged.
         */
        String ACCOUNT = "account";
        String CONF_ID = "confId";
        String NAME = "name";
    }

    public static final String APPLICATION_ID = "com.huawei.CloudLink";

    // 转换后的的坐标，限定悬浮窗的位置
    public static class DragRange {
        /**
         * These four margins run resource lookups in DragRange's static initializer, once, on
         * first access to DragRange; they stay fixed for the rest of the process. If the lookup
         * throws at that moment, DragRange fails to initialize and every later access throws
         * NoClassDefFoundError.
         */
        public static final int MARGIN_TOP = Utils.getApp().getResources()
            .getDimensionPixelSize(R.dimen.hwmconf_dp_28);
        public static final int MARGIN_BOTTOM = Utils.getApp().getResources()
            .getDimensionPixelSize(R.dimen.hwmconf_dp_30);
        public static final int CONF_TOOL_BAR_SHOW_MARGIN_TOP = Utils.getApp().getResources()
            .getDimensionPixelSize(R.dimen.hwmconf_dp_78);
        public static final int CONF_TOOL_BAR_SHOW_MARGIN_BOTTOM = Utils.getApp().getResources()
            .getDimensionPixelSize(R.dimen.hwmconf_dp_80);
    }

    public static class ShareModeType {
        /**
         * Each value spells its own field name, so values stay unique as long as names do; compare
         * them with equals rather than ==, since strings built at runtime are not interned.
         */
        public static final String SHARE_CONF = "SHARE_CONF";
        public static final String SHARE_AUDIENCE_CONF = "SHARE_AUDIENCE_CONF";
        public static final String SHARE_GUEST_CONF = "SHARE_GUEST_CONF";
        public static final String CANCEL_CONF = "CANCEL_CONF";
        public static final String EDIT_CONF = "EDIT_CONF";
        public static final String EDIT_SUB_CONF = "EDIT_SUB_CONF";
        public static final String EDIT_CYCLE_CONF = "EDIT_CYCLE_CONF";
    }

    public static class ChatType {
        /**
         * Two mutually exclusive values that follow the same name-equals-value pattern as
         * ShareModeType.
         */
        public static final String ALLOW_CHAT = "ALLOW_CHAT";
        public static final String NOT_ALLOW_CHAT = "NOT_ALLOW_CHAT";
    }

    public static class ConfControlType {
        /**
         * Action identifiers using the name-equals-value pattern; a new entry needs a name not
         * already used here, or two actions would share one string.
         */
        public static final String CONF_CONTROL_ALLOW_SPEAK = "CONF_CONTROL_ALLOW_SPEAK";
        public static final String CONF_CONTROL_NO_SPEAK = "CONF_CONTROL_NO_SPEAK";
        public static final String CONF_CONTROL_ALL_MUTE = "CONF_CONTROL_ALL_MUTE";
        public static final String CONF_CONTROL_ALLOW_ATTENDEE_UNMUTE = "CONF_CONTROL_ALLOW_ATTENDEE_UNMUTE";
        public static final String CONF_CONTROL_CANCEL_ALL_MUTE = "CONF_CONTROL_CANCEL_ALL_MUTE";
        public static final String CONF_CONTROL_FORBID_ATTENDEE_UNMUTE = "CONF_CONTROL_FORBID_ATTENDEE_UNMUTE";
        public static final String CONF_CONTROL_MUTE = "CONF_CONTROL_MUTE";
        public static final String CONF_CONTROL_UNMUTE = "CONF_CONTROL_UNMUTE";
        public static final String CONF_CONTROL_HANG_UP = "CONF_CONTROL_HANG_UP";
        public static final String CONF_CONTROL_LOCK = "CONF_CONTROL_LOCK";
        public static final String CONF_CONTROL_UNLOCK = "CONF_CONTROL_UNLOCK";
        public static final String CONF_CONTROL_PRIVATE_CHAT = "CONF_CONTROL_PRIVATE_CHAT";
        public static final String CONF_CONTROL_REMOVE_PARTICIPANT = "CONF_CONTROL_REMOVE_PARTICIPANT";
        public static final String CONF_CONTROL_SET_ATTENDEE = "CONF_CONTROL_SET_ATTENDEE";
        public static final String CONF_CONTROL_SET_PANELIST = "CONF_CONTROL_SET_PANELIST";
        public static final String CONF_CONTROL_BROADCAST = "CONF_CONTROL_BROADCAST";
        public static final String CONF_CONTROL_CANCEL_BROADCAST = "CONF_CONTROL_CANCEL_BROADCAST";
        public static final String CONF_CONTROL_MOVE_TO_WAITING_ROOM = "CONF_CONTROL_MOVE_TO_WAITING_ROOM";
        public static final String CONF_CONTROL_RECALL = "CONF_CONTROL_RECALL";
        public static final String CONF_CONTROL_TRANSFER_CHAIRMAN = "CONF_CONTROL_TRANSFER_CHAIRMAN";
        public static final String CONF_CONTROL_WATCH = "CONF_CONTROL_WATCH";
        public static final String CONF_CONTROL_CANCEL_WATCH = "CONF_CONTROL_CANCEL_WATCH";
        public static final String CONF_CONTROL_SET_OR_CANCLE_COHOST = "CONF_CONTROL_SET_OR_CANCLE_COHOST";
        public static final String CONF_CONTROL_CHANGE_NICK_NAME = "CONF_CONTROL_CHANGE_NICK_NAME";
        public static final String CONF_CONTROL_REQUEST_CHAIRMAN = "CONF_CONTROL_REQUEST_CHAIRMAN";
        public static final String CONF_CONTROL_RELEASE_CHAIRMAN = "CONF_CONTROL_RELEASE_CHAIRMAN";
        public static final String CONF_CONTROL_ATTENDEE_PROFILE = "CONF_CONTROL_ATTENDEE_PROFILE";
        public static final String CONF_CONTROL_RAISE_HANDS = "CONF_CONTROL_RAISE_HANDS";
        public static final String CONF_CONTROL_PUT_DOWN_HANDS = "CONF_CONTROL_PUT_DOWN_HANDS";
        public static final String CONF_CONTROL_INVITE_SHARE = "CONF_CONTROL_INVITE_SHARE";
        public static final String CONF_CONTROL_CLOSE_CAMERA = "CONF_CONTROL_CLOSE_CAMERA";
        public static final String CONF_CONTROL_CANCLE_INVITE_SHARE = "CONF_CONTROL_CANCLE_INVITE_SHARE";
        public static final String CONF_CONTROL_CALL_OTHER_NUMBER = "CONF_CONTROL_CALL_OTHER_NUMBER";
        public static final String CONF_CONTROL_OPEN_CAMERA = "CONF_CONTROL_OPEN_CAMERA";
        public static final String CONF_CONTROL_WAITING_ROOM_ADMIT = "CONF_CONTROL_WAITING_ROOM_ADMIT";
        public static final String CONF_CONTROL_WAITING_ROOM_AUTO_ADMIT = "CONF_CONTROL_WAITING_ROOM_AUTO_ADMIT";
        public static final String CONF_FEEDBACK = "CONF_FEEDBACK";
        public static final String CONF_REPORT = "CONF_REPORT";
        public static final String CONF_CONTROL_OPEN_HOWL_DITECT = "CONF_CONTROL_OPEN_HOWL_DITECT";
        public static final String CONF_CONTROL_CLOSE_HOWL_DITECT = "CONF_CONTROL_CLOSE_HOWL_DITECT";
        public static final String CONF_CONTROL_OPEN_RECORD = "CONF_CONTROL_OPEN_RECORD";
        public static final String CONF_CONTROL_CLOSE_RECORD = "CONF_CONTROL_CLOSE_RECORD";
        public static final String CONF_CONTROL_LOCAL_RECORD_CANCEL = "CONF_CONTROL_LOCAL_RECORD_CANCEL";
        public static final String CONF_CONTROL_LOCAL_RECORD_GRANT = "CONF_CONTROL_LOCAL_RECORD_GRANT";
    }

    public static class ConfWatchMode {
        /**
         * Three distinct codes, 0 to 2; code that switches on them must cover each value
         * explicitly, since nothing here maps an int back to a mode.
         */
        public static final int WATCH_MODE_VOICE_CONTROL = 0;
        public static final int WATCH_MODE_WATCH = 1;
        public static final int WATCH_MODE_BROADCAST = 2;
    }

    /**
     * The code and the ordinal differ by one for every constant: NONE has ordinal 0 and code -1,
     * and WAIT_BEFORE_CONF has ordinal 4 and code 3. Callers needing the code must use
     * getViewTypeCode, not ordinal().
     */
    public enum ViewType {
        // 悬浮窗类型
        NONE(-1, "悬浮窗类型未知"),
        VIDEO(0, "悬浮窗显示视频"),
        DATA(1, "悬浮窗显示共享"),
        WAIT_ROOM(2, "悬浮窗显示观众等候室"),
        WAIT_BEFORE_CONF(3, "会前等待（普通会议等候室准入、网络研讨会未开启观众观看）")
        ;

        /**
         * Set only by the constructor below; getViewTypeCode and getDesc return them unchanged.
         */
        public int viewTypeCode;
        public String desc;

        ViewType(int viewTypeCode, String desc) {
            this.viewTypeCode = viewTypeCode;
            this.desc = desc;
        }

        public int getViewTypeCode() {
            return viewTypeCode;
        }

        public String getDesc() {
            return desc;
        }
    }

    public enum P2PConfType {
        // 会议类型
        NOT_P2P_CONF(0, "不是P2P会议"),
        VIDEO_P2P_CONF(1, "视频P2P会议"),
        AUDIO_P2P_CONF(2, "语音P2P会议"),
        ;

        public int value;
        public String desc;
        P2PConfType(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * Picks the constant from two flags, and isVideo matters only in P2P mode: (false, true)
         * gives NOT_P2P_CONF, (true, true) gives VIDEO_P2P_CONF, and (true, false) gives
         * AUDIO_P2P_CONF.
         */
        public static P2PConfType getP2PConfType(boolean isP2PMode, boolean isVideo) {
            if (!isP2PMode) {
                return NOT_P2P_CONF;
            } else {
                return isVideo ? VIDEO_P2P_CONF : AUDIO_P2P_CONF;
            }
        }
    }

    /**
     * Codes match ordinals for the first two constants (0 and 1), but SCREEN_ROTATION_UNKNOWN has
     * ordinal 2 and code -1, so use getTypeCode when the numeric value matters.
     */
    public enum RotationOrientationType {
        // 屏幕旋转方向
        SCREEN_ROTATION_CLOCKWISE(0, "顺时针"),
        SCREEN_ROTATION_ANTICLOCKWISE(1, "逆时针"),
        SCREEN_ROTATION_UNKNOWN(-1, "未知方向")
        ;

        public int typeCode;
        public String desc;

        RotationOrientationType(int typeCode, String desc) {
            this.typeCode = typeCode;
            this.desc = desc;
        }

        public int getTypeCode() {
            return typeCode;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Here index equals ordinal (GUEST_PAGE 0, AUDIENCE_PAGE 1); reordering the constants would
     * break that match, although getIndex would still return the declared value.
     */
    public enum PageType {
        GUEST_PAGE(0),
        AUDIENCE_PAGE(1)
        ;
        public int index;

        PageType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * callType repeats the constant's name, and callTypeCode differs from ordinal():
     * PERMIT_ENTERPRISE_USER has ordinal 1 but code 2, and PERMIT_INVITED_USER has ordinal 2 but
     * code 3. No constant uses code 1.
     */
    public enum PermitCallType {
        PERMIT_EVERYONE("PERMIT_EVERYONE", 0, "允许所有人入会"),
        PERMIT_ENTERPRISE_USER("PERMIT_ENTERPRISE_USER", 2, "仅允许企业内人员入会"),
        PERMIT_INVITED_USER("PERMIT_INVITED_USER", 3, "仅允许会议邀请人员入会");

        public String callType;
        public int callTypeCode;
        public String desc;

        PermitCallType(String callType, int callTypeCode, String desc) {
            this.callType = callType;
            this.callTypeCode = callTypeCode;
            this.desc = desc;
        }

        public String getCallType() {
            return callType;
        }

        public int getCallTypeCode() {
            return callTypeCode;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class ConfListItemType {
        /**
         * Two row kinds, 0 and 1, kept distinct so each value names exactly one kind of row.
         */
        public static final int ITEM_TYPE_TITLE = 0;
        public static final int ITEM_TYPE_CONTENT = 1;
    }

    public static class ConfType {
        /**
         * Audio is 0 and video is 1; only these two values are defined.
         */
        public static final int CONF_AUDIO = 0;
        public static final int CONF_VIDEO = 1;
    }

    public static class ConfBottomTipLevel {
        /**
         * Distinct, consecutive levels from -1 to 9, with -1 standing for no display; any new
         * level needs an unused number so that levels still tell the tips apart.
         */
        public static final int NOT_DISPLAY_LEVEL = -1;
        public static final int INIT_POP_LEVEL = 0;
        public static final int CALL_TIPS_LEVEL = 1;
        public static final int MIC_MUTE_LEVEL = 2;
        public static final int HAND_UP_LEVEL = 3;
        public static final int RECALL_LEVEL = 4;
        public static final int BROADCAST_TIPS_LEVEL = 5;
        public static final int BROADCAST_CANCEL_TIPS_LEVEL = 6;
        public static final int ROLL_CALL_TIPS_LEAVE = 7;
        public static final int ROLL_CALL_CANCEL_TIPS_LEAVE = 8;
        public static final int ANNOTATION_SETTING = 9;
    }

    /**
     * Seven consecutive codes from 0 to 6, one per number kind named in the comments inside; an
     * int outside this range matches none of them.
     */
    public static class OtherNumberType {
        // 手机
        public static final int OTHER_NUMBER_TYPE_MOBILE = 0;
        // 住宅
        public static final int OTHER_NUMBER_TYPE_HOME = 1;
        // 单位
        public static final int OTHER_NUMBER_TYPE_OFFICE = 2;
        // 其他
        public static final int OTHER_NUMBER_TYPE_OTHER = 3;
        // 其他2
        public static final int OTHER_NUMBER_TYPE_OTHER_2 = 4;
        // 短号
        public static final int OTHER_NUMBER_TYPE_SHORT = 5;
        // IP电话
        public static final int OTHER_NUMBER_TYPE_IP_PHONE = 6;
    }

    /**
     * Four consecutive states, 0 to 3.
     */
    public static class PhoneState {
        // 空闲状态
        public static final int PHONE_STATE_IDLE = 0;
        // 响铃状态
        public static final int PHONE_STATE_RINGING = 1;
        // 通话状态
        public static final int PHONE_STATE_OFFHOOK = 2;
        // 呼出状态
        public static final int PHONE_STATE_OUTGOING = 3;
    }

    public static class AudienceItemViewType {
        /**
         * Normal rows are 0 and the footer is 1; the two must stay distinct for a view-type switch
         * to tell them apart.
         */
        public static final int ITEM_VIEW_NORMAL = 0;
        public static final int ITEM_VIEW_FOOTER = 1;
    }

    /**
     * Keys are compared as exact strings: the literal, not the field name, is what must stay
     * stable.
     */
    public static final String CAMERA_DIRECTION = "CAMERA_DIRECTION";
    public static final String CAMERA_DIRECTION_ENABLE = "CAMERA_DIRECTION_ENABLE";

    public static final String ENABLE_CLOUD_VIRTUAL_BACKGROUND = "ENABLE_CLOUD_VIRTUAL_BACKGROUND";

    public static final String VIRTUAL_BACKGROUND_ENABLE = "VIRTUAL_BACKGROUND_ENABLE";
    /**
     * These keys are lower case while VIRTUAL_BACKGROUND_ENABLE above is upper case; string
     * comparison is case-sensitive, so the literals must be copied exactly.
     */
    public static final String VIRTUAL_BACKGROUND_STATUS = "virtual_background_status";
    public static final String VIRTUAL_BACKGROUND_LIST = "virtual_background_list";

    public static final String ENABLE_OR_DISABLE_MIRROR = "ENABLE_OR_DISABLE_MIRROR";

    /**
     * Three separate keys, one each for the x coordinate, the y coordinate and the orientation.
     */
    public static final String FLOATING_WINDOW_INITIAL_X = "floating_window_initial_x";
    public static final String FLOATING_WINDOW_INITIAL_Y = "floating_window_initial_y";
    public static final String FLOATING_WINDOW_INITIAL_ORIENTATION = "floating_window_initial_orientation";

    public static final String SUBTITLES_LANGUAGE = "subtitles_language";

    public static final String PRIVATE_CHAT_NEW_REMIND = "private_chat_new_remind";
    public static final String PERMISSION_MANAGEMENT_NEW_REMIND = "permission_management_new_remind";

    /**
     * Separate from PRIVATE_CHAT_NEW_REMIND above; the two are different strings and so refer to
     * different entries.
     */
    public static final String CHAT_MESSAGE_REMIND = "chat_message_remind";

    public static final String CONF_IS_FIRST_USE = "conf_is_first_use";

    public static final String SUBTITLE_NEW_REMIND = "subtitle_new_remind";

    /**
     * Count limit of 3; like the other int constants it is inlined into callers, so a change here
     * takes effect only after they are recompiled.
     */
    public static final int WEB_SOCKET_AUTH_FAIL_TIPS_MAX_NUMBER = 3;
}
