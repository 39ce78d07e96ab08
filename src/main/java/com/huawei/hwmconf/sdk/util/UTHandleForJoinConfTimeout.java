/*
 * Reports a user-tracking event when joining or creating a conference times out and the network
 * changed during the attempt. The singleton registers a conference-manager callback and a network
 * observer when it is first created. prepare arms the tracker and records the starting network
 * type. Network connect or disconnect events while armed set isNetworkChanged, and a successful
 * conference connection resets everything. A conference-end notice or onActionFailed calls
 * execute. execute sends the event only for the timeout error while armed, and only when a change
 * was recorded or the start and end network types differ, and it always resets afterwards.
 */
package com.huawei.hwmconf.sdk.util;

import android.text.TextUtils;

import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmfoundation.constant.UTConstants;
import com.huawei.hwmfoundation.utils.network.NetworkChangeObserver;
import com.huawei.hwmfoundation.utils.network.NetworkChangeReceiver;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;

import org.json.JSONObject;

public class UTHandleForJoinConfTimeout {

    public static final String TAG = "JoinConfTimeoutUtPresenter";

    /**
     * Only this error makes execute send an event; any other error just resets.
     */
    public static final SDKERR TARGET_ERROR = SDKERR.SDK_CONFCTRL_TIMEOUT;

    public static class SingletonHolder {
        public static final UTHandleForJoinConfTimeout INSTANCE = new UTHandleForJoinConfTimeout();
    }

    /**
     * Both registrations happen once, when the singleton is created, and nothing here unregisters
     * them, so the callbacks see every later attempt.
     */
    private UTHandleForJoinConfTimeout() {
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
        NetworkChangeReceiver.registerObserver(networkChangeObserver);
    }

    /**
     * True between prepare and the next reset; while false, network changes are not recorded and
     * conference ends send nothing.
     */
    public volatile boolean isReady;
    public volatile boolean isNetworkChanged;

    public volatile NetworkType startNetworkType;
    public volatile NetworkType endNetworkType;

    public static UTHandleForJoinConfTimeout instance() {
        return UTHandleForJoinConfTimeout.SingletonHolder.INSTANCE;
    }

    /**
     * Any connect or disconnect while armed counts as a change, even if the network comes back as
     * the same type.
     */
    public final NetworkChangeObserver networkChangeObserver = new NetworkChangeObserver() {
        @Override
        public void onNetworkDisconnected() {
            HCLog.i(TAG, " onNetworkDisconnected ");
            if (isReady) {
                isNetworkChanged = true;
            }
        }

        @Override
        public void onNetworkConnected(NetworkType networkType) {
            HCLog.i(TAG, " onNetworkConnected ");
            if (isReady) {
                isNetworkChanged = true;
            }
        }
    };

    public final ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {

        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            // The conference connected, so the attempt did not time out; disarming keeps a later
            // end of this conference from reporting.
            if (isReady) {
                HCLog.i(TAG, " onConfConnectedNotify after ready ");
                reset();
            }
        }

        @Override
        public void onConfEndedNotify(SDKERR sdkerr, String reason, ConfEndInfo endInfo) {
            // Passes type 0 and the conference id as received, which may be null here, unlike the
            // path through onActionFailed.
            if (endInfo != null) {
                execute(0, sdkerr, endInfo.getConfId());
            }
        }
    };

    /**
     * Example: prepare runs on one network type, no callbacks arrive, and the timeout is reported
     * while on a different type. isNetworkChanged is false but the types differ, so an event is
     * sent. An empty confId labels the attempt as creating, otherwise joining. Any exception while
     * building or sending is logged and swallowed, and reset runs in every case.
     */
    public final void execute(int type, SDKERR error, String confId) {
        if (isReady && error == TARGET_ERROR) {
            endNetworkType = NetworkUtils.getNetworkType(Utils.getApp());
            HCLog.i(TAG, " onConfConnectedNotify after ready isNetworkChanged : " + isNetworkChanged
                    + " , startNetworkType : " + startNetworkType + " , endNetworkType : " + endNetworkType);
            if (isNetworkChanged || startNetworkType != endNetworkType) {
                UtilSpecialParam param = new UtilSpecialParam();
                param.setEventId(UTConstants.EventIdEnum.UI.getEventId());
                param.setArg1("ut_event_common_join_conf");
                try {
                    String errorMsg;
                    if (TextUtils.isEmpty(confId)) {
                        errorMsg = "Network changed when "
                                + "creating" + " conference, from "
                                + startNetworkType + " to " + endNetworkType;
                    } else {
                        errorMsg = "Network changed when "
                                + "joining" + " conference, from "
                                + startNetworkType + " to " + endNetworkType;
                    }
                    JSONObject jsonObject = new JSONObject().put("confId", confId)
                            .put("type", type)
                            .put("errorCode", FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_CONF_TIME_OUT_WITH_NETWORK_STATUS_CHANGED)
                            .put("errorMsg", errorMsg);
                    param.setArgs(jsonObject.toString());
                    HCLog.i(TAG, " execute args : " + param.getArgs());
                    PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
                } catch (Exception e) {
                    HCLog.e(TAG, " onConfEndedNotify error " + e);
                }
            }
        }
        reset();
    }

    /**
     * Call before each join or create attempt; reset clears leftovers from an earlier attempt
     * before the tracker is armed.
     */
    public void prepare() {
        HCLog.i(TAG, " prepare ");
        reset();
        isReady = true;
        startNetworkType = NetworkUtils.getNetworkType(Utils.getApp());
    }

    /**
     * Turns a null id into an empty string, which execute reads as a create attempt.
     */
    public void onActionFailed(int type, SDKERR error, String confId) {
        String confIdStr = TextUtils.isEmpty(confId) ? "" : confId;
        execute(type, error, confIdStr);
    }

    public final void reset() {
        HCLog.i(TAG, " reset ");
        isReady = false;
        isNetworkChanged = false;
        startNetworkType = null;
        endNetworkType = null;
    }
}
