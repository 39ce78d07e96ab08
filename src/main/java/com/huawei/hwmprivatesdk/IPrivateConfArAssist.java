/*
 * Java-side wrapper over the native AR-assist interface reached through
 * IHwmPrivateConfArAssist.getInstance(). The constructor wraps a result listener list and a notify
 * listener list in callback adapters and passes their native pointers to the native layer.
 * Listeners added later join the notify list. State getters map native integers through
 * ArAssistState.enumOf. The user lookup parses native JSON. startArAssist stores its SdkCallback
 * in CallbackManager and reports failure at once on a nonzero native code.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateConfArAssistNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfArAssistResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ArAssistState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateConfArAssist;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfArAssistNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfArAssistResultCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateConfArAssist extends SdkApi {
    public CopyOnWriteArrayList<IHwmPrivateConfArAssistResultCallback> mPrivateConfArAssistResultCallbacks;
    public CopyOnWriteArrayList<IHwmPrivateConfArAssistNotifyCallback> mPrivateConfArAssistNotifyCallbacks;

    /**
     * Each list is created before the adapter that is given it, and each adapter's native pointer
     * is then registered.
     */
    public IPrivateConfArAssist(long cPointer) {
        super(cPointer);
        mPrivateConfArAssistResultCallbacks = new CopyOnWriteArrayList<>();
        IPrivateConfArAssistResultCallback arAssistResultCallback = new IPrivateConfArAssistResultCallback(mPrivateConfArAssistResultCallbacks);
        IHwmPrivateConfArAssist.getInstance().setPrivateConfArAssistResultCallback(arAssistResultCallback.getcPointer());
        mPrivateConfArAssistNotifyCallbacks = new CopyOnWriteArrayList<>();
        IPrivateConfArAssistNotifyCallback arAssistNotifyCallback = new IPrivateConfArAssistNotifyCallback(mPrivateConfArAssistNotifyCallbacks);
        IHwmPrivateConfArAssist.getInstance().setPrivateConfArAssistNotifyCallback(arAssistNotifyCallback.getcPointer());
    }

    /**
     * Null and already-present listeners are ignored; the synchronized check-then-add prevents
     * duplicates when called from several threads on this instance.
     */
    public synchronized void addPrivateConfArAssistNotifyCallback(IHwmPrivateConfArAssistNotifyCallback tpUserConfInfoNotifyCallback) {
        if (tpUserConfInfoNotifyCallback != null && !mPrivateConfArAssistNotifyCallbacks.contains(tpUserConfInfoNotifyCallback)) {
            mPrivateConfArAssistNotifyCallbacks.add(tpUserConfInfoNotifyCallback);
        }
    }

    public synchronized void removePrivateConfArAssistNotifyCallback(IHwmPrivateConfArAssistNotifyCallback tpUserConfInfoNotifyCallback) {
        mPrivateConfArAssistNotifyCallbacks.remove(tpUserConfInfoNotifyCallback);
    }

    /**
     * The native integer state is converted with ArAssistState.enumOf; the same mapping is used by
     * getConfArAssistState.
     */
    public ArAssistState getSelfArAssistState() {
        return ArAssistState.enumOf(IHwmPrivateConfArAssist.getInstance().getSelfArAssistState());
    }

    /**
     * Reads the "attendeeInfo" object from the native JSON string into an AttendeeInfo. The result
     * is null when the key is absent or is not an object, or when the JSON is invalid; an invalid
     * string is logged.
     */
    public AttendeeInfo getArAssistUserInfo() {
        String jsonStr = IHwmPrivateConfArAssist.getInstance().getArAssistUserInfo();
        AttendeeInfo info = null;
        try {
            JSONObject jsObj =  new JSONObject(jsonStr);
            if (jsObj.optJSONObject("attendeeInfo") != null) {
                info = GsonUtil.fromJson(jsObj.optJSONObject("attendeeInfo").toString(), AttendeeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }

        return info;
    }

    /**
     * The callback is stored under "startArAssist" before the native call. Calls slower than 1000
     * ms are logged. A nonzero code removes the callback and passes SDKERR.enumOf(result) to
     * onFailed when the callback is not null.
     */
    public void startArAssist(ArAssistState arAssistState, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("startArAssist", callback);
        long now = System.currentTimeMillis();
        int result = IHwmPrivateConfArAssist.getInstance().startArAssist(arAssistState);
        long time = System.currentTimeMillis() - now;
        if (time > 1000) {
            HCLog.e("SDK", "startArAssist spent " + time);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "startArAssist");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    public ArAssistState getConfArAssistState() {
        return ArAssistState.enumOf(IHwmPrivateConfArAssist.getInstance().getConfArAssistState());
    }
}
