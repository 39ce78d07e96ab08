/*
 * Keeps one process-wide listener for screen-share events from the native SDK, registered once
 * when the singleton is first obtained. When sharing stops, it removes the screen-share float
 * windows and shows a toast if the network caused the stop. If still in a meeting, it also returns
 * to the meeting screen and restarts the foreground service, then posts a data-change notice and
 * ends the share notification. When sharing starts, it posts a different notice, stops the
 * foreground service and, if this user had been invited to share, accepts that invitation.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SharingStopReason;
import com.huawei.hwmsdk.model.result.InviteShareResult;

public class ShareObserver {
    public static final String TAG = "ShareObserver";

    public final ConfShareNotifyCallback mConfShareNotifyCallback = new ConfShareNotifyCallback() {
        // 共享结束
        @Override
        public void onSharingStoppedNotify(SharingStopReason reason) {
            // The float-window and toast work is queued on the global handler, so it may run after
            // the rest of this method has finished.
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                FloatWindowsManager.getInstance().removeAllScreenShareFloatWindow(Utils.getApp());
                if (reason == SharingStopReason.NETWORK_ERROR) {
                    // The toast is posted again from inside the queued task, so it is shown on a
                    // later pass after the float windows have been removed.
                    ConfMsgHandler.getInstance().getGlobalHandler().post(() -> ToastBuilder.getInstance()
                        .setContextReference(Utils.getApp())
                        .setText(Utils.getResContext().getString(R.string.hwmconf_poor_network_stop_share_rejoin_conf))
                        .setDuration(2000)
                        .showToast());
                }
            });

            // 共享停止后返回会议界面
            if (!ConfUIState.getInstance().isInTransitionConf() && NativeSDK.getConfMgrApi().isInConf()) {
                // Reached only when no conference transition is under way and the conference
                // manager still reports an active meeting; otherwise the current screen is left as
                // it is.
                HCLog.d(TAG, "returnToConf not isInTransitionConf");
                ConfRouter.returnToConf();
                // Restarts the service that onScreenShareStarted stopped with
                // stopForegroundService.
                ForegroundServiceUtil.restartForegroundService(Utils.getApp());
            }

            // Start and stop post different codes (100001 and 100002), so data-change listeners
            // can tell the two events apart.
            ConfMsgHandler.getInstance().noticeDataChange(100002, null);
            // 结束屏幕共享通知
            ConfUI.getScreenShareNotificationHandle().endScreenShareNotification();
        }
    };

    public final PrivateDataConfNotifyCallback mPrivateDataConfNotifyCallback = new PrivateDataConfNotifyCallback() {
        @Override
        public void onScreenShareStarted() {
            ConfMsgHandler.getInstance().noticeDataChange(100001, null);
            // 停止前台服务
            ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);

            // 如果开启屏幕共享的时候是被邀请的，则接受
            if (NativeSDK.getConfStateApi().getSelfIsInvitedShare()) {
                HCLog.i(TAG, "onScreenShareStarted answerInviteShare isInviteShare true");
                // Acceptance happens automatically, only when the conference state says this user
                // was invited to share.
                NativeSDK.getConfCtrlApi().answerInviteShare(true, 0,
                    new SdkCallbackWrapper<>(new RemindableSdkCallback<InviteShareResult>() {
                        @Override
                        public void onRemind(SDKERR sdkerr) {
                            // 弹出toast提示失败原因
                            String error = ErrorMessageFactory.create(sdkerr);
                            // Falls back to the generic failure tip when the factory has no text
                            // for this error.
                            if (StringUtil.isEmpty(error)) {
                                error = Utils.getResContext().getString(R.string.hwmconf_accept_invited_share_fail_tips);
                            }
                            // A timeout always uses its own tip, replacing any text from the
                            // factory. Any other error with no mapped text shows the generic
                            // failure tip.
                            String message = (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT)
                                ? Utils.getResContext().getString(R.string.hwmconf_accept_invited_share_timeout_tips) : error;

                            ToastBuilder.getInstance()
                                .setContextReference(Utils.getApp())
                                .setText(message)
                                .setDuration(5000).showToast();
                        }

                        @Override
                        public void onFailed(SDKERR sdkerr) {
                            // Failure and success are only logged; the user only sees a toast
                            // through onRemind.
                            HCLog.i(TAG, "answerInviteShare failed isAccept: true");
                        }

                        @Override
                        public void onSuccess(InviteShareResult result) {
                            HCLog.i(TAG, "answerInviteShare success isAccept: true");
                        }
                    }));
            }
        }
    };

    /**
     * Field initializers run before this body, so both callback objects exist when init registers
     * them.
     */
    private ShareObserver() {
        init();
    }

    public static class ShareObserverHolder {
        /**
         * The holder class is initialized on the first getInstance call, so the observer and its
         * callback registration are created lazily and only once.
         */
        public static final ShareObserver INSTANCE = new ShareObserver();
    }

    public static ShareObserver getInstance() {
        return ShareObserver.ShareObserverHolder.INSTANCE;
    }

    /**
     * Registers the share-stop callback with the share API and the share-start callback with the
     * private data-conference API.
     */
    public final void init() {
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(mConfShareNotifyCallback);

        DataConfSDK.getPrivateDataConfApi().addPrivateDataConfNotifyCallback(mPrivateDataConfNotifyCallback);
    }
}
