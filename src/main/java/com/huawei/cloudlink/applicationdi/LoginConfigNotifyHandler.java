/*
 * Receives configuration push callbacks from the native login SDK and turns them into local config
 * updates, sticky EventBus events, a saved preference and SDK capability calls. The two
 * JSON-string callbacks take the "configuration" member, map it with Gson and pass it to a config
 * implementation's dealWithUsgConfig. Each then dumps the payload to the log through printConfig,
 * which uses appendAddressConfig. On success of onAppConfigChanged, updateCertRevokedCheck and
 * then updateClientCapability read switch values from USGLoginConfigCache and push them into the
 * HTTP layer and the conference SDK. The corporate-config, join-auditing and domain-strategy
 * callbacks map their parameters straight into sticky events, and the domain-strategy callback
 * also saves a preference.
 */
package com.huawei.cloudlink.applicationdi;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmbiz.eventbus.AiMinutesState;
import com.huawei.hwmbiz.eventbus.ConfigChangeState;
import com.huawei.hwmbiz.eventbus.HasNewInvitee;
import com.huawei.hwmbiz.eventbus.RecordPermissionState;
import com.huawei.hwmbiz.eventbus.SmsPermissionState;
import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmbiz.login.model.config.UsgLoginConfiguration;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmbiz.setting.api.impl.UsgLoginConfigImpl;
import com.huawei.hwmbiz.setting.cache.USGLoginConfigCache;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.eventbus.DomainStrategyState;
import com.huawei.hwmconf.presentation.view.component.experienceconf.ExperienceConfVideoManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.PrivateLoginNotifyCallback;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.ServerDomainStrategy;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginConfigNotifyHandler extends PrivateLoginNotifyCallback {
    public static final String logTag = "i";

    /**
     * Set once by the constructor; used as the context for the config implementations' getInstance
     * calls and for PreferenceUtils.save.
     */
    public Application application;

    public LoginConfigNotifyHandler(Application application) {
        this.application = application;
    }

    /**
     * 应用配置信息变化
     *
     * @param configInfo json {configuration:{...}}
     */
    @Override
    public void onAppConfigChanged(String configInfo) {
        HCLog.i(logTag, "onAppCfgChange from usg");
        // Null or empty payloads are dropped without a log line; malformed JSON throws at the
        // JSONObject constructor and only logs, so nothing is processed or printed.
        if (!TextUtils.isEmpty(configInfo)) {
            try {
                JSONObject configJson = new JSONObject(configInfo);
                // optString returns an empty string instead of throwing when the key is missing,
                // so an absent member still reaches GsonUtil.fromJson rather than the catch block.
                String configString = configJson.optString("configuration");
                UsgLoginConfiguration loginConfiguration = GsonUtil.fromJson(configString, UsgLoginConfiguration.class);
                // Errors from dealWithUsgConfig are only logged. On success the cert-revocation
                // flag is applied before the client capability is reported; both read
                // USGLoginConfigCache.
                UsgLoginConfigImpl.getInstance(this.application).dealWithUsgConfig(loginConfiguration)
                        .subscribe(usgConfigBean -> {
                            HCLog.i(logTag, "onAppConfigChanged dealWithUsgConfig success and notify config change");
                            updateCertRevokedCheck();
                            updateClientCapability();
                        }, e -> {
                            HCLog.e(logTag, "onConfigChange error=" + e.toString());
                        });
                // Runs straight after subscribing, without waiting for the success callback.
                // printConfig catches its own JSON errors, so a non-object "configuration" only
                // logs a failure here.
                printConfig(configJson, "usg");
            } catch (JSONException e) {
                HCLog.e("SDK", " error: JSONException");
            }
        }
    }

    /**
     * obs租户配置信息变化调用
     * @param configuration json {configuration:{...}}
     */
    @Override
    public void onConfigInfoChanged(String configuration) {
        HCLog.i(logTag, " onConfigInfoChanged from obs");
        if (!TextUtils.isEmpty(configuration)) {
            try {
                JSONObject configJson = new JSONObject(configuration);
                String configString = configJson.optString("configuration");
                Configuration loginConfiguration = GsonUtil.fromJson(configString, Configuration.class);
                // Same parse-and-apply flow as onAppConfigChanged, but with the Configuration
                // model and UsgConfigImpl. Success posts a sticky ConfigChangeState, so
                // subscribers that register later still receive it.
                UsgConfigImpl.getInstance(this.application).dealWithUsgConfig(loginConfiguration)
                        .subscribe(usgConfigBean -> {
                            EventBus.getDefault().postSticky(new ConfigChangeState());
                            HCLog.i(logTag, "onConfigInfoChanged dealWithUsgConfig success and notify config change");
                        }, e -> {
                            HCLog.e(logTag, "onConfigChange error=" + e.toString());
                        });
                //usg配置刷新完之后调用降噪算法
                HCLog.i(logTag, "After config update, judge device level: " + NativeSDK.getDeviceMgrApi().getCpuLevel());
                // Called right after subscribing, not inside the success callback, so it does not
                // wait for dealWithUsgConfig to emit.
                DynamicModelManager.getInstance().updateAiHowlingModel();
                printConfig(configJson, "obs");
            } catch (JSONException e) {
                HCLog.e("SDK", " error: JSONException");
            }
        }
    }

    @Override
    public void onCorpConfigInfoChanged(CorpConfigParam param) {
        // A null parameter is logged and dropped; no permission events are posted.
        if (param == null) {
            HCLog.e(logTag, " onCorpConfigInfoChanged var1 is null.");
            return;
        }
        HCLog.i(logTag, " onCorpConfigInfoChanged getHasRecordPerm: " + param.getHasRecordPerm() + "; enableAr:" + param
                .getEnableArAssist());
        // Each flag goes out as its own sticky event. EventBus keeps only the latest sticky event
        // per class, so a later notification replaces the earlier value for late subscribers.
        EventBus.getDefault().postSticky(new RecordPermissionState(param.getHasRecordPerm()));

        HCLog.i(logTag, " onCorpConfigInfoChanged getM_isSendSMS: " + param.getIsSMSEnable());
        EventBus.getDefault().postSticky(new SmsPermissionState(param.getIsSMSEnable()));

        HCLog.i(logTag, " onCorpConfigInfoChanged " + param.getEnableAiConfRecord());
        EventBus.getDefault().postSticky(new AiMinutesState(param.getEnableAiConfRecord()));

        // The PSTN number is only logged, after passing through StringUtil.formatString; no event
        // carries it.
        HCLog.i(logTag, " onCorpConfigInfoChanged pstnNumber: " + StringUtil.formatString(param.getPstnNumber()));
    }

    /**
     * 企业用户有新用户加入待审批
     */
    @Override
    public void onJoinCorpAuditing() {
        HCLog.i(logTag, "onJoinCorpAuditing");
        // Always posts true; no method in this class posts a false HasNewInvitee.
        EventBus.getDefault().postSticky(new HasNewInvitee(true));
    }

    @Override
    public void onServerDomainNameStrategyChanged(ServerDomainStrategy strategy) {
        // Strategy, its strategy value and its mode must all be non-null. If any is null, nothing
        // is saved, the video URL is not refreshed and no event is posted.
        if (strategy != null && strategy.getStrategy() != null && strategy.getMode() != null) {
            HCLog.i(logTag, "onServerDomainNameStrategyChanged ServerDomainStrategyMode: " + strategy.getMode()
                    + " ServerDomainStrategy: " + strategy.getStrategy());
            // The mode's value is persisted under "serverDomainMode" in "mjet_preferences" before
            // updateVideoUrl runs and before the sticky event is posted.
            PreferenceUtils.save("mjet_preferences", "serverDomainMode", strategy.getMode().getValue(), application);
            ExperienceConfVideoManager.getInstance().updateVideoUrl();
            EventBus.getDefault().postSticky(new DomainStrategyState(strategy));
        } else {
            HCLog.i(logTag, "onServerDomainNameStrategyChanged, key info is null.");
        }
    }

    /**
     * Starts the dump with a line separator, then adds one line for each known section that is
     * present: switchConfig, addressConfig, bizConfig, dynamicResConfig and errorConfig. Other
     * keys are skipped. A section of the wrong JSON type throws JSONException, for example
     * errorConfig must be an array. That exception drops the whole dump and logs a single failure
     * line.
     */
    public final void printConfig(JSONObject configJson, String type) {
        try {
            StringBuilder configBody = new StringBuilder(System.getProperty("line.separator"));
            JSONObject configJsonObj = configJson.getJSONObject("configuration");
            if (configJsonObj.has("switchConfig")) {
                configBody.append("switchConfig: ").append(configJsonObj.getJSONObject("switchConfig"))
                        .append(System.getProperty("line.separator"));
            }
            if (configJsonObj.has("addressConfig")) {
                appendAddressConfig(configBody, configJsonObj);
            }
            if (configJsonObj.has("bizConfig")) {
                configBody.append("bizConfig: ").append(configJsonObj.getJSONObject("bizConfig"))
                        .append(System.getProperty("line.separator"));
            }
            if (configJsonObj.has("dynamicResConfig")) {
                configBody.append("dynamicResConfig: ").append(configJsonObj.getJSONObject("dynamicResConfig"))
                        .append(System.getProperty("line.separator"));
            }
            if (configJsonObj.has("errorConfig")) {
                configBody.append("errorConfig: ").append(configJsonObj.getJSONArray("errorConfig"))
                        .append(System.getProperty("line.separator"));
            }
            HCLog.i(logTag, type + " config: " + configBody);
        } catch (JSONException e) {
            HCLog.e(logTag, "printConfig failed. JSONException");
        }
    }

    /**
     * Cuts each experience-meeting URL at its first "Signature" before logging, so that text and
     * everything after it never reach the log. For example, "abcSignaturexyz" becomes "abc". The
     * change is written back into the caller's JSONObject with put. A URL without "Signature" is
     * left as is.
     */
    public final void appendAddressConfig(StringBuilder configBody, JSONObject configJsonObj) throws JSONException {
        JSONObject addressConfig = configJsonObj.getJSONObject("addressConfig");
        if (addressConfig.has("mobileExperienceMeetingUrlEN")) {
            String address = (String)addressConfig.get("mobileExperienceMeetingUrlEN");
            if (address.contains("Signature")) {
                addressConfig.put("mobileExperienceMeetingUrlEN", address.substring(0, address.indexOf("Signature")));
            }
        }
        if (addressConfig.has("mobileExperienceMeetingUrlCN")) {
            String address = (String)addressConfig.get("mobileExperienceMeetingUrlCN");
            if (address.contains("Signature")) {
                addressConfig.put("mobileExperienceMeetingUrlCN", address.substring(0, address.indexOf("Signature")));
            }
        }
        // Reads addressConfig again from the same object, so the shortened URL values are the ones
        // appended.
        configBody.append("addressConfig: ").append(configJsonObj.getJSONObject("addressConfig"))
                .append(System.getProperty("line.separator"));
    }

    /**
     * 上报客户端能力
     */
    public final void updateClientCapability() {
        // 获取usg配置，更新传译能力
        HCLog.i(logTag, "enter updateClientCapability");
        // Does nothing when no support-capability object exists. Each switch value counts as
        // enabled only when it is exactly 1, so 0, 2 or any other value gives false.
        if (null != ConfUI.getSupportCapability()) {
            int enableMMRInterpret = USGLoginConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getEnableMmrInterpret();
            boolean isEnableMMRInterpret;
            isEnableMMRInterpret = (enableMMRInterpret == 1);
            HCLog.i(logTag, "setEnableMmrInterpret: " + isEnableMMRInterpret);
            ConfUI.getSupportCapability().setIsSupportMmrInterpret(isEnableMMRInterpret);

            int enableAudienceInterpret =
                    USGLoginConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getEnableAudienceInterpret();
            boolean isEnableAudienceInterpret;
            isEnableAudienceInterpret = (enableAudienceInterpret == 1);
            HCLog.i(logTag, "setEnableAudienceInterpret: " + isEnableAudienceInterpret);
            ConfUI.getSupportCapability().setIsSupportAudienceInterpret(isEnableAudienceInterpret);

            // Sent once, after both interpretation flags are set on the shared capability object,
            // so the SDK receives both values in a single call.
            NativeSDK.getConfMgrApi().setClientCapability(ConfUI.getSupportCapability());
        }
    }

    public final void updateCertRevokedCheck() {
        int certRevoked = USGLoginConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getCertRevoked();
        HCLog.i(logTag, " updateHttpCertRevokedCheck isCertRevoked : " + certRevoked);
        // A switch value of 1 makes the HTTP wrapper ignore certificate revocation. Any other
        // value turns ignoring off.
        HWMHttp.setIgnoreCertRevoked(certRevoked == 1);
    }
}
