/*
 * Shows the remaining breakout-room time as the "remaining" string followed by HH:MM:SS, counting
 * down from BreakOutConfHelper.getBreakoutLeftTime(). The countdown restarts whenever the view is
 * set VISIBLE or attached to a window. It stops when the view is hidden or detached. Each start
 * cancels the previous timer first, so only the timer held in countDownTimer keeps running. When
 * no time is left, the text becomes an empty string for the host or a wait-for-host message for
 * everyone else.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;

/**
 * 分组有效时长倒计时文字提示view
 * 与分组有效时长绑定，
 * 当被添加到Window上后计时器开始倒计时，否则取消计时器
 */
public class BreakoutCountDownTipView extends AppCompatTextView {
    public static final String TAG = BreakoutCountDownTipView.class.getSimpleName();

    /**
     * Tick period in milliseconds, so the text is refreshed twice per second.
     */
    public static final int COUNT_DOWN_INTERVAL = 500;
    /**
     * Null until the first start, then replaced on each start; it is only ever cancelled and is
     * never set back to null.
     */
    public CountDownTimer countDownTimer;

    public BreakoutCountDownTipView(Context context) {
        super(context);
        init();
    }

    public BreakoutCountDownTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        // This calls the overridden setVisibility, which finds countDownTimer still null, so
        // nothing is cancelled and no timer starts until the view is shown.
        setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing the view restarts the countdown from the helper's current left time; any other
        // visibility only stops it.
        if (visibility == VISIBLE) {
            cancelCountDown();
            startCountDown();
        } else {
            cancelCountDown();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts whatever the current visibility is, so an attached view that is GONE still runs
        // its timer until setVisibility is called again.
        startCountDown();
    }

    @Override
    public void onDetachedFromWindow() {
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void startCountDown() {
        long leftTime = BreakOutConfHelper.getBreakoutLeftTime();
        // A zero or negative left time shows the finished message at once and creates no new
        // timer.
        if (leftTime <= 0) {
            setText(getCountFinishedMsg());
        } else {
            doStartCountDown(leftTime);
        }
    }

    public final void doStartCountDown(long leftTime) {
        // 避免旧计时器失去引用后继续运行
        cancelCountDown();
        countDownTimer = new CountDownTimer(leftTime, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3725400 ms gives 3725 s, which is 1 h, 2 min (minuteOfHour) and 5 s (secondOfMinute),
                // shown as "01:02:05". Hours do not wrap at 24.
                int second = (int) (millisUntilFinished / 1000);
                int secondOfMinute = second % 60;
                int min = second / 60;
                int minuteOfHour = min % 60;
                int hour = min / 60;
                Context context = Utils.getResContext();
                String time = context.getString(R.string.hwmconf_breakoutrooms_remaining)
                        + " "
                        + formatIntTime(hour)
                        + ":"
                        + formatIntTime(minuteOfHour)
                        + ":"
                        + formatIntTime(secondOfMinute);
                setText(time);
            }

            @Override
            public void onFinish() {
                setText(getCountFinishedMsg());
                HCLog.i(TAG, "count down finish");
            }
        };
        countDownTimer.start();
    }

    private String getCountFinishedMsg() {
        // Once time runs out, a host gets empty text and every other role gets the
        // wait-for-host-to-finish string.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            return "";
        } else {
            Context context = Utils.getResContext();
            return context.getString(R.string.hwmconf_breakoutrooms_wait_host_finish);
        }
    }

    /**
     * Pads values below 10 to two digits, so 7 gives "07" and 0 gives "00". Values of 10 and above
     * are printed unchanged, so 125 hours shows as "125".
     */
    public final String formatIntTime(int time) {
        String ret;
        if (time == 0) {
            ret = "00";
        } else if (time < 10) {
            ret = "0" + time;
        } else {
            ret = String.valueOf(time);
        }
        return ret;
    }
}
