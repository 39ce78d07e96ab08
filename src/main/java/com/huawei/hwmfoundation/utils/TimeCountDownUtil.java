package com.huawei.hwmfoundation.utils;

import android.os.CountDownTimer;

/**
 * One countdown at a time, ticking on the thread that started it (which needs a looper: the main
 * thread).
 */
public final class TimeCountDownUtil {
    /**
     * Told of each tick and of the end of the countdown.
     */
    public interface TimeCountDownAction {
        void countDownTick(long millisUntilFinished);

        void countDownFinish();
    }

    public static final TimeCountDownUtil INSTANCE = new TimeCountDownUtil();

    public CountDownTimer timer;

    public static TimeCountDownUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Starts counting down totalMillis, ticking every intervalMillis; a running countdown is
     * replaced.
     */
    public synchronized void startCountDown(final TimeCountDownAction action, long totalMillis, long intervalMillis) {
        cancel();
        timer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                action.countDownTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                action.countDownFinish();
            }
        };
        timer.start();
    }

    /**
     * Stops the countdown without telling its action.
     */
    public synchronized void finishCountDown() {
        cancel();
    }

    public final void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
