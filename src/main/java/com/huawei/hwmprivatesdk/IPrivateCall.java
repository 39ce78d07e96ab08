/*
 * Java-side wrapper over the native private-call interface reached through
 * IHwmPrivateCall.getInstance(). The constructor wraps two listener lists in callback adapters and
 * passes their native pointers to the native layer. Call operations share one pattern: store the
 * SdkCallback in CallbackManager under the operation's name, make the native call, log it if it
 * took over a second, and on a nonzero code remove the callback and report the failure at once.
 * State queries either return native values directly or parse the native JSON string into a model
 * object, giving null when the expected key is missing or the JSON is invalid.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfCallResultCallback;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateCall;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallResultCallback;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AcceptCallInfo;
import com.huawei.hwmsdk.model.result.AcceptCallResultInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoResultInfo;
import com.huawei.hwmsdk.model.result.CallPeerInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.StartCallInfo;
import com.huawei.hwmsdk.model.result.StartCallResult;
import com.huawei.hwmsdk.model.result.SwitchCallTypeParamInfo;
import com.huawei.hwmsdk.model.result.SwitchCallTypeResultInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateCall extends SdkApi {

    /**
     * The same list instances are passed to the result and notify adapters built in the
     * constructor.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfCallResultCallback> mPrivateCallResultCallbacks;
    public CopyOnWriteArrayList<IHwmPrivateConfCallNotifyCallback> mPrivateCallNotifyCallbacks;

    /**
     * Each list is created before the adapter that takes it, and each adapter's native pointer is
     * registered with the native layer, so the native side can reach the Java listeners.
     */
    public IPrivateCall(long cPointer) {
        super(cPointer);
        mPrivateCallResultCallbacks = new CopyOnWriteArrayList<>();
        IPrivateConfCallResultCallback iPrivateConfCallResultCallback = new IPrivateConfCallResultCallback(mPrivateCallResultCallbacks);
        IHwmPrivateCall.getInstance().setPrivateCallResultCallback(iPrivateConfCallResultCallback.getcPointer());
        mPrivateCallNotifyCallbacks = new CopyOnWriteArrayList<>();
        IPrivateConfCallNotifyCallback iPrivateConfCallNotifyCallback = new IPrivateConfCallNotifyCallback(mPrivateCallNotifyCallbacks);
        IHwmPrivateCall.getInstance().setPrivateCallNotifyCallback(iPrivateConfCallNotifyCallback.getcPointer());
    }

    /**
     * The synchronized check-then-add keeps null and duplicate listeners out when add and remove
     * calls on this instance run in parallel.
     */
    public synchronized void addPrivateCallNotifyCallback(IHwmPrivateConfCallNotifyCallback tpUserConfInfoNotifyCallback) {
        if (tpUserConfInfoNotifyCallback != null && !mPrivateCallNotifyCallbacks.contains(tpUserConfInfoNotifyCallback)) {
            mPrivateCallNotifyCallbacks.add(tpUserConfInfoNotifyCallback);
        }
    }

    /**
     * Removing a listener that is absent, or null, leaves the list unchanged.
     */
    public synchronized void removePrivateCallNotifyCallback(IHwmPrivateConfCallNotifyCallback tpUserConfInfoNotifyCallback) {
        mPrivateCallNotifyCallbacks.remove(tpUserConfInfoNotifyCallback);
    }

    public boolean isCTDCall() {
        return IHwmPrivateCall.getInstance().isCTDCall();
    }

    /**
     * The callback is stored before the native call, so it is already registered while the native
     * call runs. A zero result leaves it stored for later completion.
     */
    public void startCall(StartCallInfo startCallInfo, SdkCallback<StartCallResult> callback) {
        CallbackManager.getInstance().putCallback("startCall", callback);
        long now = System.currentTimeMillis();
        int result = IHwmPrivateCall.getInstance().startCall(startCallInfo);
        long time = System.currentTimeMillis() - now;
        // Only calls slower than 1000 ms are logged: a 1500 ms call logs "startCall spent 1500" at
        // error level.
        if (time > 1000) {
            HCLog.e("SDK", "startCall spent " + time);
        }
        // A nonzero native code means the request failed at once: the stored callback is removed
        // under the same key, and the code is mapped through SDKERR.enumOf.
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "startCall");
            // A null callback is accepted; the failure is then only reflected by the callback's
            // removal.
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Follows the same store, call, time and fail pattern as startCall, under the key
     * "acceptCall".
     */
    public void acceptCall(AcceptCallInfo acceptCallInfo, SdkCallback<AcceptCallResultInfo> callback) {
        CallbackManager.getInstance().putCallback("acceptCall", callback);
        long now = System.currentTimeMillis();
        int result = IHwmPrivateCall.getInstance().acceptCall(acceptCallInfo);
        long time = System.currentTimeMillis() - now;
        if (time > 1000) {
            HCLog.e("SDK", "acceptCall spent " + time);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "acceptCall");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Same pattern under the key "switchCallType".
     */
    public void switchCallType(SwitchCallTypeParamInfo switchCallTypeParamInfo, SdkCallback<SwitchCallTypeResultInfo> callback) {
        CallbackManager.getInstance().putCallback("switchCallType", callback);
        long now = System.currentTimeMillis();
        int result = IHwmPrivateCall.getInstance().switchCallType(switchCallTypeParamInfo);
        long time = System.currentTimeMillis() - now;
        if (time > 1000) {
            HCLog.e("SDK", "switchCallType spent " + time);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "switchCallType");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Rendering teardown, the DynamicModelManager resume and the audio route change all run before
     * the native endCall, so they take effect even when endCall returns an error.
     */
    public void endCall(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("endCall", callback);
        RenderHelper.unInit();
        DynamicModelManager.getInstance().resume();
        AudioRouteHelper.setOutCall();
        long now = System.currentTimeMillis();
        int result = IHwmPrivateCall.getInstance().endCall();
        long time = System.currentTimeMillis() - now;
        if (time > 1000) {
            HCLog.e("SDK", "endCall spent " + time);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "endCall");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    public boolean isCallConnected() {
        return IHwmPrivateCall.getInstance().isCallConnected();
    }

    /**
     * Same pattern under the key "acceptTransferVideo".
     */
    public void acceptTransferVideo(AcceptTransferVideoInfo acceptTransferVideoInfo, SdkCallback<AcceptTransferVideoResultInfo> callback) {
        CallbackManager.getInstance().putCallback("acceptTransferVideo", callback);
        long now = System.currentTimeMillis();
        int result = IHwmPrivateCall.getInstance().acceptTransferVideo(acceptTransferVideoInfo);
        long time = System.currentTimeMillis() - now;
        if (time > 1000) {
            HCLog.e("SDK", "acceptTransferVideo spent " + time);
        }
        if (result != 0) {
            CallbackManager.getInstance().removeCallback(callback, "acceptTransferVideo");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    public boolean isInCall() {
        return IHwmPrivateCall.getInstance().isInCall();
    }

	/**
	 * Same pattern under the key "callTransferToConf", with a CreateConfResult expected on
	 * completion.
	 */
	public void callTransferToConf(CreateConfParam confParam, SdkCallback<CreateConfResult> callback) {
		CallbackManager.getInstance().putCallback("callTransferToConf", callback);
		long now = System.currentTimeMillis();
		int result = IHwmPrivateCall.getInstance().callTransferToConf(confParam);
		long time = System.currentTimeMillis() - now;
		if (time > 1000) {
			HCLog.e("SDK", "callTransferToConf spent " + time);
		}
		if (result != 0) {
			CallbackManager.getInstance().removeCallback(callback, "callTransferToConf");
			if (callback != null) {
				callback.onFailed(SDKERR.enumOf(result));
			}
		}
	}
	public boolean isVideoCall() {
       return IHwmPrivateCall.getInstance().isVideoCall();
	}
	
	/**
	 * Parses the native JSON string and reads the "callRecordInfo" object into a CallRecordInfo.
	 * The result is null when that key is absent or is not an object, or when the string is not
	 * valid JSON; in the last case the JSONException is logged.
	 */
	public CallRecordInfo getCallInfo() {
        String jsonStr = IHwmPrivateCall.getInstance().getCallInfo();
        CallRecordInfo info = null;
        try {
            JSONObject jsObj =  new JSONObject(jsonStr);
            if (jsObj.optJSONObject("callRecordInfo") != null) {
                info = GsonUtil.fromJson(jsObj.optJSONObject("callRecordInfo").toString(), CallRecordInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }

        return info;
    }

	/**
	 * Same parsing as getCallInfo, but with the key "callPeerInfo" and the type CallPeerInfo.
	 */
	public CallPeerInfo getPeerInfo() {
        String jsonStr = IHwmPrivateCall.getInstance().getPeerInfo();
        CallPeerInfo info = null;
        try {
            JSONObject jsObj = new JSONObject(jsonStr);
            if (jsObj.optJSONObject("callPeerInfo") != null) {
                info = GsonUtil.fromJson(jsObj.optJSONObject("callPeerInfo").toString(), CallPeerInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }

        return info;
    }

}
