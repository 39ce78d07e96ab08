/*
 * Turns JSON notification strings about screen sharing into typed values and passes them to each
 * IHwmConfShareNotifyCallback in the callbacks list. Each public method parses its payload under
 * the instance lock and copies the results into final locals. It then hands a lambda to
 * HwmContext.runOnMainThread, and that lambda loops over callbacks and calls the matching listener
 * method. A payload that throws JSONException is logged twice, once while parsing and once in the
 * lambda, and no listener is called. The lambda reads the callbacks field when it runs, so the
 * listeners in the list at dispatch time are the ones notified.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IConfShareNotifyCallback extends BaseCallback {
    /**
     * Held by reference as passed to the constructor, so listeners the caller adds to or removes
     * from this list are seen by later dispatches.
     */
    public List<IHwmConfShareNotifyCallback> callbacks;

    public IConfShareNotifyCallback(List<IHwmConfShareNotifyCallback> callbacks) {
        super("IHwmConfShareNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * Reads the integer "state"; optInt yields 0 when the key is missing or not numeric, so "{}"
     * becomes ShareConnectStatus.enumOf(0), and that value is delivered with no null check.
     */
    public synchronized void onShareConnectStatusChanged(String str) {
        boolean hasJsonException = false;
        ShareConnectStatus state = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            state = ShareConnectStatus.enumOf(jsonObject.optInt("state"));
        } catch (JSONException e) {
            // The lambda cannot see the caught exception, so this flag is what tells it to skip
            // the listeners.
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // Both locals are assigned in more than one place, so the lambda captures these final
        // copies instead.
        final boolean hasJsonExceptionFinal = hasJsonException;
        final ShareConnectStatus stateFinal = state;
        HwmContext.getInstance().runOnMainThread(() -> {
            // The do/while(false) body runs exactly once and lets break act as an early exit past
            // the listener loop.
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                for (IHwmConfShareNotifyCallback callback : callbacks) {
                    callback.onShareConnectStatusChanged(stateFinal);
                }
            } while (false);
        });
    }

    /**
     * Same flow as onShareConnectStatusChanged, but reads "reason"; for example {"reason":2}
     * delivers SharingStopReason.enumOf(2), and a missing key delivers enumOf(0).
     */
    public synchronized void onSharingStoppedNotify(String str) {
        boolean hasJsonException = false;
        SharingStopReason state = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            state = SharingStopReason.enumOf(jsonObject.optInt("reason"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonExceptionFinal = hasJsonException;
        final SharingStopReason stateFinal = state;
        HwmContext.getInstance().runOnMainThread(() -> {
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                for (IHwmConfShareNotifyCallback callback : callbacks) {
                    callback.onSharingStoppedNotify(stateFinal);
                }
            } while (false);
        });
    }

    /**
     * Same flow again, keyed on "status" and decoded with ShareWatchingStatus.enumOf; a missing
     * key is delivered as enumOf(0).
     */
    public synchronized void onWatchingShareStatusChanged(String str) {
        boolean hasJsonException = false;
        ShareWatchingStatus state = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            state = ShareWatchingStatus.enumOf(jsonObject.optInt("status"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonExceptionFinal = hasJsonException;
        final ShareWatchingStatus stateFinal = state;
        HwmContext.getInstance().runOnMainThread(() -> {
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                for (IHwmConfShareNotifyCallback callback : callbacks) {
                    callback.onWatchingShareStatusChanged(stateFinal);
                }
            } while (false);
        });
    }

    /**
     * Converts the nested "sharingUser" object to AttendeeInfo by passing its JSON text to
     * GsonUtil. If the key is missing, null or not an object, sharingUser stays null and the
     * lambda drops the notification, so this method never hands listeners a null user.
     */
    public synchronized void onSharingUserInfoChanged(String str) {
        boolean hasJsonException = false;
        AttendeeInfo sharingUser = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.optJSONObject("sharingUser") != null) {
                sharingUser = GsonUtil.fromJson(
                    jsonObject.optJSONObject("sharingUser").toString(), AttendeeInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean hasJsonExceptionFinal = hasJsonException;
        final AttendeeInfo sharingUserFinal = sharingUser;
        HwmContext.getInstance().runOnMainThread(() -> {
            do {
                if (hasJsonExceptionFinal) {
                    HCLog.e("SDK", "hasJsonException");
                    break;
                }
                // The null check runs after the exception check, so a parse failure logs only
                // "hasJsonException" and never this message.
                if (sharingUserFinal == null) {
                    HCLog.e("SDK", "sharingUser is null ");
                    break;
                }
                for (IHwmConfShareNotifyCallback callback : callbacks) {
                    callback.onSharingUserInfoChanged(sharingUserFinal);
                }
            } while (false);
        });
    }
}
