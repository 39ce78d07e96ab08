/*
 * Receives login-related notifications as JSON strings, turns each payload into a typed model or
 * plain value, and hands the result to every listener in the shared callbacks list on the main
 * thread. Most methods work in two phases. First they parse on the calling thread while holding
 * this object's monitor. Then they post a lambda through HwmContext.runOnMainThread, which drops
 * the event if parsing threw a JSONException or, for object payloads, if the expected key was
 * missing or not an object. The login-state handler also passes the decoded state to
 * ConfChatHelper.login before notifying the listeners. Delivery runs outside the monitor, so
 * listener calls from different notifications are ordered only by the main thread's queue.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.ConfChatHelper;
import com.huawei.hwmsdk.enums.LoginCorpType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginNotifyCallback;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.UserConfigParam;
import com.huawei.hwmsdk.model.result.LoginConfNoticeNotifyInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.ProjectionCodeInfo;
import com.huawei.hwmsdk.model.result.ServerDomainStrategy;
import com.huawei.hwmsdk.model.result.ShareVmrInfo;
import com.huawei.hwmsdk.model.result.UserVmrConfigInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateLoginNotifyCallback extends BaseCallback {
    /**
     * Held by reference, not copied, so changes the owner makes to this list are seen by later
     * deliveries. Each posted lambda walks the list when it runs on the main thread, not when the
     * notification arrived.
     */
    public List<IHwmPrivateLoginNotifyCallback> callbacks;

    public IPrivateLoginNotifyCallback(List<IHwmPrivateLoginNotifyCallback> callbacks) {
        super("IHwmPrivateLoginNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * Expects a payload such as {"loginStatusInfo":{...}}. With "{}" the key is absent, the state
     * stays null, and the posted lambda logs "loginStatusInfo is null" and notifies nobody. Text
     * that is not a JSON object makes the constructor throw, and the event is dropped as well.
     */
    public synchronized void onLoginPrivateStateInfoChanged(String info) {
        LoginPrivateStateInfo loginPrivateStateInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(info);
            // optJSONObject yields null both for a missing key and for a non-object value, so
            // {"loginStatusInfo":"x"} is treated like a missing key.
            if (jsonObject.optJSONObject("loginStatusInfo") != null) {
                // The nested object is turned back into text so GsonUtil can map it onto the model
                // class.
                loginPrivateStateInfo = GsonUtil.fromJson(jsonObject.optJSONObject("loginStatusInfo").toString(), LoginPrivateStateInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // The lambda can capture only effectively final locals, so the parse outcome is frozen
        // into these copies before posting.
        final boolean finalHasJsonException = hasJsonException;
        final LoginPrivateStateInfo finalStateInfo = loginPrivateStateInfo;
        // The synchronized lock covers only parsing and posting; ConfChatHelper and the listeners
        // run later on the main thread, after the lock has been released.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalStateInfo == null) {
                HCLog.e("SDK", "loginStatusInfo is null ");
                return;
            }
            // Called once per event, before any listener, so listeners run after
            // ConfChatHelper.login has seen the same state object.
            ConfChatHelper.login(finalStateInfo);
            for (IHwmPrivateLoginNotifyCallback c : callbacks) {
                c.onLoginPrivateStateInfoChanged(finalStateInfo);
            }
        });
    }

    /**
     * Reads "config" as a string. Unlike the object-based handlers, there is no null check:
     * optString substitutes its default for a missing key and converts other values to text, so
     * {"config":5} delivers "5".
     */
    public synchronized void onConfigInfoChanged(String info) {
        String configType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(info);
            configType = jsonObject.optString("config");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final String finalConfigType = configType;
        // A non-null configType is not required here, so any successfully parsed object, even
        // "{}", reaches every listener.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback c : callbacks) {
                c.onConfigInfoChanged(finalConfigType);
            }
        });
    }

    /**
     * Same parsing and delivery as onConfigInfoChanged, routed to the listeners'
     * onAppConfigChanged instead.
     */
    public synchronized void onAppConfigChanged(String info) {
        String configType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(info);
            configType = jsonObject.optString("config");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final String finalConfigType = configType;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback c : callbacks) {
                c.onAppConfigChanged(finalConfigType);
            }
        });
    }

    /**
     * Uses the same "config" key as the string handlers above, but here it must hold a JSON
     * object. {"config":"x"} therefore leaves config null and the event is dropped.
     */
    public synchronized void onUserConfigInfoChanged(String info) {
        UserConfigParam config = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.optJSONObject("config") != null) {
                config = GsonUtil.fromJson(jsonObject.optJSONObject("config").toString(), UserConfigParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final UserConfigParam finalConfig = config;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Drops the event when the key was absent, so listeners never receive a null
            // UserConfigParam.
            if (finalConfig == null) {
                HCLog.e("SDK", "config is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback c : callbacks) {
                c.onUserConfigInfoChanged(finalConfig);
            }
        });
    }

    /**
     * Same shape as onUserConfigInfoChanged, with the "config" object mapped onto CorpConfigParam
     * instead.
     */
    public synchronized void onCorpConfigInfoChanged(String info) {
        CorpConfigParam config = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.optJSONObject("config") != null) {
                config = GsonUtil.fromJson(jsonObject.optJSONObject("config").toString(), CorpConfigParam.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final CorpConfigParam finalConfig = config;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalConfig == null) {
                HCLog.e("SDK", "config is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback c : callbacks) {
                c.onCorpConfigInfoChanged(finalConfig);
            }
        });
    }

    /**
     * Decodes the object under "domainStrategy". A missing or non-object value is logged on the
     * main thread and not passed on.
     */
    public synchronized void onServerDomainNameStrategyChanged(String info) {
        ServerDomainStrategy domainStrategy = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.optJSONObject("domainStrategy") != null) {
                domainStrategy = GsonUtil.fromJson(jsonObject.optJSONObject("domainStrategy").toString(), ServerDomainStrategy.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final ServerDomainStrategy finalDomainStrategy = domainStrategy;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalDomainStrategy == null) {
                HCLog.e("SDK", "domainStrategy is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback c : callbacks) {
                c.onServerDomainNameStrategyChanged(finalDomainStrategy);
            }
        });
    }

    /**
     * Decodes the object under "vmrConfigInfo". Listeners are called only when that key held a
     * JSON object.
     */
    public synchronized void onUserVmrConfigInfoChanged(String info) {
        UserVmrConfigInfo userVmrConfigInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.optJSONObject("vmrConfigInfo") != null) {
                userVmrConfigInfo = GsonUtil.fromJson(jsonObject.optJSONObject("vmrConfigInfo").toString(), UserVmrConfigInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final UserVmrConfigInfo finalUserVmrConfigInfo = userVmrConfigInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalUserVmrConfigInfo == null) {
                HCLog.e("SDK", "vmrConfigInfo is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback c : callbacks) {
                c.onUserVmrConfigInfoChanged(finalUserVmrConfigInfo);
            }
        });
    }

    /**
     * The key read here is spelled "conNoticeInfo", so a payload that uses any other spelling is
     * logged as null and dropped.
     */
    public synchronized void onConfNoticeNotify(String info) {
        LoginConfNoticeNotifyInfo loginConfNoticeNotifyInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.optJSONObject("conNoticeInfo") != null) {
                loginConfNoticeNotifyInfo = GsonUtil.fromJson(jsonObject.optJSONObject("conNoticeInfo").toString(), LoginConfNoticeNotifyInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final LoginConfNoticeNotifyInfo finalNoticeNotifyInfo = loginConfNoticeNotifyInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalNoticeNotifyInfo == null) {
                HCLog.e("SDK", "conNoticeInfo is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback c : callbacks) {
                c.onConfNoticeNotify(finalNoticeNotifyInfo);
            }
        });
    }

    /**
     * Despite its name, the parameter holds the whole JSON text. The code it carries is taken from
     * the nested "pairCodeResult" object.
     */
    public synchronized void onRequestPairCodeNotify(String projectionCode) {
        ProjectionCodeInfo pairCodeResult = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(projectionCode);
            if (jsonObject.optJSONObject("pairCodeResult") != null) {
                pairCodeResult = GsonUtil.fromJson(jsonObject.optJSONObject("pairCodeResult").toString(), ProjectionCodeInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final ProjectionCodeInfo finalPairCodeResult = pairCodeResult;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalPairCodeResult == null) {
                HCLog.e("SDK", "pairCodeResult is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback c : callbacks) {
                c.onRequestPairCodeNotify(finalPairCodeResult);
            }
        });
    }

    /**
     * No payload is parsed, so the flag is the constant false and its check never returns early.
     * The only effect is moving listener delivery onto the main thread.
     */
    public synchronized void onJoinCorpAuditing() {
        final boolean finalHasJsonException = false;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback c : callbacks) {
                c.onJoinCorpAuditing();
            }
        });
    }

    /**
     * optBoolean falls back to false when the key is missing and also accepts the strings "true"
     * or "false" in any case. So {"isCorpEnableInvitation":"TRUE"} delivers true, while {}
     * delivers false rather than being dropped.
     */
    public synchronized void onInvitationSettingChanged(String info) {
        boolean isCorpEnableInvitation = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(info);
            isCorpEnableInvitation = jsonObject.optBoolean("isCorpEnableInvitation");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean finalHasJsonException = hasJsonException;
        final boolean finalIsCorpEnableInvitation = isCorpEnableInvitation;
        // A missing flag cannot be told apart from an explicit false, because both reach the
        // listeners as false.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback c : callbacks) {
                c.onInvitationSettingChanged(finalIsCorpEnableInvitation);
            }
        });
    }

    /**
     * optInt falls back to 0 for a missing key and truncates numbers, so {"corpType":2.9} is read
     * as 2 before LoginCorpType.enumOf maps it.
     */
    public synchronized void onCorpTypeInfoChanged(String info) {
        LoginCorpType loginCorpType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(info);
            loginCorpType = LoginCorpType.enumOf(jsonObject.optInt("corpType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final LoginCorpType finalLoginCorpType = loginCorpType;
        // No null check on the mapped type here: whatever LoginCorpType.enumOf returned is handed
        // to every listener.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback c : callbacks) {
                c.onCorpTypeInfoChanged(finalLoginCorpType);
            }
        });
    }

    /**
     * Decodes the object under "shareVmrInfo"; a missing object stops delivery with a log line
     * instead of a null argument.
     */
    public synchronized void onShareVmrInfoNotify(String info) {
        ShareVmrInfo shareVmrInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.optJSONObject("shareVmrInfo") != null) {
                shareVmrInfo = GsonUtil.fromJson(jsonObject.optJSONObject("shareVmrInfo").toString(), ShareVmrInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final ShareVmrInfo finalShareVmrInfo = shareVmrInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (finalShareVmrInfo == null) {
                HCLog.e("SDK", "shareVmrInfo is null ");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback c : callbacks) {
                c.onShareVmrInfoNotify(finalShareVmrInfo);
            }
        });
    }

    /**
     * Reads two independent fields. A missing "result" becomes SDKERR.enumOf(0), and a missing
     * "reasonDesc" becomes optString's default rather than null. So {} still reaches every
     * listener with both defaults.
     */
    public synchronized void onRequestMediaSeparateLogNotify(String info) {
        SDKERR result = null;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(info);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final SDKERR finalResult = result;
        final String finalReasonDesc = reasonDesc;
        final boolean finalHasJsonException = hasJsonException;
        // Both values are passed together in one call per listener, so listeners always see the
        // result and the description taken from the same payload.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateLoginNotifyCallback c : callbacks) {
                c.onRequestMediaSeparateLogNotify(finalResult, finalReasonDesc);
            }
        });
    }
}
