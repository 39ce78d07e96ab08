/*
 * Enumerates why a join, create, share, mic, message or invitation job was cut short. Each reason
 * is paired with a code string and a short text. Nothing here is computed; callers only read the
 * two values.
 */
package com.huawei.hwmconf.sdk.constant;

/**
 * Usage-tracking reasons for a job that stopped before it reached the meeting service.
 */
public class FunctionInterruptUTConstant {
    /**
     * Each reason has a fixed numeric code (as text, the form the tracking record takes) and a
     * short description.
     */
    public enum FunctionInterruptErrorCode {
        /**
         * The codes run from 1001 to 1040 in declaration order, one per constant, so a new reason
         * needs a code that no other constant uses.
         */
        APP_ID_LOGIN_PARAM_INVALID("1001", "app id login param invalid"),
        BOOK_CONF_NOT_LOGIN("1002", "book conf while not logged in"),
        CONFID_ID_INVALID("1003", "conf id invalid"),
        /**
         * Marks a join stopped for lack of network; CREATE_CONF_NETWORK_ERROR marks the same check
         * before creating.
         */
        CONFID_NETWORK_ERROR("1004", "network unavailable before joining"),
        CREATE_CONF_MYINFO_CACHE_FAILED("1005", "own info cache failed on create"),
        CREATE_CONF_NETWORK_ERROR("1006", "network unavailable before creating"),
        CREATE_CONF_OR_CALL_EXISTED("1007", "conf or call existed on create"),
        /**
         * The three INVITATION reasons cover a missing conference, a missing intent or a missing
         * message for an invitation.
         */
        INVITATION_NOT_IN_CONF("1008", "invitation while not in conf"),
        INVITATION_NO_INTENT("1009", "invitation without intent"),
        INVITATION_NO_MSG("1010", "invitation without message"),
        JOIN_CONF_CONF_ID_INVALID("1011", "conf id invalid on join"),
        JOIN_CONF_CONF_OR_CALL_EXISTED("1012", "conf or call existed on join"),
        JOIN_CONF_GET_NICKNAME_FAILED("1013", "get nickname failed"),
        JOIN_CONF_INVALID_RANDOM("1014", "random code invalid"),
        JOIN_CONF_TIME_OUT_WITH_NETWORK_STATUS_CHANGED("1015", "join timed out after a network change"),
        JOIN_DATA_CONF_ALREADY_EXIST("1016", "data conf already joined"),
        JOIN_DATA_CONF_JOIN_FAILED("1017", "data conf join failed"),
        JOIN_DATA_CONF_KEY_INFO_INVALID("1018", "data conf key info invalid"),
        JOIN_DATA_CONF_NO_SCREEN_SHARE("1019", "no screen share in data conf"),
        /**
         * The MIC reasons separate why turning on the microphone stopped: the view state, a phone
         * call, self-unmute rules, permission, the SDK, or the webinar state.
         */
        MIC_INMEETING_VIEW_INVALID("1020", "in-meeting view invalid for mic"),
        MIC_IN_SIM_CALL("1021", "mic busy with a phone call"),
        MIC_NOT_ALLOW_SELF("1022", "self unmute not allowed"),
        MIC_PERMISSION_DENIED("1023", "mic permission denied"),
        MIC_SDK_UN_SUCCESS_DISABLED("1024", "mic disabled by sdk"),
        MIC_WEBINAR_DISABLED("1025", "mic disabled in webinar"),
        MIC_WEBINAR_PAUSED("1026", "webinar paused"),
        RANDOM_LINK_JOIN_CONF_PARAM_INVALID("1027", "random link join param invalid"),
        /**
         * The SEND_MSG reasons cover the chat checks: empty text, bad key info, an invalid sender
         * or target, the rate limit and an invalid view.
         */
        SEND_MSG_EMPTY("1028", "message empty"),
        SEND_MSG_KEY_INFO_INVALID("1029", "message key info invalid"),
        SEND_MSG_SENDER_INVALID("1030", "message sender invalid"),
        SEND_MSG_TARGET_INVALID("1031", "message target invalid"),
        SEND_MSG_TOO_FREQUENTLY("1032", "messages sent too frequently"),
        SEND_MSG_VIEW_INVALID("1033", "message view invalid"),
        /**
         * The SHARE reasons cover device support, the view state, the lock, permission, another
         * sharer, a timeout and an active whiteboard cast.
         */
        SHARE_DEVICE_NOT_SUPPORT("1034", "device does not support sharing"),
        SHARE_INMEETING_VIEW_INVALID("1035", "in-meeting view invalid for share"),
        SHARE_LOCKED("1036", "share locked"),
        SHARE_NOT_ALLOW_SHARE("1037", "share not allowed"),
        SHARE_OTHER_IS_SHARING("1038", "another attendee is sharing"),
        SHARE_TIME_OUT("1039", "share timed out"),
        SHARE_WHITE_BOARD_CASTING("1040", "whiteboard is casting");

        /**
         * Public and final, so the fields and the getters give the same values.
         */
        public final String errorCode;
        public final String errorDesc;

        FunctionInterruptErrorCode(String errorCode, String errorDesc) {
            this.errorCode = errorCode;
            this.errorDesc = errorDesc;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorDesc() {
            return errorDesc;
        }
    }
}
