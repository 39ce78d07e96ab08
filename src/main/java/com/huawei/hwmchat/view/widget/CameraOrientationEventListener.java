/*
 * Turns orientation sensor readings into camera orientation updates. onOrientationChanged drops
 * readings in video float mode, unknown readings, and readings that stay in the same orientation
 * bucket or already match the applied rotation. The rest call checkRotation, which acts only when
 * the display rotation differs from mMyVideoRotation: it keeps the screen on, stores the value and
 * passes it, raw or offset by RotationUtil's fixed rotation, to CameraUtils.
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.view.OrientationEventListener;

import com.huawei.hwmchat.util.CameraUtils;
import com.huawei.hwmconf.presentation.util.RotationUtil;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.model.conf.entity.DisplayRotation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

public class CameraOrientationEventListener extends OrientationEventListener {
    public static final String TAG = "CameraOrientationEventListener";

    public Context mContext;

    /**
     * Starts at -1 before any reading arrives; only the last known-orientation reading is stored.
     */
    public int mLastDegree = -1;

    /**
     * Last rotation applied to the camera; -1 until the first checkRotation, and
     * getCurrentRotation treats it as 0.
     */
    public int mMyVideoRotation = -1;

    public CameraOrientationEventListener(Context context) {
        super(context);
        mContext = context;
    }

    public CameraOrientationEventListener(Context context, int rate) {
        super(context, rate);
        mContext = context;
    }

    @Override
    public void onOrientationChanged(int degree) {
        if (FloatWindowsManager.getInstance().isVideoFloatMode()) {
            return;
        }
        if (ORIENTATION_UNKNOWN == degree) {
            return;
        }

        int lastOrientation = LayoutUtil.getOrientation(mLastDegree);
        int currentOrientation = LayoutUtil.getOrientation(degree);
        mLastDegree = degree;
        // Staying in the same bucket means no change, unless both buckets are unknown, which still
        // goes on to the rotation check.
        if (lastOrientation == currentOrientation && currentOrientation != ORIENTATION_UNKNOWN) {
            return;
        }
        if (RotationUtil.getRotation(degree) == mMyVideoRotation) {
            return;
        }
        checkRotation();
    }

    public final int getCurrentRotation() {
        // Sum of the fixed and current rotations, reduced by 4 once when above the ROTATION_270
        // index; a sum of 5 above that index becomes 1.
        int rotation = RotationUtil.getFixedRotation() + Math.max(mMyVideoRotation, 0);
        if (rotation > DisplayRotation.ROTATION_270.getIndex()) {
            rotation -= 4;
        }
        return rotation;
    }

    public void checkRotation() {
        int displayRotation = LayoutUtil.getDisplayRotation(mContext);
        if (displayRotation != mMyVideoRotation) {
            if (HCActivityManager.getInstance().getCurActivity() != null) {
                LayoutUtil.setKeepScreenOn(HCActivityManager.getInstance().getCurActivity());
            }
            mMyVideoRotation = displayRotation;
            HCLog.i(TAG, "check rotation:" + mMyVideoRotation);
            // With automatic camera direction the display rotation goes to CameraUtils unchanged;
            // otherwise the fixed offset from getCurrentRotation is added.
            if (RotationUtil.isAutoCameraDirection()) {
                CameraUtils.modifyCameraOrient(mMyVideoRotation);
            } else {
                CameraUtils.modifyCameraOrient(getCurrentRotation());
            }
        }
    }
}
