/*
 * Singleton that listens for screen-share notifications from the SDK and turns them into UI
 * effects. Its holder creates the instance on first getInstance, and the constructor registers two
 * callback objects. One handles share watching, connection and sharer changes by posting EventBus
 * events, notifying ConfMsgHandler and updating ConfUIConfig. The other handles private
 * data-conference notices, mostly by showing toasts. Every toast is posted through
 * ConfMsgHandler's global handler.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.DataconfLeaveWhenRecvingEvent;
import com.huawei.hwmconf.presentation.eventbus.ShareNameState;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.model.dataconf.ConfShareUtHelper;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.simple.PrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 共享回调监听
 */
public class ConfShareObserver {
    public static final String TAG = "ConfShareObserver";

    private ConfShareObserver() {
        // Instance field initializers run before this body, so both callback fields are already
        // set when init registers them.
        init();
    }

    public static ConfShareObserver getInstance() {
        // The holder class is initialized only on first access, so the instance and its callback
        // registration are created lazily and only once by the JVM.
        return ConfShareObserver.ConfShareObserverHolder.instance;
    }

    public static class ConfShareObserverHolder {
        public static ConfShareObserver instance = new ConfShareObserver();
    }

    public final ConfShareNotifyCallback mConfShareNotifyCallback = new ConfShareNotifyCallback() {
        @Override
        public void onWatchingShareStatusChanged(ShareWatchingStatus shareWatchingStatus) {
            // START also turns on the annotation-button flag. ERROR posts a
            // DataconfLeaveWhenRecvingEvent instead of a DataShareState, and any other status only
            // logs a warning.
            if (shareWatchingStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_START) {
                EventBus.getDefault().post(new DataShareState(DataShareState.State.START));
                ConfUIConfig.getInstance().setNeedActiveAnnotationBtn(true);
            } else if (shareWatchingStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
                // Only RECV records the receive-success tracking event, and it does so before
                // posting the state.
                ConfShareUtHelper.addRecvShareDataSuccessTrack();
                EventBus.getDefault().post(new DataShareState(DataShareState.State.RECV));
            } else if (shareWatchingStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_STOP) {
                EventBus.getDefault().post(new DataShareState(DataShareState.State.STOP));
            } else if (shareWatchingStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_ERROR) {
                EventBus.getDefault().post(new DataconfLeaveWhenRecvingEvent(true));
            } else {
                HCLog.w(TAG, " onShareReceivingStateChanged do nothing ");
            }
        }

        @Override
        public void onShareConnectStatusChanged(ShareConnectStatus state) {
            HCLog.i(TAG,  " onShareConnectStatusChanged state: " + state);
            if (state == ShareConnectStatus.SHARE_CONNECTED_SUCCESS) {
                // On success, ConfMsgHandler listeners are notified with a fixed message code and
                // no data.
                ConfMsgHandler.getInstance().noticeDataChange(200009, null);
            } else if (state == ShareConnectStatus.SHARE_CONNECTED_FAILED) {
                // The reconnecting toast is shown for 5 seconds, and only while local screen
                // sharing is active. Otherwise a failure is only logged.
                if (ScreenShareManager.getInstance().isScreenSharing()) {
                    ConfMsgHandler.getInstance().getGlobalHandler().post(() ->
                        ToastBuilder.getInstance()
                            .setContextReference(Utils.getApp())
                            .setText(Utils.getResContext().getString(R.string.hwmconf_reconnecting_tip))
                            .setDuration(5000)
                            .showToast());
                }
            }
        }

        @Override
        public void onSharingUserInfoChanged(AttendeeInfo shareUser) {
            // A null sharer is logged and ignored, so no name is stored and no event is posted.
            if (shareUser == null) {
                HCLog.e(TAG, " onShareUserChanged shareUser is null ");
                return;
            }
            final String userName = NameUtil.getName(shareUser);
            // The name is masked in the log, and the user id is logged as is.
            HCLog.i(TAG, " onShareUserChanged start, userId : " + shareUser.getUserId()
                + ",userName : " + SecurityUtils.maskName(userName));
            // The name is stored in ConfUIConfig first, then broadcast together with the user id.
            ConfUIConfig.getInstance().setShareName(userName);
            EventBus.getDefault().post(new ShareNameState(shareUser.getUserId(), userName));
        }
    };

    public final PrivateDataConfNotifyCallback mPrivateDataConfNotifyCallback = new PrivateDataConfNotifyCallback() {
        @Override
        public void onAnnotationAvailableChanged(ShareType shareType, boolean canDoAnnotation) {
            // Annotation availability changes are only logged here.
            HCLog.i(TAG, " onAnnotStateChange canDoAnnotation: " + canDoAnnotation);
        }

        @Override
        public void onReconnectTimeout() {
            // A reconnect timeout shows a 5-second toast.
            ConfMsgHandler.getInstance().getGlobalHandler().post(() ->
                    ToastBuilder.getInstance()
                            .setContextReference(Utils.getApp())
                            .setText(Utils.getResContext().getString(R.string.hwmconf_poor_network_stop_share_rejoin_conf))
                            .setDuration(5000)
                            .showToast());
        }

        @Override
        public void onRequestTokenErrorNotify() {
            // A token request error shows a 3-second sharing-failed toast.
            ConfMsgHandler.getInstance().getGlobalHandler().post(() ->
                    ToastBuilder.getInstance()
                            .setContextReference(Utils.getApp())
                            .setText(Utils.getResContext().getString(R.string.hwmconf_sharing_failed))
                            .setDuration(3000)
                            .showToast());
        }
    };

    /**
     * Adds the callbacks to two separate APIs: share notices to NativeSDK's share API, and private
     * notices to DataConfSDK.
     */
    public final void init() {
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(mConfShareNotifyCallback);
        DataConfSDK.getPrivateDataConfApi().addPrivateDataConfNotifyCallback(mPrivateDataConfNotifyCallback);
    }
}
