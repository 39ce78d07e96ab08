/*
 * Builds small JSON event records for screen sharing and annotation, and hands them as strings to
 * the conference event info listener in the SDK config. Both builders create an object with
 * "event" and "status" keys and pass it through onConfEventInfoNotify. That method drops empty
 * strings and returns when no config or listener is set. Status holds the three status strings
 * callers can pass in.
 */
package com.huawei.hwmbiz;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomizationUTHandler {

    public static final String TAG = "CustomizationUTHandler";

    public enum Status {
        START("start"),
        START_FAIL("start_fail"),
        STOP("stop");

        public final String value;

        Status(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /**
     * 共享桌面UT
     * @param screenShareStatus 共享状态
     */
    public static void onShareScreenUTEvent(String screenShareStatus) {
        // If put throws, the error is logged and whatever keys were already added are still sent.
        // A JSONObject string is at least "{}", so it is never empty and still reaches the
        // listener. For example, "start" yields {"event":"share_screen","status":"start"}.
        JSONObject obj = new JSONObject();
        try {
            obj.put("event", "share_screen")
                .put("status", screenShareStatus);
        } catch (JSONException e) {
            HCLog.e(TAG, "[onShareScreenUTEvent] failed!");
        }
        CustomizationUTHandler.onConfEventInfoNotify(obj.toString());
    }

    /**
     * 标注UT
     * @param annotateStatus 标注状态
     */
    public static void onAnnotateUTEvent(String annotateStatus) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("event", "annotate")
                    .put("status", annotateStatus);
        } catch (JSONException e) {
            HCLog.e(TAG, "[onAnnotateUTEvent] failed!");
        }
        CustomizationUTHandler.onConfEventInfoNotify(obj.toString());
    }

    public static void onConfEventInfoNotify(String eventInfo) {
        if (TextUtils.isEmpty(eventInfo)) return;
        if (HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getConfEventInfoListener() == null) {
            return;
        }
        HWMBizSdk.getBizSdkConfig().getConfEventInfoListener().onConfEventInfoNotify(eventInfo);
    }
}
