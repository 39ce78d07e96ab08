/*
 * Tracks whether this client is actually receiving another participant's screen share and adjusts
 * the in-meeting view when sharing starts or stops. A repeating 70-second reminder timer is
 * started when someone is sharing but the watching status is not RECV, both at construction and on
 * each sharing-user change. Any DataShareState event from EventBus cancels that timer. addListener
 * and removeListener must be called as a pair: they attach and detach the EventBus subscriber, the
 * native share callback and the ConfMsgHandler observer for key 200009. Start and stop events
 * drive audio-only conferences directly and hand video conferences to the role strategy.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.huawei.hwmbiz.eventbus.ReconnectDataConfState;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.DataconfLeaveWhenRecvingEvent;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.TimerUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfShareNotifyCallback;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataConfHelperImpl implements DataConfHelper, IViewDataObserver {
    public static final String TAG = DataConfHelperImpl.class.getSimpleName();

    public InMeetingView mInMeetingView;

    /**
     * The single pending reminder timer, or null when none is pending; it is read and replaced
     * only under this object's monitor.
     */
    public TimerUtil receiveShareRemindTimer = null;
    /**
     * Set by a reconnect event and read, then cleared, by the delayed check that follows a
     * leave-while-receiving event.
     */
    public boolean mIsReconnecting = false;
    /**
     * Ensures the receive-share UT event is recorded at most once per timer start;
     * startWatchShareRemindTimer resets it to false.
     */
    public boolean isReceiveShareUTHasAdded = false;

    public DataConfHelperImpl(InMeetingView view) {
        mInMeetingView = view;
        // Checks the current state once, so a share already in progress when the view opens still
        // gets the reminder; a sharing user ID of 0 means nobody is sharing.
        int sharingUserID = NativeSDK.getConfShareApi().getSharingUserInfo().getUserId();
        ShareWatchingStatus shareWatchingStatus = NativeSDK.getConfShareApi().getWatchingShareStatus();
        HCLog.i(TAG, "DataConfHelperImpl sharingUserId: " + sharingUserID + ", ShareWatchingStatus: " + shareWatchingStatus.getDescription() + ", " + "ForbiddenMobileViewShareState: " + NativeSDK.getConfStateApi().getForbiddenMobileViewShareState());
        if (sharingUserID != 0 && shareWatchingStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV && !NativeSDK.getConfStateApi().getForbiddenMobileViewShareState()) {
            startWatchShareRemindTimer();
        }
    }

    /**
     * Registered in addListener; it restarts or cancels the reminder as the sharing user changes.
     */
    public IHwmConfShareNotifyCallback mDataConfNotifyCallback = new ConfShareNotifyCallback() {
        @Override
        public void onSharingUserInfoChanged(AttendeeInfo userInfo) {
            String sharingUserName = NameUtil.getName(userInfo);
            // A null user, or user ID 0 together with an empty name, counts as "nobody sharing",
            // so any pending reminder is cancelled.
            if (userInfo == null || (userInfo.getUserId() == 0 && TextUtils.isEmpty(sharingUserName))) {
                HCLog.i(TAG, " onShareUserChanged no user is sharing ");
                stopReceiveShareRemindTimer();
                return;
            }
            // When mobile viewing is forbidden, this returns without touching a timer that is
            // already running.
            if (NativeSDK.getConfStateApi().getForbiddenMobileViewShareState()) {
                HCLog.i(TAG, "onSharingUserInfoChanged, but meeting don't support mobile share ");
                return;
            }
            ShareWatchingStatus shareWatchingStatus = NativeSDK.getConfShareApi().getWatchingShareStatus();
            HCLog.i(TAG, "onSharingUserInfoChanged ShareWatchingStatus: " + shareWatchingStatus.getDescription());
            // startWatchShareRemindTimer stops any previous timer first, so a change of sharer
            // restarts the full 70-second countdown.
            if (shareWatchingStatus != ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
                startWatchShareRemindTimer();
            }
        }
    };

    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        // EventBus throws if the same subscriber is registered twice, so addListener must not be
        // called again before removeListener.
        EventBus.getDefault().register(this);
        NativeSDK.getConfShareApi().addConfShareNotifyCallback(mDataConfNotifyCallback);
        registerListenerService();
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        EventBus.getDefault().unregister(this);
        NativeSDK.getConfShareApi().removeConfShareNotifyCallback(mDataConfNotifyCallback);
        unRegisterListenService();
    }

    @Override
    public void destroy() {
        // Only drops the view and stops the timer; detaching the listeners is left to
        // removeListener.
        mInMeetingView = null;
        stopReceiveShareRemindTimer();
    }

    @Override
    public void viewDataChanged(int indKey, Object obj) {
        // 200009: share component loaded notification
        if (indKey == 200009) {
            handleAsComponentLoaded();
        } else {
            HCLog.d(TAG, "receive other msg,indKey:" + indKey);

        }

    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        ConfMsgHandler.getInstance().registerObserver(200009, this);
    }

    public final void handleAsComponentLoaded() {
        HCLog.i(TAG, " handleAsComponentLoaded ");
        // The view may already be null after destroy, in which case the notification is ignored.
        if (mInMeetingView != null) {
            mInMeetingView.setShareBtnEnable(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataShareState(DataShareState state) {
        // Data starting or stopping both make the "cannot receive" reminder pointless, so it is
        // cancelled for every state before branching.
        stopReceiveShareRemindTimer();
        if (state.getState() == DataShareState.State.START) {
            handleStartData();
        } else if (state.getState() == DataShareState.State.STOP) {
            handleStopData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDataconfLeaveWhenRecvingEvent(DataconfLeaveWhenRecvingEvent event) {
        if (null != ConfMsgHandler.getInstance().getGlobalHandler()) {
            // The 3000 ms delay gives a ReconnectDataConfState event time to set mIsReconnecting,
            // which suppresses the dialog during a reconnect. The flag is cleared after each check
            // whether or not the dialog was shown. If there is no global handler, nothing is
            // scheduled and the flag stays set.
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                if (NativeSDK.getConfStateApi().getConfIsConnected() && !mIsReconnecting) {
                    if (null != mInMeetingView) {
                        mInMeetingView.showAlertDialog(Utils.getResContext().getString(R.string.hwmconf_cannot_recving_on_conf_leave),
                                (dialog, button, which) -> {
                                    dialog.dismiss();
                                });
                    }
                }
                mIsReconnecting = false;
            }, 3000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberReconnectDataConf(ReconnectDataConfState state) {
        HCLog.i(TAG, "reconnectDataConfState");
        mIsReconnecting = true;
    }

    public final synchronized void stopReceiveShareRemindTimer() {
        HCLog.i(TAG, " stopReceiveShareRemindTimer ");
        if (receiveShareRemindTimer != null) {
            // Purging and then cancelling stops further runs; setting the field to null lets the
            // task in startWatchShareRemindTimer tell its own timer from a newer one.
            receiveShareRemindTimer.purge();
            receiveShareRemindTimer.cancel();
            receiveShareRemindTimer = null;
        }
    }

    public final synchronized void startWatchShareRemindTimer() {
        HCLog.i(TAG, " startReceiveShareRemindTimer ");
        // Stopping first keeps at most one reminder timer alive.
        stopReceiveShareRemindTimer();
        isReceiveShareUTHasAdded = false;
        final TimerUtil timer = new TimerUtil(" receive_share_remind_timer");
        receiveShareRemindTimer = timer;
        // The first run comes after 70000 ms and then repeats every 70000 ms until stopped. For
        // example, with no data for 140 s the toast shows twice but the UT is recorded once.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A paused conference with an audience-role user is not an error, so the timer
                // cancels itself. The identity check under the lock avoids cancelling a newer
                // timer started while this run was in progress.
                if (isConfPauseAndAudience()) {
                    synchronized (DataConfHelperImpl.this) {
                        if (receiveShareRemindTimer == timer) {
                            stopReceiveShareRemindTimer();
                        }
                    }
                    return;
                }
                addReceiveScreenShareUT();
                // The TimerTask runs on the timer's thread, so the toast is posted to the global
                // handler. Without a handler the UT is still recorded but no toast appears.
                if (ConfMsgHandler.getInstance().getGlobalHandler() != null) {
                    HCLog.i(TAG, "Receive shared data timed out, show toast");
                    ConfMsgHandler.getInstance().getGlobalHandler().post(() ->
                        ToastBuilder.getInstance().setContextReference(Utils.getApp())
                            .setText(Utils.getResContext().getString(R.string.hwmconf_can_not_recive_share_data))
                            .setDuration(2000).showToast());
                }
            }
        }, 70000L, 70000L);
    }

    public final boolean isConfPauseAndAudience() {
        boolean isConfPause = NativeSDK.getConfStateApi().getConfIsPaused();
        boolean isAudience = ConfUIConfig.getInstance().isAudience();
        return isConfPause && isAudience;
    }

    // 收共享UT
    public final void addReceiveScreenShareUT() {
        // confId stays an empty string when meeting info is unavailable, and the event is still
        // recorded.
        if (!isReceiveShareUTHasAdded) {
            isReceiveShareUTHasAdded = true;
            String confId = "";
            ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (confBaseInfo != null) {
                confId = confBaseInfo.getConfId();
            }
            Foundation.getUTHandle().addUTDataConfState(confId, DataConfConstant.DataConfStateType.HWM_RECEIVE_SCREEN_SHARE.getTypeCode(), 1, -1);
        }
    }

    @TimeConsume(limit = 500)
    public final void handleStartData() {
        HCLog.i(TAG, " enter handleStartData ");
        // The received flag lives in the ConfUIConfig singleton, so the advice toast shows once
        // across helper instances. The flag is set only if the view existed to show the toast.
        if (!ConfUIConfig.getInstance().isHasDataReceived()) {
            if (mInMeetingView != null) {
                mInMeetingView.showToast(Utils.getResContext().getString(R.string.hwmconf_share_advice), 2000, Gravity.CENTER);
                ConfUIConfig.getInstance().setHasDataReceived(true);
            }
        }

        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // Missing meeting info is treated as a video conference, so the strategy path handles it.
        boolean isVideoConf = confInfo == null || confInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        if (!isVideoConf) {
            audioConfStartData();
        } else {
            ConfRoleStrategyFactory.getStrategy().startData(mInMeetingView);
        }
    }

    public final void audioConfStartData() {
        if (mInMeetingView != null) {
            // Refreshes the conference info before switching the audio-only layout over to the
            // share page and hiding the camera button.
            mInMeetingView.updateConfInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            mInMeetingView.setAudioConfPageVisibility(View.GONE);
            mInMeetingView.setScreenOrientation(4);
            mInMeetingView.switchViewPage(4);
            mInMeetingView.setConfToolbarEnable(true);
            mInMeetingView.setCameraBtnVisibility(View.GONE);
        }
    }

    @TimeConsume(limit = 200)
    public final void handleStopData() {
        HCLog.i(TAG, " enter handleStopData ");
        // Stop events that arrive while in the waiting room leave the view untouched.
        if (NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            HCLog.w(TAG, " handleStopData now is in waiting room do nothing ");
            return;
        }
        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        boolean isVideoConf = confInfo == null || confInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        if (!isVideoConf) {
            audioConfStopData();
            return;
        }
        ConfRoleStrategyFactory.getStrategy().stopData(mInMeetingView);
    }

    public final void audioConfStopData() {
        if (mInMeetingView != null) {
            // Returns the audio-only conference to page 0, shows the audio page again and closes
            // any popup opened while sharing.
            mInMeetingView.switchViewPage(0);
            mInMeetingView.setAudioConfPageVisibility(View.VISIBLE);
            mInMeetingView.closePopWindow();
        }
    }
}
