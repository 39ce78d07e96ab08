/*
 * Reacts to a kick-out by leaving any current conference, logging out, and then handing the event
 * to the subclass. onKickedOut forwards to handleKickOut. In a conference, handleKickOut also
 * removes float windows and shows an exit toast, and it starts logout without waiting for the
 * leave callback. Subclasses supply only doAfterKickOut, which runs after logout whether logout
 * succeeds or fails.
 */
package com.huawei.cloudlink.openapi.dependency.kickout;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * 被踢出时可以使用的抽象类
 */
@OpenSdkClass(name = "KickOutSilentHandle")
public abstract class KickOutSilentHandle implements IKickOutHandle {
    public static final String TAG = KickOutSilentHandle.class.getSimpleName();

    @Override
    public void onKickedOut(final KickOutState kickOutState) {
        handleKickOut(kickOutState);
    }

    /**
     * Logs out, then calls doAfterKickOut once whatever the result. On success the call is posted
     * to the global handler; on failure it runs directly on the thread that delivers the failure
     * callback.
     */
    public final void dealLogout(final KickOutState kickOutState) {
        HWMBizSdk.getLoginApiV2().logout(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                ConfMsgHandler.getInstance().getGlobalHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        doAfterKickOut(kickOutState);
                    }
                });
            }

            @Override
            public void onFailed(SDKERR error) {
                doAfterKickOut(kickOutState);
            }
        });
    }

    public final void handleKickOut(final KickOutState kickOutState) {
        HCLog.i(TAG, " leaveConf ");
        // Outside a conference there is nothing to leave or clear on screen, so only logout runs.
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            dealLogout(kickOutState);
            return;
        }

        NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                ConfUIConfig.getInstance().clearConfUIResource();//error 界面
            }

            @Override
            public void onFailed(SDKERR error) {
                // A failed leave records its error code with the UT handle before doing the same
                // UI cleanup as success.
                Foundation.getUTHandle().addUTLeaveConf(error.getValue(), false);
                ConfUIConfig.getInstance().clearConfUIResource();//error 界面
            }
        });

        // cancel floatwindow
        ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
            // Posted to the global handler; the toast shows the hwmconf_exit string with a
            // duration of 2000.
            FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
            ToastBuilder.getInstance().setContextReference(Utils.getApp())
                    .setText(Utils.getResContext().getString(R.string.hwmconf_exit))
                    .setDuration(2000)
                    .showToast();
        });

        // Logout starts without waiting for the leaveConf callback, so it may finish before the
        // conference UI resources are cleared.
        dealLogout(kickOutState);
    }

    /**
     * 踢出做的相关清理，如返回界面
     *
     * @param kickOutState 踢出原因
     */
    public abstract void doAfterKickOut(KickOutState kickOutState);
}
