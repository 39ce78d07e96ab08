/*
 * Turns JSON notification bodies about the conference lifecycle into typed objects and forwards
 * them to every registered IHwmConfMgrNotifyCallback. Each handler parses its body with org.json,
 * usually handing one nested object to GsonUtil for conversion, and records whether parsing threw.
 * It then copies the results into final locals and hands a lambda to HwmContext.runOnMainThread.
 * That lambda first applies any shared side effects on the audio, render, data-conference, chat or
 * dynamic-model helpers, then checks the parse outcome, then loops over the callbacks field. Only
 * some handlers run their side effects before the checks, so malformed input still triggers them.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.ConfChatHelper;
import com.huawei.hwmsdk.common.DataConfHelper;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.enums.LeaveConfMode;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrNotifyCallback;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.ConfListInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.TmpUserInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerList;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance fans each native notification out to a shared list of listeners; every public
 * method is synchronized on this instance.
 */
public class IConfMgrNotifyCallback extends BaseCallback {
    /**
     * Read inside each lambda when the lambda runs, not when the notification arrives, and
     * iterated in list order; a null list throws NullPointerException at the for-each, and an
     * empty list still lets the helper side effects run.
     */
    public List<IHwmConfMgrNotifyCallback> callbacks;

    public IConfMgrNotifyCallback(List<IHwmConfMgrNotifyCallback> callbacks) {
        super("IHwmConfMgrNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * Expects a body such as {"confConnectedInfo":{...}}; listeners are called only when that key
     * holds a JSON object and the body parses.
     */
    public synchronized void onConfConnectedNotify(String body) {
        ConfConnectedInfo confConnectedInfo = null;
        boolean hasJsonException = false;
        try {
            // A malformed body throws JSONException and is caught below; optJSONObject returns
            // null when the key is missing or is not an object, leaving confConnectedInfo null.
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optJSONObject("confConnectedInfo") != null) {
                confConnectedInfo = GsonUtil.fromJson(jsonObject.optJSONObject("confConnectedInfo").
                        toString(), ConfConnectedInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // The lambda can capture only effectively final locals, so the parse outcome is copied
        // into final variables before runOnMainThread.
        final boolean converted = hasJsonException;
        final ConfConnectedInfo convertedConfConnect = confConnectedInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            // Runs before both checks below, so the audio route is marked in-call even when the
            // body is malformed or has no confConnectedInfo.
            AudioRouteHelper.setInCall();

            if (converted) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (convertedConfConnect == null) {
                HCLog.e("SDK", "confConnectedInfo is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onConfConnectedNotify(convertedConfConnect);
            }
        });
    }

    /**
     * Reads result, reasonDesc and the confEndInfo object; teardown always runs, but listeners get
     * all three only when confEndInfo is present.
     */
    public synchronized void onConfEndedNotify(String body) {
        SDKERR result = null;
        String reasonDesc = null;
        ConfEndInfo confEndInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            // optInt yields 0 when "result" is missing or not numeric, so SDKERR.enumOf always
            // receives some int.
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            // optString yields an empty string, not null, when "reasonDesc" is absent.
            reasonDesc = jsonObject.optString("reasonDesc");
            if (jsonObject.optJSONObject("confEndInfo") != null) {
                confEndInfo = GsonUtil.fromJson(jsonObject.optJSONObject("confEndInfo").toString(),
                        ConfEndInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean converted = hasJsonException;
        final ConfEndInfo convertedConfEnd = confEndInfo;
        final SDKERR convertedResult = result;
        final String convertedDesc = reasonDesc;
        HwmContext.getInstance().runOnMainThread(() -> {
            // Same four teardown calls, in the same order, as the failure runnable of
            // IConfMgrResultCallback.onJoinConfFailed; they run before the parse checks, so a bad
            // body still ends the call locally.
            DataConfHelper.leaveDataConf();
            RenderHelper.unInit();
            DynamicModelManager.getInstance().resume();
            AudioRouteHelper.setOutCall();

            if (converted) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Even when result and reasonDesc parsed, a missing confEndInfo stops listeners from
            // being told the conference ended.
            if (convertedConfEnd == null) {
                HCLog.e("SDK", "confEndInfo is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onConfEndedNotify(convertedResult, convertedDesc, convertedConfEnd);
            }
        });
    }

    /**
     * Unlike the connected and ended handlers, no helper side effect runs unless the body parses
     * and holds confIncomingInfo.
     */
    public synchronized void onConfIncomingNotify(String body) {
        ConfIncomingInfo incomingInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optJSONObject("confIncomingInfo") != null) {
                incomingInfo = GsonUtil.fromJson(jsonObject.optJSONObject("confIncomingInfo")
                        .toString(), ConfIncomingInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean converted = hasJsonException;
        final ConfIncomingInfo convertedIncomingInfo = incomingInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (converted) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (convertedIncomingInfo == null) {
                HCLog.e("SDK", "confIncomingInfo is null ");
                return;
            }
            // RenderHelper is initialised and the dynamic model paused before listeners run, so
            // listeners see the state prepared for the incoming conference.
            RenderHelper.init(convertedIncomingInfo);
            DynamicModelManager.getInstance().pause();

            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onConfIncomingNotify(convertedIncomingInfo);
            }
        });
    }

    /**
     * Carries no nested object, so a body that parses always reaches listeners; for {} they get
     * SDKERR.enumOf(0) and an empty reasonDesc.
     */
    public synchronized void onConfIncomingErrorNotify(String body) {
        SDKERR result = null;
        String reasonDesc = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final SDKERR convertedResult = result;
        final String convertedDesc = reasonDesc;
        final boolean converted = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (converted) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onConfIncomingErrorNotify(convertedResult, convertedDesc);
            }
        });
    }

    /**
     * The payload sits under "confListParam" and is converted to ConfListInfo; no helper state is
     * touched.
     */
    public synchronized void onConfListInfoChanged(String body) {
        ConfListInfo confListInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optJSONObject("confListParam") != null) {
                confListInfo = GsonUtil.fromJson(jsonObject.optJSONObject("confListParam").toString(),
                        ConfListInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean converted = hasJsonException;
        final ConfListInfo convertedConfList = confListInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (converted) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (convertedConfList == null) {
                HCLog.e("SDK", "confListParam is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onConfListInfoChanged(convertedConfList);
            }
        });
    }

    /**
     * Chat logout is done for every notification, including a malformed body; listeners receive
     * result and reasonDesc without a nested object check.
     */
    public synchronized void onAnonyJoinConfLogoutNotify(String body) {
        String reasonDesc = null;
        SDKERR result = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final SDKERR convertedResult = result;
        final String convertedDesc = reasonDesc;
        final boolean converted = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            // Called before the exception check, so chat state is cleared even when the body
            // cannot be parsed.
            ConfChatHelper.logout();
            if (converted) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onAnonyJoinConfLogoutNotify(convertedResult, convertedDesc);
            }
        });
    }

    /**
     * The reason comes from "reJoinConfReason" as a LeaveConfMode; a body of {} yields
     * LeaveConfMode.enumOf(0).
     */
    public synchronized void onStartReJoinConfNotify(String body) {
        LeaveConfMode result = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            result = LeaveConfMode.enumOf(jsonObject.optInt("reJoinConfReason"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final LeaveConfMode convertedResult = result;
        final boolean converted = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            // The data conference is left before the parse check, so a malformed body still leaves
            // it while listeners are skipped.
            DataConfHelper.leaveDataConf();
            if (converted) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onStartReJoinConfNotify(convertedResult);
            }
        });
    }

    /**
     * Same body shape as onStartReJoinConfNotify but with no helper side effect; only the parsed
     * reason is forwarded.
     */
    public synchronized void onReJoinConfSuccessNotify(String body) {
        LeaveConfMode result = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            result = LeaveConfMode.enumOf(jsonObject.optInt("reJoinConfReason"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean converted = hasJsonException;
        final LeaveConfMode convertedResult = result;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (converted) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onReJoinConfSuccessNotify(convertedResult);
            }
        });
    }

    /**
     * Takes no body, so there is nothing to parse; the lambda leaves the data conference and then
     * notifies each listener.
     */
    public synchronized void onNoStreamLeaveConfNotify() {
        HwmContext.getInstance().runOnMainThread(() -> {
            DataConfHelper.leaveDataConf();
            boolean hasJsonException = false;
            if (hasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onNoStreamLeaveConfNotify();
            }
        });
    }

    /**
     * The "waitingRoomInfo" object becomes a WaitingRoomInfo; listeners are skipped when it is
     * absent.
     */
    public synchronized void onWaitingRoomInfoNotify(String body) {
        WaitingRoomInfo waitingRoomInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optJSONObject("waitingRoomInfo") != null) {
                waitingRoomInfo = GsonUtil.fromJson(jsonObject.optJSONObject("waitingRoomInfo")
                        .toString(), WaitingRoomInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean converted = hasJsonException;
        final WaitingRoomInfo convertedInfo = waitingRoomInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (converted) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (convertedInfo == null) {
                HCLog.e("SDK", "waitingRoomInfo is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onWaitingRoomInfoNotify(convertedInfo);
            }
        });
    }

    /**
     * Reads the same "waitingRoomInfo" key as onWaitingRoomInfoNotify but converts it to
     * WaitingRoomDynamicInfo, so the two handlers differ only in target type and listener method.
     */
    public synchronized void onWaitingRoomDynamicInfoNotify(String body) {
        WaitingRoomDynamicInfo waitingRoomInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optJSONObject("waitingRoomInfo") != null) {
                waitingRoomInfo = GsonUtil.fromJson(jsonObject.optJSONObject("waitingRoomInfo")
                        .toString(), WaitingRoomDynamicInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean converted = hasJsonException;
        final WaitingRoomDynamicInfo convertedInfo = waitingRoomInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (converted) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (convertedInfo == null) {
                HCLog.e("SDK", "waitingRoomInfo is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onWaitingRoomDynamicInfoNotify(convertedInfo);
            }
        });
    }

    /**
     * The payload key "waitingRoomManager" is converted to WaitingRoomManagerList before
     * forwarding.
     */
    public synchronized void onWaitingRoomManagerListChangedNotify(String body) {
        WaitingRoomManagerList waitingRoomManagerList = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optJSONObject("waitingRoomManager") != null) {
                waitingRoomManagerList = GsonUtil.fromJson(jsonObject.optJSONObject("waitingRoomManager")
                        .toString(), WaitingRoomManagerList.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean converted = hasJsonException;
        final WaitingRoomManagerList convertedInfo = waitingRoomManagerList;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (converted) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (convertedInfo == null) {
                HCLog.e("SDK", "waitingRoomManager is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onWaitingRoomManagerListChangedNotify(convertedInfo);
            }
        });
    }

    /**
     * Parses result, reasonDesc and the "joinBreakoutConfFailed" object; all three reach listeners
     * together.
     */
    public synchronized void onJoinBreakoutConfFailedNotify(String body) {
        SDKERR result = null;
        String reasonDesc = null;
        JoinConfFailedInfo joinConfFailedInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            result = SDKERR.enumOf(jsonObject.optInt("result"));
            reasonDesc = jsonObject.optString("reasonDesc");
            if (jsonObject.optJSONObject("joinBreakoutConfFailed") != null) {
                joinConfFailedInfo = GsonUtil.fromJson(jsonObject
                                .optJSONObject("joinBreakoutConfFailed").toString(),
                        JoinConfFailedInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final boolean converted = hasJsonException;
        final JoinConfFailedInfo convertedInfo = joinConfFailedInfo;
        final SDKERR convertedResult = result;
        final String convertedDesc = reasonDesc;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (converted) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // A body carrying only result and reasonDesc is dropped here, because forwarding
            // requires the nested failure object.
            if (convertedInfo == null) {
                HCLog.e("SDK", "joinBreakoutConfFailed is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onJoinBreakoutConfFailedNotify(convertedResult, convertedDesc,
                        convertedInfo);
            }
        });
    }

    /**
     * Takes no body; each listener's onWebsocketAuthFail is called inside the runOnMainThread
     * lambda.
     */
    public synchronized void onWebsocketAuthFail() {
        HwmContext.getInstance().runOnMainThread(() -> {
            boolean hasJsonException = false;
            if (hasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onWebsocketAuthFail();
            }
        });
    }

    /**
     * The "tmpInfo" object becomes a TmpUserInfo; listeners are skipped on a parse error or when
     * the key is missing.
     */
    public synchronized void onTmpUserInfoNotify(String body) {
        TmpUserInfo tmpUserInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optJSONObject("tmpInfo") != null) {
                tmpUserInfo = GsonUtil.fromJson(jsonObject.optJSONObject("tmpInfo")
                        .toString(), TmpUserInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean converted = hasJsonException;
        final TmpUserInfo convertedInfo = tmpUserInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (converted) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (convertedInfo == null) {
                HCLog.e("SDK", "tmpInfo is null ");
                return;
            }
            for (IHwmConfMgrNotifyCallback callback : callbacks) {
                callback.onTmpUserInfoNotify(convertedInfo);
            }
        });
    }
}
