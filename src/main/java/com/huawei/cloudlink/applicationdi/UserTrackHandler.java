/*
 * Turns usage, error, network and device events into user-track records and hands them to the
 * private native SDK utilities API. Nearly every add or finish method builds a UtilSpecialParam
 * with an event id, one to three string tags and a JSON args string. It then calls addUserTrack,
 * or finishEvent with a key when the record closes a keyed event. Separately, sendPublicParams
 * gathers device, OS, network, app, tenant and channel data into a UtilsPublicParam, gated by the
 * allowUT flag and the privacy-signing state. The handler instance and the static appId, tenantId
 * and channelId values are shared by all callers, so setAppId and setTenantId must run before
 * sendPublicParams for their values to be included.
 */
package com.huawei.cloudlink.applicationdi;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import com.huawei.cloudlink.openapi.model.ImportantOpenApiEnum;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmcommonui.utils.OSUtils;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.constant.UTConstants;
import com.huawei.hwmfoundation.depency.BaseUTHandle;
import com.huawei.hwmfoundation.hook.model.Api;
import com.huawei.hwmfoundation.utils.BuildConfigUtil;
import com.huawei.hwmfoundation.utils.DevicePerformanceLevelUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.MetaData;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.param.UtilsCustomParam;
import com.huawei.hwmsdk.model.param.UtilsPublicParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.UrlInfo;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BaseUTHandle; callers normally reach it through getInstance, which keeps a single
 * shared handler in the static instance field.
 */
public class UserTrackHandler extends BaseUTHandle {
    public static final String TAG = "j";

    /**
     * Set lazily by getInstance under its lock; volatile so a thread reading the field directly
     * sees the fully constructed handler.
     */
    public static volatile UserTrackHandler instance;

    /**
     * 应用appId
     */
    public static String appId = "HUAWEI CLOUD Meeting";

    /**
     * 租户id
     */
    public static String tenantId = "";

    /**
     * 渠道号
     */
    public static String channelId = "";

    /**
     * Context for the display metrics, language, network info and device id read in
     * sendPublicParams and logPublicParams; set once in the constructor.
     */
    public Application application;

    /**
     * One-shot flag: the first logPublicParams call prints the full block and sets it, and later
     * calls log only a short update line.
     */
    public boolean publicParamLogged;

    public volatile List<UtilSpecialParam> specialParams;

    /**
     * Gate checked by sendPublicParams. It starts true, is cleared by privacyStatementSigned when
     * the latest statement is unsigned, and can be set again by setAllowUT or by sendPublicParams
     * itself.
     */
    public boolean allowUT = true;

    /**
     * Sent as arg2 by the JSON overload of addUTCommonBookConf; being a mutable field, another
     * value can be reported there instead.
     */
    public String bookConfApiName = "bookConf";

    /**
     * Besides storing the app, resolves the channel id through getChannelId, which may write it to
     * preferences, and overwrites the static channelId seen by every instance.
     */
    public UserTrackHandler(Application app) {
        application = app;
        specialParams = new ArrayList<>();
        channelId = getChannelId(application);
    }

    /**
     * Lazy singleton: the app argument is used only on the first call, and later calls return the
     * existing handler whatever Application they pass.
     */
    public static synchronized UserTrackHandler getInstance(Application app) {
        if (instance == null) {
            instance = new UserTrackHandler(app);
        }
        return instance;
    }

    /**
     * Asks the public config API whether logs may be auto-collected, on the foundation sub-thread
     * scheduler, and forwards the answer as the upload switch of a UtilsCustomParam; the method
     * returns before the answer arrives.
     */
    @Override
    public void setUploadSwitch() {
        //查询是否允许上传日志和性能数据
        HWMBizSdk.getPublicConfigApi()
                .isAutoCollectLogUser()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(isAutoCollectLogUser -> {
                    // Runs once per emitted answer; a failed query reaches only the error
                    // consumer, which logs the throwable and does not call configCustomParam.
                    HCLog.i(TAG, "is collect track data:" + isAutoCollectLogUser);
                    UtilsCustomParam param = new UtilsCustomParam();
                    param.setUploadSwitch(isAutoCollectLogUser);
                    PrivateNativeSDK.getPrivateUtilsApi().configCustomParam(param);
                }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    @Override
    public void addUTAudioRouterInfo(final int routerType, final int action) {
        // Negative router types are logged and dropped, so no track is sent for them; zero and
        // above are reported as audioOutput together with the action type.
        if (routerType < 0) {
            HCLog.e(TAG, "audioOutput < 0");
            return;
        }
        HCLog.i(TAG, "addUTAudioRouterInfo");
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_audio_router_info");
        JSONObject argsJson = new JSONObject();
        // A JSONException only skips the remaining keys; the track is still sent with whatever
        // keys were added, as in most methods here.
        try {
            argsJson.put("audioOutput", routerType);
            argsJson.put("actionType", action);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTAudioRouterInfo] failed ");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTAudioStatus(String source, boolean isAudioConnected) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_feature_current_status");
        param.setArg2("disconnect_audio");
        // The caller's source string becomes arg3, so each source is its own tag under the
        // disconnect_audio event.
        param.setArg3(source);
        JSONObject argsJson = new JSONObject();
        try {
            // Inverted flag: status is 1 when audio is disconnected and 0 when it is connected,
            // matching the disconnect_audio tag.
            argsJson.put("status", !isAudioConnected ? 1 : 0);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTAudioStatus] failed, JSONException");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTCrash() {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_lifecycle");
        JSONObject argJson = new JSONObject();
        try {
            // The no-argument overload records a launch rather than a crash: isCrash 0 and
            // isLauncher 1, the reverse of the two-argument overload.
            argJson.put("isCrash", 0);
            argJson.put("isLauncher", 1);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTCrash] failed ");
        }
        param.setArgs(argJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTCrash(String errorMessage, String crashVersion) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_lifecycle");
        JSONObject argJson = new JSONObject();
        try {
            // Same lifecycle tag as the launch overload but with isCrash 1 and isLauncher 0, plus
            // the error text and crash version; the full JSON is also written to the log.
            argJson.put("isCrash", 1);
            argJson.put("isLauncher", 0);
            argJson.put("errorMessage", errorMessage);
            argJson.put("crashVersion", crashVersion);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTCrash] failed ");
        }
        HCLog.i(TAG, "addUTCrash " + argJson.toString());
        param.setArgs(argJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTDataConfState(String confId, int status, int event, int reason) {
        UtilSpecialParam arg = new UtilSpecialParam();
        arg.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        arg.setArg1("ut_event_common_data_conf_state");
        // Both server URLs are optional; a null UrlInfo leaves the matching IP as an empty string.
        UrlInfo msInfo = PrivateNativeSDK.getPrivateNetworkApi().getMsUrl();
        UrlInfo sbcInfo = PrivateNativeSDK.getPrivateNetworkApi().getSvnUrl();
        String msIp = "";
        if (msInfo != null) {
            // Keeps the part before the first colon, so "host:port" yields "host"; a URL without a
            // colon is kept whole.
            msIp = msInfo.getUrl().split(":")[0];
        }
        String sbcIp = "";
        if (sbcInfo != null) {
            sbcIp = sbcInfo.getUrl().split(":")[0];
        }
        String shareUserUuid = "";
        int clientType = ClientDeviceType.CLIENT_DEVICE_UNKNOWN.getValue();
        // The current sharer, if any, supplies the uuid and device type; with no sharer, or a null
        // device type, the client type stays CLIENT_DEVICE_UNKNOWN and the uuid stays empty.
        AttendeeInfo info = NativeSDK.getConfShareApi().getSharingUserInfo();
        if (info != null) {
            shareUserUuid = info.getUserUuid();
            ClientDeviceType clientDeviceType = info.getClientDeviceType();
            if (clientDeviceType != null) {
                clientType = clientDeviceType.getValue();
            } else {
                clientType = ClientDeviceType.CLIENT_DEVICE_UNKNOWN.getValue();
            }
        }
        JSONObject jsonParam = new JSONObject();
        try {
            // Key mapping to keep in mind: the status argument goes under type, event under status
            // and reason under errorCode.
            jsonParam.put("confId", confId)
                    .put("type", status)
                    .put("status", event)
                    .put("errorCode", reason)
                    .put("msIP", msIp)
                    .put("sbcIP", sbcIp)
                    .put("sharerUuid", shareUserUuid)
                    .put("clientType", clientType);
            HCLog.i(TAG, " addUTDataConfState " + jsonParam);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTDataConfState] failed ");
        }
        // Args are set even after a JSONException, carrying whatever keys were added before it.
        arg.setArgs(jsonParam.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(arg);
    }

    @Override
    public void addUTEditConfInfo(String confId, boolean confSubjectIsChanged, boolean confStartTimeIsChanged,
                                  boolean mediaTypeIsChanged, boolean confLenIsChanged, boolean recordTypeIsChanged,
                                  boolean iscallInRestrictionChanged, boolean attendeeCountIsChanged) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_edit_conf_info");
        JSONObject argJson = new JSONObject();
        try {
            argJson.put("confId", confId)
                    .put("confSubjectChanged", confSubjectIsChanged)
                    .put("startTimeChanged", confStartTimeIsChanged)
                    .put("mediaTypeChanged", mediaTypeIsChanged)
                    .put("confLenChanged", confLenIsChanged)
                    .put("recordTypeChanged", recordTypeIsChanged)
                    .put("iscallInRestrictionChanged", iscallInRestrictionChanged)
                    .put("attendeeCountChanged", attendeeCountIsChanged);
            // Args are set only after every key is added; on a JSONException the track is still
            // sent, but without args.
            param.setArgs(argJson.toString());
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTEditConfInfo] failed ");
        }
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTBizApi(Api model, final String errorCode, final String errorMsg) {
        // apiName must be non-null; the command is the text after the first underscore. Example:
        // "CloudLinkOpenApi_login" has its underscore at index 16, so command is "login"; a name
        // with no underscore gives indexOf -1, so the whole name is used; a name ending in "_"
        // gives "".
        String apiName = model.getApiName();
        String command = (apiName.indexOf("_") + 1 < apiName.length())
                ? apiName.substring(apiName.indexOf("_") + 1)
                : "";
        // Names with either open-API prefix are closed through sendOpenApiFinish with the open-API
        // event id; all other names go out as business-API events.
        if (apiName.startsWith("CloudLinkOpenApi")
                || model.getApiName().startsWith("BizOpenApi")) {
            sendOpenApiFinish(model, errorCode, errorMsg);
        } else {
            UtilSpecialParam param = new UtilSpecialParam();
            param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
            param.setArg1("ut_event_biz_api");

            // login and logout are mapped to the common login and logout tags; any other command
            // is used as arg2 unchanged, including an empty one.
            if (command.equals("login")) {
                param.setArg2("ut_event_common_login");
            } else if (command.equals("logout")) {
                param.setArg2("ut_event_common_logout");
            } else {
                param.setArg2(command);
            }

            JSONObject argsJson = new JSONObject();
            try {
                // errorCode must be non-null; "success" is normalised to "0", and any other code
                // is passed through as given.
                String error = errorCode.equals("success") ? "0" : errorCode;
                argsJson.put("errorCode", error);
                argsJson.put("errorMsg", errorMsg);
            } catch (JSONException e) {
                HCLog.e(TAG, "[addUTBizApi] failed ");
            }
            param.setArgs(argsJson.toString());
            // Closed with finishEvent keyed by the full apiName, not by the extracted command.
            PrivateNativeSDK.getPrivateUtilsApi().finishEvent(apiName, param);
        }
    }

    @Override
    public void addUTDevicePerformanceLevel() {
        //在正常流程中增加上报CPU,内存等信息
        Foundation.getThreadHandle().start(
                () -> {
                    HCLog.i(TAG, " enter addUTDevicePerformanceLevel ");
                    UtilSpecialParam param = new UtilSpecialParam();
                    param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
                    param.setArg1("ut_event_common_device_performance_level");
                    JSONObject argsJson = new JSONObject();
                    try {
                        argsJson.put("deviceLevel",
                                DevicePerformanceLevelUtil.judgeDevicePerformanceLevel(Utils.getApp()));
                        argsJson.put("ram",
                                DevicePerformanceLevelUtil.getTotalMemory(Utils.getApp()));
                        argsJson.put("cpuCoreNumber",
                                DevicePerformanceLevelUtil.getNumberOfCPUCores());
                        argsJson.put("cpuMaxFreq", DevicePerformanceLevelUtil.getCPUMaxFreqKHz());
                        argsJson.put("cpuName", DevicePerformanceLevelUtil.getHardWare());
                        // Args are attached only if all five values were added; otherwise the
                        // event goes out without args.
                        param.setArgs(argsJson.toString());
                    } catch (JSONException e) {
                        HCLog.e(TAG, "[addUTDevicePerformanceLever] failed: " + e.toString());
                    }
                    PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
                }
        );
    }

    @Override
    public void addUTChooseVirtualModelFile(final int algoAbility, final int cpuLevel, final String modelName,
                                            final String version, final boolean isHuaweiSelet,
                                            final boolean isSupportSpecialDeviceConfig, final int deviceCPULevel,
                                            final int deviceOriginCPULevel) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.ACTION_COUNTER.getEventId());
        param.setArg1("ut_event_action_counter");
        param.setArg2("ut_event_choose_virtual_model_file");
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("algoAbility", algoAbility);
            argsJson.put("cpuLevel", cpuLevel);
            argsJson.put("modelName", modelName);
            argsJson.put("modelVersion", version);
            // Booleans are sent as 1/0 integers, and the two CPU-level arguments go under
            // specialDeviceCpuLevel and originCpuLevel.
            argsJson.put("usingHuaweiModel", isHuaweiSelet ? 1 : 0);
            argsJson.put("isSupportSpecialDeviceConfig", isSupportSpecialDeviceConfig ? 1 : 0);
            argsJson.put("specialDeviceCpuLevel", deviceCPULevel);
            argsJson.put("originCpuLevel", deviceOriginCPULevel);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTChooseVirtualModelFile] failed, JSONException");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTCommonJoinConf(String confId, int type, String errorCode, String errorMsg) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_join_conf");
        // Speaker state is read from TupConfig at report time rather than passed in.
        int isSpeakOff = TupConfig.isSpeakerOff() ? 1 : 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            JSONObject object = new JSONObject();
            object.put("confId", confId)
                    .put("type", type)
                    .put("isSpeakOff", isSpeakOff)
                    .put("errorCode", errorCode)
                    .put("errorMsg", errorMsg)
                    .put("isProxy", NetworkUtils.checkProxy() ? "1" : "0")
                    .put("isVPN", NetworkUtils.checkVPN(connectivityManager) ? "1" : "0");
            param.setArgs(object.toString());
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTCommonJoinConf] failed ");
        }
        // Closed with finishEvent under a fixed index key rather than sent with addUserTrack.
        PrivateNativeSDK.getPrivateUtilsApi().finishEvent("ut_index_common_join_conf", param);
    }

    @Override
    public void addUTCancelConf(String confId, int cause) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_cancel_conf");
        try {
            JSONObject argsJson = new JSONObject();
            argsJson.put("confId", confId)
                    .put("confState", cause);
            // Args are attached only when both keys were added; cause is reported under confState.
            param.setArgs(argsJson.toString());
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTCancelConf] failed ");
        }
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTNetworkStatus(String pkgName, NetworkCapabilities capabilities) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_network_status");
        JSONObject argsJson = new JSONObject();
        try {
            // The pkgName argument is reported under the status key.
            argsJson.put("status", pkgName);
            // With null capabilities only status is sent; otherwise isConnected reflects the
            // internet capability.
            if (capabilities != null) {
                argsJson.put("isConnected", capabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET));
                // getSignalStrength exists only from Android Q (API 29), so strength is omitted on
                // older releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    argsJson.put("strength", capabilities.getSignalStrength());
                }
                // The validated check is added from Android M (API 23) onward.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    argsJson.put("isValid",
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
                }
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTNetworkStatus] failed: " + e.toString());
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTOpenApi(Api api) {
        String apiName = api.getApiName();
        String command = (apiName.indexOf("_") + 1 < apiName.length())
                ? apiName.substring(apiName.indexOf("_") + 1)
                : "";
        // Only open-API calls whose command is one of the four important ones produce a start
        // record; arg2 is the command plus "Start", so a command "X" becomes "XStart". Other calls
        // are only logged.
        if (isImportantOpenApi(apiName, command)) {
            UtilSpecialParam param = new UtilSpecialParam();
            param.setEventId(UTConstants.EventIdEnum.OPEN_API.getEventId());
            param.setArg1("ut_event_open_api");
            param.setArg2(command + "Start");
            PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
        } else {
            HCLog.i(TAG, "[addUTOpenApi] no need ut:" + apiName + ";" + command);
        }
    }

    @Override
    public void addUTQueryHistoryMsg(String groupId, String confId, String confImType, String count,
                                     String errorCode, String errorMsg, String result) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_common_query_history_message");
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("groupId", groupId);
            argsJson.put("confId", confId);
            argsJson.put("confImType", confImType);
            argsJson.put("count", count);
            argsJson.put("errorCode", errorCode);
            argsJson.put("errorMsg", errorMsg);
            argsJson.put("result", result);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTQueryHistoryMsg] failed ");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTQueryRtmMessageFailed(String confImType, String result, String errorMsg) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_common_query_rtmmessage_failed");
        JSONObject argsJson = new JSONObject();
        try {
            // Each value is added only when non-empty, so the args can be an empty JSON object.
            if (!TextUtils.isEmpty(result)) {
                argsJson.put("result", result);
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                argsJson.put("errorMsg", errorMsg);
            }
            if (!TextUtils.isEmpty(confImType)) {
                argsJson.put("confImType", confImType);
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTQueryRtmMessageFailed] failed ");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTRemoveAttendees(String displayName, String result) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_common_remove_attendees");
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("displayName", displayName);
            argsJson.put("result", result);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTRemoveAttendees] failed ");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTSendMsg(String groupId, String confId, String msgId, String confImType, String length,
                             String errorCode, String errorMsg, String result) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_common_send_message");
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("groupId", groupId);
            argsJson.put("confId", confId);
            argsJson.put("msgId", msgId);
            argsJson.put("confImType", confImType);
            argsJson.put("length", length);
            argsJson.put("errorCode", errorCode);
            argsJson.put("errorMsg", errorMsg);
            argsJson.put("result", result);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTSendMsg] failed ");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTInviteHardTerminal(String result, int errorCode, String errorMsg) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_invite_hard_terminal");
        JSONObject argsJson = new JSONObject();
        try {
            // errorCode arrives as an int but is sent as its decimal string, e.g. 0 becomes "0".
            argsJson.put("result", result)
                    .put("errorCode", Integer.toString(errorCode))
                    .put("errorMsg", errorMsg);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTInviteHardTerminal] failed ");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTThreadPoolAlarm(String poolName, int corePoolSize, int maxPoolSize, int poolSize,
                                     int queueSize, long executeTime, String trace) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_thread_pool_alarm");
        // The pool name goes into arg2, so each pool gets its own tag; sizes and executeTime stay
        // numeric.
        param.setArg2(poolName);
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("corePoolSize", corePoolSize);
            argsJson.put("maxPoolSize", maxPoolSize);
            argsJson.put("poolSize", poolSize);
            argsJson.put("queueSize", queueSize);
            argsJson.put("executeTime", executeTime);
            argsJson.put("trace", trace);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTThreadPoolAlarm] failed, JSONException");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    /**
     * Takes DeviceUtil's random id and returns the result of FileUtil.encryptSHA256 on its UTF-8
     * bytes; sendPublicParams stores this returned value as the device id.
     */
    public final String getDeviceId(Context context) {
        String deviceId = DeviceUtil.getRandomId(context);
        return FileUtil.encryptSHA256(deviceId.getBytes(StandardCharsets.UTF_8));
    }

    public final String getCpuModel() {
        // Tries ro.soc.model first and falls back to ro.board.platform; both reads default to "",
        // and a null or empty result ends as "".
        String cpuModel = getSystemProperty("ro.soc.model", "");
        if (cpuModel != null && !TextUtils.isEmpty(cpuModel)) {
            return cpuModel;
        }

        cpuModel = getSystemProperty("ro.board.platform", "");
        return cpuModel != null ? cpuModel : "";
    }

    /**
     * Reads a system property through reflection on android.os.SystemProperties.get(String,
     * String), which is outside the public SDK. The method is static, so the receiver passed to
     * invoke is ignored. Any failure, such as a missing class or method or an invocation error, is
     * logged and the supplied default is returned.
     */
    public static String getSystemProperty(String key, String value) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            return (String) method.invoke(clazz, key, value);
        } catch (Exception e) {
            HCLog.e(TAG, e.toString());
            return value;
        }
    }

    @Override
    public void addUTCommonBookConf(String errorCode, String errorMsg) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_book_conf");
        try {
            JSONObject object = new JSONObject();
            object.put("errorCode", errorCode).put("errorMsg", errorMsg);
            // Args are set only when both keys were added; otherwise the event is finished without
            // args.
            param.setArgs(object.toString());
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTCommonBookConf] failed ");
        }

        // Both overloads close the same index key with finishEvent; this one uses the UI event id
        // and its own tag, the other uses the business-API id and bookConfApiName.
        PrivateNativeSDK.getPrivateUtilsApi().finishEvent("ut_index_common_book_conf", param);
    }

    @Override
    public void addUTCommonBookConf(JSONObject jsonObject) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2(bookConfApiName);
        try {
            // The caller's JSON is used as given; a null jsonObject fails inside the try, is
            // caught as Exception, and the event is still finished without args.
            param.setArgs(jsonObject.toString());
            HCLog.e(TAG, "[addUTCommonBookConf] argsJson " + jsonObject);
        } catch (Exception e) {
            HCLog.e(TAG, "[addUTCommonBookConf] failed ");
        }
        PrivateNativeSDK.getPrivateUtilsApi().finishEvent("ut_index_common_book_conf", param);
    }

    @Override
    public void addUTActionCounter(final String eventId, final String eventName, final String... customArgs) {
        // eventId becomes arg2 and eventName arg3 through buildActionCounterParam; empty values
        // leave those tags unset.
        UtilSpecialParam param = buildActionCounterParam(eventId, eventName, customArgs);

        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void finishUTActionCounter(final String utIndex, final String eventId,
            final String eventName, final String... customArgs) {
        // Same payload as addUTActionCounter, but closed with finishEvent under the caller's
        // utIndex.
        UtilSpecialParam param = buildActionCounterParam(eventId, eventName, customArgs);

        PrivateNativeSDK.getPrivateUtilsApi().finishEvent(utIndex, param);
    }

    @Override
    public void addUTMultiWindowModeUsed() {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.ACTION_COUNTER.getEventId());
        param.setArg1("ut_event_action_counter");
        // A bare counter event: only the event id and two tags, no args.
        param.setArg2("ut_event_multi_window_used");
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    /**
     * apiName and openApiCommand must be non-null. Returns false for any name without either
     * open-API prefix, before the command is examined; otherwise returns true only for the login,
     * login-by-appId, create-conference and join-conference names from ImportantOpenApiEnum.
     */
    public final boolean isImportantOpenApi(String apiName, String openApiCommand) {
        if (!apiName.startsWith("CloudLinkOpenApi")
                && !apiName.startsWith("BizOpenApi")) {
            return false;
        }

        return openApiCommand.equals(ImportantOpenApiEnum.LOGIN.getOpenApiName())
                || openApiCommand.equals(ImportantOpenApiEnum.LOGIN_BY_APPID.getOpenApiName())
                || openApiCommand.equals(ImportantOpenApiEnum.CREATE_CONF.getOpenApiName())
                || openApiCommand.equals(ImportantOpenApiEnum.JOIN_CONF.getOpenApiName());
    }

    @Override
    public void addUTSetCameraOrient(final int orient, final int direction, final boolean isLocked) {
        HCLog.i(TAG, "addUTSetCameraOrient");
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_set_camera_orient");
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("orient", orient);
            argsJson.put("direction", direction);
            // isLocked is sent as 1/0, while orient and direction pass through unchanged.
            argsJson.put("isLocked", isLocked ? 1 : 0);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTSendMsg] failed: " + e.toString());
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTSetServerAddress(String domainName, int nodeSource, boolean signedIn) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_set_server_address");
        JSONObject argsJson = new JSONObject();
        try {
            // The node source number is stored under serverPort, and signedIn under isLogined as a
            // JSON boolean.
            argsJson.put("serverAddress", domainName);
            argsJson.put("serverPort", nodeSource);
            argsJson.put("isLogined", signedIn);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTSetServerAddress] failed, JSONException");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTGetErrorMessage(String errMsg, int error) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.OPEN_API.getEventId());
        param.setArg1("ut_event_open_api");
        // The error message itself becomes arg2, and the numeric error goes under param1.
        param.setArg2(errMsg);
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("param1", error);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTOpenApi] failed ");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTIMLogin(String result, String errorCode, String errorMsg) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_common_im_login");
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("errorCode", errorCode);
            argsJson.put("errorMsg", errorMsg);
            argsJson.put("result", result);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTSendMsg] failed ");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTFuncInterrupt(String source, String errorCode, String errMsg) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.FUNTION_INTERRUPT.getEventId());
        param.setArg1("ut_event_function_interrupt");
        param.setArg2(source);
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("errorCode", errorCode);
            argsJson.put("errMsg", errMsg);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTFuncInterrupt] failed ");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTUpdateExternalInviteeList(int externalNumber) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("update_external_invitee_list");
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("count", externalNumber);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTUpdateExternalInviteeList] failed, JSONException");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTInvalidUrl(String url) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_invalid_url");
        // The URL is carried as arg3 and the record has no args.
        param.setArg3(url);
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTJoinDataConf(String result) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
        param.setArg1("ut_event_biz_api");
        param.setArg2("ut_event_join_data_conf");
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("result", result);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTJoinDataConf] failed ");
        }
        param.setArgs(argsJson.toString());
        // Closed with finishEvent under its own index key, carrying only the result.
        PrivateNativeSDK.getPrivateUtilsApi().finishEvent("ut_index_join_data_conf", param);
    }

    @Override
    public void addUTLeaveConf(int error, boolean isHost) {
        // Only the not-in-conference error is reported; any other error code sends nothing.
        if (error == SDKERR.SDK_CONF_NOT_IN_CONF.getValue()) {
            UtilSpecialParam param = new UtilSpecialParam();
            param.setEventId(UTConstants.EventIdEnum.ACTION_COUNTER.getEventId());
            param.setArg1("ut_event_action_counter");
            param.setArg2("ut_event_leave_conf_fail");
            JSONObject argsJson = new JSONObject();
            try {
                // customArg1 holds the numeric error and customArg2 the host flag as "1"/"0", the
                // same key names buildActionCounterParam produces.
                argsJson.put("customArg1", error);
                String isHostString = isHost ? "1" : "0";
                argsJson.put("customArg2", isHostString);
                param.setArgs(argsJson.toString());
            } catch (JSONException e) {
                HCLog.e(TAG, "[addUTLeaveConf] failed");
            }
            PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
        }
    }

    @Override
    public void configUTPublicParam() {
        // Delegates to sendPublicParams, so the allowUT and privacy checks apply here too.
        sendPublicParams();
    }

    @Override
    public void addUTNetworkDetect(int entrance, String confId, String result, final int currentLevel,
            final int averageDelay, final int maxDelay, final int minDelay,
            final int discard) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_network_detect_result");
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("entrance", entrance);
            argsJson.put("confId", confId);
            argsJson.put("result", result);
            argsJson.put("current_level", currentLevel);
            argsJson.put("average_delay", averageDelay);
            argsJson.put("max_delay", maxDelay);
            argsJson.put("min_delay", minDelay);
            argsJson.put("discard", discard);
            // Args are attached only when all keys succeed; the delay and loss values are sent as
            // given, without unit conversion.
            param.setArgs(argsJson.toString());
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTNetworkDetect] failed ");
        }
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTCommonUIStartCall(String calleeNumber, boolean isVideoCall, boolean isHardLauncher,
                                       boolean isSippNumber, String numberType) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_ui_start_call");
        JSONObject argsJson = new JSONObject();
        try {
            // The callee number is passed through StringUtil.formatString before it is stored, and
            // the three flags become 1/0.
            argsJson.put("calleeNumber", StringUtil.formatString(calleeNumber));
            argsJson.put("isVideo", isVideoCall ? 1 : 0);
            argsJson.put("isHardTerminal", isHardLauncher ? 1 : 0);
            argsJson.put("isSipNumber", isSippNumber ? 1 : 0);
            argsJson.put("numberType", numberType);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTCommonUIStartCall] failed, JSONException");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTConfShare(String confType, String authority, String shareObject, String shareType,
                               String destination) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_share_detail");
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("confType", confType);
            // authority is reported as confRole, shareObject as sharePage and destination as
            // shareTo.
            argsJson.put("confRole", authority);
            argsJson.put("sharePage", shareObject);
            argsJson.put("shareType", shareType);
            argsJson.put("shareTo", destination);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTConfShare] failed ");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTSubmitFeedback(final int rating, final boolean emailTicked, final String commentText,
                                    final boolean needShowContactPhone, final String contactPhone, final Throwable log,
                                    final long duration, final String conferenceId) {
    }

    @Override
    public void addUTUiPageStatus(String action, String pageName, String status, JSONObject args) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        // The caller's action is used directly as arg1.
        param.setArg1(action);
        // The page name loses an Activity or Fragment suffix through stripPageSuffix, so pageName
        // must be non-null.
        param.setArg2(stripPageSuffix(pageName));

        // status is optional: an empty status leaves arg3 unset, and null args leave the args
        // unset.
        if (!TextUtils.isEmpty(status)) {
            param.setArg3(status);
        }

        if (args != null) {
            param.setArgs(args.toString());
        }

        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTUiUserClick(String gpsid, String button, JSONObject extra) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_user_click");
        // gpsid is trimmed the same way as a page name and must be non-null.
        param.setArg2(stripPageSuffix(gpsid));

        if (!TextUtils.isEmpty(button)) {
            param.setArg3(button);
        }

        // While in a conference, appendConfInfo adds confId, role and, in breakout rooms,
        // subConfID, creating the JSON object if extra was null; outside a conference extra is
        // unchanged and may stay null.
        extra = appendConfInfo(extra);
        if (extra != null) {
            param.setArgs(extra.toString());
        }

        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTSSOLoginSignPrivacy(boolean isChecked) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_user_click");
        // Both privacy-checkbox methods share the click tag and the SsoLogin page; they differ
        // only in arg3, and status is 1 when checked.
        param.setArg2("SsoLogin");
        param.setArg3("ut_event_sso_login_sign_privacy");
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("status", isChecked ? 1 : 0);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTUpdateExternalInviteeList] failed, JSONException");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void addUTSSOLoginContinueSignPrivacy(boolean isChecked) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
        param.setArg1("ut_event_common_user_click");
        param.setArg2("SsoLogin");
        param.setArg3("ut_event_sso_login_continue_sign_privacy");
        JSONObject argsJson = new JSONObject();
        try {
            argsJson.put("status", isChecked ? 1 : 0);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTSSOLoginContinueSignPrivacy] failed, JSONException");
        }
        param.setArgs(argsJson.toString());
        PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
    }

    @Override
    public void privacyStatementSigned() {
        // Only the latest statement counts here: when it is signed, tracking is enabled and public
        // params are resent at once; otherwise allowUT is cleared and nothing is sent.
        if (HWMBizSdk.getPrivacyApi().isSignLatest()) {
            HCLog.i(TAG, "latest statement is signed");
            allowUT = true;
            sendPublicParams();
        } else {
            allowUT = false;
            HCLog.w(TAG, "is not sign latest privacy Statement.");
        }
    }

    public void setAppId(String appId) {
        // Empty or null values are ignored, so an earlier appId is kept; the field is static, so
        // the change applies to every later sendPublicParams call.
        if (!TextUtils.isEmpty(appId)) {
            UserTrackHandler.appId = appId;
        }
    }

    public void setTenantId(String tenantId) {
        // Same rule as setAppId: empty values keep the previous tenant id, and sendPublicParams
        // omits the tenant while it is empty.
        if (!TextUtils.isEmpty(tenantId)) {
            UserTrackHandler.tenantId = tenantId;
        }
    }

    /**
     * 下发公参到SDK侧
     */
    public final void sendPublicParams() {
        // A false allowUT is switched back on when isSign reports true, even if
        // privacyStatementSigned cleared it because isSignLatest was false.
        if (!allowUT && HWMBizSdk.getPrivacyApi().isSign()) {
            allowUT = true;
        }
        HCLog.i(TAG, "isAllowUT:" + allowUT);
        // When tracking is not allowed the method returns before any device data is read or passed
        // to the SDK.
        if (!allowUT) {
            HCLog.w(TAG, "refuse to addPublicParamsUserTrack:" + HWMBizSdk.getBizOpenApi());
            return;
        }
        final UtilsPublicParam publicParam = new UtilsPublicParam();
        String version;
        String deviceId;
        String brand;
        String deviceModel;
        String resolution;
        String language;
        String os;
        String carrier = "";
        String access = "";
        String accessSubType = "";
        // The class-level lock serialises callers, so one UtilsPublicParam is built and configured
        // at a time and the one-shot logging flag is read and set under the lock.
        synchronized (UserTrackHandler.class) {
            // A fixed version string is used unless the running package matches the name checked
            // next, in which case the build version name is read.
            version = "100.7.8";
            if (Utils.getApp().getPackageName().equalsIgnoreCase("com.huawei.cloudlink")) {
                version = BuildConfigUtil.getVersionName(Utils.getApp());
            }
            deviceId = getDeviceId(application);
            brand = android.os.Build.BRAND;
            deviceModel = Build.MODEL;
            DisplayMetrics dm = application.getResources().getDisplayMetrics();
            // Formatted as width*height in pixels, e.g. 1080*2340.
            resolution = dm.widthPixels + "*" + dm.heightPixels;
            language = LanguageUtil.getLanguage(application);
            os = Build.VERSION.RELEASE;

            // getCurrentNetInfo yields carrier, access type and subtype in slots 0 to 2; a null
            // result means the network info could not be read.
            final String[] strings = DeviceUtil.getCurrentNetInfo(application);

            if (null != strings) {
                carrier = strings[0];
                access = strings[1];
                // "mobile" in any letter case becomes "mobile data"; other access values pass
                // through unchanged.
                if (access != null && access.equalsIgnoreCase("mobile")) {
                    access = "mobile data";
                }
                accessSubType = strings[2];
            } else {
                carrier = "";
                // With no network info the access type is reported as "No Connection" and the
                // other two fields stay empty.
                access = "No Connection";
                accessSubType = "";
                HCLog.i(
                        TAG,
                        "can not get currentNetInfo"
                                + ", please check android.permission.ACCESS_NETWORK_STATE in Manifest"
                                + " and user granted the permission");
            }

            // version
            publicParam.setVersion(version);
            // deviceId
            publicParam.setDeviceId(deviceId);

            // 品牌
            publicParam.setBrand(brand);

            // 机型
            publicParam.setDeviceModel(deviceModel);
            // cpu
            publicParam.setCpu(getCpuModel());

            publicParam.setResolution(resolution);
            // appId
            publicParam.setAppId(appId);
            // 语言
            publicParam.setLanguage(language);

            publicParam.setOsName(Foundation.getOSName());
            // On a harmony OS name the version is the harmony version with the Android release in
            // parentheses, e.g. "3.0.0(10)"; otherwise it is the plain release.
            publicParam.setOsVersion(
                    "harmony".equalsIgnoreCase(Foundation.getOSName())
                            ? OSUtils.getHarmonyOsVersion() + "(" + os + ")"
                            : os);

            // 运营商
            publicParam.setCarrier(carrier);
            // 网络
            publicParam.setAccess(access);

            // 当前网络的子分类
            publicParam.setAccessSubtype(accessSubType);

            // Tenant and channel are set only when non-empty; otherwise the param keeps its own
            // value and a note is logged.
            if (!TextUtils.isEmpty(tenantId)) {
                publicParam.setTenantId(tenantId);
            } else {
                HCLog.i(TAG, "tenantId null");
            }
            if (!TextUtils.isEmpty(channelId)) {
                publicParam.setChannelId(channelId);
            } else {
                HCLog.i(TAG, "channelId null");
            }
            // 配置公参
            PrivateNativeSDK.getPrivateUtilsApi().configPublicParam(publicParam);
            // 打印公参
            logPublicParams(publicParam);
        }
    }

    /**
     * Picks the channel id from the manifest CHANNEL_ID meta-data and the value stored in
     * mjet_preferences. No meta-data: "uiSdk" is stored and returned. Meta-data but nothing
     * stored: the meta-data value is stored. Both present and meta-data not "universal": the
     * meta-data value overwrites the stored one. Both present and meta-data "universal": the
     * stored value is kept.
     */
    public static String getChannelId(Context context) {
        String channelId;
        String channelMetaDataId = MetaData.getMetaDataValue(context, "CHANNEL_ID");
        String channelPreferenceId = PreferenceUtils.read(
                "mjet_preferences", "CHANNEL_ID", "", context);

        // Checked first, so missing meta-data yields "uiSdk" even when another channel is already
        // stored.
        if (TextUtils.isEmpty(channelMetaDataId)) {
            HCLog.i(TAG, "[getChannelId] uiSdk.");
            channelId = "uiSdk";
            PreferenceUtils.save(
                    "mjet_preferences",
                    "CHANNEL_ID",
                    channelId,
                    context);
        } else if (TextUtils.isEmpty(channelPreferenceId)) {
            HCLog.i(TAG, "[getChannelId] first install. save channel id from meta data.");
            channelId = channelMetaDataId;
            PreferenceUtils.save(
                    "mjet_preferences",
                    "CHANNEL_ID",
                    channelId,
                    context);
        } else if (!channelMetaDataId.equals("universal")) {
            HCLog.i(TAG, "[getChannelId] Overwrite the installation. change the channel id.");
            channelId = channelMetaDataId;
            PreferenceUtils.save(
                    "mjet_preferences",
                    "CHANNEL_ID",
                    channelId,
                    context);
        } else {
            // The only branch that leaves preferences untouched, so a "universal" build installed
            // over another one keeps the earlier channel.
            HCLog.i(TAG, "[getChannelId] Overwrite the installation. The channel ID remains unchanged.");
            channelId = channelPreferenceId;
        }
        return channelId;
    }

    /**
     * Direct override of the gate; a later sendPublicParams may still switch it back on through
     * its isSign check.
     */
    public void setAllowUT(boolean allowUT) {
        this.allowUT = allowUT;
    }

    /**
     * 打印公参
     *
     * @param publicParam 公参信息
     */
    public final void logPublicParams(final UtilsPublicParam publicParam) {
        // Both strings stay empty when the activity manager is unavailable, so the log then shows
        // blank memory values.
        String formatMem = "";
        String formatThreshold = "";
        // Only the first call prints the full block; reached from sendPublicParams, the flag is
        // read and set under that method's class lock.
        if (!publicParamLogged) {
            publicParamLogged = true;
            ActivityManager activityManager =
                    (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            if (null != activityManager) {
                activityManager.getMemoryInfo(memoryInfo);
                formatMem = Formatter.formatFileSize(Utils.getApp(), memoryInfo.totalMem);
                formatThreshold = Formatter.formatFileSize(Utils.getApp(), memoryInfo.threshold);
            } else {
                HCLog.i(TAG, "invalid activityManager.");
            }
            // Density and the two build fields are logged only; they are not part of the public
            // param sent to the SDK.
            int densityDpi = application.getResources().getDisplayMetrics().densityDpi;
            String device = android.os.Build.DEVICE;
            String vendor = android.os.Build.MANUFACTURER;

            HCLog.i(TAG, "------------public param------------");
            HCLog.i(TAG, "version:" + publicParam.getVersion());
            HCLog.i(TAG, "OS:" + publicParam.getOsName());
            HCLog.i(TAG, "OSVersion:" + publicParam.getOsVersion());
            HCLog.i(TAG, "cpu:" + publicParam.getCpu());
            HCLog.i(TAG, "totalMem :" + formatMem);
            HCLog.i(TAG, "threshold :" + formatThreshold);
            // The device id is passed through StringUtil.formatString before logging, as the
            // callee number is in addUTCommonUIStartCall.
            HCLog.i(TAG, "deviceId:" + StringUtil.formatString(publicParam.getDeviceId()));
            HCLog.i(TAG, "brand:" + publicParam.getBrand());
            HCLog.i(TAG, "deviceModel:" + publicParam.getDeviceModel());
            HCLog.i(TAG, "resolution:" + publicParam.getResolution());
            HCLog.i(TAG, "dpi:" + densityDpi);
            HCLog.i(TAG, "language:" + publicParam.getLanguage());
            HCLog.i(TAG, "buildTime:2024-08-23 14:54:57");
            HCLog.i(TAG, "device:" + device);
            HCLog.i(TAG, "manufacturer:" + vendor);
            HCLog.i(TAG, "channelId:" + publicParam.getChannelId());
            HCLog.i(TAG, "carrier:" + publicParam.getCarrier());
            HCLog.i(TAG, "access:" + publicParam.getAccess());
            HCLog.i(TAG, "accessSubtype:" + publicParam.getAccessSubtype());
            HCLog.i(TAG, "------------public param------------");
        } else {
            HCLog.i(TAG, "update public param done.");
        }
    }

    /**
     * The checks are case-sensitive, and Activity is checked first and cut at its first
     * occurrence: "ConfActivity" gives "Conf", "MainFragmentActivity" gives "MainFragment",
     * "SettingFragment" gives "Setting", and "Home" stays "Home". A null name throws.
     */
    public final String stripPageSuffix(String pageName) {
        if (pageName.contains("Activity")) {
            return pageName.substring(0, pageName.indexOf("Activity"));
        }

        if (pageName.contains("Fragment")) {
            return pageName.substring(0, pageName.indexOf("Fragment"));
        }
        return pageName;
    }

    /**
     * Shared by addUTActionCounter and finishUTActionCounter; an empty actionName or logicType
     * leaves arg2 or arg3 unset.
     */
    public final UtilSpecialParam buildActionCounterParam(String actionName, String logicType, String[] customArgs) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.ACTION_COUNTER.getEventId());
        param.setArg1("ut_event_action_counter");

        if (!TextUtils.isEmpty(actionName)) {
            param.setArg2(actionName);
        }
        if (!TextUtils.isEmpty(logicType)) {
            param.setArg3(logicType);
        }
        JSONObject argsJson = new JSONObject();
        try {
            // Null customArgs yields "{}"; at most three values are kept, under customArg1 to
            // customArg3. With four args, index 3 trips the check, logs once and stops, so the
            // fourth is dropped.
            if (customArgs != null) {
                int loopCount = customArgs.length;
                for (int i = 0; i < loopCount; i++) {
                    if (i > 2) {
                        HCLog.i(TAG, "customArgs exceed allowed count");
                        break;
                    }
                    argsJson.put("customArg" + (i + 1), customArgs[i]);
                }
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTActionCounter] failed ");
        }

        param.setArgs(argsJson.toString());
        return param;
    }

    /**
     * Returns extra untouched outside a conference. Otherwise it changes and returns the same
     * object, or a new one when extra was null, adding conference id and role only when the caller
     * has not supplied them.
     */
    public final JSONObject appendConfInfo(JSONObject extra) {
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            return extra;
        }

        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        ConfUiMode confUiMode = ConfUiStrategyFactory.getCurrentConfUiMode();
        String confID = "";
        String subConfID = "";
        // In a breakout room confId is the main conference id from ConfUIState and the current
        // meeting id becomes subConfID; missing main info leaves confId empty.
        if (confUiMode == ConfUiMode.MODE_BREAK_OUT_CONF) {
            ConfInfoInBreakoutConf breakoutConfInfo = ConfUIState.getInstance().getBreakoutConfInfo();
            if (breakoutConfInfo == null || breakoutConfInfo.getMainConfInfo() == null) {
                HCLog.e(TAG, "DynamicBreakoutConfInfo null or main info null");
            } else {
                confID = breakoutConfInfo.getMainConfInfo().getConfID();
            }
            subConfID = confBaseInfo.getConfId();
        } else {
            // Outside breakout mode the VMR conference id is preferred, with the plain conference
            // id as fallback when it is empty.
            confID = TextUtils.isEmpty(confBaseInfo.getVmrConfId())
                    ? confBaseInfo.getConfId()
                    : confBaseInfo.getVmrConfId();
        }

        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        try {
            extra = extra == null ? new JSONObject() : extra;
            if (!extra.has("confId")) {
                extra.put("confId", confID);
            }
            // subConfID is written whenever it is non-empty, replacing any caller value, unlike
            // confId and role.
            if (!TextUtils.isEmpty(subConfID)) {
                extra.put("subConfID", subConfID);
            }
            if (!extra.has("role")) {
                // String.valueOf renders a null role as "null".
                extra.put("role", String.valueOf(selfRole));
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "[track failed, jsonObject is null] ");
        }

        return extra;
    }

    /**
     * Open-API counterpart of the business branch of addUTBizApi: same command extraction and
     * success-to-"0" mapping, but with the OPEN_API event id and the bare command as arg2.
     * errorCode must be non-null.
     */
    public final void sendOpenApiFinish(Api api, String errorCode, String errorMsg) {
        UtilSpecialParam param = new UtilSpecialParam();
        param.setEventId(UTConstants.EventIdEnum.OPEN_API.getEventId());

        String apiName = api.getApiName();
        String command = (apiName.indexOf("_") + 1 < apiName.length())
                ? apiName.substring(apiName.indexOf("_") + 1)
                : "";
        param.setArg1("ut_event_open_api");

        param.setArg2(command);
        JSONObject argsJson = new JSONObject();
        try {
            String error = errorCode.equals("success") ? "0" : errorCode;
            argsJson.put("errorCode", error);
            argsJson.put("errorMsg", errorMsg);
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTOpenApi] failed ");
        }

        param.setArgs(argsJson.toString());
        // Keyed by the full apiName, so the key is the complete API name rather than the command.
        PrivateNativeSDK.getPrivateUtilsApi().finishEvent(apiName, param);
    }
}
