/*
 * Native point-to-point call entry points on one shared instance. Requests return an int code at
 * once. isCTDCall, isCallConnected, isInCall and isVideoCall answer with a boolean, and
 * getCallInfo and getPeerInfo return JSON synchronously. Notify and result callbacks are
 * registered by native address.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AcceptCallInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoInfo;
import com.huawei.hwmsdk.model.result.StartCallInfo;
import com.huawei.hwmsdk.model.result.SwitchCallTypeParamInfo;

/**
 * Java side of the native point-to-point call calls. The int results are SDKERR codes and the
 * String results JSON.
 */
public class IHwmPrivateCall {
    /**
     * Created eagerly at class load; getInstance returns this same object.
     */
    public static final IHwmPrivateCall INSTANCE = new IHwmPrivateCall();

    public static IHwmPrivateCall getInstance() {
        return INSTANCE;
    }

    public native int acceptCall(AcceptCallInfo acceptCallInfo);

    public native int acceptTransferVideo(AcceptTransferVideoInfo acceptTransferVideoInfo);

    public native int callTransferToConf(CreateConfParam confParam);

    /**
     * Takes no call id, so the Java side cannot pick which call ends, unlike onRingBackNotify,
     * which reports one.
     */
    public native int endCall();

    public native String getCallInfo();

    public native String getPeerInfo();

    /**
     * Answers synchronously with a boolean, so unlike the int-returning requests there is no code
     * to check.
     */
    public native boolean isCTDCall();

    public native boolean isCallConnected();

    public native boolean isInCall();

    public native boolean isVideoCall();

    /**
     * Takes BaseCallback.getcPointer(), not a Java callback object.
     */
    public native int setPrivateCallNotifyCallback(long callback);

    public native int setPrivateCallResultCallback(long callback);

    public native int startCall(StartCallInfo startCallInfo);

    public native int switchCallType(SwitchCallTypeParamInfo switchCallTypeParamInfo);
}
