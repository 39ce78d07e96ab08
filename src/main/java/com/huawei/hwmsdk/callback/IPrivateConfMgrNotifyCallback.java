/*
 * Turns each notification body into typed values and sends them to the listener list. parse yields
 * a JSONObject, or null after logging. Each handler reads its fields on the calling thread.
 * dispatch then posts one main-thread task that calls each listener in list order with the same
 * values.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.model.result.P2PConfRecordInfo;

import java.util.List;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes private conference-management notifications on to every registered listener. Each JSON
 * string is parsed on the calling thread; the listeners run on the main thread. A string that is
 * not a JSON object reaches no listener.
 */
public class IPrivateConfMgrNotifyCallback extends BaseCallback {
    public List<IHwmPrivateConfMgrNotifyCallback> callbacks;

    public IPrivateConfMgrNotifyCallback(List<IHwmPrivateConfMgrNotifyCallback> callbacks) {
        super("IHwmPrivateConfMgrNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * Example: {"mediaTransMode":2} hands mode 2 to every listener. A body without that key hands
     * 0, since optInt falls back to 0.
     */
    public synchronized void onMediaTransModeNotify(String body) {
        JSONObject obj = parse(body);
        if (obj != null) {
            int mode = obj.optInt("mediaTransMode");
            dispatch(callback -> callback.onMediaTransModeNotify(mode));
        }
    }

    public synchronized void onAnonyJoinConfLogoutNotify(String body) {
        JSONObject obj = parse(body);
        if (obj != null) {
            // A missing "result" key is read as 0 before SDKERR.enumOf maps it. A missing
            // "reasonDesc" becomes an empty string, not null.
            SDKERR result = SDKERR.enumOf(obj.optInt("result"));
            String reasonDesc = obj.optString("reasonDesc");
            dispatch(callback -> callback.onAnonyJoinConfLogoutNotify(result, reasonDesc));
        }
    }

    public synchronized void onP2PConfRecordNotify(String body) {
        JSONObject obj = parse(body);
        if (obj != null) {
            SDKERR result = SDKERR.enumOf(obj.optInt("result"));
            String reasonDesc = obj.optString("reasonDesc");
            // optJSONObject gives null when the key is absent or not an object, and listeners then
            // get a null recordInfo. Only a present object is converted by Gson, from its
            // re-serialized text.
            JSONObject info = obj.optJSONObject("p2pConfRecordInfo");
            P2PConfRecordInfo recordInfo =
                    info == null ? null : GsonUtil.fromJson(info.toString(), P2PConfRecordInfo.class);
            dispatch(callback -> callback.onP2PConfRecordNotify(result, reasonDesc, recordInfo));
        }
    }

    public synchronized void onSiteInfoNotify(String body) {
        JSONObject obj = parse(body);
        if (obj != null) {
            SDKERR result = SDKERR.enumOf(obj.optInt("result"));
            String reasonDesc = obj.optString("reasonDesc");
            // siteInfo is passed on as a raw string. A missing key gives an empty string.
            String siteInfo = obj.optString("siteInfo");
            dispatch(callback -> callback.onSiteInfoNotify(result, reasonDesc, siteInfo));
        }
    }

    /**
     * Malformed JSON is logged and returned as null, so the caller skips dispatch and no listener
     * hears of it.
     */
    private static JSONObject parse(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
    }

    private void dispatch(Consumer<IHwmPrivateConfMgrNotifyCallback> event) {
        // The list is read when the task runs, not when the notification arrives. The values were
        // captured before posting, so every listener gets identical arguments.
        HwmContext.getInstance().runOnMainThread(() -> {
            for (IHwmPrivateConfMgrNotifyCallback callback : callbacks) {
                event.accept(callback);
            }
        });
    }
}
