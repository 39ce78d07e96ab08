/*
 * Abstract linear layout that pads itself away from a display cutout or status bar as the device
 * rotates. While attached it listens to sensor orientation. When rotation changes to 90 or 270
 * degrees in a landscape configuration, it clears top-independent padding and puts the status bar
 * height on the right for 90 degrees only. Configuration changes recompute top and right padding
 * from the orientation and last seen rotation, and becoming visible applies the activity's right
 * safe inset. Subclasses supply the log tag.
 */
package com.huawei.hwmcommonui.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.Objects;

public abstract class SupportsDisplayCutoutsComponent extends LinearLayout {
    public static final int ORIENTATION_270 = 270;
    public static final int ORIENTATION_90 = 90;
    public OrientationEventListener mOrientationListener;
    /**
     * -1 marks the height as not yet computed; getStatusBarHeight caches it on first use for the
     * life of the view.
     */
    public int mStatusBarHeight = -1;
    /**
     * Last rotation in degrees from LayoutUtil.getOrientation, starting at 0 and used to skip
     * repeated sensor callbacks.
     */
    public int mLastOrientation;

    public SupportsDisplayCutoutsComponent(Context context) {
        super(context);
    }

    public SupportsDisplayCutoutsComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportsDisplayCutoutsComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract String getLogTag();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow so the sensor listener lives only
        // while the view is attached.
        registerOrientationEventListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterOrientationListener();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only this view's own visibility change triggers the update, not a change on an ancestor.
        if (visibility == VISIBLE && Objects.equals(changedView, this)) {
            updateSafeInsetRightPadding();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getVisibility() == GONE) {
            return;
        }
        HCLog.i(getLogTag(), "onConfigurationChanged:" + newConfig.orientation + " degrees:" + mLastOrientation);
        // With a cutout status bar of 80 px, portrait gives top 80 and right 0, and landscape
        // after a 90 degree rotation gives top 0 and right 80. Left and bottom are always reset to
        // 0.
        setPadding(0, (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 0 : getStatusBarHeight(), (mLastOrientation == ORIENTATION_90) ? getStatusBarHeight() : 0, 0);
    }

    public final void registerOrientationEventListener() {
        mOrientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_UI) {

            @Override
            public void onOrientationChanged(int orientation) {
                handleOnOrientationChanged(orientation);
            }
        };
        // Each attach builds a new listener. Without an orientation sensor it stays disabled, so
        // only configuration and visibility changes adjust padding.
        if (mOrientationListener.canDetectOrientation()) {
            Log.i(getLogTag(), "can detect orientation");
            mOrientationListener.enable();
        } else {
            Log.i(getLogTag(), "cannot detect orientation");
            mOrientationListener.disable();
        }
    }

    public final void unRegisterOrientationListener() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
    }

    private int getStatusBarHeight() {
        if (mStatusBarHeight == -1) {
            // Without short-edges cutout mode the height is 0, so none of the padding paths add
            // status bar space.
            mStatusBarHeight = isDisplayCutout() ? LayoutUtil.getStatusBarHeight(Utils.getApp()) : 0;
        }
        return mStatusBarHeight;
    }

    public final void updateSafeInsetRightPadding() {
        if (getContext() instanceof Activity) {
            int right = LayoutUtil.getSafeInsetRight((Activity) getContext());
            // Inset 100 with padding 0 sets the right padding to 100, and inset 0 with padding 100
            // resets it to 0. Equal values leave the padding untouched.
            if (right > 0 && right != getPaddingRight()) {
                setPadding(getPaddingLeft(), getPaddingTop(), right, getPaddingBottom());
            } else if (right <= 0 && getPaddingRight() > 0) {
                setPadding(getPaddingLeft(), getPaddingTop(), 0, getPaddingBottom());
            }
        }
    }

    public final void handleOnOrientationChanged(int orientation) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device lies flat.
        if (getVisibility() != GONE && -1 != orientation) {
            int degrees = LayoutUtil.getOrientation(orientation);
            // Angles that LayoutUtil cannot map, returned as -1, and repeats of the last rotation
            // are ignored.
            if (degrees == mLastOrientation || degrees == -1) {
                return;
            }
            int right = 0;
            if (degrees == ORIENTATION_90) {
                right = getStatusBarHeight();
            }
            //仅在当前页面横屏且旋转到90或270度时调整内边距
            if ((degrees == ORIENTATION_90 || degrees == ORIENTATION_270) && isLandscape()) {
                setPadding(0, getPaddingTop(), right, 0);
                HCLog.i(getLogTag(), "setPadding rotation:" + degrees + ", top:" + getPaddingTop() + ",  right:" + right);
            }
            // Recorded even when the padding was left alone, so a later onConfigurationChanged
            // sees the current rotation.
            mLastOrientation = degrees;
        }
    }

    public final boolean isLandscape() {
        if (getContext() == null) {
            return false;
        }
        Configuration configuration = getContext().getResources().getConfiguration();
        if (configuration == null) {
            return false;
        }
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public final boolean isDisplayCutout() {
        // Requires an Activity context and API 28 or later; otherwise it is treated as having no
        // cutout.
        return getContext() instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && LayoutUtil.getCutoutMode((Activity) getContext()) == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
