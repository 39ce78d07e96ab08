package com.huawei.hwmconf.presentation.error;

import android.text.TextUtils;

import com.huawei.hwmbiz.login.model.config.ErrorConfig;
import com.huawei.hwmbiz.util.ErrorMsgHelper;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Support the conversion of error codes and error messages
 */
public class ErrorMessageFactory {
    public static final String TAG = "ErrorMessageFactory";
    /**
     * This is read once at class initialization from SDKERR.UISDK_COMMON_ERROR.
     */
    public static final int COMMON_ERROR = ((SDKERR.UISDK_COMMON_ERROR).getValue());
    /**
     * This is the number filled into the hand-raise and unmute limit messages in both create
     * overloads. Changing it alters only the displayed figure; nothing here enforces the limit.
     */
    public static final int MAX_ATTENDEES = 100;

    /**
     * These deprecated ints are raw codes. ERROR_CODE uses the same numbers as literal keys, not
     * these constants, so editing a constant here leaves the table unchanged. Some values are
     * shared, for example 111070009 appears under two names.
     */
    @Deprecated
    public static final int SYSTEM_ERROR = 111070003;                                 // System Exception
    @Deprecated
    public static final int CRET_REQUEST_ILLEGAL = 111070001;                         // The request is invalid.

    @Deprecated
    public static final int OPERATION_NO_PERMISSION = 111072070;                      //Operation has no permission to do the action

    @Deprecated
    public static final int CONF_PARTICIPANT_REACHED_MAX = 111072101;                 //Meeting participants have reached the upper limit
    @Deprecated
    public static final int HANDSUP_ATTENDEES_REACHED_MAX = 111072102;                //Hand raised meeting participants have reached the upper limit

    @Deprecated
    public static final int ALLOW_TO_UNMUTE_ATTENDEES_REACHED_MAX = 111072103;        //Authorized to unmute meeting participants have reached the upper limit

    @Deprecated
    public static final int ATTENDEES_REACHED_MAX = 111072202;                        //The number of audience participants has reached the upper limit

    @Deprecated
    public static final int CRET_USERS_HAVE_NO_RIGHT_TO_VIEW_MEETINGS = 111070010;    //No permission for this meeting

    @Deprecated
    public static final int CRET_CONF_ID_NOT_EXIST_OR_PWD_INCORRECT = 111072065;      //The meeting ID does not exist or the meeting password is incorrect

    @Deprecated
    public static final int CONF_ONLY_ALLOW_USER_IN_ORG = 111071074;                  //The conference only allows participants from the same enterprise to join

    @Deprecated
    public static final int CORP_CONFERENCE_RESOURCE_HAS_BEEN_RUN_OUT = 111076004;    //Sorry,the conference resources(ports) has been run out.Please subscribe conference resources(ports)
    // from your corporation administrator

    @Deprecated
    public static final int CRET_AUTHENTICATION_PASSWORD_IS_REQUIRED = 111070009;

    @Deprecated
    public static final int CRET_THE_MEETING_IS_OVER = 111071072;                     //The meeting is over.

    @Deprecated
    public static final int CRET_MEETINGS_DO_NOT_EXIST = 111070005;                   //The meeting does not exist.

    @Deprecated
    public static final int CONF_ONLY_ALLOW_USER_INVITED = 111071075;                 //The conference only allows invited participants to join

    @Deprecated
    public static final int CRET_NUM_OF_PAR_EXCEEDS_UPPER_LIMIT = 111071059;          //The VMR is shared by multiple users. The number of concurrent participants of the VMR has reached
    // the upper limit. Please book other VMRs.

    @Deprecated
    public static final int CRET_COMPANY_NOT_PUR_CON_PARTY_RESOUCES = 111071060;      //Your company has not purchased the Enterprise conference resources.conference failed.

    @Deprecated
    public static final int WAITING_ROOM_PEOPLE_ACCOUNT_LIMITED = 111081010;          //The number of Attendees of the meeting has reached the upper limit. Contact the organizer

    @Deprecated
    public static final int PARTICIPANT_NOT_SUPPORT_INVITE_SHARE = 111072111;         //Failed to invite the participant to share because the participant is in another conference

    @Deprecated
    public static final int PARTICIPANT_NOT_SUPPORT_BE_SET_COHOST = 111072106;        //The participant does not support the application or revocation of the co-host.

    @Deprecated
    public static final int VMR_MEETING_IN_PROGRESS = 111071106;                      //Replacing the conference room is not supported because the virtual conference room is in use

    @Deprecated
    public static final int CRET_VMR_MEETING_CONFLICT = 111071005;                    //Another meeting has been booked for the virtual conference room in the period.

    @Deprecated
    public static final int CRET_LINK_LOGIN_LOCK = 111071053;                         //Click the link frequently

    @Deprecated
    public static final int CONF_ERR_EXCEEDS_ALLOWED_RANGE = 111071014;               //The meeting start time is out of the permitted meeting start time range

    @Deprecated
    public static final int CONF_VERSION_TOO_EARLY = 111112008;                       //The client version is too early and does not support the conference.

    @Deprecated
    public static final int CONF_CANT_BE_MOVED_TO_WAITING_ROOM = 111112001;           //The Host is not in the waiting room. Therefore, the conference cannot be transferred to the waiting
                                                                                      // room.

    @Deprecated
    public static final int CRET_SVN_DETECT_FAILED = 157;                             //Detection port failed.

    @Deprecated
    public static final int ERR_RTC_LIB_LOAD_FAILED = 189;

    @Deprecated
    public static final int OPERATION_TIMEOUT = 68;

    @Deprecated
    public static final int SIP_CHECK_TIMEOUT = 420010001;                           //SIP check timeout

    @Deprecated
    public static final int ANONYCONF_CRET_LINK_LOGIN_LOCK = 111071052;

    @Deprecated
    public static final int ANONYCONF_E_ERR_CERTIFICATE_VERIFY_FAILED = 90000008;

    public static final int ANONYCONF_E_ERR_CONF_ENDED = 90000003;

    @Deprecated
    public static final int ANONYCONF_E_ERR_CONF_LOCKED = 90000007;

    @Deprecated
    public static final int ANONYCONF_E_ERR_CONF_NOT_START = 90000006;

    @Deprecated
    public static final int ANONYCONF_E_ERR_IP_LOCKED = 4;

    @Deprecated
    public static final int ANONYCONF_E_ERR_NETWORK_ERROR = 90000005;

    public static final int ANONYCONF_E_ERR_NOT_ALLOWED = 90000009;

    @Deprecated
    public static final int ANONYCONF_E_ERR_SVN_DETECT_FAILED = 90000157;

    @Deprecated
    public static final int CANNOT_EDIT_CONF_IN_CONF = 111071065;

    @Deprecated
    public static final int CONFERENCE_RECORDING_MEDIA_RESOURCE_NOT_ENOUGH = 111072019;

    @Deprecated
    public static final int CONF_HAS_BEEN_LOCKED = 111081007;

    @Deprecated
    public static final int CONF_NOT_ALLOW_ANONYMOUS = 111071073;

    @Deprecated
    public static final int CRET_ERR_GET_SLIDER_FAILED = 111100001;

    @Deprecated
    public static final int CRET_ERR_NEED_CONF_PWD = 111070009;

    @Deprecated
    public static final int CRET_ERR_NOT_ALLOW_ADVANCE = 111071058;

    @Deprecated
    public static final int CRET_ERR_NO_SWITCH_ROLE_CAPABILITY = 111072207;

    @Deprecated
    public static final int CRET_ERR_RANDOM_INVAILD = 111100003;

    @Deprecated
    public static final int CRET_ERR_SEND_SMS_FAILED = 111100007;

    @Deprecated
    public static final int CRET_ERR_SITE_ERROR = 111100012;

    @Deprecated
    public static final int CRET_ERR_SMS_ERROR = 111100009;

    @Deprecated
    public static final int CRET_ERR_SMS_INVAILD = 111100008;

    @Deprecated
    public static final int CRET_ERR_SMS_TOO_MUCH = 111100010;

    @Deprecated
    public static final int CRET_ERR_SWITCH_ROLE_CONF_PAUSE = 195;

    @Deprecated
    public static final int CRET_ERR_UUID_INVAILD = 111100011;

    @Deprecated
    public static final int CRET_ERR_WEBINARS_IN_USE = 111072204;

    @Deprecated
    public static final int CRET_VMR_GUESTS_ARE_NOT_ALLOWED_TO_ENTER = 111071004;

    @Deprecated
    public static final int CRET_VMR_MEETINGROOM_IS_NOT_AVAILABLE = 111073007;

    @Deprecated
    public static final int CRET_WEBINAR_VMR_MEETINGROOM_IS_NOT_AVAILABLE = 111073013;

    @Deprecated
    public static final int JOIN_ROOM_AUTH_FAIL = 990000022;

    @Deprecated
    public static final int LOGIN_E_ERR_TIMEOUT = 3;

    @Deprecated
    public static final int NO_STREAM_END_CONF_NET_BREAK = 411000100;

    @Deprecated
    public static final int PANELISTS_REACHED_MAX = 111072203;

    @Deprecated
    public static final int REASON_CHAIR_HANGUP = 838;

    @Deprecated
    public static final int REASON_CONF_LOCKED = 842;

    @Deprecated
    public static final int REASON_NOSTREAM_HANGUP = 837;

    @Deprecated
    public static final int REASON_SESSION_TIMER_TIMEOUT = 836;

    @Deprecated
    public static final int REASON_STOP_CONF_HANGUP = 839;

    @Deprecated
    public static final int RECORD_STORAGE_SPACE_FULL = 111072067;

    @Deprecated
    public static final int SIP_DISCONNECTED_ERROR_CODE = 14;

    @Deprecated
    public static final int SIP_ERROR_INVALID_USER = 403;

    @Deprecated
    public static final int TERMINAL_NOT_SUPPORT_INVITE_SHARE = 420000001;

    /**
     * Only createErrorMsg reads this map; create() never consults it.
     * CMS_PARTICIPANT_CONF_NOT_EXIST and SDK_CONFCTRL_E_ERR_END_EXPIRATION also appear in
     * ERROR_CODE_NEW with the same resources. The other three keys exist only here, so
     * create(SDKERR) gives them text only through the remote config.
     */
    public static final Map<SDKERR, Integer> HANGUP_ERROR_CODE_NEW = new HashMap<SDKERR, Integer>() {

        {
            put(SDKERR.SDK_CONFCTRL_CONF_END_TIMEOUOT, R.string.hwmconf_reason_session_timer_timeout);              //Session timer timeout
            put(SDKERR.SDK_CONFCTRL_CONF_END_NOSTREAM, R.string.hwmconf_reason_nostream_hangup);                    //No stream end conf hangup
            put(SDKERR.SDK_CONFCTRL_CONF_END_STOP_CONF, R.string.hwmconf_reason_stop_conf_hangup);                  //Stop conf end conf hangup
            put(SDKERR.SDK_CONFCTRL_E_ERR_END_EXPIRATION, R.string.hwmconf_login_error_corp_or_account_inactive);   //The company is suspended or the account is inactive

            //hwm登录之前入会失败错误码
            put(SDKERR.CMS_PARTICIPANT_CONF_NOT_EXIST, R.string.hwmconf_meeting_not_exist_or_ended);                //The meeting does not exist or has ended
        }
    };

    /**
     * Error code English words
     */
    public static final Map<SDKERR, Integer> ERROR_CODE_NEW = new HashMap<SDKERR, Integer>() {

        {
            // This table is keyed by SDKERR. A null key never matches, so int codes without an
            // enum constant fall back to ERROR_CODE. Resource IDs are resolved through
            // Utils.getResContext() on each call, so text follows that context's current
            // configuration. Several keys share one resource, and editing that resource changes
            // the message for all of them.
            put(SDKERR.SDK_SVN_DETECT_FAILED,                     R.string.hwmconf_create_join_detect_port_fail);          //Create, join meeting detect port failed.
            put(SDKERR.CMS_CLIENT_NOT_SUPPORT,                    R.string.hwmconf_waiting_room_the_version_is_too_early);  //Client version too early.
            put(SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL,               R.string.hwmconf_vmr_meeting_is_progress);               //Virtual Meeting Room is in use.
            put(SDKERR.CMS_WAITING_USER_LIMIT,                    R.string.hwmconf_waiting_room_people_limited);           //The number of Attendees of the Meeting has reached the upper limit.
            put(SDKERR.CMS_AUDIENCE_VMR_LOGIC_RESOURCE_NOT_ENOUGH,R.string.hwmconf_attendees_reached_max);                 //The number of Attendees has reached the upper limit.
            put(SDKERR.CMS_DISABLE_ROLE_SWITCH_OVER,              R.string.hwmconf_client_not_support);                    //The client does not support.
            put(SDKERR.CMS_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH, R.string.hwmconf_panelists_reached_max);            //The number of panelists has reached the upper limit.
            put(SDKERR.CMS_CONF_ROLE_AUTHENTICATION_FAILED,       R.string.hwmconf_join_failed_on_no_right);               //Joining conference failed because you have no permission.
            put(SDKERR.CMS_CONF_LINK_LOGIN_LOCKED,                R.string.hwmconf_conf_frequent_operations);              //Conf frequent operations.
            put(SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED,         R.string.hwmconf_id_psd_not_exist);
            put(SDKERR.CMS_AUTH_INVALID_RANDOM,                   R.string.hwmconf_session_has_expired);                   //The session has expired. Please retry.
            put(SDKERR.CMS_SEND_VERIFY_CODE_FAIL,                 R.string.hwmconf_send_verification_code_failed);         //Failed to send the verification code. Please retry.
            put(SDKERR.CMS_AUTH_VERIFY_CODE_FAIL_CNT_EXCEED,      R.string.hwmconf_input_verification_much);               //The number of verification code errors has reached the upper limit.
            put(SDKERR.CMS_CONF_NOT_ON_LOCAL_STATION,             R.string.hwmconf_join_mismatched_site);                  //Failed to join the conference because the site does not match.
            put(SDKERR.CMS_CONF_DATA_NOT_FOUND,                   R.string.hwmconf_meeting_not_exist);                     //The meeting does not exist.
            put(SDKERR.CMS_VMR_DATA_NOT_FOUND,                    R.string.hwmconf_resource_recycled);                     //The conference resource has been recycled.
            put(SDKERR.CMS_CONF_NOT_ALLOW_ANONYMOUS,              R.string.hwmconf_conf_not_allow_anonymous);
            put(SDKERR.CMS_CONF_ONLY_ALLOW_USER_IN_ORG,           R.string.hwmconf_conf_only_allow_in_company);
            put(SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED,          R.string.hwmconf_conf_only_allow_invited);
            put(SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED_AND_USER_IN_ORG, R.string.hwmconf_joinconf_auth_failed_tips);
            put(SDKERR.CMS_CONF_BAD_REQUEST,                      R.string.hwmconf_status_request_error);
            put(SDKERR.CMS_VMR_CONF_CONFLICT,                     R.string.hwmconf_error_conf_time_conflict);
            put(SDKERR.SDK_ERR_SWITCH_ROLE_CONF_PAUSE,            R.string.hwmconf_lang_native_switch_role_err_webinar_is_pause);
            put(SDKERR.CMS_WAITING_ROOM_ADD_MEMBER_FAILED,        R.string.hwmconf_client_not_support);
            put(SDKERR.CMS_PARTICIPANT_NOT_SUPPORT_INVITE_SHARE,  R.string.hwmconf_client_not_support);                   //The client does not support.
            put(SDKERR.APP_CANNOT_ACCEPT_INVITE_SHARE,            R.string.hwmconf_terminal_not_support_invite_share);     //The terminal does not support inviting participants to join sharing.
            put(SDKERR.SDK_ERR_RTC_LIB_LOAD_FAILED,           R.string.hwmconf_err_rtc_lib_load_failed);               //Audio and video resources are insufficient.Please retry later.
            put(SDKERR.CMS_VMR_ONLY_ALLOW_CHAIR_START_CONF,       R.string.hwmconf_join_failed_on_not_allow);              //The participant is not allowed to join first.
            put(SDKERR.CMS_CONF_CLOSED_RECENTLY,                  R.string.hwmconf_meeting_has_ended);                     //The meeting has ended.
            put(SDKERR.CMS_VMR_DATA_STATUS_ILLEGAL,               R.string.hwmconf_vmr_resource_is_unavailable);
            put(SDKERR.CMS_WEBINAR_VMR_DATA_STATUS_ILLEGAL,       R.string.hwmconf_webinar_resource_is_unavailable);
            put(SDKERR.CMS_STARTED_FAIL_WEBINAR_RESOURCE_NOT_ENOUGH, R.string.hwmconf_webinar_is_being_used);
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_RESOURCE_NOT_ENOUGH, R.string.hwmconf_corp_conference_resource_has_been_run_out);
            put(SDKERR.CMS_CONF_NOT_FIND_CANMOVESITE_EXCEPTION,   R.string.hwmconf_insufficient_media_resources);          //Audio and video resources are insufficient.Please retry later.
            put(SDKERR.CMS_CONF_START_TIME_OVER_MAX_SCHEDULE_TIME,R.string.hwmconf_exceeds_allowed_range);
            put(SDKERR.CMS_CONF_SIZE_OVER_COMMUNAL_VMR_MAXNUM,    R.string.hwmconf_corp_conference_resource_has_been_run_out);
            put(SDKERR.CMS_ORG_CONCURRENT_PARTICIPANTS_NUMBER_IS_ZERO, R.string.hwmconf_error_no_resource_book_conf);
            put(SDKERR.CMS_AUTH_SLIDE_GET_IMAGE_FAILED,           R.string.hwmconf_get_slider_failed);
            put(SDKERR.CMS_AUTH_VERIFY_CODE_EXPIRED,              R.string.hwmconf_apply_verification);
            put(SDKERR.CMS_AUTH_VERIFY_CODE_FAIL,                 R.string.hwmconf_verification_code_error);
            put(SDKERR.CMS_NOT_ALLOWED_GUEST_FIRST_JOIN,          R.string.hwmconf_error_vmr_is_not_start);
            put(SDKERR.CMS_CONF_MODIFY_FAIL_AS_CONF_ALREADY_STARTED, R.string.hwmconf_is_held);                            //Meeting is held.
            put(SDKERR.CMS_OVER_MAX_ALLOW_HAND_NUMBER,            R.string.hwmconf_handsup_attendees_reached_max);         //Hand raised meeting participants have reached the upper limit.

            put(SDKERR.CMS_OVER_MAX_ALLOW_SPEAK_NUMBER,           R.string.hwmconf_allow_to_unmute_attendees_reached_max); //Authorized to unmute meeting participants have reached the upper limit.
            put(SDKERR.SDK_LOGIN_TIMEOUT,                         R.string.hwmconf_request_time_out_try_again);            //Request timeout, try again later.
            put(SDKERR.SDK_ACCESS_ERROR,                          R.string.hwmconf_sip_disconnect_join_error);             //Failed to join/start a conference for SIP disconnection.Please check your network status and retry.
            put(SDKERR.CMS_PARTICIPANT_CONF_IS_LOCKED,            R.string.hwmconf_has_been_locked);                       //The meeting has been locked.
            put(SDKERR.SDK_LOGIN_CA_VERIFY_FAILED,                R.string.hwmconf_certificate_verify_failed);             //Sorry,certificate verify failed. Please check your certificate.
            put(SDKERR.CMS_CONF_START_TIME_LESS_THAN_CURRENT_TIME, R.string.hwmconf_book_start_time_err_tip);              //The meeting start time is earlier than the current system time.
            put(SDKERR.CMS_CONF_SMS_ILLEGAL,                      R.string.hwmconf_attendee_number_is_error);              //The number of participants is incorrect.
            put(SDKERR.CMS_CONF_CANCEL_FAIL_AS_CONF_STARTED,      R.string.hwmconf_cannot_cancel_tip);                     //The meeting has started and cannot be canceled.
            put(SDKERR.CMS_SITE_CALL_NUMBER_IS_EMPTY,             R.string.hwmconf_attendee_number_is_empty);              //Attendee call number is empty.
            put(SDKERR.CMS_SITE_CALL_NUMBER_ILLEGAL_URI,          R.string.hwmconf_attendee_admission_number_error);       //The conference admission number of the attendee is incorrect.
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH, R.string.hwmconf_error_vmr_resource_has_reach_limit_two);
            put(SDKERR.CMS_PARTICIPANT_AUTHENTICATION_FAILED,     R.string.hwmconf_id_psd_not_exist);                      //Authentication failed.
            put(SDKERR.CMS_LOGICRES_PNUM_RESOURCE_NOT_ENOUGH,     R.string.hwmconf_corp_conference_resource_has_been_run_out);
            put(SDKERR.CMS_PARTICIPANT_APPLY_RESOURCE_FAILED,     R.string.hwmconf_corp_conference_resource_has_been_run_out);
            put(SDKERR.CMS_CONF_ATTENDEES_NUMBER_EXCEED_LIMIT,    R.string.hwmconf_create_fail_reason_five);
            //Quick conf Start Preparation error code and CRET services logoff error code
            put(SDKERR.CMS_PARTICIPANT_CONF_NOT_EXIST,            R.string.hwmconf_meeting_not_exist_or_ended);            //The meeting does not exist or has ended.
            put(SDKERR.CMS_PARTICIPANT_NOT_SUPPORT_COHOST,        R.string.hwmconf_client_not_support);                    //The client does not support.
            put(SDKERR.CMS_OVER_MAX_PARTICIPANT_NUMBER,           R.string.hwmconf_notify_join_failed_max_participant);    //Joining the meeting failed. The number of meeting participants reached the upper limit.
            put(SDKERR.SDK_CALL_REASON_CODE_403_FORBIDDEN,        R.string.hwmconf_join_fail_tip);                         //Joining the meeting failed.
            //p2p call start or answer call error code
            put(SDKERR.SDK_CONFCTRL_TIMEOUT,                      R.string.hwmconf_calling_failed);                        //Calling failed.
            put(SDKERR.SDK_CONFCTRL_DNS_ERROR,                    R.string.hwmconf_calling_failed);                        //Calling failed.
            put(SDKERR.SDK_CONFCTRL_REQUEST_FAILED,               R.string.hwmconf_calling_failed);                        //Calling failed.
            put(SDKERR.SDK_CONFCTRL_AUTH_FAILED,                  R.string.hwmconf_calling_failed);                        //Calling failed.
            //PWD Compliance Check
            put(SDKERR.USG_VMR_PWD_SAME_AS_CHAIRMAN_PWD,          R.string.hwmconf_error_same_as_chairman_pwd);            //Failed because the password is the same as the host password.
            put(SDKERR.USG_VMR_PWM_SAME_AS_MEETING_PWD,           R.string.hwmconf_error_same_as_meeting_id);

            /**
             * end conf error code
             */
            put(SDKERR.SDK_CONFCTRL_CONF_END_SELF_END,            R.string.hwmconf_is_ended);                              //The conference has been ended
            put(SDKERR.SDK_CONFCTRL_E_ERR_CHAIR_END_CONF,         R.string.hwmconf_chair_end_conf);                        //The meeting has been ended, because the host left the meeting
            put(SDKERR.SDK_CONFCTRL_E_ERR_TIMEOVER_END_CONF,      R.string.hwmconf_timeover_end_conf);                     //The meeting has been ended, because migration failed, or the keepalive connection is disconnected,
            // and the reconnection exceeds the specified time

            /**
             * conf start, join error code
             */
            put(SDKERR.CMS_MEDIARES_MEDIA_RESOURCE_NOT_ENOUGH,    R.string.hwmconf_insufficient_media_resources);          //Audio and video resources are insufficient.
            put(SDKERR.CMS_RECORD_RESOURCE_NOT_ENOUGH,            R.string.hwmconf_insufficient_record_resources);         //Audio and video resources are insufficient.Please retry later.
            put(SDKERR.RTC_SDK_JOIN_ROOM_FAIL,                    R.string.hwmconf_rtc_joinmeeting_error018);              //Authentication failed.Please retry later.
            put(SDKERR.RTC_SDK_JOIN_ROOM_STATUS_BUSY,             R.string.hwmconf_rtc_joinmeeting_error019);              //System error.Please retry later.
            put(SDKERR.RTC_SDK_JOIN_ROOM_SERVER_ERROR,            R.string.hwmconf_rtc_joinmeeting_error020);              //Failed to join the meeting. Please retry later.
            put(SDKERR.RTC_SDK_JOIN_ROOM_AUTH_FAIL,               R.string.hwmconf_rtc_joinmeeting_error022);              //Authentication failed.
            put(SDKERR.RTC_SDK_JOIN_ROOM_URL_NOT_RIGHT,           R.string.hwmconf_rtc_joinmeeting_error022);              //Failed to join the meeting. Please retry later..

            put(SDKERR.SDK_CONFCTRL_CONF_END_CONCLUDE,            R.string.hwmconf_joinbeforehost_meeting_cancelled);      //Failed to join bebore host, meeting cancelled!
            put(SDKERR.SDK_CONFCTRL_CONF_END_TIMEOUT_HANGUP,      R.string.hwmconf_joinbeforehost_wait_timeout);           //The meeting has ended because the attendee has waited without the host joining for more than 10
            // minutes
            put(SDKERR.SDK_CONFCTRL_CONF_END_NETWORK_FAILED,      R.string.hwmconf_joinbeforehost_network_exception);      //Failed to join bebore host,network exception.
            put(SDKERR.SDK_CONFCTRL_E_ERR_HTTP_BUSY,              R.string.hwmconf_rtc_joinmeeting_error020);              //Failed to join the meeting.Please retry later.
            put(SDKERR.SDK_LOGIN_E_ERR_HTTP_BUSY,                 R.string.hwmconf_rtc_joinmeeting_error020);
            put(SDKERR.RTC_SDK_ROOM_FULL,                         R.string.hwmconf_participants_number_limit_tips);        //The number of meeting participants reached the upper limit.
            put(SDKERR.RTC_SDK_NETWORK_FAILED,                    R.string.hwmconf_join_conf_fail_network_abnormal);
            put(SDKERR.SDK_CONF_EXIST,                            R.string.hwmconf_meeting_already_exists);                //The meeting already exists.
            put(SDKERR.CMS_ACCESS_NUMBER_NOT_FOUND,               R.string.hwmconf_meeting_not_exist);
            put(SDKERR.CMS_PARTICIPANT_DATA_NOT_FOUND,            R.string.hwmconf_meeting_not_exist);
            put(SDKERR.CMS_PARTICIPANT_NOT_EXIST,                 R.string.hwmconf_meeting_not_exist);
            put(SDKERR.CMS_CONFERENCE_NOT_FOUND,                  R.string.hwmconf_meeting_not_exist);
            put(SDKERR.CMS_MEDIARES_CONF_NOT_EXIST,               R.string.hwmconf_meeting_not_exist);

            /**
             * record
             */
            put(SDKERR.CMS_MMR_PARTICIPANT_REACH_MAX_NUM,         R.string.hwmconf_participant_reach_max_num);             //The participant reaches the maximum number.
            put(SDKERR.CMS_ORG_NOT_BUY_RECSPACE,                  R.string.hwmconf_record_error_not_buy_recspace);
            put(SDKERR.CMS_ORG_RECSPACE_NOT_ENOUGH,               R.string.hwmconf_record_error_not_enough);
            put(SDKERR.CMS_RECORD_START_EXCEPTION,                R.string.hwmconf_record_error_start_exception);
            put(SDKERR.CMS_RECORD_PAUSED_EXCEPTION,               R.string.hwmconf_record_error_paused_exception);
            put(SDKERR.CMS_RECORD_STOP_EXCEPTION,                 R.string.hwmconf_record_error_stop_exception);

            /**
             * Live
             */
            put(SDKERR.CMS_LIVE_START_EXCEPTION,                  R.string.hwmconf_live_error_start_exception);
            put(SDKERR.CMS_LIVE_STOP_EXCEPTION,                   R.string.hwmconf_live_error_stop_exception);

            put(SDKERR.CMS_CONF_STATUS_ILLEGAL,                   R.string.hwmconf_conf_status_illegal);                   //Failed to proceed with the current operation.

            //hwm 登录之后异常入会的错误码
            put(SDKERR.CMS_CONF_USER_EXPIRATION,                    R.string.hwmconf_login_error_corp_or_account_inactive);
            put(SDKERR.CMS_CONF_ORG_EXPIRATION,                     R.string.hwmconf_login_error_corp_or_account_inactive);
            put(SDKERR.CMS_CONF_SP_EXPIRATION,                      R.string.hwmconf_login_error_corp_or_account_inactive);
            put(SDKERR.CMS_LOGIN_ACCOUNT_DISABLED,                  R.string.hwmconf_login_error_corp_or_account_inactive);
            put(SDKERR.SDK_CONFCTRL_E_ERR_END_EXPIRATION,           R.string.hwmconf_login_error_corp_or_account_inactive);   //The company is suspended or the account is inactive
            put(SDKERR.CMS_LOGICRES_RECORED_NUM_RESOURCE_NOT_ENOUGH, R.string.hwmconf_cloud_recording_ports_used_up);        //The conference cannot be joined because the cloud recording ports are used up.
            put(SDKERR.SDK_CONFCTRL_E_ERR_NOT_SUPPORT_OFFLINE_JOIN, R.string.hwmconf_join_conf_failed);                     //Failed to join the meeting.

            put(SDKERR.CMS_CONF_NETWORK_ERR_NEED_RESTART_SHARE,     R.string.hwmconf_net_exception_need_restart_sharing);   //Your network is unstable. Please re-initiate sharing.
            put(SDKERR.CMS_CONF_NUM_OVER_MAX_ALLOWED,               R.string.hwmconf_query_vmr_request_none);               //Sorry. All your virtual meeting rooms are occupied. Please wait for other users to actively release
            // conference rooms, or request your administrator to expand the number of conference rooms.
            put(SDKERR.SDK_CONFCTRL_E_ERR_END_FORCE_OPEN_CAMERA_HANGUP, R.string.hwmconf_open_camera_and_rejoin_conf);      //Your network is unstable. Please turn on your camera and rejoin the meeting.
            put(SDKERR.CMS_CONF_NUM_UP_TO_LIMIT,                    R.string.hwmconf_max_number_of_meetings_tip);           //The maximum number of meetings has been reached.
            put(SDKERR.CMS_CONF_MANAGER_SERVER_REGION_CHANGING,     R.string.hwmconf_offline_server_change_area);           //The server has been shut down for area changes.
            put(SDKERR.CMS_CONF_FORBID_AUDIENCE_JOIN,               R.string.hwmconf_offline_server_change_area);           //The server has been shut down.
            put(SDKERR.CMS_CTRL_HANGUP_CONF_CONFLICT,               R.string.hwmconf_multi_terminal_join_conflict);         //The meeting has been ended because you joined another meeting on your other terminal.
            put(SDKERR.CMS_LIVE_STOP_SENSITIVE_WORDS,               R.string.hwmconf_contain_sensitive_word);               //The broadcast has been stopped because sensitive words are detected in the broadcast title.
            put(SDKERR.SDK_CALL_NOT_SUPPORT_MCU_CALL_AND_CONF,      R.string.hwmconf_mcu_not_supported);                    //The conference cannot be joined because MCU audit calls are not supported.
            put(SDKERR.CMS_CONF_SERVER_FLOW_CONTROL,                R.string.hwmconf_rtc_joinmeeting_error020);
            put(SDKERR.USG_APPID_ACCOUNT_DISABLED,                  R.string.hwmconf_login_error_corp_or_account_inactive); //The account has been disabled.
            put(SDKERR.CMS_USER_TOKEN_AUTH_FAILED,                  R.string.hwmconf_sip_disconnect_join_error);            //failed to join the meeting because signaling is disconnected.
            put(SDKERR.UISDK_ALREADY_EXIST_CONF_OR_CALL,            R.string.hwmconf_meeting_already_exists);               //The meeting already exists.
            put(SDKERR.SDK_LOGIN_CURLE_COULDNT_CONNECT,             R.string.hwmconf_network_error);                        //"network error.Please check your network status and retry."

            /**
             * SIP p2p conf error code
             */
            put(SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_REFUSED_END_CONF,  R.string.hwmconf_p2p_conf_callee_refused);            //The meeting has ended, because the call is rejected.
            put(SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_TIMEOUT_END_CONF,  R.string.hwmconf_p2p_conf_callee_timeout);             //The call timed out.
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_NO_RESPONSE,     R.string.hwmconf_p2p_conf_callee_timeout);             //The call timed out.
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_TIMEOUT,         R.string.hwmconf_p2p_conf_callee_timeout);             //The call timed out.
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_NOT_EXIST,       R.string.hwmconf_p2p_conf_callee_not_exist);           //The callee does not exist.
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_UNAVAILABLE,     R.string.hwmconf_p2p_conf_callee_unlogin);             //The callee has not logged in.
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_BUSY,            R.string.hwmconf_p2p_conf_callee_refused);             //The call is rejected.
            put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_REFUSED,         R.string.hwmconf_p2p_conf_callee_refused);             //The call is rejected.
            put(SDKERR.CMS_CONF_MANAGER_SHARE_VMR_NOT_ENOUGH,       R.string.hwmconf_crop_share_vmr_has_been_run_out);     //Sorry, all share resources (ports) have been occupied. Please subscribe share resources(ports) from
            // your corporation administrator or wait for the default unshare mode.
            put(SDKERR.CMS_CONF_MANAGER_NO_UPSCALE_VMR,         R.string.hwmconf_corp_conference_resource_has_been_run_out);         //Sorry. All your VMRs are occupied. Please wait for other users to actively release conference rooms
            // or contact the administrator to expand conference rooms

            /**
             * SIP IM error code
             */
            put(SDKERR.SDK_LOGINLOGIC_NETWORK_ERROR,                R.string.hwmconf_network_err_check_conn);
            put(SDKERR.CMS_FORBIDDEN_MOBILE_INVITE_SHARE,           R.string.hwmconf_conf_forbidden_invit_share);
            put(SDKERR.CMS_ONLY_ALLOW_INVITATIONS_FROM_BELONG_ORG,  R.string.hwmconf_unsupport_external_member_invite_to_conf);            //External members are not allowed to invite the CallSign to join the VMR of this standalone server.
            put(SDKERR.CMS_NOT_SUPPORT_AUX_CONF,                    R.string.hwmconf_need_upgrade_higher_version);         //The current site does not support Aux conference.
            put(SDKERR.CMS_NOT_ALLOW_JOIN_EXTERNAL_CROP_CONF,       R.string.hwmconf_not_allow_join_external_conf);        //Failed to join the conference because the external company is not allowed to join the enterprise
            // conference.
            put(SDKERR.CMS_CONF_MANAGER_NOT_ALLOW_JOIN_EXTERNAL_CROP_CONF, R.string.hwmconf_callee_not_allow_join_external_conf);
            put(SDKERR.USG_PROJECTION_CODE_ILLEGAL,                 R.string.hwmconf_verification_code_is_out_of_date);    //The verification code has expired or an invalid verification code is entered.
            put(SDKERR.USG_PROJECTION_IP_BEEN_LOCKED,               R.string.hwmconf_share_code_has_incorrect_to_limit);   //Your IP address has been locked due to frequent failed password attempts.
            put(SDKERR.USG_PROJECTION_DOUBLE_CHECK_REACH_MAX_TIME,  R.string.hwmconf_verification_code_has_incorrect_to_limit);    //The number of verification code errors has reached the upper limit.
            put(SDKERR.SDK_CONFCTRL_E_ERR_END_PROJECTION_FAILED,    R.string.hwmconf_projection_fail);                     //Wireless sharing failed.
            put(SDKERR.SDK_CONFCTRL_E_ERR_END_PROJECTION_CANCEL,    R.string.hwmconf_host_has_stop_share);                 //Sharing is stopped because the host has stopped sharing.
            put(SDKERR.SDK_CONFCTRL_E_ERR_END_PROJECTION_BY_RECEIVER, R.string.hwmconf_host_has_stop_share);
            put(SDKERR.CMS_CONF_INVITE_USER_EXPIRATION,             R.string.hwmconf_p2p_conf_callee_user_expiration);     //Failed to call the callsign because it has expired.
            put(SDKERR.CMS_SITE_CALL_NUMBER_LENGTH_TOO_LONG,        R.string.hwmconf_attendee_number_is_error);            //Sorry, the meeting number is incorrect.
            put(SDKERR.CMS_CONTENT_MODERATION_FAILED,               R.string.hwmconf_inappropriate_content);               //inappropriate content has been detected.
            put(SDKERR.USG_VERIFY_ACTIVATION_CREDENTIAL_FAILED,     R.string.hwmconf_app_qr_code_expired_or_not_exist);    //APP QR code expired or not exist.
            put(SDKERR.USG_NOT_ALLOW_ACTIVATE_DEVICE,               R.string.hwmconf_not_allow_activate_device);           //Device activation is not allowed.
            put(SDKERR.USG_SITE_MISMATCHED,                         R.string.hwmconf_activate_device_site_mismatched);     //Device activation failed.
        }
    };

    /**
     * Codes in this set get no tip and no UT counter from addCommonErrorUTAction. Membership is
     * checked by SDKERR, so an int code matches only after conversion.
     */
    public static final Set<SDKERR> NO_REQUIRED_TIP_ERROR_CODE = new HashSet<SDKERR>() {
        {
            add(SDKERR.CMS_AUTH_INVALID_UUID);
            add(SDKERR.USG_INVALID_TOKEN);
        }
    };

    /**
     * This table is keyed by raw int codes and compared by plain equality, with no enum
     * conversion. Only create(int) and validateError read it. Each value is a string resource ID,
     * and 0 means "no message" in create(int).
     */
    public static final Map<Integer, Integer> ERROR_CODE = new HashMap<Integer, Integer>() {
        {
            put(14, R.string.hwmconf_sip_disconnect_join_error);                        //Failed to join/start a conference for SIP disconnection.Please check your network status and retry.
            put(17, R.string.hwmconf_is_ended);                                         //The conference has been ended
            put(842, R.string.hwmconf_has_been_locked);                                 //You have been removed from the conference. Your IP address has been locked. Try again later.
            put(90000003, R.string.hwmconf_is_ended);                                   //The Conference has been ended
            put(90000005, R.string.hwmconf_calling_failed);                             //Calling failed.
            put(90000006, R.string.hwmconf_has_not_started);                            //The meeting has not started yet.
            put(90000007, R.string.hwmconf_has_been_locked);                            //The conference is locked, please try to rejoin later
            put(90000008, R.string.hwmconf_ca_cert_is_not_trusted);                     //The CA certificate is not trusted.
            put(90000009, R.string.hwmconf_not_allow_anonymous_remind);                 //The conference does not allow anonymous join.
            put(90000157, R.string.hwmconf_create_join_detect_port_fail);               //create or join conf failed
            // Many codes appear in both an eight-digit and a nine-digit form mapped to the same
            // resource. Changing one entry of a pair changes the text for only that form.
            put(11070005, R.string.hwmconf_error_conf_is_not_exist);                    //The meeting does not exist
            put(111070005, R.string.hwmconf_error_conf_is_not_exist);                   //The meeting does not exist
            put(11071005, R.string.hwmconf_error_conf_time_conflict);                   //Conference time conflict
            put(111071005, R.string.hwmconf_error_conf_time_conflict);                  //Conference time conflict
            put(111071013, R.string.hwmconf_book_start_time_err_tip);                   //The meeting start time is earlier than the current system time
            put(11071025, R.string.hwmconf_attendee_number_is_error);                   //The number of participants is incorrect.
            put(111071025, R.string.hwmconf_attendee_number_is_error);                  //The number of participants is incorrect.
            put(11071058, R.string.hwmconf_error_vmr_is_not_start);                     //The host has not yet joined
            put(111071058, R.string.hwmconf_error_vmr_is_not_start);                    //The host has not yet joined
            put(11071060, R.string.hwmconf_error_no_resource_book_conf);                //Sorry,the conference resources(ports) has been run out.Please subscribe conference resources(ports) from your corporation administrator.
            put(111071060, R.string.hwmconf_error_no_resource_book_conf);               //Sorry,the conference resources(ports) has been run out.Please subscribe conference resources(ports) from your corporation administrator.
            put(11071067, R.string.hwmconf_cannot_cancel_tip);                          //The meeting has started and cannot be canceled.
            put(111071067, R.string.hwmconf_cannot_cancel_tip);                         //The meeting has started and cannot be canceled.
            put(11072031, R.string.hwmconf_attendee_number_is_empty);                   //Attendee number is empty.
            put(111072031, R.string.hwmconf_attendee_number_is_empty);                  //Attendee number is empty.
            put(11072033, R.string.hwmconf_attendee_admission_number_error);            //The conference admission number of the attendee is incorrect.
            put(111072033, R.string.hwmconf_attendee_admission_number_error);           //The conference admission number of the attendee is incorrect.
            put(11072050, R.string.hwmconf_has_been_locked);                            //You have been removed from the conference. Your IP address has been locked. Try again later.
            put(111081007, R.string.hwmconf_has_been_locked);                           //You have been removed from the conference. Your IP address has been locked. Try again later.
            put(11072065, R.string.hwmconf_id_psd_not_exist);                           //Authentication failed. Check the entered conference ID or password.
            put(111072067, R.string.hwmconf_record_storage_space_full);                 //Sorry,the recording server storage space is full.
            put(11076003, R.string.hwmconf_error_vmr_resource_has_reach_limit_two);     //All virtual conference rooms occupied.
            put(111076003, R.string.hwmconf_error_vmr_resource_has_reach_limit_two);    //All virtual conference rooms occupied.
            put(11081006, R.string.hwmconf_id_psd_not_exist);                           //Authentication failed.Please check the conference ID or password.
            put(111081006, R.string.hwmconf_id_psd_not_exist);                          //Authentication failed.Please check the conference ID or password.
            put(15022001, R.string.hwmconf_corp_conference_resource_has_been_run_out);
            put(115022001, R.string.hwmconf_corp_conference_resource_has_been_run_out);

            put(285212898, R.string.hwmconf_create_fail_reason_one);                    //The number of booked meetings has reached the upper limit.
            put(285212899, R.string.hwmconf_create_fail_reason_two);                    //The number of participants exceeds the upper limit.
            put(285212900, R.string.hwmconf_create_fail_reason_three);                  //The selected host is in a meeting.
            put(285212901, R.string.hwmconf_create_fail_reason_four);                   //The number of external participants exceeds the upper limit.
            put(111071066, R.string.hwmconf_create_fail_reason_five);
            // 111071074 is put again further down. A later put on the same key replaces the
            // earlier value, so lookups resolve to hwmconf_conf_only_allow_in_company, not to this
            // resource.
            put(111071074, R.string.hwmconf_only_allow_enterprise_remind);
            put(195, R.string.hwmconf_lang_native_switch_role_err_webinar_is_pause);
            put(11071073, R.string.hwmconf_conf_not_allow_anonymous);
            put(111071073, R.string.hwmconf_conf_not_allow_anonymous);
            put(111071074, R.string.hwmconf_conf_only_allow_in_company);
            put(11071074, R.string.hwmconf_conf_only_allow_in_company);
            put(111071075, R.string.hwmconf_conf_only_allow_invited);
            put(11071075, R.string.hwmconf_conf_only_allow_invited);
            put(11071065, R.string.hwmconf_is_held);
            put(111071065, R.string.hwmconf_is_held);
            put(111070001, R.string.hwmconf_status_request_error);
            put(111081002, R.string.hwmconf_meeting_not_exist_or_ended);
            put(11071059, R.string.hwmconf_error_vmr_number_has_reach_limit);
            put(111071059, R.string.hwmconf_error_vmr_number_has_reach_limit);
            put(111072065, R.string.hwmconf_id_psd_not_exist);
            put(95, R.string.hwmconf_join_failed_on_not_allow);
            put(111071004, R.string.hwmconf_join_failed_on_not_allow);
            put(103, R.string.hwmconf_error_vmr_is_not_start);
            put(91, R.string.hwmconf_join_failed_on_no_right);
            put(111070010, R.string.hwmconf_join_failed_on_no_right);
            put(201080006, R.string.hwmconf_error_same_as_chairman_pwd);
            put(201080017, R.string.hwmconf_error_same_as_meeting_id);
            // These keys come from SDKERR values at class initialization. If such a value equals a
            // literal key in this table, whichever put runs last wins.
            put(SDKERR.UISDK_JOINCONF_NEED_PASSWORD.getValue(), R.string.hwmconf_id_psd_not_exist);
            put(SDKERR.RTC_SDK_ROOM_FULL.getValue(), R.string.hwmconf_participants_number_limit_tips);
            put(SDKERR.RTC_SDK_NETWORK_FAILED.getValue(), R.string.hwmconf_join_conf_fail_network_abnormal);

            put(157, R.string.hwmconf_create_join_detect_port_fail);                    //create or join conf failed
            put(111100001, R.string.hwmconf_get_slider_failed);
            put(111100003, R.string.hwmconf_session_has_expired);
            put(112, R.string.hwmconf_is_ended);                                        // Perhaps the conference has been ended
            put(111071072, R.string.hwmconf_meeting_has_ended);                         // The meeting is over
            put(111100010, R.string.hwmconf_input_verification_much);
            put(111100008, R.string.hwmconf_apply_verification);
            put(111100009, R.string.hwmconf_verification_code_error);
            put(111100007, R.string.hwmconf_send_verification_code_failed);
            put(11071014, R.string.hwmconf_exceeds_allowed_range);
            put(111071014, R.string.hwmconf_exceeds_allowed_range);
            put(111100012, R.string.hwmconf_join_mismatched_site);
            put(111071053, R.string.hwmconf_conf_frequent_operations);
            put(111072203, R.string.hwmconf_panelists_reached_max);
            put(111072202, R.string.hwmconf_attendees_reached_max);
            put(111072102, R.string.hwmconf_handsup_attendees_reached_max);
            put(111072103, R.string.hwmconf_allow_to_unmute_attendees_reached_max);
            put(111073007, R.string.hwmconf_vmr_resource_is_unavailable);
            put(111073013, R.string.hwmconf_webinar_resource_is_unavailable);
            put(111072204, R.string.hwmconf_webinar_is_being_used);
            put(111072111, R.string.hwmconf_client_not_support);
            put(111072106, R.string.hwmconf_client_not_support);                        //Failed to apply for co-host.
            put(420000001, R.string.hwmconf_terminal_not_support_invite_share);
            put(11070009, R.string.hwmconf_failed_verify_auth_info);                    //Failed to join the conference because the conference information failed to be authenticated.
            put(111072019, R.string.hwmconf_insufficient_media_resources);              //Audio and video resources are insufficient.
            put(111072207, R.string.hwmconf_client_not_support);                        //The client does not support.
            put(111076004, R.string.hwmconf_corp_conference_resource_has_been_run_out);
            put(111071106, R.string.hwmconf_vmr_meeting_is_progress);
            put(3, R.string.hwmconf_request_time_out_try_again);                        //Request timeout, try again later.
            put(111112008, R.string.hwmconf_waiting_room_the_version_is_too_early);
            put(111112001, R.string.hwmconf_client_not_support);                        //The client does not support.
            put(111081010, R.string.hwmconf_waiting_room_people_limited);               //The Attendees of the Meeting has reached the upper limit. Please contact the host.
            put(990000022, R.string.hwmconf_join_room_auth_fail);                       //Authentication failed. Please try again later.
            put(189, R.string.hwmconf_err_rtc_lib_load_failed);                         //Audio and video resources are insufficient. Please try again later
            put(403, R.string.hwmconf_join_fail_tip);                                   //Joining the meeting failed.
            put(111072101, R.string.hwmconf_notify_join_failed_max_participant);        //Failed to join the meeting. The number of participants exceeds the upper limit.

            put(10006, R.string.hwmconf_login_err_account_pwd_err_new);
            put(10007, R.string.hwmconf_login_err_account_locked);
        }
    };

    /**
     * Gets the error message for an error code, preferring the remotely configured one
     *
     * @param errorCode error code ID
     * @return String
     */
    public static String create(int errorCode) {
        // 上报打点：【GetErrorMessage】接口是为了对接口收到的错误码打点而提供的接口
        Foundation.getUTHandle().addUTGetErrorMessage("GetErrorMessage", errorCode);

        // Every call is reported to UT before any lookup, including codes that end up with no text
        // and codes answered by the remote config. Lookup order is: remote message, then
        // ERROR_CODE, then ERROR_CODE_NEW (which overrides). A code found nowhere yields an empty
        // string.
        String remoteMsg = "";
        // 通过接口优先获取后台下发的错误码
        ErrorConfig errorConfig = ErrorMsgHelper.getRemoteErrorConfig(errorCode);
        if (null != errorConfig) {
            remoteMsg = ErrorMsgHelper.getRemoteErrorMsg(errorConfig);
            // A remote config that exists but carries an empty message does not count. The lookup
            // falls through to the local tables.
            if (!TextUtils.isEmpty(remoteMsg)) {
                return remoteMsg;
            }
        }

        // 后台错误码获取失败或错误配置空，则兜底使用客户端配置的错误码字符串
        if (!ERROR_CODE_NEW.containsKey(SDKERR.enumOf(errorCode)) && (null != ERROR_CODE.get(errorCode)
            && 0 == ERROR_CODE.get(errorCode))) {
            // A zero resource ID in ERROR_CODE marks a code whose text is suppressed, but only
            // when ERROR_CODE_NEW has no entry for the same code. In that case the method returns
            // early with remoteMsg, which is still empty here because TextUtils.isEmpty held above.
            // The map is read twice and each result is null-checked before comparing, so an absent
            // key never gets unboxed.
            return remoteMsg;
        }
        // errorStr starts as the empty remoteMsg, so a code missing from both tables returns empty
        // text rather than null.
        String errorStr = remoteMsg;
        // The null check comes first so a missing key never reaches auto-unboxing. A zero ID is
        // skipped because getString(0) throws Resources.NotFoundException. If both tables miss,
        // errorStr keeps the empty remoteMsg.
        if (null != ERROR_CODE.get(errorCode) && 0 != ERROR_CODE.get(errorCode)) {
            errorStr = Utils.getResContext().getString(ERROR_CODE.get(errorCode));
        }

        // This runs after the ERROR_CODE lookup, so when a code is in both tables, the
        // ERROR_CODE_NEW text wins. Moving this block above the ERROR_CODE lookup would flip that
        // precedence. The null check keeps codes without an SDKERR constant out of the enum table.
        if (null != SDKERR.enumOf(errorCode) && null != ERROR_CODE_NEW.get(SDKERR.enumOf(errorCode))) {
            errorStr = Utils.getResContext().getString(ERROR_CODE_NEW.get(SDKERR.enumOf(errorCode)));
        }

        // These two raw codes take the limit as a format argument. For example, 111072102 resolves
        // to hwmconf_handsup_attendees_reached_max with MAX_ATTENDEES (100) filled in. Such a
        // resource may hold at most one placeholder that accepts an int; a second placeholder
        // would throw MissingFormatArgumentException. A string with no placeholder is returned
        // unchanged, because extra arguments are ignored.
        if (errorCode == HANDSUP_ATTENDEES_REACHED_MAX || errorCode == ALLOW_TO_UNMUTE_ATTENDEES_REACHED_MAX) {
            return String.format(errorStr, MAX_ATTENDEES);
        }

        return errorStr;
    }

    /**
     * 判定错误码是否被支持
     *
     * @param errorCode
     * @return boolean
     */
    public static boolean validateError(int errorCode) {
        // A code is supported if either local table has it. The remote config and
        // HANGUP_ERROR_CODE_NEW are not considered. A zero-mapped ERROR_CODE entry still counts as
        // supported even though create(int) may return empty text for it.
        if (ERROR_CODE_NEW.containsKey(SDKERR.enumOf(errorCode))) {
            return true;
        }

        if (ERROR_CODE.containsKey(errorCode)) {
            return true;
        }
        // Both codes are ERROR_CODE keys too, so the check above already returns true for them.
        // This line keeps them supported even if those table entries are removed.
        return errorCode == HANDSUP_ATTENDEES_REACHED_MAX || errorCode == ALLOW_TO_UNMUTE_ATTENDEES_REACHED_MAX;
    }

    /**
     * 优先获取后台下发的错误信息，获取失败，则兜底使用客户端配置的错误信息
     *
     * @param errorCode
     * @return 错误信息
     */
    public static String create(SDKERR errorCode) {
        // A null code gets an empty string. It never reaches the remote lookup, which needs
        // getValue().
        if (errorCode == null) {
            return "";
        }

        String remoteMsg = "";
        // 通过接口优先获取后台下发的错误码
        ErrorConfig errorConfig = ErrorMsgHelper.getRemoteErrorConfig(errorCode.getValue());
        // 异常错误码和错误码未配置，置空
        if (null != errorConfig) {
            remoteMsg = ErrorMsgHelper.getRemoteErrorMsg(errorConfig);
            if (!TextUtils.isEmpty(remoteMsg)) {
                return remoteMsg;
            }
        }

        // This overload reads only ERROR_CODE_NEW. ERROR_CODE and HANGUP_ERROR_CODE_NEW are never
        // consulted, so a code listed only in those returns empty text unless the remote config
        // supplies it. Unlike create(int), this overload makes no UT report.
        if (!ERROR_CODE_NEW.containsKey(errorCode)) {
            return "";
        }
        String errorStr = Utils.getResContext().getString(ERROR_CODE_NEW.get(errorCode));

        // 与会者个数超限，需要填入最大为100
        if (errorCode == SDKERR.CMS_OVER_MAX_ALLOW_HAND_NUMBER || errorCode == SDKERR.CMS_OVER_MAX_ALLOW_SPEAK_NUMBER) {
            // This overload decides formatting by comparing enum constants by identity.
            // create(int) decides it by raw codes, so the two lists are maintained separately.
            return String.format(errorStr, MAX_ATTENDEES);
        }

        return errorStr;
    }

    /**
     * This returns hang-up text from HANGUP_ERROR_CODE_NEW only, with no remote lookup. It returns
     * an empty string for a null code or a code not in that map.
     */
    public static String createErrorMsg(SDKERR errorCode) {
        if (errorCode != null && HANGUP_ERROR_CODE_NEW.get(errorCode) != null) {
            return Utils.getResContext().getString(HANGUP_ERROR_CODE_NEW.get(errorCode));
        }

        return "";
    }

    /**
     * The code is followed by one space, for example 403 gives "403 ". Callers can append further
     * text directly.
     */
    public static String createErrorLog(int errorCode) {
        return errorCode + " ";
    }

    /**
     * Whether the error code needs to be prompted.
     *
     * @param errorCode
     * @return boolean (Whether the error code needs to be prompted.)
     */
    public static boolean isNoRequiredTips(int errorCode) {
        // If enumOf yields null for an unknown code, HashSet.contains(null) is false, so unknown
        // codes count as needing a tip.
        return NO_REQUIRED_TIP_ERROR_CODE.contains(SDKERR.enumOf(errorCode));
    }

    public static String createPwdLockMsg() {
        // This always returns the fixed local resource; the remote config is never consulted.
        return Utils.getResContext().getString(R.string.hwmconf_input_tomuch_error_pwd);
    }

    /**
     * 错误码的UT打点处理，只处理需要提示的错误码
     *
     * @param dataId    数据ID
     * @param errorCode 错误码
     */
    public static void addCommonErrorUTAction(String dataId, int errorCode) {
        // 跳过无需提示的错误码
        if (ErrorMessageFactory.isNoRequiredTips(errorCode)) {
            // Codes that need no tip are also left out of the counter, so the counter tracks only
            // prompted errors.
            return;
        }
        // The code is sent as its decimal string, for example 403 becomes "403". The second
        // argument is always null here.
        Foundation.getUTHandle().addUTActionCounter(dataId, null, String.valueOf(errorCode));
    }
}
