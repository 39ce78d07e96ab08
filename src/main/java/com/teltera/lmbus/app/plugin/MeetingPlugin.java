/*
 * Bridges a Capacitor web layer to the HWMSdk open API for meeting login, logout, language choice,
 * instant meeting creation and joining by password or random code. Each plugin method copies named
 * fields from the PluginCall into an SDK parameter object. Apart from setLanguage, which resolves
 * at once, each method passes a callback that settles the call later through the shared resolve
 * and reject helpers. Those helpers serialize any SDK result into a JSObject under the key result
 * and log the message. They show a short toast only when the manifest meta-data flag
 * CONFERENCE_PLUGIN_DEBUG is true.
 */
package com.teltera.lmbus.app.plugin;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.api.param.ConfType;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.cloudlink.openapi.api.param.LanguageType;
import com.huawei.cloudlink.openapi.api.param.PasswordJoinConfParam;
import com.huawei.cloudlink.openapi.api.param.RandomJoinConfParam;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.eventbus.LogoutResult;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingController;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfPermissionType;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with Capacitor under the name MeetingPlugin, the name the web side uses to reach
 * these methods.
 */
@CapacitorPlugin(name = "MeetingPlugin")
public class MeetingPlugin extends Plugin {

    /**
     * 登录
     */
    @PluginMethod
    public void login(PluginCall call) {
        // A null call cannot be settled, so the method returns without contacting the SDK.
        if (call == null) return;
        AppIdAuthParam authParam = new AppIdAuthParam();
        authParam.setThirdUserId(call.getString("thirdUserId"));//第三方系统唯一用户Id
        authParam.setUserName(call.getString("userName"));//登录用户名称
        authParam.setUserPhone(call.getString("userPhone"));
        authParam.setCorpId(call.getString("corpId"));//第三方系统Id
        authParam.setDeptCode(call.getString("deptCode"));//第三方系统部门ID
        // No field is validated here, so keys the web side leaves out reach the SDK as null.
        authParam.setExpireTime(call.getInt("expireTime"));//Token有效期
        authParam.setNonce(call.getString("nonce"));//Token校验串
        authParam.setSignature(call.getString("signature")); //Token签名

        // Login runs asynchronously, so the call is settled only from this callback, after login
        // has already returned.
        HWMSdk.getOpenApi(getActivity().getApplication()).loginByAppId(authParam, new HwmCallback<LoginResult>() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // The loading overlay is dismissed on both failure and success, so the UI is
                // released either way.
                GlobalLoadingController.dismissLoading();
                // The text is the prefix, the factory's text for the code, then the SDK message,
                // joined with no separators; the same string serves as rejection message, log line
                // and debug toast.
                String msg = "登录失败: " +ErrorMessageFactory.create(errorCode)+ errorMessage;
                reject(call,msg,null,msg,msg);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                GlobalLoadingController.dismissLoading();
                if (loginResult!=null) {
                    String msg = "登录成功";
                    resolve(call,loginResult, msg,msg);
                }
           }
        });
    }

    /**
     * 注销登录
     */
    @PluginMethod
    public void logout(PluginCall call) {
        // Logout reads nothing from the call; the LogoutResult is sent back to the web side under
        // result.
        HWMSdk.getOpenApi(getActivity().getApplication()).logout(new HwmCallback<LogoutResult>() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                GlobalLoadingController.dismissLoading();
                String msg = "注销失败: "+ErrorMessageFactory.create(errorCode)+ errorMessage;
                reject(call,msg,null,msg,msg);
            }
            @Override
            public void onSuccess(LogoutResult logoutResult) {
                GlobalLoadingController.dismissLoading();
                String msg = "注销成功";
                resolve(call,logoutResult, msg, msg);
            }
        });
    }

    /**
     * 设置语言
     */
    @PluginMethod
    public void setLanguage(PluginCall call) {
        //只区分"cn"和"en"，其他语言Code均按简体中文处理
        String languageCode = call.getString("language");
        LanguageType languageType = LanguageType.LANGUAGE_TYPE_CN_ZH;
        if ("cn".equals(languageCode)) {
            languageType = LanguageType.LANGUAGE_TYPE_CN_ZH;
        } else if ("en".equals(languageCode)) {
            languageType = LanguageType.LANGUAGE_TYPE_EN;
        }
        // The raw code is passed alongside the enum, so an input of fr yields LANGUAGE_TYPE_CN_ZH
        // together with the string fr.
        HWMSdk.getOpenApi(getActivity().getApplication()).setLanguage(languageType, languageCode);
        // The call resolves right away with no data; it does not wait for any SDK callback.
        call.resolve();
    }

    /**
     * 创建即刻会议
     */
    @PluginMethod
    public void startMeeting(PluginCall call) throws JSONException {
        // Audio is the default, so a missing or unknown confType such as CONF_X creates an audio
        // conference.
        ConfType confType = ConfType.CONF_AUDIO;
        String cfgType = call.getString("confType");
        if ("CONF_AUDIO".equals(cfgType)) {
            confType = ConfType.CONF_AUDIO;
        } else if ("CONF_VIDEO".equals(cfgType)) {
            confType = ConfType.CONF_VIDEO;
        }
        // The permission type is looked up by integer through JoinConfPermissionType.valueOf,
        // using 0 when the key is absent.
        JoinConfPermissionType joinConfPermissionType = JoinConfPermissionType.valueOf(call.getInt("joinConfPermissionType",0));
        com.getcapacitor.JSArray attendees = call.getArray("attendees", new com.getcapacitor.JSArray());
        // A missing attendees array means no invitees. Each element needs accountId, appId and name. An
        // element that fails to parse becomes an empty AttendeeModel, so the list keeps the
        // input's length and order.
        List<AttendeeModel> attendeeModels= attendees.toList().stream().map(item->{
            try {
                AttendeeModel attendee = new AttendeeModel();
                attendee.setThirdUserId(((JSONObject) item).getString("accountId"));
                attendee.setAppId(((JSONObject) item).getString("appId") );
                attendee.setName(((JSONObject) item).getString("name"));
                return attendee;
            }catch (Exception e){
                // 解析失败时使用空的参会人
            }
            return new AttendeeModel();
        }).collect(Collectors.toList());

        CreateConfParam confParam= new CreateConfParam();
        confParam.setSubject(call.getString("subject"));//会议名称
        confParam.setConfType(confType);//会议类型
        confParam.setJoinConfRestrictionType(joinConfPermissionType);//来宾入会权限
        confParam.setCameraOn(call.getBoolean("cameraOn", false));// 是否打开摄像头
        confParam.setMicOn(call.getBoolean("micOn", false));// 是否打开麦克风
        confParam.setNeedPassword(call.getBoolean("needPassword", false));// 是否需要密码
        confParam.setGuestPwd(call.getString("guestPwd"));//来宾密码
        // vmrId defaults to an empty string rather than null, so the comparison on the next line
        // can test it.
        confParam.setVmrId(call.getString("vmrId","") );// VMR号
        // When vmrFlag is absent it is derived from vmrId: vmrId 123 gives true, while an absent
        // or empty vmrId gives false; an explicit vmrFlag always takes precedence.
        confParam.setVmrFlag(call.getBoolean("vmrFlag",!"".equals(confParam.getVmrId()) ));
        confParam.setAttendeeMembers(attendeeModels);//设置会议邀请参会人
        // Creation settles the call in one of three ways: resolve with the ConfInfo, reject with
        // the error text, or reject when the user cancels.
        HWMSdk.getOpenApi(getActivity().getApplication()).createConf(confParam, new HwmCancelableCallBack<ConfInfo>() {
            @Override
            public void onSuccess(ConfInfo confInfo) {
                String msg = "创建会议成功";
                resolve(call,confInfo,msg, msg);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                String msg = "创建会议失败: " +ErrorMessageFactory.create(errorCode)+errorMessage;
                reject(call,msg,null,msg,msg);
            }

            @Override
            public void onCancel() {
                String msg = "取消创建会议";
                reject(call,msg,null,msg,msg);
            }
        });
    }



    /**
     * 通过密码(加入会议通过会议ID(confId)和密码(password))
     */
    @PluginMethod
    public void joinMeetingByPassword(PluginCall call) {

        // The confId, nickname and password come straight from the call; camera and microphone
        // default to off.
        PasswordJoinConfParam joinConfParam = new PasswordJoinConfParam();
        joinConfParam.setConfId(call.getString("confId"));// 会议号
        joinConfParam.setNickname(call.getString("nickname"));// 会议中显示的昵称
        joinConfParam.setPassword(call.getString("password"));// 会议密码
        joinConfParam.setCameraOn(call.getBoolean("cameraOn", false));// 是否打开摄像头
        joinConfParam.setMicOn(call.getBoolean("micOn", false));// 是否打开麦克风
        // Fixed to true whatever the input; joinMeetingByRandom never sets this flag.
        joinConfParam.setStopConflictConf(true);//停止冲突会议
        HWMSdk.getOpenApi(getActivity().getApplication()).joinConf(joinConfParam, new HwmCancelableCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                String msg = "加入会议成功";
                // A Void result carries no data, so the web side receives whatever jso makes of it
                // under result.
                resolve(call,aVoid,msg, msg);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                String msg = "加入会议失败: "+ErrorMessageFactory.create(errorCode)+errorMessage;
                reject(call,msg,null,msg,msg);
            }

            @Override
            public void onCancel() {
                String msg = "取消加入会议";
                reject(call,msg,null,msg,msg);
            }
        });
    }


    /**
     * 通过随机码(加入会议通过会议ID(confId)和随机码(random))
     */
    @PluginMethod
    public void joinMeetingByRandom(PluginCall call) {
        // Same flow as joinMeetingByPassword, except that the meeting is identified by confId plus
        // the random code instead of a password.
        RandomJoinConfParam confParam = new RandomJoinConfParam();
        confParam.setConfId(call.getString("confId"));// 会议号
        confParam.setNickname(call.getString("nickname"));// 会议中显示的昵称
        confParam.setRandom(call.getString("random"));// 随机码
        confParam.setCameraOn(call.getBoolean("cameraOn", false));// 是否打开摄像头
        confParam.setMicOn(call.getBoolean("micOn", false));// 是否打开麦克风
        HWMSdk.getOpenApi(getActivity().getApplication()).joinConf(confParam, new HwmCancelableCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                String msg = "加入会议成功";
                resolve(call,aVoid,msg, msg);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                String msg = "加入会议失败: "+ErrorMessageFactory.create(errorCode)+errorMessage;
                reject(call,msg,null,msg,msg);
            }

            @Override
            public void onCancel() {
                String msg = "取消加入会议";
                reject(call,msg,null,msg,msg);
            }
        });


    }

    /**
     * Wraps any result under the single key result, choosing the wrapper type from the serialized
     * text.
     */
    private JSObject jso(Object result) throws JSONException {
        // fastjson2 serializes the object, SDK entities included, to JSON text; the first
        // character of that text decides how it is wrapped.
        String json =  com.alibaba.fastjson2.JSONObject.toJSONString(result);
        if (json.startsWith("[")) {
            return new JSObject().put("result",new org.json.JSONArray(json));
        }
        if (json.startsWith("{")) {
            return new JSObject().put("result",new org.json.JSONObject(json));
        }
        // Scalars fall through to here and are stored as text; a String result abc is stored with
        // its JSON quotes, as "abc".
        return new JSObject().put("result",json);
    }
    /**
     * Success path shared by every asynchronous callback; msg goes to the log and toast to the
     * debug toast.
     */
    private void resolve(PluginCall call, Object result, String msg, String toast)  {
        try {
            // The debug flag is read from the manifest on every call rather than cached.
            boolean isDebug = isConferencePluginDebug(getActivity());
            try {
                if (isDebug) {
                    Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
                }
                Log.i("MeetingPlugin", msg);
                // If converting the result fails, the call is still settled, as a rejection
                // carrying the exception message.
                call.resolve(jso(result));
            } catch (JSONException e) {
                if (isDebug) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

                }
                Log.i("MeetingPlugin", Objects.requireNonNull(e.getMessage()));
                call.reject(e.getMessage());
            }
        }catch (PackageManager.NameNotFoundException e) {
            // The app's own package not being found cannot be handled here, so it is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * msg becomes the rejection message, body holds optional data converted by jso, log goes to
     * logcat and toast to the debug toast; every caller here passes one string for msg, log and
     * toast, with a null body.
     */
    private void reject(PluginCall call,String msg,Object body, String log, String toast)  {
        try {
            boolean isDebug = isConferencePluginDebug(getActivity());
            try {
                if (isDebug) {
                    Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
                }
                Log.i("MeetingPlugin", log);
                // Without a body the rejection carries only the message; with one, the converted
                // body is attached as data.
                if (body != null) {
                    call.reject(msg, jso(body));
                } else {
                    call.reject(msg);
                }
            } catch (JSONException e) {
                if (isDebug) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                Log.i("MeetingPlugin", Objects.requireNonNull(e.getMessage()));
                call.reject(e.getMessage());
            }
        }catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Reads the boolean CONFERENCE_PLUGIN_DEBUG from the application's manifest meta-data.
     */
    private static boolean isConferencePluginDebug(Activity activity) throws PackageManager.NameNotFoundException {
        Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        // A manifest with no meta-data, or one without the key, yields false, since
        // Bundle.getBoolean defaults to false.
        return metaData != null && metaData.getBoolean("CONFERENCE_PLUGIN_DEBUG");
    }




}
