/*
 * Leaves the current conference when the process appears to have been frozen while in the
 * background. prepare registers a conference-manager callback and starts a shared timer that calls
 * checkIsFrozen every 10 seconds. Each check sets currentTime to the current elapsed-realtime
 * clock, so the frozen test measures the gap between two consecutive checks, not the total time
 * spent in the background. When that gap exceeds FROZEN_LIMIT while the app is not in the
 * foreground, handleFrozenDetected leaves the conference. A conference-ended notification calls
 * reset, after which checks do nothing until prepare runs again.
 */
package com.huawei.hwmconf.presentation.util;

import android.os.SystemClock;

import com.huawei.hwmconf.presentation.ApplicationObserver;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.utils.TimerUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 匿名会议客户端卡顿检查
 *
 * <p>
 * 检测进程长时间处于后台时离开会议
 *
 */
public class AnonymousJoinConfFrozenDetector {
    public static final String TAG = "AnonymousJoinConfFrozenDetector";

    // 进程在180秒中没有前台切换就认为发生卡顿
    public static final long FROZEN_LIMIT = 3 * 60 * 1000;

    // 10秒检查一次
    public static final long DETECTION_DURATION = 10 * 1000;

    /**
     * Static, so every use of the singleton shares this one timer; prepare schedules on it and
     * reset cancels it.
     */
    public static final TimerUtil DETECTION_TIMER = new TimerUtil(TAG + "_Timer");

    /**
     * Set by prepare and cleared by reset. It stops a second prepare from registering the callback
     * twice, and it makes checkIsFrozen return at once after reset.
     */
    public final AtomicBoolean isDetectionStarted = new AtomicBoolean(false);

    /**
     * True from the moment a freeze-triggered leave is issued until the next connected
     * notification or reset, so callers can tell this leave apart from an ordinary one.
     */
    public final AtomicBoolean isFrozenLeavingConf = new AtomicBoolean(false);

    /**
     * Elapsed-realtime milliseconds of the previous check. It is volatile because prepare writes
     * it on the caller's thread and checkIsFrozen writes it on the timer thread.
     */
    public volatile long currentTime = 0L;

    public final ConfMgrNotifyCallback confMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onConfConnectedNotify(ConfConnectedInfo confConnectedInfo) {
            HCLog.i(TAG,  " onConfConnectedNotify ");
            isFrozenLeavingConf.set(false);
        }

        @Override
        public void onConfEndedNotify(SDKERR reason, String message, ConfEndInfo endInfo) {
            HCLog.i(TAG, " onConfEndedNotify ");
            reset();
        }
    };

    private AnonymousJoinConfFrozenDetector() {}

    public static class SingletonHolder {
        public static final AnonymousJoinConfFrozenDetector INSTANCE = new AnonymousJoinConfFrozenDetector();
    }

    public static AnonymousJoinConfFrozenDetector instance() {
        return AnonymousJoinConfFrozenDetector.SingletonHolder.INSTANCE;
    }

    public boolean isFrozenLeavingConf() {
        return isFrozenLeavingConf.get();
    }

    public synchronized void prepare() {
        HCLog.i(TAG, " prepare : " + isDetectionStarted.get());

        if (isDetectionStarted.get()) {
            return;
        }
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(confMgrNotifyCallback);
        isDetectionStarted.set(true);
        isFrozenLeavingConf.set(false);

        // Sets the baseline, so the first check measures from the moment detection started.
        currentTime = SystemClock.elapsedRealtime();

        // The initial delay of 0 runs the first check immediately; after that a check runs every
        // DETECTION_DURATION.
        DETECTION_TIMER.schedule(new TimerTask() {
            @Override
            public void run() {
                HCLog.i(TAG, " checkIsFrozen ");
                checkIsFrozen();
            }
        }, 0, DETECTION_DURATION);
    }

    public final void reset() {
        HCLog.i(TAG, " reset ");
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrNotifyCallback);
        isDetectionStarted.set(false);
        isFrozenLeavingConf.set(false);
        DETECTION_TIMER.cancel();
    }

    public final void checkIsFrozen() {
        if (!isDetectionStarted.get()) {
            return;
        }

        long selapseRealtime = SystemClock.elapsedRealtime();

        if (ApplicationObserver.getInstance().getAppState() == ApplicationState.State.FOREGROUND) {
            currentTime = selapseRealtime;
            return;
        }
        // With ticks every 10 seconds, a normal gap is about 10,000 ms. If the process is
        // suspended and the next tick runs 200,000 ms after the last one, 200,000 > 180,000
        // triggers a leave.
        if (selapseRealtime - currentTime > FROZEN_LIMIT) {
            HCLog.i(TAG, " checkIsFrozen application is freezing ");
            handleFrozenDetected();
        }

        currentTime = selapseRealtime;
    }

    public final void handleFrozenDetected() {
        HwmContext.getInstance().runOnMainThread(() -> {
            HCLog.i(TAG, " handleFrozenDetected leave conf ");
            // Set before leaveConf is called, so anything reacting to the leave already sees it
            // marked as freeze-triggered.
            isFrozenLeavingConf.set(true);
            NativeSDK.getConfCtrlApi().leaveConf(null);
        });
    }
}
