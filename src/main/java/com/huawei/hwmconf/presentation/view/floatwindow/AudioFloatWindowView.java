/*
 * Builds a small vertical panel with an icon, a time text and a hidden invite image. A tick
 * runnable is reposted on the main looper every second to keep the time running. Each tick derives
 * the elapsed time from baseTime, so moving baseTime restarts the count, and only onRelease ends
 * the reposting. Touches move the window through the layout params given by setParams. A touch
 * that ends within TAP_ACCEPTED_DIFF pixels of its start counts as a tap.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

/**
 * The floating window of an audio call or conference while the app is in the background: a phone
 * icon and the running call time. It can be dragged; a tap brings the app back. The invite image
 * blinks in when someone asks to turn the call to video.
 */
public class AudioFloatWindowView extends LinearLayout implements FloatWindowInterface {
    public static final String TAG = AudioFloatWindowView.class.getSimpleName();

    /**
     * The largest movement in raw pixels, on each axis separately, that still counts as a tap
     * rather than a drag.
     */
    private static final int TAP_ACCEPTED_DIFF = 10;

    private final WindowManager windowManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView timeView;
    private final ImageView inviteOperateImage;
    private final int viewWidth;
    private final int viewHeight;
    /**
     * Null until setParams is called; before that, moveBy does nothing.
     */
    private WindowManager.LayoutParams layoutParams;
    private long baseTime;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Elapsed seconds come from the wall clock rather than from counting ticks, so a late
            // tick does not make the shown time drift.
            timeView.setText(BaseDateUtil.formatTimeFString((System.currentTimeMillis() - baseTime) / 1000));
            // Reposts itself, so the loop runs until onRelease or resetCallTime removes the
            // pending tick.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * callTime: the seconds the call has lasted so far.
     */
    public AudioFloatWindowView(Context context, long callTime) {
        super(context);
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp values scaled by the display density; for example, 72 dp at density 3 gives
        // 216 px.
        viewWidth = (int) (72 * density);
        viewHeight = (int) (84 * density);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
        background.setCornerRadius(8 * density);
        setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.hwmconf_toolbar_btn_mic);
        addView(icon, new LayoutParams((int) (32 * density), (int) (32 * density)));
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setTextSize(12);
        addView(timeView);
        inviteOperateImage = new ImageView(context);
        inviteOperateImage.setImageResource(R.drawable.hwmconf_toolbar_btn_camera);
        inviteOperateImage.setVisibility(GONE);
        addView(inviteOperateImage, new LayoutParams((int) (16 * density), (int) (16 * density)));

        // Moving the start back by callTime lets the first tick show the time already spent; with
        // callTime 65, the first text is the formatted 65 seconds.
        baseTime = System.currentTimeMillis() - callTime * 1000;
        handler.post(tick);
    }

    /**
     * Starts the shown time again from zero, e.g. when the call gets connected.
     */
    public void resetCallTime() {
        baseTime = System.currentTimeMillis();
        // Removing the pending tick before posting keeps two tick loops from running at once.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void setInviteOperateImageVisibility(int visibility) {
        inviteOperateImage.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                lastX = downX;
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the change since the previous event, not since the down event, so each
                // move adds only its own delta.
                moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Only a release within the threshold on both axes brings the app to the front; a
                // drag of 30 px on either axis does not.
                if (Math.abs(event.getRawX() - downX) < TAP_ACCEPTED_DIFF
                        && Math.abs(event.getRawY() - downY) < TAP_ACCEPTED_DIFF) {
                    HCLog.i(TAG, " UserClick AudioFloatWindowView ");
                    DeviceUtil.moveTaskToFront(getContext());
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the down event, so the following move and up events also
        // arrive here.
        return true;
    }

    private void moveBy(float dx, float dy) {
        if (layoutParams == null || windowManager == null) {
            return;
        }
        // The cast drops fractions of a pixel on each move, because lastX and lastY are then set
        // to the exact raw position.
        layoutParams.x += (int) dx;
        layoutParams.y += (int) dy;
        try {
            windowManager.updateViewLayout(this, layoutParams);
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, " updateViewPosition error : " + e);
        }
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    @Override
    public int getViewWidth() {
        return viewWidth;
    }

    @Override
    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public void addListener() {
    }

    @Override
    public void removeListener() {
    }

    @Override
    public void onRelease() {
        handler.removeCallbacks(tick);
    }
}
