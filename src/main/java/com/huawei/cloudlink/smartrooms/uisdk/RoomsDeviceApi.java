/*
 * Keeps a single instance that tracks whether the device is activated and with which code.
 * activeByCode and deactivate call the private login API and update that state only in their
 * success callbacks, before telling the caller. createConf and joinConf forward their arguments to
 * the conference manager unchanged.
 */
package com.huawei.cloudlink.smartrooms.uisdk;

import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.result.ActiveByCodeReturnInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.DeviceActiveInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

/**
 * The rooms device's API: it is activated by a code from the management portal, and only an
 * activated device creates and joins conferences. The pair code is the activation code in use.
 */
public class RoomsDeviceApi {
    public static final String TAG = "RoomsDeviceApi";

    /**
     * Created when the class loads, so getInstance always returns this object.
     */
    public static final RoomsDeviceApi INSTANCE = new RoomsDeviceApi();

    /**
     * Volatile so that a change made in an SDK callback is seen by threads that read it later.
     */
    public volatile boolean isActivated;

    /**
     * Empty until an activation succeeds, and reset to empty by a successful deactivate.
     */
    public volatile String pairCode = "";

    public static RoomsDeviceApi getInstance() {
        return INSTANCE;
    }

    public void activeByCode(String activeCode, HwmCallback<Void> callback) {
        // Besides carrying the code, the request marks the device as a smart room.
        DeviceActiveInfo info = new DeviceActiveInfo().setActiveCode(activeCode).setIsSmartRoom(true);
        PrivateNativeSDK.getPrivateLoginApi().activeByCode(info, new SdkCallback<ActiveByCodeReturnInfo>() {
            @Override
            public void onSuccess(ActiveByCodeReturnInfo result) {
                HCLog.i(TAG, "activeByCode success");
                isActivated = true;
                // The code is stored only here, on success. A failed activation leaves the earlier
                // flag and code in place.
                pairCode = activeCode;
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.e(TAG, "activeByCode failed: " + sdkerr);
                if (callback != null) {
                    // The SDK error is passed on as its numeric value and description.
                    callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
                }
            }
        });
    }

    public boolean isActivated() {
        return isActivated;
    }

    public String getPairCode() {
        return pairCode;
    }

    public void deactivate(HwmCallback<Void> callback) {
        PrivateNativeSDK.getPrivateLoginApi().removeDeviceBinding(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Cleared only on success, so after a failed unbind the device still counts as
                // activated.
                isActivated = false;
                pairCode = "";
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                if (callback != null) {
                    callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
                }
            }
        });
    }

    public void createConf(CreateConfParam param, SdkCallback<CreateConfResult> callback) {
        NativeSDK.getConfMgrApi().createConf(param, callback);
    }

    public void joinConf(JoinConfByIdParam param, SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback) {
        NativeSDK.getConfMgrApi().joinConfById(param, callback);
    }
}
