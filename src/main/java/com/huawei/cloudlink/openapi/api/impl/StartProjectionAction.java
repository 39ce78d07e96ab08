/*
 * Starts screen projection in two native steps: it starts the projection, then joins the returned
 * conference as the projection sender with camera and microphone off and speaker on. The login
 * state is checked first. A failure of either step goes to the callback, and only a start failure
 * carries failure details. When the join succeeds, the action reports success, marks projection
 * state in ConfUI and ConfUIConfig, posts a sticky StartProjectionEvent and routes to the
 * conference screen.
 */
package com.huawei.cloudlink.openapi.api.impl;

import com.huawei.hwmbiz.impl.IAction;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.eventbus.StartProjectionEvent;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmfoundation.callback.HwmCallbackWithErrorData;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.ProjectionRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.param.StartProjectionParam;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.StartProjectionFailedInfo;
import com.huawei.hwmsdk.model.result.StartProjectionResult;

import org.greenrobot.eventbus.EventBus;

@OpenSdkClass(name = "StartProjectionAction")
public class StartProjectionAction implements IAction {
    public static final String TAG = "StartProjectionAction";

    public final StartProjectionParam startProjectionParam;

    /**
     * May be null; each use is null-checked, so the action can run without a listener.
     */
    public final HwmCallbackWithErrorData<Void, StartProjectionFailedInfo> callback;

    public StartProjectionAction(StartProjectionParam startProjectionParam,
        HwmCallbackWithErrorData<Void, StartProjectionFailedInfo> callback) {
        this.startProjectionParam = startProjectionParam;
        this.callback = callback;
    }

    @Override
    public void actionPerformed() {
        // Without cached account info, UISDK_UNLOGIN_ERROR is reported and no native call is made.
        if (!LoginStatusCache.hasAccountInfo()) {
            if (callback != null) {
                callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR.getValue(),
                    SDKERR.UISDK_UNLOGIN_ERROR.getDescription(), null);
            }
            return;
        }
        NativeSDK.getConfMgrApi()
            .startProjection(startProjectionParam, new SdkCallbackWithErrorData<StartProjectionResult, StartProjectionFailedInfo>() {
                @Override
                public void onSuccess(StartProjectionResult startProjectionResult) {
                    HCLog.i(TAG, "startProjection success");
                    // Projection success is not reported on its own; the callback is told only
                    // after the follow-up join succeeds or fails.
                    startJoinConf(startProjectionResult);
                }

                @Override
                public void onFailed(SDKERR sdkerr, StartProjectionFailedInfo startProjectionFailedInfo) {
                    HCLog.e(TAG, "startProjection failed: " + sdkerr);
                    if (callback != null) {
                        callback.onFailed(sdkerr.getValue(), sdkerr.getDescription(), startProjectionFailedInfo);
                    }
                }
            });
    }

    /**
     * A null projection result is only logged, and the callback receives nothing.
     */
    public final void startJoinConf(StartProjectionResult startProjectionResult) {
        if (startProjectionResult != null) {
            // The join uses the conference id and password from the projection result, and the
            // sender role marks this device as the one projecting.
            JoinConfByIdParam param = new JoinConfByIdParam().setConfId(
                startProjectionResult.getConfId())
                .setConfPassword(startProjectionResult.getConfPassword())
                .setProjectionRole(ProjectionRole.CONF_PROJECTION_TYPE_SENDER)
                .setIsCamOn(false)
                .setIsMicOn(false)
                .setIsSpkOn(true);

            NativeSDK.getConfMgrApi().joinConfById(param, new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                @Override
                public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                    HCLog.i(TAG, "joinConfById success");
                    if (callback != null) {
                        // Success is reported before the projection flags are set and the UI is
                        // routed.
                        callback.onSuccess(null);
                    }
                    ConfUI.setSupportDisconnectAudio(true);
                    ConfUIConfig.getInstance().setProjectionInConf(true);
                    // Posting sticky lets subscribers that register later, such as the conference
                    // screen opened next, still receive the event.
                    EventBus.getDefault().postSticky(new StartProjectionEvent());
                    ConfRouter.actionJoinConfById(joinConfResultInfo);
                }

                @Override
                public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                    HCLog.e(TAG, "joinConfById failed: " + sdkerr);
                    if (callback != null) {
                        // The join failure details are not forwarded, because the callback's error
                        // data type is StartProjectionFailedInfo; null is passed instead.
                        callback.onFailed(sdkerr.getValue(), sdkerr.getDescription(), null);
                    }
                }
            });
        } else {
            HCLog.e(TAG, "startProjectionResult is null");
        }
    }
}
