/*
 * Turns notifications about private calls, which arrive as JSON strings, into typed values and
 * fans them out to every registered IHwmPrivateConfCallNotifyCallback. Each handler parses its
 * payload inside a try block, records a parse failure in a flag, copies the results into final
 * locals and passes a lambda to HwmContext.runOnMainThread. That lambda logs and stops on a parse
 * failure or a missing object; otherwise it calls the matching method on each listener in list
 * order. Some handlers also drive shared helpers: incoming calls initialise RenderHelper and pause
 * DynamicModelManager, connection and acceptance set audio to in-call, and ending a call undoes
 * these.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.RefreshViewParamInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateConfCallNotifyCallback extends BaseCallback {
    /**
     * Listener list shared by reference with whoever built this object. Each lambda reads it when
     * it runs, not when it is posted, so listeners added or removed in between are seen. With an
     * empty list, each handler does only its helper calls.
     */
    public List<IHwmPrivateConfCallNotifyCallback> callbacks;

    public IPrivateConfCallNotifyCallback(List<IHwmPrivateConfCallNotifyCallback> callbacks) {
        super("IHwmPrivateConfCallNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * Extracts logPath and forwards it to each listener. Example: {"logPath":"a/b"} forwards a/b.
     * {} forwards an empty string, because optString returns an empty string rather than null for
     * a missing key. Text that is not a JSON object forwards nothing.
     */
    public synchronized void onMediaTracelogNotify(String paramInfo) {
        boolean hasJsonException = false;
        String logPath = null;
        try {
            JSONObject paramJson = new JSONObject(paramInfo);
            logPath = paramJson.optString("logPath");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        // Lambdas can capture only effectively final locals, so the parsed value and the failure
        // flag are copied before posting; every handler below repeats this pattern.
        final String logPathCopy = logPath;
        final boolean hasJsonExceptionCopy = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback oneCallback : callbacks) {
                oneCallback.onMediaTracelogNotify(logPathCopy);
            }
        });
    }

    /**
     * Forwards the refreshViewInfo object after Gson converts it to RefreshViewParamInfo. Example:
     * {"refreshViewInfo":{...}} reaches every listener, while {"x":1} leaves the value null, so
     * the lambda logs and calls no listener.
     */
    public synchronized void onRefreshViewNotify(String paramInfo) {
        RefreshViewParamInfo refreshViewInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject paramJson = new JSONObject(paramInfo);
            // optJSONObject returns null both for a missing key and for a value that is not an
            // object, so either case skips the conversion without throwing.
            if (paramJson.optJSONObject("refreshViewInfo") != null) {
                refreshViewInfo = GsonUtil.fromJson(paramJson.optJSONObject("refreshViewInfo").toString(),
                    RefreshViewParamInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final RefreshViewParamInfo refreshViewInfoCopy = refreshViewInfo;
        final boolean hasJsonExceptionCopy = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // A well-formed payload without the object stops here. This is kept apart from the
            // parse-failure branch, so the two cases produce different log lines.
            if (refreshViewInfoCopy == null) {
                HCLog.e("SDK", "refreshViewInfo is null ");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback oneCallback : callbacks) {
                oneCallback.onRefreshViewNotify(refreshViewInfoCopy);
            }
        });
    }

    /**
     * Carries no payload. The remote video refresh runs before any listener is called, and it runs
     * even when the list is empty.
     */
    public synchronized void onDecodeSuccessNotify() {
        final boolean hasJsonExceptionCopy = false;
        HwmContext.getInstance().runOnMainThread(() -> {
            RenderHelper.refreshRemoteVideo();
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback oneCallback : callbacks) {
                oneCallback.onDecodeSuccessNotify();
            }
        });
    }

    /**
     * Forwards result and reasonDesc as read. Example: {"result":5,"reasonDesc":"x"} gives (5,
     * "x"), while {} gives (0, empty string) through the optInt and optString defaults. Listeners
     * therefore cannot tell a missing result from a zero.
     */
    public synchronized void onAddVideoNotify(String paramInfo) {
        int result = 0;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject paramJson = new JSONObject(paramInfo);
            result = paramJson.optInt("result");
            reasonDesc = paramJson.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final int resultCopy = result;
        final String reasonDescCopy = reasonDesc;
        final boolean hasJsonExceptionCopy = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback oneCallback : callbacks) {
                oneCallback.onAddVideoNotify(resultCopy, reasonDescCopy);
            }
        });
    }

    /**
     * Forwards callId. A missing or non-numeric callId becomes 0 through optInt, so 0 looks the
     * same as an absent id.
     */
    public synchronized void onRingBackNotify(String paramInfo) {
        int callId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject paramJson = new JSONObject(paramInfo);
            callId = paramJson.optInt("callId");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final int callIdCopy = callId;
        final boolean hasJsonExceptionCopy = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback oneCallback : callbacks) {
                oneCallback.onRingBackNotify(callIdCopy);
            }
        });
    }

    /**
     * Handles the end of a call: tears down helper state, then forwards the callRecordInfo object
     * converted to CallRecordInfo.
     */
    public synchronized void onEndCallNotify(String paramInfo) {
        CallRecordInfo callRecordInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject paramJson = new JSONObject(paramInfo);
            if (paramJson.optJSONObject("callRecordInfo") != null) {
                callRecordInfo = GsonUtil.fromJson(paramJson.optJSONObject("callRecordInfo").toString(),
                    CallRecordInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final CallRecordInfo callRecordInfoCopy = callRecordInfo;
        final boolean hasJsonExceptionCopy = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            // Rendering teardown, the DynamicModelManager resume and out-of-call audio run before
            // both early returns. They happen even when the payload is malformed or lacks
            // callRecordInfo, and they undo what onCallIncomingNotify and onCallConnectedNotify
            // set up.
            RenderHelper.unInit();
            DynamicModelManager.getInstance().resume();
            AudioRouteHelper.setOutCall();
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (callRecordInfoCopy == null) {
                HCLog.e("SDK", "callRecordInfo is null ");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback oneCallback : callbacks) {
                oneCallback.onEndCallNotify(callRecordInfoCopy);
            }
        });
    }

    public synchronized void onStopCallRingingNotify() {
        final boolean hasJsonExceptionCopy = false;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback oneCallback : callbacks) {
                oneCallback.onStopCallRingingNotify();
            }
        });
    }

    /**
     * Reads the incoming call from the callBasicInfo key and converts it with Gson to
     * CallInComingInfo.
     */
    public synchronized void onCallIncomingNotify(String paramInfo) {
        CallInComingInfo callInComingInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject paramJson = new JSONObject(paramInfo);
            if (paramJson.optJSONObject("callBasicInfo") != null) {
                callInComingInfo = GsonUtil.fromJson(paramJson.optJSONObject("callBasicInfo").toString(),
                    CallInComingInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final CallInComingInfo callInComingInfoCopy = callInComingInfo;
        final boolean hasJsonExceptionCopy = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Only a parsed CallInComingInfo starts rendering and pauses DynamicModelManager; a
            // missing object leaves both untouched. By contrast, onEndCallNotify resets them
            // without conditions.
            if (callInComingInfoCopy == null) {
                HCLog.e("SDK", "callBasicInfo is null ");
                return;
            }
            // RenderHelper is initialised before the listener loop, so listeners run after
            // rendering is set up for this call.
            RenderHelper.init(callInComingInfoCopy);
            DynamicModelManager.getInstance().pause();
            for (IHwmPrivateConfCallNotifyCallback oneCallback : callbacks) {
                oneCallback.onCallIncomingNotify(callInComingInfoCopy);
            }
        });
    }

    /**
     * Maps the numeric callType through CallType.enumOf and forwards whatever it returns. Unlike
     * the object handlers, there is no null check before the fan-out, and a missing key reaches
     * enumOf as 0 through optInt.
     */
    public synchronized void onCallSessionModifyNotify(String paramInfo) {
        CallType callType = null;
        boolean hasJsonException = false;
        try {
            JSONObject paramJson = new JSONObject(paramInfo);
            callType = CallType.enumOf(paramJson.optInt("callType"));
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final CallType callTypeCopy = callType;
        final boolean hasJsonExceptionCopy = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback oneCallback : callbacks) {
                oneCallback.onCallSessionModifyNotify(callTypeCopy);
            }
        });
    }

    /**
     * Reads callConnectInfo into a CallRecordInfo, the same type onEndCallNotify uses, and
     * forwards it after configuring audio.
     */
    public synchronized void onCallConnectedNotify(String paramInfo) {
        CallRecordInfo callConnectInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject paramJson = new JSONObject(paramInfo);
            if (paramJson.optJSONObject("callConnectInfo") != null) {
                callConnectInfo = GsonUtil.fromJson(paramJson.optJSONObject("callConnectInfo").toString(),
                    CallRecordInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final CallRecordInfo callConnectInfoCopy = callConnectInfo;
        final boolean hasJsonExceptionCopy = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            // The in-call audio mode is set before the checks, so it applies even to a malformed
            // payload. The route reset below needs the parsed record and is skipped without it.
            AudioRouteHelper.setInCall();
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (callConnectInfoCopy == null) {
                HCLog.e("SDK", "callConnectInfo is null ");
                return;
            }
            AudioRouteHelper.resetAudioRoute(callConnectInfoCopy);
            for (IHwmPrivateConfCallNotifyCallback oneCallback : callbacks) {
                oneCallback.onCallConnectedNotify(callConnectInfoCopy);
            }
        });
    }

    /**
     * Has the same payload shape and defaults as onAddVideoNotify. In-call audio is set before the
     * parse-failure check, so it applies whatever the payload or its result value.
     */
    public synchronized void onAcceptCallNotify(String paramInfo) {
        int result = 0;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject paramJson = new JSONObject(paramInfo);
            result = paramJson.optInt("result");
            reasonDesc = paramJson.optString("reasonDesc");
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final int resultCopy = result;
        final String reasonDescCopy = reasonDesc;
        final boolean hasJsonExceptionCopy = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            AudioRouteHelper.setInCall();
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback oneCallback : callbacks) {
                oneCallback.onAcceptCallNotify(resultCopy, reasonDescCopy);
            }
        });
    }

    /**
     * Forwards the confInfo object as ConfConnectedInfo. A malformed payload or a missing object
     * each stops with its own log line, and no listener is called.
     */
    public synchronized void onCallTransToConfNotify(String paramInfo) {
        ConfConnectedInfo confInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject paramJson = new JSONObject(paramInfo);
            if (paramJson.optJSONObject("confInfo") != null) {
                confInfo = GsonUtil.fromJson(paramJson.optJSONObject("confInfo").toString(),
                    ConfConnectedInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            hasJsonException = true;
        }
        final ConfConnectedInfo confInfoCopy = confInfo;
        final boolean hasJsonExceptionCopy = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (confInfoCopy == null) {
                HCLog.e("SDK", "confInfo is null ");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback oneCallback : callbacks) {
                oneCallback.onCallTransToConfNotify(confInfoCopy);
            }
        });
    }

    public synchronized void onDelVideoNotify() {
        final boolean hasJsonExceptionCopy = false;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionCopy) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfCallNotifyCallback oneCallback : callbacks) {
                oneCallback.onDelVideoNotify();
            }
        });

    }
}
