/*
 * Relays conference-state notifications, each a JSON string, to every
 * IHwmPrivateConfStateNotifyCallback in the callbacks list. Each handler parses under this
 * object's lock, copies the parsed values into final locals for the lambda, and posts dispatch to
 * HwmContext's main thread. On a JSONException, the error is logged and that task returns without
 * calling any listener. onVoteInfoNotify also drops the event when voteInfo is not a JSON object.
 * onChipEncryptInconsistentNotify has no payload and always reaches the loop.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.AnnotationPermission;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.model.result.VoteInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateConfStateNotifyCallback extends BaseCallback {

    /**
     * This is the constructor's list reference, not a copy, so changes its owner makes are seen by
     * later dispatches on the main thread.
     */
    public List<IHwmPrivateConfStateNotifyCallback> callbacks;

    public IPrivateConfStateNotifyCallback(List<IHwmPrivateConfStateNotifyCallback> callbackList) {
        super("IHwmPrivateConfStateNotifyCallback");
        this.callbacks = callbackList;
    }

    /**
     * A missing supportAiRecord key yields false, so listeners cannot tell an absent flag from an
     * explicit false.
     */
    public synchronized void onConfSupportAiRecordChanged(String extendData) {
        boolean supportAiRecord = false;
        boolean hasJsonException = false;
        JSONObject json;
        try {
            json = new JSONObject(extendData);
            supportAiRecord = json.optBoolean("supportAiRecord");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // The lambda needs effectively final values, and both locals are reassigned in try/catch,
        // so they are copied here.
        final boolean hasJsonError = hasJsonException;
        final boolean supportAiRecordTemp = supportAiRecord;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfStateNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onConfSupportAiRecordChanged(supportAiRecordTemp);
            }
        });
    }

    /**
     * voteInfo must be a JSON object. It is written back out as text and mapped onto VoteInfo by
     * GsonUtil, and a null result stops dispatch at the null check.
     */
    public synchronized void onVoteInfoNotify(String extendData) {
        JSONObject json;
        VoteInfo voteInfo = null;
        boolean hasJsonException = false;
        try {
            json = new JSONObject(extendData);
            if (json.optJSONObject("voteInfo") != null) {
                voteInfo = GsonUtil.fromJson(
                        (json.optJSONObject("voteInfo").toString()), VoteInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final VoteInfo voteInfoTemp = voteInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (voteInfoTemp == null) {
                HCLog.e("SDK", "voteInfo is null ");
                return;
            }
            for (IHwmPrivateConfStateNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onVoteInfoNotify(voteInfoTemp);
            }
        });
    }

    /**
     * permission defaults to 0 when absent before AnnotationPermission.enumOf maps it. The mapped
     * value is forwarded without a null check.
     */
    public synchronized void onAnnotationPermissionChanged(String extendData) {
        JSONObject json;
        AnnotationPermission permission = null;
        boolean hasJsonException = false;
        try {
            json = new JSONObject(extendData);
            permission = AnnotationPermission.enumOf(json.optInt("permission"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final AnnotationPermission permissionTemp = permission;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfStateNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onAnnotationPermissionChanged(permissionTemp);
            }
        });
    }

    /**
     * optString returns an empty string for a missing eventInfo and the text form of a non-string
     * value. For example, {"eventInfo":5} forwards "5".
     */
    public synchronized void onConfEventInfoNotify(String extendData) {
        JSONObject json;
        String eventInfo = null;
        boolean hasJsonException = false;
        try {
            json = new JSONObject(extendData);
            eventInfo = json.optString("eventInfo");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonError = hasJsonException;
        final String eventInfoTemp = eventInfo;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonError) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfStateNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onConfEventInfoNotify(eventInfoTemp);
            }
        });
    }

    /**
     * There is no payload and the flag is never set, so every listener is called on the main
     * thread.
     */
    public synchronized void onChipEncryptInconsistentNotify() {
        boolean hasJsonException = false;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmPrivateConfStateNotifyCallback sharingNotifyCallback : callbacks) {
                sharingNotifyCallback.onChipEncryptInconsistentNotify();
            }
        });
    }

}
