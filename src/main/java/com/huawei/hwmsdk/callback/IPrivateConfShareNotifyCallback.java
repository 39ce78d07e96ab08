/*
 * Turns sharing notifications, each arriving as a JSON string, into typed calls on every listener
 * in the callbacks list. Each handler works in two stages. First, while holding this object's lock
 * on the calling thread, it parses its fields and copies them into final locals. Then it posts one
 * task to HwmContext's main thread, and that task loops over the listeners. A JSONException is
 * logged where it happens and again on the main thread, and in that case no listener is called.
 * Handlers that carry a nested object also skip dispatch when that object is missing or maps to
 * null. A missing scalar key falls back to the org.json default: false, 0 or an empty string.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.StartAnnotationResult;
import com.huawei.hwmsdk.enums.StartAnnotationResultRole;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.ScreenShareInfo;
import com.huawei.hwmsdk.model.result.WhiteBoardInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateConfShareNotifyCallback extends BaseCallback {
    /**
     * This is the list reference the constructor receives, not a copy. The posted tasks iterate it
     * on the main thread, so entries its owner adds or removes are seen by the next dispatch.
     */
    public List<IHwmPrivateConfShareNotifyCallback> callbacks;

    public IPrivateConfShareNotifyCallback(List<IHwmPrivateConfShareNotifyCallback> callbackList) {
        super("IHwmPrivateConfShareNotifyCallback");
        this.callbacks = callbackList;
    }

    /**
     * Only isSender is read. A missing key gives false rather than an error, so only unparsable
     * JSON text stops the notification.
     */
    public synchronized void onShareStoppedNotify(String extendData) {
        JSONObject json;
        boolean isSender = false;
        boolean hasJsonException = false;
        try {
            json = new JSONObject(extendData);
            isSender = json.optBoolean("isSender");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // A lambda can capture only effectively final locals. Both flags are reassigned inside
        // try/catch, so their values are copied into finals here.
        final boolean hasJsonError = hasJsonException;
        final boolean isSenderTemp = isSender;
        // synchronized covers only the parsing and the posting. The listeners run later on the
        // main thread, after this lock has been released.
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Every listener gets the same value, in list order. If one listener throws, the loop
            // ends before the rest are called.
            for (IHwmPrivateConfShareNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onShareStoppedNotify(isSenderTemp);
            }
        });
    }

    /**
     * errorCode defaults to 0 when absent and is passed through SDKERR.enumOf; isSender defaults
     * to false. For example, {"isSender":true} calls each listener with (true, SDKERR.enumOf(0)).
     */
    public synchronized void onDataShareErrorNotify(String extendData) {
        boolean hasJsonException = false;
        SDKERR errorCode = null;
        boolean isSender = false;
        JSONObject json;
        try {
            json = new JSONObject(extendData);
            isSender = json.optBoolean("isSender");
            errorCode = SDKERR.enumOf(json.optInt("errorCode"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final boolean isSenderTemp = isSender;
        final SDKERR errorCodeTemp = errorCode;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onDataShareErrorNotify(isSenderTemp, errorCodeTemp);
            }
        });
    }

    /**
     * Follows the same pattern as onShareStoppedNotify, but carries isOpenAnnotation, which is
     * false when absent.
     */
    public synchronized void onShareAnnoStatusChange(String extendData) {
        JSONObject json;
        boolean isOpenAnnotation = false;
        boolean hasJsonException = false;
        try {
            json = new JSONObject(extendData);
            isOpenAnnotation = json.optBoolean("isOpenAnnotation");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final boolean isOpenAnnotationTemp = isOpenAnnotation;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onShareAnnoStatusChange(isOpenAnnotationTemp);
            }
        });
    }


    /**
     * Besides the parse-error gate, this handler has a second one. sharingInfo must be a JSON
     * object in the payload; otherwise the value stays null and the main-thread task logs and
     * returns without calling any listener.
     */
    public synchronized void onDataSharingNotify(String extendData) {
        JSONObject json;
        ScreenShareInfo sharingInfo = null;
        boolean hasJsonException = false;
        try {
            json = new JSONObject(extendData);
            if (json.optJSONObject("sharingInfo") != null) {
                // The nested object is written back out as text so that GsonUtil can map it onto
                // ScreenShareInfo.
                sharingInfo = GsonUtil.fromJson(
                        (json.optJSONObject("sharingInfo").toString()), ScreenShareInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final ScreenShareInfo sharingInfoTemp = sharingInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // This is also reached when the payload parsed but sharingInfo was missing or not an
            // object.
            if (sharingInfoTemp == null) {
                HCLog.e("SDK", "sharingInfo is null ");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onDataSharingNotify(sharingInfoTemp);
            }
        });
    }

    /**
     * Mirrors onDataSharingNotify, with the key wbInfo mapped to WhiteBoardInfo. If wbInfo is
     * missing or is not an object, no listener is called.
     */
    public synchronized void onReceiveWhiteBoardNotify(String extendData) {
        WhiteBoardInfo wbInfo = null;
        JSONObject json;
        boolean hasJsonException = false;
        try {
            json = new JSONObject(extendData);
            if (json.optJSONObject("wbInfo") != null) {
                wbInfo = GsonUtil.fromJson(
                        (json.optJSONObject("wbInfo").toString()), WhiteBoardInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final WhiteBoardInfo wbInfoTemp = wbInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (wbInfoTemp == null) {
                HCLog.e("SDK", "wbInfo is null ");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onReceiveWhiteBoardNotify(wbInfoTemp);
            }
        });
    }

    /**
     * Same as onShareStoppedNotify, except that isSender (false when absent) goes to
     * onStopWhiteBoardNotify.
     */
    public synchronized void onStopWhiteBoardNotify(String extendData) {
        JSONObject json;
        boolean isSender = false;
        boolean hasJsonException = false;
        try {
            json = new JSONObject(extendData);
            isSender = json.optBoolean("isSender");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final boolean isSenderTemp = isSender;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onStopWhiteBoardNotify(isSenderTemp);
            }
        });
    }

    /**
     * There is no payload, so the flag is never set. It is effectively final and is captured
     * directly, and the task always reaches the loop.
     */
    public synchronized void onWhiteBoardRenderNotify() {
        boolean hasJsonException = false;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onWhiteBoardRenderNotify();
            }
        });
    }

    /**
     * Like onWhiteBoardRenderNotify, it takes no payload, and every listener is called on the main
     * thread.
     */
    public synchronized void onRecvDataShareFailedNotify() {
        boolean hasJsonException = false;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onRecvDataShareFailedNotify();
            }
        });
    }

    /**
     * Reads five fields, each with the org.json fallback: result is 0 before SDKERR.enumOf,
     * reasonDesc is an empty string, confHandle is 0, and both booleans are false. For example,
     * {"confHandle":7,"isAux":true} reaches listeners as (SDKERR.enumOf(0), "", 7, false, true).
     */
    public synchronized void onJoinConfShareNotify(String extendData) {
        JSONObject json;
        boolean hasJsonException = false;
        SDKERR resultT = null;
        String reasonDesc = null;
        int confHandle = 0;
        boolean isSupportShareStrategy = false;
        boolean isAux = false;
        try {
            json = new JSONObject(extendData);
            resultT = SDKERR.enumOf(json.optInt("result"));
            reasonDesc = json.optString("reasonDesc");
            confHandle = json.optInt("confHandle");
            isSupportShareStrategy = json.optBoolean("isSupportShareStrategy");
            isAux = json.optBoolean("isAux");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        // All five values are copied into finals, even though a parse failure makes the task
        // return before any of them is used.
        final boolean hasJsonError = hasJsonException;
        final SDKERR resultTemp = resultT;
        final String reasonDescTemp = reasonDesc;
        final int confHandleTemp = confHandle;
        final boolean isSupportShareStrategyTemp = isSupportShareStrategy;
        final boolean isAuxTemp = isAux;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onJoinConfShareNotify(resultTemp, reasonDescTemp, confHandleTemp,
                        isSupportShareStrategyTemp, isAuxTemp);
            }
        });
    }

    /**
     * Combines the result and reasonDesc scalars with a nested appShareResultInfo object. If that
     * object is missing, listeners are not told, even though result and reasonDesc were read.
     */
    public synchronized void onStartDataShareNotify(String extendData) {
        JSONObject json;
        boolean hasJsonException = false;
        SDKERR result = null;
        String reasonDesc = null;
        ScreenShareInfo appShareResultInfo = null;
        try {
            json = new JSONObject(extendData);
            result = SDKERR.enumOf(json.optInt("result"));
            reasonDesc = json.optString("reasonDesc");
            if (json.optJSONObject("appShareResultInfo") != null) {
                // The nested object is written back out as text for GsonUtil to map onto
                // ScreenShareInfo, the same type that onDataSharingNotify uses.
                appShareResultInfo = GsonUtil.fromJson(
                        (json.optJSONObject("appShareResultInfo").toString()), ScreenShareInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final SDKERR resultTemp = result;
        final String reasonDescTemp = reasonDesc;
        final ScreenShareInfo appShareResultInfoTemp = appShareResultInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Because of this gate, a start-share notification without appShareResultInfo is
            // dropped after logging, whatever its result code.
            if (appShareResultInfoTemp == null) {
                HCLog.e("SDK", "appShareResultInfo is null ");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onStartDataShareNotify(resultTemp, reasonDescTemp, appShareResultInfoTemp);
            }
        });
    }

    /**
     * Has the same shape as onStartDataShareNotify, with a nested wbInfo mapped to WhiteBoardInfo.
     * A missing wbInfo drops the event even when result was read.
     */
    public synchronized void onStartWhiteBoardNotify(String extendData) {
        JSONObject json;
        boolean hasJsonException = false;
        SDKERR result = null;
        String reasonDesc = null;
        WhiteBoardInfo wbInfo = null;
        try {
            json = new JSONObject(extendData);
            result = SDKERR.enumOf(json.optInt("result"));
            reasonDesc = json.optString("reasonDesc");
            if (json.optJSONObject("wbInfo") != null) {
                wbInfo = GsonUtil.fromJson(
                        (json.optJSONObject("wbInfo").toString()), WhiteBoardInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final SDKERR resultTemp = result;
        final String reasonDescTemp = reasonDesc;
        final WhiteBoardInfo wbInfoTemp = wbInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (wbInfoTemp == null) {
                HCLog.e("SDK", "wbInfo is null ");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onStartWhiteBoardNotify(resultTemp, reasonDescTemp, wbInfoTemp);
            }
        });
    }

    /**
     * result and role each default to 0 when absent. They are mapped through
     * StartAnnotationResult.enumOf and StartAnnotationResultRole.enumOf, and no null check
     * follows, so whatever those calls return is forwarded.
     */
    public synchronized void onStartAnnotationNotify(String extendData) {
        JSONObject json;
        boolean hasJsonException = false;
        StartAnnotationResult result = null;
        StartAnnotationResultRole role = null;
        try {
            json = new JSONObject(extendData);
            result = StartAnnotationResult.enumOf(json.optInt("result"));
            role = StartAnnotationResultRole.enumOf(json.optInt("role"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final StartAnnotationResult resultTemp = result;
        final StartAnnotationResultRole roleTemp = role;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onStartAnnotationNotify(resultTemp, roleTemp);
            }
        });
    }

    /**
     * Forwards two ints, updateInfoSize and dataSize, each 0 when absent. org.json's optInt also
     * converts numeric strings, so {"dataSize":"64"} gives 64.
     */
    public synchronized void onScreenDataChangedNotify(String extendData) {
        JSONObject json;
        int updateInfoSize = 0;
        int dataSize = 0;
        boolean hasJsonException = false;
        try {
            json = new JSONObject(extendData);
            updateInfoSize = json.optInt("updateInfoSize");
            dataSize = json.optInt("dataSize");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final int updateInfoSizeTemp = updateInfoSize;
        final int dataSizeTemp = dataSize;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfShareNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onScreenDataChangedNotify(updateInfoSizeTemp, dataSizeTemp);
            }
        });
    }

}
