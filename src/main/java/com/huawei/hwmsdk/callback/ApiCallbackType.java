/*
 * Maps each asynchronous request name to the classes of its result, and turns a native result JSON
 * into those objects. The static block fills BY_KEY from values(). Each helper looks the key up
 * there, derives the JSON field with fieldName and reads it with parse, which hands everything
 * except Strings to GsonUtil. An unknown key yields null, and doCallbackSuccessWithTwoData still
 * calls onSuccess once, with two nulls. When both classes of a two-valued result map to the same
 * field name, the second value is read from "reserve" instead.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.CloudLiveType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ControlBreakoutType;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.OnlyOpenCameraPermission;
import com.huawei.hwmsdk.enums.SetLanguageChannelType;
import com.huawei.hwmsdk.model.result.AcceptCallResultInfo;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoResultInfo;
import com.huawei.hwmsdk.model.result.ActiveByCodeReturnInfo;
import com.huawei.hwmsdk.model.result.ActiveQrCodeDetailInfo;
import com.huawei.hwmsdk.model.result.ActiveQrCodeInfo;
import com.huawei.hwmsdk.model.result.AnswerHelpResult;
import com.huawei.hwmsdk.model.result.AskHelpResult;
import com.huawei.hwmsdk.model.result.BasicConfInfo;
import com.huawei.hwmsdk.model.result.BindAccountInfo;
import com.huawei.hwmsdk.model.result.CheckControllerSliderResult;
import com.huawei.hwmsdk.model.result.CheckSliderResult;
import com.huawei.hwmsdk.model.result.CheckVerifyCodeResult;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.CorpApplicantList;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.DeviceResource;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;
import com.huawei.hwmsdk.model.result.GrantAttendRecordResult;
import com.huawei.hwmsdk.model.result.HistoryConfAttendeeResult;
import com.huawei.hwmsdk.model.result.HistoryConfListInfo;
import com.huawei.hwmsdk.model.result.InvitationCodeInfo;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.LoginByAppIdResultInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.PreVerifyResult;
import com.huawei.hwmsdk.model.result.ProxyInfo;
import com.huawei.hwmsdk.model.result.QueryChatMessageResultInfo;
import com.huawei.hwmsdk.model.result.QueryNonceInfoResult;
import com.huawei.hwmsdk.model.result.QueryUserResultInfo;
import com.huawei.hwmsdk.model.result.QueryVersionInfoResult;
import com.huawei.hwmsdk.model.result.RegionControlInfoResult;
import com.huawei.hwmsdk.model.result.RegionInfo;
import com.huawei.hwmsdk.model.result.ReqVerifyCodeResultInfo;
import com.huawei.hwmsdk.model.result.RequestControllerSliderResult;
import com.huawei.hwmsdk.model.result.RequestPairResult;
import com.huawei.hwmsdk.model.result.RequestSliderInfoResult;
import com.huawei.hwmsdk.model.result.RequestUploadInfoResult;
import com.huawei.hwmsdk.model.result.SSOSchemaConfigResult;
import com.huawei.hwmsdk.model.result.SendChatMessageResultInfo;
import com.huawei.hwmsdk.model.result.SetCohostResult;
import com.huawei.hwmsdk.model.result.StartCallResult;
import com.huawei.hwmsdk.model.result.StartProjectionFailedInfo;
import com.huawei.hwmsdk.model.result.StartProjectionResult;
import com.huawei.hwmsdk.model.result.SwitchCallTypeResultInfo;
import com.huawei.hwmsdk.model.result.SwitchRoleResult;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The result type of every asynchronous SDK request, by the request name under which
 * CallbackManager keeps its callback. A native result is a JSON object: "result" holds the
 * SDKERR code (0 or absent for success); the payload of a model type sits in the field named after
 * the type in lower camel case (e.g. "createConfResult" for CreateConfResult), a plain value
 * (Boolean, Integer, String, an enum code) in "value". The second type is the second success value
 * of a request answered with two values (in "reserve" when both types share a field name), or the
 * error data of a request whose failure carries data.
 */
public enum ApiCallbackType {
    /**
     * The payload is read from the field "acceptCallResultInfo", because fieldName lowers only the
     * first letter of AcceptCallResultInfo.
     */
    ACCEPT_CALL("acceptCall", AcceptCallResultInfo.class),
    ACCEPT_CONF("acceptConf", AcceptConfResultInfo.class),
    /**
     * Void marks a request with no payload: parse returns null before reading any field, so only
     * the "result" code matters.
     */
    ACCEPT_CORP_APPLICANT("acceptCorpApplicant", Void.class),
    ACCEPT_CORP_APPLICANT_ALL("acceptCorpApplicantAll", Void.class),
    ACCEPT_TRANSFER_VIDEO("acceptTransferVideo", AcceptTransferVideoResultInfo.class),
    ACTIVE_BY_CODE("activeByCode", ActiveByCodeReturnInfo.class),
    ADD_ATTENDEE("addAttendee", Void.class),
    /**
     * Integer, like Boolean, String, Long and any enum, is read from "value". A raw 3 becomes the
     * text "3" and then Integer 3 through GsonUtil.
     */
    AI_CONF_RECORD("aiConfRecord", Integer.class),
    ALLOW_ALL_WAITING_ATTENDEE_ENTER("allowAllWaitingAttendeeEnter", Void.class),
    ALLOW_ATTENDEE_OPEN_CAMERA("allowAttendeeOpenCamera", Void.class),
    /**
     * Boolean result from "value": a raw true is turned into the text "true" and parsed back to a
     * Boolean.
     */
    ALLOW_ATTENDEE_RENAME("allowAttendeeRename", Boolean.class),
    ALLOW_ATTENDEE_UN_MUTE("allowAttendeeUnMute", Boolean.class),
    ALLOW_AUDIENCE_JOIN("allowAudienceJoin", Boolean.class),
    ALLOW_AUDIENCE_SPEAK("allowAudienceSpeak", Boolean.class),
    ALLOW_WAITING_ATTENDEE_ENTER("allowWaitingAttendeeEnter", Void.class),
    ANSWER_HELP("answerHelp", AnswerHelpResult.class),
    ANSWER_INVITE_SHARE("answerInviteShare", InviteShareResult.class),
    ASK_HELP("askHelp", AskHelpResult.class),
    ATTENDEE_HANDSUP("attendeeHandsup", Boolean.class),
    BIND_ACCOUNT_BY_WE_CHAT("bindAccountByWeChat", BindAccountInfo.class),
    /**
     * BOOK_CONF, BOOK_CTD_CONF, BOOK_CYCLE_CONF, CALL_TRANSFER_TO_CONF, CREATE_CONF and
     * START_P2_PCONF all use CreateConfResult, so all of them read the field "createConfResult".
     */
    BOOK_CONF("bookConf", CreateConfResult.class),
    BOOK_CTD_CONF("bookCtdConf", CreateConfResult.class),
    BOOK_CYCLE_CONF("bookCycleConf", CreateConfResult.class),
    BROADCAST_ATTENDEE("broadcastAttendee", Boolean.class),
    CALL_TRANSFER_TO_CONF("callTransferToConf", CreateConfResult.class),
    CANCEL_CONF("cancelConf", Void.class),
    CANCEL_CORP("cancelCorp", Integer.class),
    CANCEL_CYCLE_CONF("cancelCycleConf", Void.class),
    CANCEL_DOWNLOAD_UPGRADE("cancelDownloadUpgrade", Void.class),
    CANCEL_SUB_CYCLE_CONF("cancelSubCycleConf", Void.class),
    CHANGE_REGISTER_PWD("changeRegisterPwd", Void.class),
    CHANGE_USER_CONFIG_INFO("changeUserConfigInfo", Void.class),
    CHANGE_USER_INFO("changeUserInfo", Void.class),
    CHECK_CONTROLLER_SLIDER("checkControllerSlider", CheckControllerSliderResult.class),
    CHECK_NEED_SLIDER_AUTH("checkNeedSliderAuth", GetSliderResultInfo.class),
    CHECK_SLIDER("checkSlider", CheckSliderResult.class),
    CHECK_VERIFY_CODE("checkVerifyCode", CheckVerifyCodeResult.class),
    /**
     * An enum result: isEnum() sends it to "value", and the raw value's text is handed to GsonUtil
     * with the enum class.
     */
    CONTROL_BREAKOUT_CONF("controlBreakoutConf", ControlBreakoutType.class),
    CREATE_CONF("createConf", CreateConfResult.class),
    DOWNLOAD_UPGRADE_FILE("downloadUpgradeFile", Void.class),
    END_CALL("endCall", Void.class),
    END_CONF("endConf", Void.class),
    END_PROJECTION_CONF("endProjectionConf", Void.class),
    END_QR_CODE_PAIR("endQrCodePair", Void.class),
    GET_DEVICE_RESOURCE("getDeviceResource", DeviceResource.class),
    GET_PROXY("getProxy", ProxyInfo.class),
    /**
     * A String result skips GsonUtil: parse returns String.valueOf of the raw value.
     */
    GET_SSOAUTHORIZE_URL("getSSOAuthorizeUrl", String.class),
    GRANT_HOST_ROLE("grantHostRole", Void.class),
    HANGUP_ATTENDEE("hangupAttendee", Void.class),
    INVITE_HARD_TERMINAL_BY_SCAN_QRCODE("inviteHardTerminalByScanQRCode", Void.class),
    INVITE_OPEN_CAMERA("inviteOpenCamera", Void.class),
    INVITE_SHARE("inviteShare", InviteShareResult.class),
    /**
     * The second class is failure data. getCallbackFailedObject reads it from
     * "joinConfFailedInfo", while the success payload comes from "joinConfResultInfo".
     */
    JOIN_BREAKOUT_CONF_BY_ID("joinBreakoutConfById", JoinConfResultInfo.class, JoinConfFailedInfo.class),
    JOIN_CONF_ANONYMOUSLY_BY_ID("joinConfAnonymouslyById", JoinConfResultInfo.class, JoinConfFailedInfo.class),
    JOIN_CONF_BY_ID("joinConfById", JoinConfResultInfo.class, JoinConfFailedInfo.class),
    JOIN_CONF_BY_LINK("joinConfByLink", JoinConfResultInfo.class, JoinConfFailedInfo.class),
    JOIN_CONF_BY_NONCE("joinConfByNonce", JoinConfResultInfo.class, JoinConfFailedInfo.class),
    JOIN_CONF_BY_RANDOM("joinConfByRandom", JoinConfResultInfo.class, JoinConfFailedInfo.class),
    JOIN_CONF_BY_VERIFY_CODE("joinConfByVerifyCode", JoinConfResultInfo.class, JoinConfFailedInfo.class),
    JOIN_CONF_DIRECT("joinConfDirect", JoinConfResultInfo.class, JoinConfFailedInfo.class),
    JOIN_PAIR_CONF("joinPairConf", Void.class),
    LEAVE_CONF("leaveConf", Void.class),
    LOCAL_RECORD_GRANT_ATTENDEE("localRecordGrantAttendee", GrantAttendRecordResult.class),
    LOCK_CONF("lockConf", Void.class),
    LOCK_SHARE("lockShare", Boolean.class),
    LOGIN_BY_ACCOUNT("loginByAccount", LoginPrivateResultInfo.class),
    LOGIN_BY_APP_ID("loginByAppId", LoginByAppIdResultInfo.class),
    LOGIN_BY_APP_ID_PRIVATE("loginByAppIdPrivate", LoginPrivateResultInfo.class),
    LOGIN_BY_AUTH_CODE("loginByAuthCode", LoginPrivateResultInfo.class),
    LOGIN_BY_MIDDLE_TOKEN("loginByMiddleToken", LoginPrivateResultInfo.class),
    LOGIN_BY_NONCE("loginByNonce", LoginPrivateResultInfo.class),
    LOGIN_BY_REGISTER("loginByRegister", LoginPrivateResultInfo.class),
    /**
     * Both classes are LoginPrivateResultInfo. Through doCallbackSuccessWithTwoData the second
     * value is therefore read from "reserve"; through getCallbackFailedObject it is read from
     * "loginPrivateResultInfo" itself.
     */
    LOGIN_BY_SSO("loginBySSO", LoginPrivateResultInfo.class, LoginPrivateResultInfo.class),
    LOGIN_BY_THIRD_USER_INFO("loginByThirdUserInfo", LoginPrivateResultInfo.class),
    LOGIN_BY_USG_TOKEN("loginByUsgToken", LoginPrivateResultInfo.class),
    LOGIN_BY_VERIFY_CODE("loginByVerifyCode", LoginPrivateResultInfo.class),
    LOGIN_BY_WECHAT("loginByWechat", LoginPrivateResultInfo.class),
    LOGIN_PRIVATE("loginPrivate", LoginPrivateResultInfo.class),
    LOGOUT("logout", Void.class),
    MODIFY_CONF("modifyConf", Void.class),
    MODIFY_CYCLE_CONF("modifyCycleConf", Void.class),
    MODIFY_INTERRUPT_SHARE_PERMISSION("modifyInterruptSharePermission", InterruptSharePermission.class),
    MODIFY_SUB_CYCLE_CONF("modifySubCycleConf", Void.class),
    MODIFY_VMR_INFO("modifyVmrInfo", Void.class),
    MOVE_TO_WAITING_ROOM("moveToWaitingRoom", Void.class),
    MUTE_ALL_ATTENDEE("muteAllAttendee", Integer.class),
    MUTE_ATTENDEE("muteAttendee", Boolean.class),
    NET_DETECT("netDetect", Void.class),
    NETWORK_CHANGE("networkChange", ProxyInfo.class),
    OPEN_SUBTITLE("openSubtitle", Boolean.class),
    OPEN_WAITING_ROOM("openWaitingRoom", Boolean.class),
    OPERATE_CLOUD_LIVE("operateCloudLive", CloudLiveType.class),
    OPERATE_CLOUD_RECORD("operateCloudRecord", Boolean.class),
    PAUSE_CONF("pauseConf", Boolean.class),
    QUERY_ACTIVE_QR_CODE("queryActiveQrCode", ActiveQrCodeInfo.class),
    /**
     * The same class appears twice, so the "reserve" rule applies to the second value here too.
     */
    QUERY_ACTIVE_QR_CODE_DETAIL("queryActiveQrCodeDetail", ActiveQrCodeDetailInfo.class, ActiveQrCodeDetailInfo.class),
    QUERY_BASIC_CONF_INFO("queryBasicConfInfo", BasicConfInfo.class),
    QUERY_CHAT_MESSAGE("queryChatMessage", QueryChatMessageResultInfo.class),
    QUERY_CONF_INFO("queryConfInfo", ConfDetail.class),
    QUERY_CORP_APPLICANT_LIST("queryCorpApplicantList", CorpApplicantList.class),
    QUERY_HISTORY_CONF_ATTENDEE("queryHistoryConfAttendee", HistoryConfAttendeeResult.class),
    QUERY_HISTORY_CONFLIST("queryHistoryConflist", HistoryConfListInfo.class),
    QUERY_INVITATION_CODE("queryInvitationCode", InvitationCodeInfo.class),
    QUERY_LOCAL_HISTORY_CONFLIST("queryLocalHistoryConflist", HistoryConfListInfo.class),
    /**
     * Two Strings both map to "value", so as a two-value success the second String comes from
     * "reserve".
     */
    QUERY_NONCE("queryNonce", String.class, String.class),
    QUERY_NONCE_BY_TYPE("queryNonceByType", String.class, String.class),
    QUERY_NONCE_INFO_BY_TYPE("queryNonceInfoByType", QueryNonceInfoResult.class),
    QUERY_REGION_CONTROL_INFO("queryRegionControlInfo", RegionControlInfoResult.class),
    QUERY_REGION_INFO("queryRegionInfo", RegionInfo.class),
    QUERY_SSOSCHEMA_CONFIG("querySSOSchemaConfig", SSOSchemaConfigResult.class),
    QUERY_USER_INFO("queryUserInfo", QueryUserResultInfo.class),
    QUERY_VERSION_INFO("queryVersionInfo", QueryVersionInfoResult.class),
    /**
     * Distinct classes give distinct fields, "vmrInfo" and "vmrInfoList", so the second value is
     * not moved to "reserve".
     */
    QUERY_VMR_INFO("queryVmrInfo", VmrInfo.class, VmrInfoList.class),
    REFRESH_SLIDER("refreshSlider", GetSliderResultInfo.class),
    REFUSE_OPEN_CAMERA("refuseOpenCamera", Void.class),
    REFUSE_OPEN_MIC("refuseOpenMic", Void.class),
    REGISTER_CORP("registerCorp", String.class),
    /**
     * Two Integers share "value"; the second one is read from "reserve" when both are delivered as
     * success values.
     */
    REGISTER_REQUEST_VERIFY_CODE("registerRequestVerifyCode", Integer.class, Integer.class),
    REJECT_CONF("rejectConf", Void.class),
    REJECT_CORP_APPLICANT("rejectCorpApplicant", Void.class),
    REJECT_CORP_APPLICANT_ALL("rejectCorpApplicantAll", Void.class),
    RELEASE_HOST_ROLE("releaseHostRole", Void.class),
    REMOVE_ALL_WAITING_ATTENDEE("removeAllWaitingAttendee", Void.class),
    REMOVE_ATTENDEE("removeAttendee", Void.class),
    REMOVE_DEVICE_BINDING("removeDeviceBinding", Void.class),
    REMOVE_WAITING_ATTENDEE("removeWaitingAttendee", Void.class),
    RENAME("rename", Void.class),
    REPORT_PAIR_LINK("reportPairLink", Void.class),
    REPORT_SIP_REGISTER_STATUS("reportSipRegisterStatus", Void.class),
    REQUEST_ANNOTATION("requestAnnotation", Void.class),
    REQUEST_CONTROLLER_SLIDER("requestControllerSlider", RequestControllerSliderResult.class),
    REQUEST_HOST_ROLE("requestHostRole", Void.class),
    REQUEST_PAIR("requestPair", RequestPairResult.class),
    REQUEST_SLIDER("requestSlider", RequestSliderInfoResult.class),
    REQUEST_START_CLOUD_RECORD("requestStartCloudRecord", Void.class),
    REQUEST_UPLOAD_INFO("requestUploadInfo", RequestUploadInfoResult.class),
    REQUEST_VERIFYCODE("requestVerifycode", Void.class),
    RESET_PASSWORD("resetPassword", Void.class),
    RETRIEVE_HOST_ROLE("retrieveHostRole", Void.class),
    RETURN_MAINCONF("returnMainconf", JoinConfResultInfo.class, JoinConfFailedInfo.class),
    SCAN_PAIR_CODE_FOR_JOIN("scanPairCodeForJoin", Void.class),
    SEND_CHAT_MESSAGE("sendChatMessage", SendChatMessageResultInfo.class),
    /**
     * The same class appears twice, so the second value follows the "reserve" rule like
     * LOGIN_BY_SSO.
     */
    SEND_REQ_VERIFY_CODE("sendReqVerifyCode", ReqVerifyCodeResultInfo.class, ReqVerifyCodeResultInfo.class),
    SET_ANNOTATION_PERMISSION("setAnnotationPermission", Void.class),
    SET_AUTO_MUTE("setAutoMute", Void.class),
    SET_CAMERA_PERMISSION("setCameraPermission", OnlyOpenCameraPermission.class),
    SET_CHAT_PERMISSION("setChatPermission", ChatPermission.class),
    SET_COHOST_RIGHT("setCohostRight", SetCohostResult.class),
    SET_EXTEND_CONF_DURATION("setExtendConfDuration", Void.class),
    SET_LANGUAGE_CHANNEL("setLanguageChannel", SetLanguageChannelType.class),
    SET_LOCAL_RECORD_MODE("setLocalRecordMode", ClientRecordMode.class),
    START_AR_ASSIST("startArAssist", Void.class),
    START_AUDIO_MIX("startAudioMix", Integer.class),
    START_CALL("startCall", StartCallResult.class),
    /**
     * Lookups go only by key, so callers must pass "startP2PConf", whatever the constant's
     * spelling.
     */
    START_P2_PCONF("startP2PConf", CreateConfResult.class),
    /**
     * On failure, getCallbackFailedObject reads StartProjectionFailedInfo from
     * "startProjectionFailedInfo".
     */
    START_PROJECTION("startProjection", StartProjectionResult.class, StartProjectionFailedInfo.class),
    START_QR_CODE_PAIR("startQrCodePair", Void.class),
    START_QR_CODE_PAIR_FORCE("startQrCodePairForce", Void.class),
    SUBMIT_NSS_SURVEY("submitNssSurvey", Void.class),
    SWITCH_CALL_TYPE("switchCallType", SwitchCallTypeResultInfo.class),
    SWITCH_PROJECTION_TO_CONF("switchProjectionToConf", Void.class),
    SWITCH_ROLE_BY_HOST("switchRoleByHost", SwitchRoleResult.class),
    UNBIND_PAIR_LINK("unbindPairLink", Void.class),
    UNBIND_THIRD_APP("unbindThirdApp", Void.class),
    UPDATE_ALLOW_JOIN_USER_TYPE("updateAllowJoinUserType", ConfAllowJoinUserType.class),
    USER_REGISTER("userRegister", String.class),
    USER_REGISTER_PRE_VERIFY("userRegisterPreVerify", PreVerifyResult.class);

    /**
     * Keys must be unique: put lets a later constant with the same key replace an earlier one,
     * which would then be unreachable.
     */
    public static final Map<String, ApiCallbackType> BY_KEY = new HashMap<>();

    static {
        // Enum constants are constructed before this static block runs, so values() already holds
        // all of them.
        for (ApiCallbackType type : values()) {
            BY_KEY.put(type.key, type);
        }
    }

    /**
     * The request name. It must equal the string the result callbacks pass, e.g. "addAttendee" in
     * IConfCtrlResultCallback.
     */
    public final String key;

    /**
     * Class of the first success value; Void.class when the request has no payload.
     */
    public final Class<?> dataClass;

    /**
     * Null unless the constant is declared with two classes; parse returns null for a null class.
     */
    public final Class<?> secondClass;

    ApiCallbackType(String key, Class<?> dataClass) {
        this(key, dataClass, null);
    }

    ApiCallbackType(String key, Class<?> dataClass, Class<?> secondClass) {
        this.key = key;
        this.dataClass = dataClass;
        this.secondClass = secondClass;
    }

    /**
     * The success payload of the request key, null for Void results and unknown keys.
     */
    public static Object getCallbackSuccessObject(String key, JSONObject jo) {
        ApiCallbackType type = BY_KEY.get(key);
        // Example: key "createConf" finds CREATE_CONF and the field "createConfResult", which
        // parse turns into a CreateConfResult. Key "endCall" finds a Void type and yields null.
        return type == null ? null : parse(jo, fieldName(type.dataClass), type.dataClass);
    }

    /**
     * The error data of a failed request whose callback takes error data, else null.
     */
    public static Object getCallbackFailedObject(String key, JSONObject jo) {
        ApiCallbackType type = BY_KEY.get(key);
        // For a single-class type the field name falls back to "value", but parse returns null
        // because the class is null, so no error data is read.
        return type == null ? null : parse(jo, fieldName(type.secondClass), type.secondClass);
    }

    /**
     * The callback is used as a raw type, which makes its onSuccess call unchecked.
     */
    @SuppressWarnings("unchecked")
    public static void doCallbackSuccessWithTwoData(SdkCallbackWithTwoSuccessData callback, String key,
                                                    JSONObject jo) {
        ApiCallbackType type = BY_KEY.get(key);
        // An unknown key still completes the callback once, with two nulls.
        if (type == null) {
            callback.onSuccess(null, null);
            return;
        }
        String firstField = fieldName(type.dataClass);
        String secondField = fieldName(type.secondClass);
        // Example: QUERY_NONCE gives "value" for both, so the second String is read from
        // "reserve". QUERY_VMR_INFO keeps "vmrInfo" and "vmrInfoList".
        if (secondField.equals(firstField)) {
            secondField = "reserve";
        }
        // Each value is parsed on its own, so a missing field nulls only that value.
        callback.onSuccess(parse(jo, firstField, type.dataClass), parse(jo, secondField, type.secondClass));
    }

    public static String fieldName(Class<?> clazz) {
        // Null, String, Boolean, Integer, Long and any enum map to "value". Void is not listed and
        // maps to "void", a field parse never reads.
        if (clazz == null || clazz == String.class || clazz == Boolean.class || clazz == Integer.class
                || clazz == Long.class || clazz.isEnum()) {
            return "value";
        }
        // getSimpleName drops the package and any outer class. A class with an empty simple name,
        // such as an anonymous one, would make charAt(0) throw.
        String name = clazz.getSimpleName();
        // Example: CreateConfResult becomes createConfResult. Only the first character is lowered,
        // so VmrInfoList becomes vmrInfoList.
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    public static Object parse(JSONObject jo, String field, Class<?> clazz) {
        // Void and null classes return before the JSON is touched, so a Void request does not
        // depend on its body at all.
        if (clazz == null || clazz == Void.class || jo == null) {
            return null;
        }
        // opt returns null for a missing field instead of throwing, unlike get.
        Object raw = jo.opt(field);
        // An explicit JSON null arrives as JSONObject.NULL, not as Java null, so both cases are
        // checked.
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        // A raw number 42 becomes "42", and a nested object becomes its JSON text.
        if (clazz == String.class) {
            return String.valueOf(raw);
        }
        // Objects and arrays become their JSON text and a boolean true becomes "true"; GsonUtil
        // then builds clazz from that text.
        return GsonUtil.fromJson(raw.toString(), clazz);
    }
}
