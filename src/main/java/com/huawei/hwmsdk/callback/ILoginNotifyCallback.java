/*
 * Decodes login, account, upgrade-download, dial-test and SDK-check notifications from JSON
 * strings and relays them to each IHwmLoginNotifyCallback in the callbacks list. Each method
 * parses under the instance lock: integers are read through enumOf, strings with optString,
 * booleans with optBoolean, and nested objects go through GsonUtil. It then posts a lambda through
 * HwmContext.runOnMainThread that loops over callbacks. A JSONException stops delivery. Methods
 * that carry a nested object also drop the whole notification when that object is absent,
 * including any result code beside it. Methods without a nested object deliver the opt defaults
 * instead.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.KickoutReason;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.jni.callback.IHwmLoginNotifyCallback;
import com.huawei.hwmsdk.model.result.DeprecatedSDKCheckResult;
import com.huawei.hwmsdk.model.result.DownloadProgressInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.NetDialProgressInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ILoginNotifyCallback extends BaseCallback {
    /**
     * Held by reference as passed to the constructor, so changes the caller makes to this list
     * affect which listeners later dispatches reach.
     */
    public List<IHwmLoginNotifyCallback> callbacks;

    public ILoginNotifyCallback(List<IHwmLoginNotifyCallback> callbacks) {
        super("IHwmLoginNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * Needs a nested "loginStateInfo" object. "{}", or a value that is not an object, leaves
     * loginStateInfo null, so the lambda logs and calls no listener.
     */
    public synchronized void onLoginStateInfoChanged(String str) {
        boolean hasJsonException = false;
        LoginStateInfo loginStateInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.optJSONObject("loginStateInfo") != null) {
                // optJSONObject is called a second time here; its text is handed to GsonUtil to
                // build the LoginStateInfo.
                loginStateInfo = GsonUtil.fromJson(
                    jsonObject.optJSONObject("loginStateInfo").toString(), LoginStateInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonExceptionFinal = hasJsonException;
        final LoginStateInfo loginStateInfoFinal = loginStateInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                if (loginStateInfoFinal == null) {
                    HCLog.e("SDK", "loginStateInfo is null ");
                    break;
                }
                for (IHwmLoginNotifyCallback callback : callbacks) {
                    callback.onLoginStateInfoChanged(loginStateInfoFinal);
                }
            } while (false);
        });
    }

    /**
     * Reads "reason" and "reasonDesc". For {"reason":1}, listeners get KickoutReason.enumOf(1) and
     * "", because optString defaults to an empty string. Only a parse failure skips the listeners.
     */
    public synchronized void onKickoutNotify(String str) {
        boolean hasJsonException = false;
        String reasonDesc = null;
        KickoutReason reason = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            reason = KickoutReason.enumOf(jsonObject.optInt("reason"));
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            // If the JSONObject constructor throws, reason and reasonDesc both stay null, but the
            // flag set next keeps those nulls from reaching listeners.
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final KickoutReason reasonFinal = reason;
        final String reasonDescFinal = reasonDesc;
        final boolean hasJsonExceptionFinal = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                for (IHwmLoginNotifyCallback callback : callbacks) {
                    callback.onKickoutNotify(reasonFinal, reasonDescFinal);
                }
            } while (false);
        });
    }

    /**
     * Both values go through enumOf with no null check afterwards, so a payload missing both keys
     * delivers SDKERR.enumOf(0) and UserCorpInfoNotifyType.enumOf(0).
     */
    public synchronized void onUserCorpInfoNotify(String str) {
        boolean hasJsonException = false;
        SDKERR result = null;
        UserCorpInfoNotifyType userCorpInfoNotifyType = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            userCorpInfoNotifyType = UserCorpInfoNotifyType.enumOf(
                jsonObject.optInt("userCorpInfoNotifyType"));
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final SDKERR resultFinal = result;
        final UserCorpInfoNotifyType userCorpInfoNotifyTypeFinal = userCorpInfoNotifyType;
        final boolean hasJsonExceptionFinal = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                for (IHwmLoginNotifyCallback callback : callbacks) {
                    callback.onUserCorpInfoNotify(resultFinal, userCorpInfoNotifyTypeFinal);
                }
            } while (false);
        });
    }

    /**
     * The description is read from the "reasonDesc" key, the same key onKickoutNotify uses, and
     * becomes "" when that key is absent.
     */
    public synchronized void onLoginInvalidNotify(String str) {
        boolean hasJsonException = false;
        SDKERR result = null;
        String resultDesc = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            resultDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        // The final copies are taken after the try/catch, so the lambda sees whichever values
        // parsing reached before any exception.
        final SDKERR resultFinal = result;
        final String resultDescFinal = resultDesc;
        final boolean hasJsonExceptionFinal = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                for (IHwmLoginNotifyCallback callback : callbacks) {
                    callback.onLoginInvalidNotify(resultFinal, resultDescFinal);
                }
            } while (false);
        });
    }

    /**
     * optBoolean returns false for a missing key, so "{}" is delivered as false and looks the same
     * to listeners as an explicit false.
     */
    public synchronized void onSupportWaitingRoomChanged(String str) {
        boolean hasJsonException = false;
        // Starts as false so the value is defined on every path, although it is not delivered
        // after a parse failure.
        boolean supportWaitingRoom = false;
        try {
            JSONObject jsonObject = new JSONObject(str);
            supportWaitingRoom = jsonObject.optBoolean("supportWaitingRoom");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean hasJsonExceptionFinal = hasJsonException;
        final boolean supportWaitingRoomFinal = supportWaitingRoom;
        HwmContext.getInstance().runOnMainThread(() -> {
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                for (IHwmLoginNotifyCallback callback : callbacks) {
                    callback.onSupportWaitingRoomChanged(supportWaitingRoomFinal);
                }
            } while (false);
        });
    }

    /**
     * The result code is decoded even when "progressInfo" is absent, but the null check in the
     * lambda then drops the whole notification. For example, {"result":0} reaches no listener.
     */
    public synchronized void onDownloadUpgradeFileProgressNotify(String str) {
        boolean hasJsonException = false;
        SDKERR result = null;
        DownloadProgressInfo progressInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            if (jsonObject.optJSONObject("progressInfo") != null) {
                progressInfo = GsonUtil.fromJson(
                    jsonObject.optJSONObject("progressInfo").toString(), DownloadProgressInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean hasJsonExceptionFinal = hasJsonException;
        final DownloadProgressInfo progressInfoFinal = progressInfo;
        final SDKERR resultFinal = result;
        HwmContext.getInstance().runOnMainThread(() -> {
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                // This check also withholds resultFinal, so listeners never receive an error code
                // without its progress object.
                if (progressInfoFinal == null) {
                    HCLog.e("SDK", "progressInfo is null ");
                    break;
                }
                for (IHwmLoginNotifyCallback callback : callbacks) {
                    callback.onDownloadUpgradeFileProgressNotify(resultFinal, progressInfoFinal);
                }
            } while (false);
        });
    }

    /**
     * Same structure as onDownloadUpgradeFileProgressNotify, but the nested "progressInfo" object
     * is converted to NetDialProgressInfo instead.
     */
    public synchronized void onNetDialTestProgressNotify(String str) {
        boolean hasJsonException = false;
        SDKERR result = null;
        NetDialProgressInfo progressInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            if (jsonObject.optJSONObject("progressInfo") != null) {
                progressInfo = GsonUtil.fromJson(
                    jsonObject.optJSONObject("progressInfo").toString(), NetDialProgressInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean hasJsonExceptionFinal = hasJsonException;
        final NetDialProgressInfo progressInfoFinal = progressInfo;
        final SDKERR resultFinal = result;
        HwmContext.getInstance().runOnMainThread(() -> {
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                if (progressInfoFinal == null) {
                    HCLog.e("SDK", "progressInfo is null ");
                    break;
                }
                for (IHwmLoginNotifyCallback callback : callbacks) {
                    callback.onNetDialTestProgressNotify(resultFinal, progressInfoFinal);
                }
            } while (false);
        });
    }

    /**
     * The nested object is read from the exact key "pDeprecatedSDKCheckResult", and the payload
     * has to use that key for the check result to be found.
     */
    public synchronized void onDeprecatedSDKCheckNotify(String str) {
        boolean hasJsonException = false;
        SDKERR result = null;
        DeprecatedSDKCheckResult checkResult = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            if (jsonObject.optJSONObject("pDeprecatedSDKCheckResult") != null) {
                checkResult = GsonUtil.fromJson(
                    jsonObject.optJSONObject("pDeprecatedSDKCheckResult").toString(), DeprecatedSDKCheckResult.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final boolean hasJsonExceptionFinal = hasJsonException;
        final DeprecatedSDKCheckResult pDeprecatedSDKCheckResultFinal = checkResult;
        final SDKERR resultFinal = result;
        HwmContext.getInstance().runOnMainThread(() -> {
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                // When the check result is missing, the result code read above is dropped along
                // with it.
                if (pDeprecatedSDKCheckResultFinal == null) {
                    HCLog.e("SDK", "pDeprecatedSDKCheckResult is null ");
                    break;
                }
                for (IHwmLoginNotifyCallback callback : callbacks) {
                    callback.onDeprecatedSDKCheckNotify(resultFinal, pDeprecatedSDKCheckResultFinal);
                }
            } while (false);
        });
    }
}
