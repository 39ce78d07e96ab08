/*
 * Shows a loading message with animated trailing dots while a webinar role switch is under way.
 * setIsSwitchStart always cancels a running animator first. On start, it sizes the text view,
 * picks a message from the current switch statuses in ConfUIConfig, and runs an endless animator
 * that rewrites the text with one to three dots.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;

public class OverlayFrame extends FrameLayout {
    /**
     * Dot suffixes cycled by the animator; the longest entry is used when measuring the text
     * width.
     */
    public static final String[] POINT_ARRAY = {".","..","..."};
    public static final String TAG = OverlayFrame.class.getSimpleName();
    public TextView mSwitchRoleText;
    public ValueAnimator mValueAnimator;

    public OverlayFrame(Context context) {
        super(context);
        init(context);
    }

    public OverlayFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OverlayFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public OverlayFrame(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.hwmconf_overlay_frame_layout, this, false);
        addView(rootView);
        mSwitchRoleText = findViewById(R.id.switch_role_loading_message);
    }

    public void setIsSwitchStart(boolean isStart) {
        // Cancelling before starting lets a new animator capture the current message, since the
        // update listener keeps the text read when it was created.
        if (isStart) {
            cancelAnimator();
            startAnimator();
        }else {
            cancelAnimator();
        }
    }

    public final void startAnimator() {
        if (mSwitchRoleText == null) {
            HCLog.e(TAG, " mSwitchRoleText is null ");
            return;
        }

        String switchRoleShowText = getSwitchRoleShowText();
        int minWidth = LayoutUtil.dip2px(Utils.getApp(), 32);
        // The width covers the message plus three dots plus 32dp, capped at the screen's short
        // edge minus 32dp.
        int measuredTextWidth = (int) (mSwitchRoleText.getPaint().measureText(switchRoleShowText + POINT_ARRAY[2]) + minWidth);
        int maxWidth = LayoutUtil.getScreenShortEdge(Utils.getApp()) - minWidth;
        ViewGroup.LayoutParams textViewLayoutParams = mSwitchRoleText.getLayoutParams();
        textViewLayoutParams.width = Math.min(measuredTextWidth, maxWidth);

        // The width is updated even for an empty message, which then stops any animation instead
        // of starting one.
        if (TextUtils.isEmpty(switchRoleShowText)) {
            cancelAnimator();
            return;
        }

        // Created only when none is held, so repeated starts do not stack listeners; values run
        // from 0 to 3 each second without end, and the modulo maps 3 back to a single dot.
        if (mValueAnimator == null) {
            mValueAnimator = ValueAnimator.ofInt(0, POINT_ARRAY.length).setDuration(1000);
            mValueAnimator.setRepeatCount(-1);
            mValueAnimator.addUpdateListener(animation -> {
                int curIndex = (Integer) animation.getAnimatedValue();
                if (mSwitchRoleText != null) {
                    mSwitchRoleText.setText(switchRoleShowText + POINT_ARRAY[curIndex % POINT_ARRAY.length]);
                }
            });
            mValueAnimator.start();
        }
    }

    public final void cancelAnimator() {
        // The reference is cleared only when the animator is running; a held animator that is not
        // running stays set.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }

    private String getSwitchRoleShowText() {
        // Downgrade to attendee is checked before upgrade to panelist, so it wins if both are
        // starting; when neither is starting, the result is an empty string.
        if (SwitchRoleStatusType.SWITCH_ROLE_START == ConfUIConfig.getInstance().getSwitchAudienceStatus()) {
            return Utils.getResContext().getString(R.string.hwmconf_webinar_degrading_attendee);
        }else if (SwitchRoleStatusType.SWITCH_ROLE_START == ConfUIConfig.getInstance().getSwitchAttendeeStatus()){
            return Utils.getResContext().getString(R.string.hwmconf_webinar_upgrading_panelist);
        }else {
            return "";
        }
    }
}
