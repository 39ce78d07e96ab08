/*
 * Tries to keep a modem interaction service running while the device is on cellular data, and
 * passes the service's buffer reports to the native private network API. A network observer posts
 * handleNetworkConnected 200 ms after the network type changes. That method either stops the
 * service on a non-cellular network, or starts it directly or by registering callbacks. Start
 * results arrive in mResProcess, which on success sends a DSCP rule and report thresholds; service
 * notifications either restart the cycle or deliver buffer JSON to onBufferInfo. The shared state
 * is isServiceRunning, mLastNetworkType and mContext: initHms5GKit must supply the context before
 * any registration can succeed, and releaseHms5GKit undoes it.
 */
package com.huawei.hwmconf.presentation.hms5gkit;

import android.content.Context;

import com.huawei.hms5gkit.agentservice.interaction.controller.IInteractionConnectProcess;
import com.huawei.hms5gkit.agentservice.interaction.controller.IInteractionQueryModem;
import com.huawei.hms5gkit.agentservice.interaction.controller.IInteractionResProcess;
import com.huawei.hms5gkit.agentservice.interaction.controller.impl.InteractionQueryModemController;
import com.huawei.hms5gkit.agentservice.interaction.model.InteractionArg;
import com.huawei.hms5gkit.agentservice.interaction.model.domain.IpFilterRulesInfo;
import com.huawei.hms5gkit.agentservice.interaction.model.domain.SetPriFilterRulesInfo;
import com.huawei.hms5gkit.agentservice.interaction.model.domain.SetRptThresholdInfo;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.network.NetworkChangeObserver;
import com.huawei.hwmfoundation.utils.network.NetworkChangeReceiver;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * An enum with one constant gives a single process-wide instance, so every caller and callback
 * shares the fields below.
 */
public enum Hms5GKitUtil {
    INSTANCE;

    public static final String TAG = "Hms5GKitUtil";

    /**
     * Set true only by a successful start reply (sn 1); cleared by a failed start, a stop reply, a
     * service-stop notification and release.
     */
    public boolean isServiceRunning = false;

    /**
     * Used to drop repeated connect events of the same type; isDataTypeNetwork also overwrites it
     * with the current type on every call.
     */
    public NetworkType mLastNetworkType;

    public final IInteractionQueryModem mQueryModem = InteractionQueryModemController.getInstance();

    /**
     * Null before initHms5GKit and after releaseHms5GKit; while null, registerCallback fails and
     * handleNetworkConnected does nothing on cellular.
     */
    public Context mContext;

    public final NetworkChangeObserver mNetworkChangeObserver = new NetworkChangeObserver() {
        @Override
        public void onNetworkDisconnected() {
            // Recording NETWORK_NO makes the next connect of any type count as a change, so it is
            // always handled.
            mLastNetworkType = NetworkType.NETWORK_NO;
        }

        @Override
        public void onNetworkConnected(NetworkType type) {
            // For example, WIFI then MOBILE posts a handler run, while a second MOBILE event in a
            // row is ignored.
            if (type == mLastNetworkType) {
                return;
            }
            mLastNetworkType = type;
            // Runs on the global handler after 200 ms; the network type is read again at that time
            // rather than taken from this event.
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(Hms5GKitUtil.this::handleNetworkConnected, 200);
        }
    };

    public final IInteractionConnectProcess mConnectProcess = response -> {
        if (response == null) {
            HCLog.e(TAG, "mConnectProcess is null");
            return;
        }
        int resultCode = response.getResultCode();
        HCLog.i(TAG, "mConnectProcess resultCode: " + resultCode);
        if (resultCode == 0) {
            // AIDL has been connected
            if (isDataTypeNetwork()) {
                HCLog.i(TAG, "connect success, NetworkType is Cellular Data, startService");
                startService();
            } else {
                HCLog.i(TAG, "connect success, NetworkType is not Cellular Data , do not startService");
            }
        } else {
            HCLog.i(TAG, "AIDL connect failed, resultCode : " + resultCode);
        }
    };

    public final IInteractionResProcess mResProcess = response -> {
        if (response == null) {
            return;
        }
        int resultCode = response.getResultCode();
        int sn = response.getSn();
        int responseType = response.getResponseType();
        int dataType = response.getDataType();
        HCLog.i(TAG, "mResProcess sn:" + sn + " ,responseType:" + responseType + " ,dataType:" + dataType);
        // responseType 0: reply to a request, 1: notification from the service
        if (responseType == 0) {
            onHMSCallbackRequestResponse(resultCode, sn);
        } else if (responseType == 1) {
            // dataType 1: service stopped, 0: buffer info
            if (dataType == 1) {
                HCLog.i(TAG, "Service stop");
                isServiceRunning = false;
                unRegisterCallback();
                if (isDataTypeNetwork()) {
                    HCLog.i(TAG, "network type is Cellular Data, restart service");
                    // After release mContext is null, so this call logs a failure and returns
                    // false.
                    registerCallback(mContext);
                }
            } else if (dataType == 0) {
                onBufferInfo(response.getData());
            }
        }
    };

    public final void handleNetworkConnected() {
        if (!isDataTypeNetwork()) {
            if (isServiceRunning) {
                HCLog.i(TAG, "NetworkType Changed, NetworkType is not Cellular Data, service is running, stopService");
                stopService();
            }
            return;
        }
        HCLog.i(TAG, "NetworkType is Cellular Data, isServiceRunning is " + isServiceRunning);
        // Starting is skipped when the service already runs, so repeated network events do not
        // send duplicate start requests.
        if (mContext != null && !isServiceRunning) {
            // If already connected, the service is started at once; otherwise registration is made
            // and mConnectProcess starts it once the connection succeeds.
            if (getConnectStatus()) {
                HCLog.i(TAG, "NetworkType Changed, NetworkType is Cellular Data, service is not running, startService");
                startService();
            } else {
                HCLog.i(TAG, "NetworkType Changed, NetworkType is Cellular Data, service is not running, registerCallback");
                registerCallback(mContext);
            }
        }
    }

    /**
     * Reads the current type and stores it in mLastNetworkType; UNKNOWN, WIFI and NO give false,
     * and every other type counts as cellular data.
     */
    public final boolean isDataTypeNetwork() {
        mLastNetworkType = NetworkUtils.getNetworkType(Utils.getApp());
        if (mLastNetworkType == NetworkType.NETWORK_UNKNOWN || mLastNetworkType == NetworkType.NETWORK_WIFI || mLastNetworkType == NetworkType.NETWORK_NO) {
            return false;
        } else {
            return true;
        }
    }

    public final void onHMSCallbackRequestResponse(int resultCode, int sn) {
        String result = (resultCode == 0) ? "success" : "failed";
        HCLog.i(TAG, "onHMSCallbackRequestResponse result code is " + resultCode);
        // sn identifies the request: 1 start, 2 stop, 3 set DSCP, 4 set threshold
        switch (sn) {
            case 1:
                HCLog.i(TAG, "onHMSCallbackRequestResponse onStartService " + result);
                // The DSCP rule and thresholds are sent only after the service confirms its start;
                // their own replies (sn 3 and 4) are only logged.
                if (resultCode == 0) {
                    isServiceRunning = true;
                    setDscp();
                    setThreshold();
                } else {
                    isServiceRunning = false;
                }
                break;
            case 2:
                HCLog.i(TAG, "onHMSCallbackRequestResponse onStopService " + result);
                // A stop reply also unregisters, so stopping finishes the teardown that
                // releaseHms5GKit begins.
                isServiceRunning = false;
                unRegisterCallback();
                break;
            case 3:
                HCLog.i(TAG, "onHMSCallbackRequestResponse setDscp " + result);
                break;
            case 4:
                HCLog.i(TAG, "onHMSCallbackRequestResponse setThreshold " + result);
                break;
            default:
                HCLog.i(TAG, "onHMSCallbackRequestResponse sn:" + sn + " ,result: " + result);
        }
    }

    /**
     * Decodes the bytes as UTF-8, parses the JSON with Gson, and walks the three nested levels;
     * each missing level ends the call with a log and no native event.
     */
    public final void onBufferInfo(List<Byte> data) {
        if (data == null) {
            HCLog.e(TAG, "onBufferInfo response data is null");
            return;
        }

        String jsonStr = transByteArrToStr(data);
        HCLog.i(TAG, "onBufferInfo= " + jsonStr);
        HmsKitBufferData hmsKitBufferData = GsonUtil.fromJson(jsonStr, HmsKitBufferData.class);
        if (hmsKitBufferData == null) {
            HCLog.e(TAG, "HmsKitBufferData is null");
            return;
        }
        HmsKitBufferData.QOEKitBufferData qoeKitBufferData = hmsKitBufferData.getQoeKitBufferData();
        if (qoeKitBufferData == null) {
            HCLog.e(TAG, "HmsKitBufferData.QOEKitBufferData is null");
            return;
        }

        HmsKitBufferData.QOEKitBufferData.BuffInfo buffInfo = qoeKitBufferData.getBuffInfo();
        if (buffInfo == null) {
            HCLog.e(TAG, "HmsKitBufferData.QOEKitBufferData is null");
            return;
        }
        HCLog.i(TAG, " modemThresholdEvent");
        // The three buffer values are passed in this order: uplink value, low buffer time, high
        // buffer time.
        PrivateNativeSDK.getPrivateNetworkApi().modemThresholdEvent(buffInfo.getUlMacThr()
                , buffInfo.getLowBufferTime()
                , buffInfo.getHighBufferTime());
    }

    public void initHms5GKit(Context context) {
        mContext = context;
        // The check keeps repeated init calls from registering the observer twice.
        if (!NetworkChangeReceiver.isObserverRegistered(mNetworkChangeObserver)) {
            NetworkChangeReceiver.registerObserver(mNetworkChangeObserver);
        }
        // On a non-cellular network nothing is registered now; a later change to cellular
        // registers through handleNetworkConnected.
        if (isDataTypeNetwork()) {
            HCLog.i(TAG, "registerCallback result: " + registerCallback(mContext));
        }
    }

    public void releaseHms5GKit() {
        if (NetworkChangeReceiver.isObserverRegistered(mNetworkChangeObserver)) {
            NetworkChangeReceiver.unregisterObserver(mNetworkChangeObserver);
        }
        // A running service is stopped, and its sn 2 reply unregisters; otherwise the callback is
        // unregistered here directly.
        if (isServiceRunning) {
            stopService();
        } else {
            unRegisterCallback();
        }
        // The flag is cleared at once rather than waiting for the stop reply.
        isServiceRunning = false;
        mContext = null;
    }

    public final boolean registerCallback(Context context) {
        // A null context returns false without contacting the modem controller.
        if (context == null) {
            HCLog.e(TAG, "registerCallback failed, context is null");
            return false;
        }
        return mQueryModem.registerCallback(context, mResProcess, mConnectProcess, 4);
    }

    public final boolean getConnectStatus() {
        return mQueryModem.getAidlConnectStatus();
    }

    public final boolean startService() {
        // The second argument, 1, is the sn that returns to onHMSCallbackRequestResponse as the
        // start reply.
        InteractionArg arg = new InteractionArg(0, 1);
        boolean isSuccess = notify(arg);
        HCLog.i(TAG, "notifyStartService call " + getCallResult(isSuccess));
        return isSuccess;
    }

    public final boolean stopService() {
        // Its sn of 2 makes the reply clear the flag and unregister.
        InteractionArg arg = new InteractionArg(1, 2);
        boolean isSuccess = notify(arg);
        HCLog.i(TAG, "stopService notify call " + getCallResult(isSuccess));
        return isSuccess;
    }

    public final void setDscp() {
        IpFilterRulesInfo filterRulesInfo = new IpFilterRulesInfo();
        filterRulesInfo.setOpDscp(1);
        final int priorityDscp = PrivateNativeSDK.getPrivateNetworkApi().getPriorityDscp();
        // The DSCP value comes from the native API at call time, not from a stored setting.
        filterRulesInfo.setDscpValue(priorityDscp);

        IpFilterRulesInfo[] ipFilterRulesInfo = {filterRulesInfo};
        SetPriFilterRulesInfo setPriFilterRulesInfo = new SetPriFilterRulesInfo();
        setPriFilterRulesInfo.setIpFilterRulesInfo(ipFilterRulesInfo);
        // The valid rule count matches the one-element rule array built above.
        setPriFilterRulesInfo.setValidRulesNum(1);

        // Its sn of 3 is only logged when the reply arrives.
        InteractionArg argDscp = new InteractionArg(0, 3);
        argDscp.setArgs(setPriFilterRulesInfo);
        boolean isSuccessSend = setState(argDscp);
        HCLog.i(TAG, "setDscp setState call " + getCallResult(isSuccessSend) + ",params: PriorityDscp is " + priorityDscp);
    }

    public final void setThreshold() {
        // Its sn of 4 is only logged when the reply arrives.
        InteractionArg argThreshold = new InteractionArg(1, 4);
        SetRptThresholdInfo rptThreshold = new SetRptThresholdInfo();
        rptThreshold.setPriorityType(2);
        int modemThresholdHigh = PrivateNativeSDK.getPrivateNetworkApi().getModemThresholdHigh();
        int modemThresholdLow = PrivateNativeSDK.getPrivateNetworkApi().getModemThresholdLow();
        // The native high value becomes the report maximum and the low value becomes the minimum.
        rptThreshold.setRptMaxThres(modemThresholdHigh);
        rptThreshold.setRptMinThres(modemThresholdLow);
        argThreshold.setArgs(rptThreshold);
        boolean isSuccessSend = setState(argThreshold);
        HCLog.i(TAG, "setThreshold setState call " + getCallResult(isSuccessSend) + ", params: max:" + modemThresholdHigh + ",min:" + modemThresholdLow);
    }

    public final boolean query(InteractionArg arg) {
        return mQueryModem.query(arg);
    }

    public final void unRegisterCallback() {
        HCLog.i(TAG, "unRegisterCallback");
        mQueryModem.unRegisterCallback();
    }

    public final boolean setState(InteractionArg arg) {
        return mQueryModem.setState(arg);
    }

    public final boolean notify(InteractionArg arg) {
        return mQueryModem.notify(arg);
    }

    public final String transByteArrToStr(List<Byte> data) {
        String transData = null;
        // Each Byte is unboxed into a byte array before decoding; data must not be null, which
        // onBufferInfo checks.
        if (data.size() > 0) {
            byte[] bCharsetByte = new byte[data.size()];
            for (int j = 0; j < data.size(); j++) {
                bCharsetByte[j] = data.get(j);
            }
            transData = new String(bCharsetByte, StandardCharsets.UTF_8);
        } else {
            // An empty list falls back to the list's toString() instead of an empty string, and
            // that text then goes to the JSON parser.
            transData = data.toString();
            HCLog.i(TAG, "transByteArrToStr --> data.size == 0, use toString()");
        }
        return transData;
    }

    public final String getCallResult(boolean isSuccess) {
        return isSuccess ? "success" : "failed";
    }
}
